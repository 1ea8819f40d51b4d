/*
 * Describes one animated value on a target: the Android Property used to read it, its start and
 * end values, its interpolator and its TweenValue holder. Two instances count as equal when they
 * share the same target object by reference and their property names have the same hash.
 */
package app.animation2;

import android.animation.TimeInterpolator;
import android.util.Property;
import android.view.View;

public final class AnimationProperty {

    public final Property property;
    public final String propertyName;
    public final int hash;
    public final Object target;
    public TimeInterpolator interpolator;
    public final float endValue;
    // May not be known until the AnimatorSession begins.
    public float startValue;
    public TweenValue valueHolder;

    public AnimationProperty(View view, Property property, float v, float endValue) {
        this.target = view;
        this.property = property;
        this.endValue = endValue;
        startValue = v;
        propertyName = property.getName();
        // The hash is computed once because target and name are final. Equal instances share both
        // target and name, so they always produce equal hashes, as hashCode requires.
        hash = this.target.hashCode() + propertyName.hashCode() * 0x3FFFF;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnimationProperty)) {
            return false;
        }
        AnimationProperty animationProperty = (AnimationProperty) o;
        return animationProperty.propertyName.hashCode() == propertyName.hashCode()
                && animationProperty.target == target;
    }

    @Override
    public final int hashCode() {
        return hash;
    }
}
