/*
 * Mutable current value for one AnimationProperty, shared through the target's holder map.
 */
package app.animation2;

/**
 * 保存动画当前值的对象的容器
 */
public final class TweenValue {
    public final AnimationProperty target;
    public float value;

    public TweenValue(AnimationProperty target) {
        this.target = target;
    }
}
