package integrity;

import java.util.ArrayList;

/**
 * The app's integrity score. Each check that passes sets its bit: 0x2 app licence (installed from
 * the Play Store or a listed source), 0x20 device not rooted, 0x400 device clock consistent.
 */
public final class IntegrityChecker {

    public static int score = 0;

    // Installer sources that are accepted without a report
    public static final ArrayList<String> allowedSources = new ArrayList<>();

    public static int getScore() {
        return score;
    }

    /** True when the licence, device and clock bits are all set. */
    public static boolean passesChecks() {
        return (score & 0x422) == 0x422;
    }
}
