// The app's own outlined helper: R8 placed this holder of app.animation2.TargetStateManager under
// this library package name. No library provides it; its one field is the map the animation code
// keeps its tweened values in.
package com.bumptech.glide;

import java.util.HashMap;

/**
 * The one field has no initializer, so a is null until some code assigns a map to it.
 */
public final class h {

    /** Current tweened value of each animated property of a target, keyed by the property. */
    public HashMap a;
}
