/*
 * Snapshots three flags from RiverboatDatabaseHelper when built and reports availability from
 * them. updateState builds a fresh snapshot, copies it over only when some flag differs, and
 * returns whether anything changed.
 */
package alnovio.danny.riverboatgambler.core.store;

import java.time.LocalDateTime;

import app.display.RiverboatDatabaseHelper;

public final class StoreStatus {
    public boolean canPurchase;
    public boolean isConnected;
    public boolean isTestMode;

    public StoreStatus() {
        LocalDateTime localDateTime = LocalDateTime.now();
        canPurchase = RiverboatDatabaseHelper.isHappyHour();
        isConnected = RiverboatDatabaseHelper.isWednesday();
        isTestMode = RiverboatDatabaseHelper.specialOfferShown;
    }

    public boolean isAvailable() {
        // Requires canPurchase plus either isTestMode or isConnected; e.g. canPurchase false
        // always gives false.
        return (isTestMode || isConnected) && canPurchase;
    }

    // Re-reads the flags and reports whether any of them changed.
    public boolean updateState() {
        StoreStatus freshStatus = new StoreStatus();

        boolean hasChanged = canPurchase != freshStatus.canPurchase
                || isConnected != freshStatus.isConnected
                || isTestMode != freshStatus.isTestMode;

        if (hasChanged) {
            isTestMode = freshStatus.isTestMode;
            isConnected = freshStatus.isConnected;
            canPurchase = freshStatus.canPurchase;
        }
        return hasChanged;
    }

    /**
     * Leaves all three flags false without reading the helper.
     */
    public StoreStatus(int unused) {}
}
