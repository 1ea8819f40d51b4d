package app.obvilix;

import android.view.View;

import alnovio.danny.riverboatgambler.core.games.obvilix.views.ObviLixVC;

import app.core.BaseApplication;

/**
 * Reveals the dice one after another. Kind 0 shows the second die and schedules the third. Any
 * other value shows the third.
 */
public final class ObviLixSwapTask implements Runnable {
    public final int kind;
    public final ObviLixVC view;


    public ObviLixSwapTask(ObviLixVC view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            //Swap in the second die image
            case 0:
                view.die2View.setVisibility(View.INVISIBLE);
                view.die2Image.setVisibility(View.VISIBLE);

                //Reveal the third die after a short delay
                BaseApplication.postDelayed2(new ObviLixSwapTask(view, 1), 600);

                break;

            default:
                //Swap in the third die image
                view.die3View.setVisibility(View.INVISIBLE);
                view.die3Image.setVisibility(View.VISIBLE);
        }
    }
}
