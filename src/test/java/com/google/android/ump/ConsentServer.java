/*
 * Sets ConsentInformation.statusAfterUpdate, which each later requestConsentInfoUpdate copies into
 * the status when its posted task runs. Being static, it stays set until changed.
 */
package com.google.android.ump;

/** What the consent server, which the stand-in lacks, answers for the player's region. */
public final class ConsentServer {

    /** Consent applies in the region and the player has not given it yet. */
    public static void requiresConsent() {
        ConsentInformation.statusAfterUpdate = 2;
    }

    /** Consent applies in the region and the player answered the form without consenting to ads. */
    public static void givenWithoutAdConsent() {
        ConsentInformation.statusAfterUpdate = 3;
    }
}
