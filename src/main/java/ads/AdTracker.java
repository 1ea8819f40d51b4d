package ads;

import network.NetworkMonitor;

/**
 * The app's single network monitor (BaseApplication.adTracker). Ads, rewarded videos, the chip
 * store buttons and promo codes are offered only while it reports a connection.
 */
public final class AdTracker extends NetworkMonitor {
}
