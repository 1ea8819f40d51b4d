/*
 * Passes its flags and close-transition setting straight to SpotBonusListener and adds nothing of
 * its own.
 */
package app.cookies;

import app.bonus.SpotBonusListener;

public final class CookieAttributeHandler extends SpotBonusListener {
    public CookieAttributeHandler(int flags, boolean allowCloseTransitions) {
        super(flags, allowCloseTransitions);
    }
}
