/*
 * Holds one shared Store instance built from five results of the same factory call.
 */
package app.defaults;

import kotlin.collections.o0_2;

public abstract class Defaults {
    public static final Store emptyStore = new Store(o0_2.c(), o0_2.c(), o0_2.c(), o0_2.c(), o0_2.c());
}
