package snackbar;

import static androidx.constraintlayout.widget.ConstraintSet.BOTTOM;
import static androidx.constraintlayout.widget.ConstraintSet.END;
import static androidx.constraintlayout.widget.ConstraintSet.PARENT_ID;
import static androidx.constraintlayout.widget.ConstraintSet.START;
import static androidx.constraintlayout.widget.ConstraintSet.TOP;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;
import app.threecard.ViewActionTask;
import util.CardIndex;

import java.util.ArrayList;

/**
 * A view for providing quick feedback about an operation, attached to a {@link ConstraintLayout}.
 */

public abstract class BaseSnackbar extends CardView {

    /**
     * The {@link BaseSnackbar} views currently shown.
     */
    public static final ArrayList queue = new ArrayList<>();

    /**
     * The snackbar's container view is parent of the snackbar.  This property must be assigned and
     * it must be an instance of a {@link ConstraintLayout} subclass.
     */
    public ConstraintLayout container;

    /**
     * Assigned once in the instance initializer; tapping it dismisses this snackbar.
     */
    public final Button actionButton;

    /**
     * The inflated root, which is this snackbar, since the layout is attached to it.
     */
    public final ViewGroup view;
    {
        // This initializer runs after the CardView constructor but before any subclass fields are
        // set. getLayoutResourceId must therefore not depend on subclass instance state.
        @NonNull final Context context = this.getContext();
        // With attachToRoot true, inflate returns this view itself rather than the layout's top
        // element.
        this.view = (ViewGroup)LayoutInflater.from(context).
                inflate(this.getLayoutResourceId(), this, true);

        this.view.setBackgroundColor(Color.TRANSPARENT);

        final CardView card = this.view.findViewById(R.id.snackbar_card);

        final ImageView icon = this.view.findViewById(R.id.snackbar_icon);
        this.actionButton = this.view.findViewById(R.id.snackbar_button);

        // A generated id is needed because ConstraintSet in attachTo addresses the view by id.
        this.setId(View.generateViewId());

        this.actionButton.setOnClickListener(clickedView -> dismiss(this));

        // Add listener if optional icon is included in layout.
        if (null != icon)
        {
            icon.setOnClickListener(clickedView -> dismiss(this));
        }
    }

    public BaseSnackbar(@NonNull final Context context) {
        super(context, null);
    }

    /**
     * Should return a layout resource that has a card view with id 'snackbar_card' included
     * in the root view.
     * @return Layout id.
     */
    public abstract int getLayoutResourceId();

    /**
     * Sets the text for the action button.
     * @param text Text to set.
     */
    public void setSnackbarText(final String text)
    {
        // The guard keeps a layout without a snackbar_button from failing here.
        if (null != this.actionButton)
        {
            this.actionButton.setText(text);
        }
    }

    /**
     * Dismiss a snackbar from the view graph.
     * @param snackbar Snackbar to dismiss.
     */
    public static void dismiss(@NonNull BaseSnackbar snackbar) {
        // The membership check makes a second dismiss of the same snackbar do nothing.
        if (queue.contains(snackbar)) {
            queue.remove(snackbar);
            try {
                // Removal failures are swallowed, for example when attachTo was never called and
                // container is still null.
                snackbar.container.removeView(snackbar);
            } catch (Exception ex) {

            }
        }
    }

