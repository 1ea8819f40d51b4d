/*
 * Groups every AnimationEntry that one ValueAnimator drives, both as a flat list and keyed by
 * target object. When the animator starts, start() binds each entry to a TweenValue in its
 * target's state and picks its start value. It also records the new pending value and use count in
 * that target's PropertyValues, and AnimatorCallbacks later undoes the count. Sessions are equal
 * when they hold the same ValueAnimator, which is how a target's animators set stores them.
 */
package app.animation2;

import android.animation.ValueAnimator;
import android.util.Property;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class AnimatorSession {

    public HashMap targetEntries;
    public ArrayList entries;
    public ValueAnimator animator;
    public ViewAnimator controller;
    public boolean started;

    /**
     * An unknown target yields an empty list rather than null.
     */
    public final ArrayList entriesFor(Object target) {
        Set set = (Set) targetEntries.get(target);
        if (set == null) {
            set = new HashSet();
        }
        ArrayList animationProperties = new ArrayList(set.size());
        Iterator it = set.iterator();
        while (it.hasNext()) {
            animationProperties.add(((AnimationEntry) it.next()).property);
        }
        return animationProperties;
    }

    /**
     * Since AnimationProperty equality looks only at target and name, two entries for the same
     * property collapse to one here.
     */
    public final HashSet allProperties() {
        HashSet arraySet = new HashSet(entries.size());
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            arraySet.add(((AnimationEntry) it.next()).property);
        }
        return arraySet;
    }

    public final void start() {
        TargetStateManager targetStateManager;
        HashMap map = targetEntries;
        // The started flag makes a repeated call a no-op, so counts are never incremented twice
        // for one session.
        if (!started) {
            started = true;
            ArrayList targets = new ArrayList(map.keySet());
            int size = targets.size();
            for (int i = 0; i < size; i++) {
                Object key = targets.get(i);
                targetStateManager = TargetStateManager.forTarget(key);
                Object target = targetStateManager.target;

                ArrayList properties = entriesFor(target);
                new HashSet();
                int propertyCount = properties.size();
                for (int j = 0; j < propertyCount; j++) {
                    AnimationProperty queued = (AnimationProperty) properties.get(j);
                    if (queued == null) {
                        throw null;
                    }
                }
                // If the session has no properties at all, this target drops it. Otherwise a
                // target flagged hasLayer gets a hardware layer (type 2) before animating.
                if (allProperties().isEmpty()) {
                    targetStateManager.animators.remove(this);
                    targetStateManager.removeIfIdle();
                } else if (targetStateManager.hasLayer && (target instanceof View)) {
                    View view = (View) target;
                    if (view.getLayerType() != 2) {
                        view.setLayerType(2, null);
                    }
                }
                Set targetSet = (Set) map.get(key);
                if (targetSet == null) {
                    targetSet = new HashSet();
                }
                Iterator it = targetSet.iterator();
                while (it.hasNext()) {
                    AnimationEntry entry = (AnimationEntry) it.next();
                    AnimationProperty animationProperty = entry.property;
                    com.bumptech.glide.h holder = targetStateManager.holder;
                    HashMap tweenValues = holder.a;
                    // Reuses the target's TweenValue for an equal property if one exists, so later
                    // sessions on the same property share one holder.
                    TweenValue tweenValue = (TweenValue) tweenValues.get(animationProperty);
                    if (tweenValue == null) {
                        tweenValue = new TweenValue(animationProperty);
                        tweenValues.put(animationProperty, tweenValue);
                    }
                    PropertyValues valueState = targetStateManager.getValueState(animationProperty.propertyName, true);
                    PropertyValues existingState = targetStateManager.getValueState(animationProperty.propertyName, false);
                    Float value = null;
                    Float existingStart = existingState == null ? value : existingState.startValue;
                    // If another session already left a pending value and a nonzero count for this
                    // name, the animation starts from that value instead of the view. Example:
                    // alpha animating 0 to 1, then a second session to 0.5 while the first still
                    // runs; the second starts from 1.
                    if (existingStart != null && valueState.count != 0) {
                        PropertyValues currentState = targetStateManager.getValueState(animationProperty.propertyName, false);
                        if (currentState != null) {
                            value = currentState.startValue;
                        }
                        animationProperty.startValue = value.floatValue();
                    } else {
                        // Otherwise the start value is a pending value under the Property's own
                        // name, or else one read from the target now. The shared TweenValue is
                        // reset to it.
                        Property androidProperty = animationProperty.property;
                        if (androidProperty != null) {
                            PropertyValues namedState = targetStateManager.getValueState(androidProperty.getName(), false);
                            value = namedState == null ? value : namedState.startValue;

                            if (value == null) {
                                value = (Float) androidProperty.get(targetStateManager.target);
                            }
                        }
                        if (value != null) {
                            animationProperty.startValue = value.floatValue();
                        }
                        tweenValue.value = animationProperty.startValue;
                    }
                    animationProperty.valueHolder = tweenValue;
                    // Counts one more active session for this name and leaves this property's end
                    // value as the pending start for any session that starts later.
                    valueState.count++;
                    valueState.startValue = animationProperty.endValue;
                    entry.startValue = entry.property.startValue;
                }
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        return ((AnimatorSession) obj).animator == animator;
    }

    @Override
    public final int hashCode() {
        return animator.hashCode();
    }
}
