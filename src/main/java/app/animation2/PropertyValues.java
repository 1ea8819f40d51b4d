/*
 * Per-name record in a target's valueMap: a use count, a pending start value and the queued end
 * value.
 */
package app.animation2;

/** 包含特定属性的每个AdditiveAnimator的值信息 */
public final class PropertyValues {
    public int count;
    public Float startValue;
    public Float endValue;
}
