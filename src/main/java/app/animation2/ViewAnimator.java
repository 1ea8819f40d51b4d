package app.animation2;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Builder that queues property animations for a view into one AnimatorSession and runs them on a
 * single ValueAnimator from 0 to 1. By default this takes 300 ms with an ease curve. enqueue
 * records each property in the session and its end value in the view's TargetStateManager. start2
 * starts any parent first and then this animator, after which the instance refuses further use.
 * copy makes a follower whose start delay places it after this animation finishes.
 */
public final class ViewAnimator extends com.bumptech.glide.e {

    /**
     * 当前的动画会话，持有{@link ValueAnimator}及其所有属性条目。
     */
    public AnimatorSession session;
    /**
     * 由{@link #copy()}创建的实例所跟随的ViewAnimator，启动时会先启动它。
     */
    public ViewAnimator parent = null;
    /**
     * 应用此动画的目标视图。
     */
    public View target = null;
    /**
     * 目标视图的{@link TargetStateManager}。
     */
    public TargetStateManager targetState = null;
    /**
     * 赋给新建属性的插值器。
     */
    public TimeInterpolator interpolator = null;
    /**
     * 启动后为false，实例不能再被使用。
     */
    public boolean reusable = true;
    public boolean retargeted = false;
    public boolean trackChain = true;
    /**
     * 默认的时间插值器
     */
    public static final Interpolator DEFAULT_INTERPOLATOR = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1.0f);

    /**
     * 以目标视图创建{@link ViewAnimator}实例。
     */
    public static ViewAnimator of(View v) {
        ViewAnimator recyclable = new ViewAnimator();
        recyclable.target2(v);
        return recyclable;
    }

    public final void addEndCallback(Callback callback) {
        // Kind 1 makes the listener call the callback on end, passing whether a cancel occurred.
        animator().addListener(new AnimatorCallbacks(callback, 1));
    }

    public final void animateProperty(Property property, float f) {
        ensureSession();
        // The start value is read from the view now as a Float. AnimatorSession.start may replace
        // it when the animation actually begins.
        AnimationProperty animationProperty = new AnimationProperty(target, property, ((Float) property.get(target)).floatValue(), f);
        animationProperty.interpolator = interpolator;
        enqueue(animationProperty);
    }

    public final void enqueue(AnimationProperty animationProperty) {
        View view = target;
        Object propertyTarget = animationProperty.target;
        if (view == null) {
            throw new IllegalStateException("Cannot enqueue an animation without a valid target. Provide a target using the `target()` method, constructor parameter or animate() builder methods before enqueuing animations.");
        }
        ensureSession();
        if (targetState == null) {
            targetState = TargetStateManager.forTarget(target);
        }
        TargetStateManager targetStateManager = targetState;
        AnimatorSession animatorSession = session;
        // Adding the session to the view's animators set keeps the shared state alive until that
        // session ends.
        targetStateManager.animators.add(animatorSession);
        AnimationEntry frameCoroutine = new AnimationEntry(animationProperty);
        animatorSession.entries.add(frameCoroutine);
        HashMap hashMap = animatorSession.targetEntries;
        // Entries are grouped under the property's own target, which may differ from this
        // builder's view.
        Set hashSet = (Set) hashMap.get(propertyTarget);
        if (hashSet == null) {
            hashSet = new HashSet(1);
            hashMap.put(propertyTarget, hashSet);
        }
        hashSet.add(frameCoroutine);
        // Stores the newest queued end value, so rotationX and later queues can read it before the
        // animation starts.
        targetStateManager.getValueState(animationProperty.propertyName, true).endValue = animationProperty.endValue;
    }

    /**
     * The starting angle is a pending value from a running session, else the view's current
     * rotationX, or 0 when there is no state. A queued end value overrides both.
     */
    public final void rotationX(float degrees) {
        Property property = View.ROTATION_X;
        ensureSession();
        float current;
        TargetStateManager targetStateManager = this.targetState;
        Float queuedEnd = null;
        if (targetStateManager == null) {
            current = 0.0f;
        } else {
            PropertyValues valueState = targetStateManager.getValueState(property.getName(), false);
            Float startValue = valueState == null ? null : valueState.startValue;
            if (startValue == null) {
                startValue = (Float) property.get(targetStateManager.target);
            }
            current = startValue;
        }
        String name = property.getName();
        TargetStateManager currentState = targetState;
        PropertyValues endState = currentState == null ? null : currentState.getValueState(name, false);
        if ((endState == null ? null : endState.endValue) != null) {
            String endName = property.getName();
            TargetStateManager endStateManager = this.targetState;
            if (endStateManager != null) {
                PropertyValues queuedState = endStateManager.getValueState(endName, false);
                if (queuedState != null) {
                    queuedEnd = queuedState.endValue;
                }
            }
            current = queuedEnd;
        }
        // 取最短的旋转方向，差值限制在[-180, 180]之间
        float delta = degrees - current;
        // Example: current 350 and degrees 10 give delta -340. That is beyond 180, so adding 360
        // gives 20, and the target becomes 370: a 20-degree turn instead of -340.
        if (Math.abs(delta) > 180.0f) {
            delta = delta > 0.0f ? (delta - 360.0f) : (delta + 360.0f);
        }
        // Multi-turn differences fold into range. For example, delta 900 becomes 540 in the first
        // step, then 180 after the loop.
        while (delta > 360.0f) {
            delta -= 360.0f;
        }
        while (delta < -360.0f) {
            delta += 360.0f;
        }
        if (delta > 180.0f) {
            delta -= 360.0f;
        } else if (delta < -180.0f) {
            delta += 360.0f;
        }
        // The result stays relative to current, so the view can end past 360 rather than being
        // normalized.
        degrees = delta + current;

        animateProperty(property, degrees);
    }

    public final ValueAnimator animator() {
        ensureSession();
        return session.animator;
    }

    /**
     * Sessions are created lazily. After start2 clears reusable, any call that needs a session
     * throws.
     */
    public final void ensureSession() {
        if (reusable) {
            if (session == null) {
                final AnimatorSession animatorSession = new AnimatorSession();
                animatorSession.entries = new ArrayList();
                animatorSession.targetEntries = new HashMap();
                animatorSession.animator = null;
                animatorSession.started = false;
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 1.0f);

                animatorSession.animator = ofFloat;
                animatorSession.controller = this;
                final ArrayList arrayList = new ArrayList();
                // The update listener receives the session and a fresh list. The kind 0 callbacks
                // start the session and later unwind it.
                ofFloat.addUpdateListener(new com.google.android.material.appbar.b_2(3, animatorSession, arrayList));
                ofFloat.addListener(new AnimatorCallbacks(animatorSession, 0));
                session = animatorSession;
                animator().setInterpolator(DEFAULT_INTERPOLATOR);
                animator().setDuration(300L);
            }
        } else {
            throw new RuntimeException("AdditiveAnimator instances cannot be reused.");
        }
    }

    public final void duration(long duration) {
        animator().setDuration(duration);
    }

    public final void start2() {
        ViewAnimator viewAnimator = parent;
        if (viewAnimator != null) {
            // The parent chain starts first, so each copy's delay is measured from the same moment
            // as its parent's start.
            viewAnimator.start2();
        }
        animator().setStartDelay(animator().getStartDelay());
        animator().start();
        // Cleared only after the animator() calls above, since animator() throws once reusable is
        // false.
        reusable = false;
    }

    public final ViewAnimator target2(View v) {
        if (retargeted) {
            TargetStateManager targetStateManager = targetState;
            if (targetStateManager != null) {
                targetStateManager.hasLayer = true;
            }
            trackChain = true;
            retargeted = true;
        }
        target = v;
        targetState = TargetStateManager.forTarget(target);
        ensureSession();
        return this;
    }

    public final ViewAnimator copy() {
        // 副本在此动画全部运行结束后才开始
        long startDelay;
        // An infinite repeat (-1) has no end, so the copy's delay becomes -1. Otherwise the delay
        // is start delay + duration × (repeats + 1); for example, delay 100, duration 300 and
        // repeat 1 give 700 ms.
        if (animator().getRepeatCount() == -1) {
            startDelay = -1;
        } else {
            startDelay = animator().getStartDelay() + (animator().getDuration() * (animator().getRepeatCount() + 1));
        }

        ViewAnimator instance = new ViewAnimator();
        instance.target2(target);
        instance.duration(animator().getDuration());
        TimeInterpolator interpolator = animator().getInterpolator();

        if (instance.interpolator != null) {
            instance.ensureSession();
            Iterator it = instance.session.allProperties().iterator();
            while (it.hasNext()) {
                ((AnimationProperty) it.next()).interpolator = instance.animator().getInterpolator();
            }
            instance.interpolator = interpolator;
            instance.animator().setInterpolator(new LinearInterpolator());
        } else {
            instance.animator().setInterpolator(interpolator);
        }

        int repeatCount = animator().getRepeatCount();
        instance.animator().setRepeatCount(repeatCount);
        int repeatMode = animator().getRepeatMode();
        instance.animator().setRepeatMode(repeatMode);
        instance.interpolator = this.interpolator;
        // Setting this instance as parent makes start2 on the copy start this animator too.
        instance.parent = this;
        instance.trackChain = trackChain;
        instance.retargeted = retargeted;
        instance.animator().setStartDelay(startDelay);
        return instance;
    }
}
