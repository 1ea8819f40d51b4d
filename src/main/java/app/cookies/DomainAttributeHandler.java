/*
 * SpotBonusListener whose name is domain; its flags and close-transition setting go to the
 * superclass unchanged.
 */
package app.cookies;

import app.bonus.SpotBonusListener;

public final class DomainAttributeHandler extends SpotBonusListener {
    @Override
    public final String name() {
        return "domain";
    }

    public DomainAttributeHandler(int flags, boolean allowCloseTransitions) {
        super(flags, allowCloseTransitions);
    }
}
