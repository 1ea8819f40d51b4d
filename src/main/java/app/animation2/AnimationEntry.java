/*
 * Pairs one AnimationProperty with the start value chosen for it when its session started.
 * Equality and hashing delegate to the wrapped property, so a set holds one entry per property.
 */
package app.animation2;

/** 保存正在动画的属性及其起始值。 */
public final class AnimationEntry {

    public final AnimationProperty property;
    public float startValue;

    public AnimationEntry(AnimationProperty animationProperty) {
        property = animationProperty;
        startValue = 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return property.equals(((AnimationEntry) obj).property);
    }

    @Override
    public final int hashCode() {
        return property.hashCode();
    }
}
