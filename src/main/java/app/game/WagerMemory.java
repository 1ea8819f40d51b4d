/*
 * One static map shared by the whole process, with raw Object keys and values.
 */
package app.game;

import java.util.HashMap;

/**
 * The last wager amount placed on each bet type, kept so a screen can total or repeat them.
 */
public final class WagerMemory {
    public static final HashMap wagers = new HashMap();
}
