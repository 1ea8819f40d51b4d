/*
 * Completion hook for an animation step on a card view. When the step finishes, it runs the
 * supplied action if one was given, and otherwise asks the card view to refresh itself through
 * notifyCardChanged.
 */
package app.game;

import app.animation2.Callback;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

public final class CompletionCallback implements Callback {
    public final PlayingCardView view;
    public final Runnable action;
    public final int kind;

    public CompletionCallback(PlayingCardView playingCardView, Runnable actionRunner, int kindVal) {
        this.kind = kindVal;
        this.view = playingCardView;
        this.action = actionRunner;
    }

    @Override  // app.callback.Callback
    public void onComplete(boolean success) {
        // The success flag is not read, so the action or the refresh happens whether or not the
        // step succeeded; both kinds behave alike.
        switch (this.kind) {
            case 0:
                Runnable runnable = this.action;
                // Passing a null action is how a caller asks for only the default card refresh.
                if (runnable == null) {
                    this.view.notifyCardChanged();
                    return;
                } else {
                    runnable.run();
                    return;
                }
            default:
                Runnable runnable2 = this.action;
                if (runnable2 == null) {
                    this.view.notifyCardChanged();
                } else {
                    runnable2.run();
                }
        }
    }
}
