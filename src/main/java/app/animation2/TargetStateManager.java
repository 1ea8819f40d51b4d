/*
 * Keeps one state object per animated target in a static registry. forTarget creates entries on
 * demand, and removeIfIdle removes them once no session remains in animators. Each state holds the
 * per-property TweenValue map, the per-name PropertyValues and the hardware-layer flag.
 */
package app.animation2;

import android.view.View;

import java.util.HashMap;
import java.util.HashSet;

public final class TargetStateManager {
    /**
     * 每个目标对象与其TargetStateManager的映射。
     */
    public static final HashMap registry = new HashMap();
    // 动画属性到其当前值容器的映射。
    public final com.bumptech.glide.h holder;
    public final Object target;
    // 一个布尔值，指示是否将图层类型提升到HW_LAYER，以便使用此实例进行动画。
    public boolean hasLayer;
    /** 正在为此目标运行的AnimatorSession。 */
    public final HashSet animators;
    /** 正在为此目标动画的属性。 */
    public final HashMap valueMap;

    public TargetStateManager(Object target) {
        this.holder = new com.bumptech.glide.h();
        holder.a = new HashMap();
        hasLayer = false;
        animators = new HashSet();
        valueMap = new HashMap();
        this.target = target;
    }

    /** 获取与target关联的TargetStateManager并进行缓存。 */
    public static TargetStateManager forTarget(Object target) {
        // A null target yields null instead of a state object.
        if (target == null) {
            return null;
        }
        HashMap hashMap = registry;
        TargetStateManager targetStateManager = (TargetStateManager) hashMap.get(target);
        if (targetStateManager == null) {
            targetStateManager = new TargetStateManager(target);
            hashMap.put(target, targetStateManager);
        }
        return targetStateManager;
    }

    /**
     * 获取与propertyName关联的PropertyValues。 可以选择创建一个并将其放入映射。
     */
    public final PropertyValues getValueState(String propertyName, boolean create) {
        PropertyValues propertyValues = (PropertyValues) valueMap.get(propertyName);
        // With create false, a missing name returns null, so callers must check the result.
        if (propertyValues != null || !create) {
            return propertyValues;
        }
        PropertyValues propertyValues2 = new PropertyValues();
        propertyValues2.count = 0;
        propertyValues2.startValue = null;
        propertyValues2.endValue = null;
        valueMap.put(propertyName, propertyValues2);
        return propertyValues2;
    }

    /** Cleans up the bound state information for a target, if no animator is currently active on it. */
    public final void removeIfIdle() {
        // Once the registry entry is gone, the next forTarget call builds fresh state. A View
        // flagged hasLayer returns to layer type 0, meaning no layer.
        if (animators.isEmpty()) {
            registry.remove(target);
            if (hasLayer) {
                Object boundTarget = target;
                if (boundTarget instanceof View) {
                    ((View) boundTarget).setLayerType(0, null);
                }
            }
        }
    }
}
