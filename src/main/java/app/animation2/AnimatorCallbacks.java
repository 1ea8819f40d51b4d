/*
 * Listener whose behavior depends on kind. With kind 0 the owner is an AnimatorSession: it is
 * started when the animator starts, and its per-target bookkeeping is unwound when the animator
 * ends. With any other kind the owner is a Callback, which is told on end whether a cancel
 * happened. Cancel only sets a flag for the end handler to read, because Android calls
 * onAnimationEnd after onAnimationCancel.
 */
package app.animation2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.Iterator;

public final class AnimatorCallbacks extends AnimatorListenerAdapter {

    public final Object owner;
    public final int kind; // 用于区分不同类型的回调
    public boolean canceled = false;

    public AnimatorCallbacks(Object owner, int type) {
        super();
        kind = type;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0:
                ((AnimatorSession) owner).start();
                return;
            default:
                super.onAnimationStart(animator);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0:
                // For every target in the session, removes the session from that target's state
                // and releases the state if no session remains. It then lowers the use count of
                // each property the session animated.
                for (Object target : ((AnimatorSession) owner).targetEntries.keySet()) {
                    TargetStateManager targetState = TargetStateManager.forTarget(target);
                    targetState.animators.remove(owner);
                    targetState.removeIfIdle();
                    Iterator it = ((AnimatorSession) owner).entriesFor(targetState.target).iterator();
                    while (it.hasNext()) {
                        AnimationProperty next = (AnimationProperty) it.next();
                        // A canceled session skips the decrement, so its PropertyValues stay in
                        // valueMap with their counts unchanged.
                        if (!canceled) {
                            PropertyValues propertyValues = targetState.getValueState(next.propertyName, false);
                            if (propertyValues != null) {
                                propertyValues.count = Math.max(propertyValues.count - 1, 0);
                                if (propertyValues.count == 0) {
                                    targetState.valueMap.remove(next.propertyName);
                                }
                            }
                        }
                    }
                }
                return;
            default:
                ((Callback) owner).onComplete(canceled);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (kind) {
            case 0:
                canceled = true;
                return;
            default:
                canceled = true;
        }
    }
}
