/*
 * Shows one keno number as a square view: a sphere image with the number drawn over it.
 * setBallValue keeps the number and its caption in step, and setKenoBallState swaps the sphere
 * drawable and text style for the state, then sizes the text from the measured width. CardMatcher
 * mode 1 compares against the value this view returns.
 */
package keno;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ScreenMetrics;

import alnovio.danny.riverboatgambler.R;

import org.jetbrains.annotations.NotNull;

/**
 * A square keno ball view showing a number on a sphere whose look follows its state.
 */
public class KenoBall extends RelativeLayout {

    /**
     * Same object as this view, since inflating with attachToRoot set returns the parent passed
     * in.
     */
    public final View root;
    public final ImageView ballImage;
    public final TextView caption;

    /**
     * Starts as Default without setKenoBallState being run, so the look comes from the inflated
     * layout until the first call.
     */
    public BallState kenoBallState = BallState.Default;
    public int ballValue;

    public int getBallValue(){
        return this.ballValue;
    }
    public BallState getKenoBallState(){
        return this.kenoBallState;
    }
    /**
     * Writing ballValue directly would leave the old number showing; this updates both.
     */
    public void setBallValue(int newValue){
        this.ballValue = newValue;
        caption.setText(String.valueOf(this.ballValue));
    }
    public void setKenoBallState(@NotNull BallState newKenoBallState){
        int ballTextSize;
        // ballTextSize holds a style resource passed to setTextAppearance, not a size.
        int ballSphere;

        this.kenoBallState = newKenoBallState;

        // All five BallState constants have cases, so the default branch with zero resources is
        // not reached for a non-null state.
        switch (this.kenoBallState){
            case Default:
                ballTextSize = R.style.RBGTheme_KenoBall;
                ballSphere = R.drawable.sphere_gray;
                break;
            case DrawnBall:
                ballTextSize = R.style.RBGTheme_KenoBall_DrawnBall;
                ballSphere = R.drawable.sphere_purple;
                break;
            case Win:
                ballTextSize = R.style.RBGTheme_KenoBall_DrawnWin;
                ballSphere = R.drawable.sphere_pale_green;
                break;
            case Lose:
                ballTextSize = R.style.RBGTheme_KenoBall_DrawnLose;
                ballSphere = R.drawable.sphere_red;
                break;
            case Selected:
                ballTextSize = R.style.RBGTheme_KenoBall_PlayerSelected;
                ballSphere = R.drawable.sphere_baby_blue;
                break;
            default:
                ballTextSize = 0;
                ballSphere = 0;
                break;
        }

        // The style is applied before setTextSize, so the computed size replaces any size in the
        // style. The size uses the last measured width: a ball measured at 50 sp wide gets 20 sp
        // text, and before the first measure the width is 0.
        caption.setTextAppearance(ballTextSize);
        ballImage.setImageResource(ballSphere);

        //Text size is always a fraction of the ball width. 0.4f is a magic number.
        caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0.4f * ScreenMetrics.pxToSp(getMeasuredWidth()));

    }

    public KenoBall(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The keno_ball layout is added as the child of this view, and its image and caption are
        // looked up from it.
        this.root = LayoutInflater.from(context).inflate(R.layout.keno_ball, this, true);

        this.ballImage = root.findViewById(R.id.ballImage);
        this.caption = root.findViewById(R.id.caption);

        //Get the layout to fill up the width of the cell.
        this.root.setLayoutParams(new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f));

    }

    //Force View to be square:
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is used for both dimensions.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