    /**
     * snackbarSetup selects the layout type, and timeDisplayed must be 1 to 4. The result is
     * queued but not yet on screen until attachTo is called.
     */
    public static BaseSnackbar make(final Activity activity,
                                   final int snackbarSetup,
                                   final int timeDisplayed) {

        // Only one snackbar at a time may pop up.  Dismiss any others.
        final int size = queue.size();
        for (int index = 0; index < size; index++) {
            dismiss((BaseSnackbar)queue.get(index));
        }

        BaseSnackbar snackbar;
        final Context context = activity.getBaseContext();

        // Ordinals 1, 2 and 3 pick types two to four; every other ordinal picks type one.
        switch (CardIndex.ordinal(snackbarSetup))
        {
            case 1:
                snackbar = new SnackbarTypeTwo(context);
                break;
            case 2:
                snackbar = new SnackbarTypeThree(context);
                break;
            case 3:
                snackbar = new SnackbarTypeFour(context);
                break;
            default:
                snackbar = new SnackbarTypeOne(context);
                break;
        }

        int time;

        // Milliseconds before auto-dismiss: 1 is 4000, 2 is 3000 and 3 is 2000. Any value outside
        // 1 to 4 throws before the snackbar is queued.
        switch (timeDisplayed)
        {
            case 1:
                time = 4000;
                break;
            case 2:
                time = 3000;
                break;
            case 3:
                time = 2000;
                break;
            case 4:
                time = -1;
                break;
            default:
                throw new NullPointerException();
        }

        // A display time of 4 keeps the snackbar until it is dismissed.
        if (timeDisplayed != 4) {
            // Task 14 is posted to run after the delay with this activity and snackbar.
            ViewActionTask task = new ViewActionTask(14,
                    activity,
                    snackbar);

            BaseApplication.postDelayed2(task, time);
        }

        queue.add(snackbar);
        return snackbar;
    }

    /**
     * Attaches the snackbar's view to the given container, at the given location.
     * @param container Parent view to attach snackbar view.
     * @param location Indicates how the card will be positioned in the container.
     */
    public final void attachTo(final ViewGroup container, final int location) {

        // The cast throws ClassCastException unless the container is a ConstraintLayout.
        this.container = (ConstraintLayout) container;
        this.setZ(350f);

        @NonNull final ConstraintSet constraintSet = new ConstraintSet();
        // Cloning first keeps the existing constraints of the other children when the set is
        // applied.
        constraintSet.clone(this.container);

        final int viewId = this.getId();
        final int gap = 25;
        // Both heights are measured sizes, so they are 0 before a layout pass and every offset
        // collapses to 0. Example: a container 1000 high gives fourth = 250, and a snackbar 100
        // high puts case 3's top margin at 200, centring it on the first quarter line.
        final int fourth =  this.container.getMeasuredHeight() / 4;
        final int height = this.getMeasuredHeight();

        switch (CardIndex.ordinal(location)) {

            // Pinned to the top with a 25 gap, stretched between start and end.
            case 0:

                constraintSet.connect(viewId, TOP, PARENT_ID, TOP, gap);
                constraintSet.connect(viewId, START, PARENT_ID, START, 0);
                constraintSet.connect(viewId, END, PARENT_ID, END, 0);
                break;
            // Pinned to the bottom with a 25 gap.
            case 1:
                constraintSet.connect(viewId, BOTTOM, PARENT_ID, BOTTOM, gap);
                constraintSet.connect(viewId, START, PARENT_ID, START, 0);
                constraintSet.connect(viewId, END, PARENT_ID, END, 0);
                break;
            case 3:
                constraintSet.connect(viewId, TOP, PARENT_ID, TOP, fourth - (height / 2));
                constraintSet.connect(viewId, START, PARENT_ID, START, 0);
                constraintSet.connect(viewId, END, PARENT_ID, END, 0);

                break;
            // With the numbers above, 750 - 50 = 700, centring the snackbar on the three-quarter
            // line.
            case 4:
                constraintSet.connect(viewId, TOP, PARENT_ID, TOP, (fourth * 3) - (height / 2));
                constraintSet.connect(viewId, START, PARENT_ID, START, 0);
                constraintSet.connect(viewId, END, PARENT_ID, END, 0);
                break;
            // Ordinal 2 and any unlisted ordinal land here; constraining all four sides centres
            // the snackbar in the container.
            default:
                constraintSet.connect(viewId, TOP, PARENT_ID, TOP, 0);
                constraintSet.connect(viewId, START, PARENT_ID, START, 0);
                constraintSet.connect(viewId, END, PARENT_ID, END, 0);
                constraintSet.connect(viewId, BOTTOM, PARENT_ID, BOTTOM, 0);
                break;
        }

        constraintSet.applyTo(this.container);
        this.setVisibility(VISIBLE);
    }

}
