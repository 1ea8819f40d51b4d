/*
 * One shared static list and no methods; callers add and remove entries themselves.
 */
package app.alerts;

import java.util.ArrayList;

/**
 * Screens that listen for app alerts; a screen takes itself off the list when destroyed.
 */
public abstract class AlertCenter {
    public static final ArrayList listeners = new ArrayList();
}
