/*
 * Listener that, when an animation ends, shows one button with a fixed amount and hides two
 * others, then runs an optional follow-up action. All its work happens in onAnimationEnd; start,
 * repeat and cancel do nothing.
 */
package app.blackjack2;

import android.animation.Animator;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;

public final class ButtonRevealListener implements Animator.AnimatorListener
{

    public final BaseButton hideButton;

    public final BaseButton otherButton;

    public final BaseButton revealButton;

    public final Runnable endAction;

    public final double targetValue;

    public ButtonRevealListener( final double value,
                                 final BaseButton button, final BaseButton other,
                                 final BaseButton findMe, final Runnable action )
    {
        // The button argument becomes the revealed one, other is the first button hidden, and
        // findMe is the second.
        revealButton = button;
        targetValue = value;
        hideButton = other;
        otherButton = findMe;
        endAction = action;
    }


    @Override
    public final void onAnimationEnd( final Animator ignored )
    {
        revealButton.setAmount( targetValue );
        // Shown disabled, so it displays the amount without taking taps.
        revealButton.setEnabled( false );
        revealButton.setVisibility( View.VISIBLE );
        hideButton.setVisibility( View.INVISIBLE );
        otherButton.setVisibility( View.INVISIBLE );
        // A null action is allowed and simply skipped.
        if( endAction != null ) endAction.run();
    }

    @Override
    public final void onAnimationRepeat( final Animator ignored )
    {}

    @Override
    public final void onAnimationCancel( final Animator ignored )
    {}

    @Override
    public final void onAnimationStart( final Animator ignored )
    {}

}
