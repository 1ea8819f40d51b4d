/*
 * Keeps a process-wide bit score that checks set and clear, and passesChecks tests it. Only the
 * clock check is shown here, and it sets or clears bit 0x400 on each call, so the score reflects
 * the latest run.
 */
package integrity;

import android.util.Log;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Objects;
import java.util.stream.Stream;

import records.PlayerProfile;

/**
 * The app's integrity score. Each check that passes sets its bit: 0x2 app licence (installed from
 * the Play Store or a listed source), 0x20 device not rooted, 0x400 device clock consistent.
 */
public final class IntegrityChecker {

    public static volatile int score = 0;

    // Installer sources that are accepted without a report
    public static final ArrayList<String> allowedSources = new ArrayList<>();

    public static int getScore() {
        return score;
    }

    /** True when the licence, device and clock bits are all set. */
    public static boolean passesChecks() {
        // 0x422 is 0x400 | 0x20 | 0x2. For example, a score of 0x402 masks to 0x402, so the check
        // fails until bit 0x20 is also set.
        return (score & 0x422) == 0x422;
    }

    /**
     * The device-clock check: the clock is consistent when it is not behind any time the database
     * recorded under it (the profile's last update, hand and bonus-queue times; not the award time,
     * which an awarded bonus moves a day ahead). A clock set back to collect bonuses early leaves
     * those times in the future, and the 0x400 bit is cleared.
     */
    public static void checkDeviceClock(PlayerProfile profile, LocalDateTime now) {
        // Null timestamps are skipped, and when all four are null the latest time falls back to
        // now, so the check passes. Example: a profile updated an hour after now makes now earlier
        // than latest, and the bit is cleared.
        LocalDateTime latest = Stream.of(profile.lastDateTimeUpdated,
                        profile.dailyBonusLastHandPlayedDateTime, profile.dailyBonusLastQueueDateTime, profile.installDate)
                .filter(Objects::nonNull)
                .max(Comparator.naturalOrder())
                .orElse(now);
        if (now.isBefore(latest)) {
            score &= ~0x400;
            Log.e("DeviceClockCheck", "Device clock " + now + " is behind the recorded time " + latest);
        } else {
            score |= 0x400;
        }
    }
}
