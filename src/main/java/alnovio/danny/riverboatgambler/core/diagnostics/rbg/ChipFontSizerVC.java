/*
 * Diagnostic screen for sizing the wager chip button. onCreate inflates view_chip_font_checker,
 * binds the controls and queues a FontSizerTask on the wager button. The increase and decrease
 * handlers read the button's measured height in sp, step it by 5 and pass it to setButtonSize.
 * setButtonSize wraps out-of-range sizes, resizes the button to a square and queues another
 * FontSizerTask.
 */
package alnovio.danny.riverboatgambler.core.diagnostics.rbg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;

import app.core.ScreenMetrics;

import debug.FontSizerTask;

public class ChipFontSizerVC extends AppCompatActivity
{
    // region Controls
    public BaseButton wagerButton;
    public BaseButton increaseSizeButton;
    public BaseButton decreaseSizeButton;
    public BaseButton exitButton;
    public TextView buttonSizeLabel;
    public TextView fontSizeLabel;
    // endregion

    // region Constants
    public final static int DEFAULT_ZERO = 0;
    // endregion

    // region Methods

    // region Button Actions
    public void incrementWager(@NonNull View button)
    {
        // Views other than BaseButton are ignored. For a BaseButton, the wagerAmount field is
        // raised by 5.0 first and the new value is then handed to setAmount.
        if (button instanceof BaseButton)
        {
            BaseButton baseButton = (BaseButton) button;
            baseButton.setAmount(baseButton.wagerAmount += 5.0);
            fontSizeLabel.setText("Wager Font Size: 0.0");
        }
    }

    public final void setButtonSize(int sp)
    {
        // Sizes wrap around the 40 to 140 sp range rather than being clamped: 143 becomes 40 and
        // 37 becomes 140, so repeated taps cycle through every size.
        if (sp > 140) {
            sp = 40;
        } else if (sp < 40) {
            sp = 140;
        }

        int px = ScreenMetrics.spToPx(sp);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) wagerButton.getLayoutParams();
        params.width = px;
        params.height = px;
        wagerButton.setLayoutParams(params);

        // The task is queued on the button's message queue instead of running inline, so it runs
        // after this call has set the new layout params.
        wagerButton.post(new FontSizerTask(this, 0));
    }

    public void increaseButtonSize(@NonNull View button)
    {
        // The step is taken from the last measured height, not from the last requested size. For
        // example, a measured height that converts to 100 sp requests 105 sp.
        setButtonSize(ScreenMetrics.pxToSp(wagerButton.getMeasuredHeight()) + 5);
    }

    public void decreaseButtonSize(@NonNull View button)
    {
        setButtonSize(ScreenMetrics.pxToSp(wagerButton.getMeasuredHeight()) - 5);
    }

    public void goHome(View view)
    {
        // finish this activity
        finish();
    }
    // endregion

    // endregion

    // region Android Framework
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_chip_font_checker);

        // locate our controls
        wagerButton = findViewById(R.id.wagerButton);
        increaseSizeButton = findViewById(R.id.increaseButtonSizeButton);
        decreaseSizeButton = findViewById(R.id.decreaseButtonSizeButton);
        exitButton = findViewById(R.id.exitButton);
        buttonSizeLabel = findViewById(R.id.buttonSizeLabel);
        fontSizeLabel = findViewById(R.id.fontSizeLabel);

        LinearLayout layout = findViewById(R.id.parentLayout);
        wagerButton.post(new FontSizerTask(this, 1));
    }
    // endregion
}
