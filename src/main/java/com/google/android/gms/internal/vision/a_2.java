// The app's own outlined helper: R8 moved these small app routines into a class under this library
// package name. No library provides it; the behaviour is worked out from the app's call sites.
package com.google.android.gms.internal.vision;

import android.view.View;

import java.util.ArrayList;

import achievements.Achievement;
import achievements.AchievementAward;
import achievements.AchievementResult;
import achievements.AchievementTracker;

import alnovio.danny.riverboatgambler.R;

import app.casino.game.WagerEngine;
import app.core.CreditTracker;
import app.model.HandRank;

/**
 * Stateless static helpers, each forwarding to one call or building one string, so nothing is kept
 * between calls.
 */
public final class a_2 {

    // region Text

    /** A string resource read through the view's context (button labels). */
    public static String h(View view, int resId) {
        return view.getContext().getString(resId);
    }

    /** Ends a result line: the hand's long name and the closing text, e.g. "... (Full House)". */
    public static String i(HandRank rank, StringBuilder builder, String suffix) {
        // Appends into the caller's builder, so the builder keeps the added text and the returned
        // string is a copy of its whole content.
        builder.append(rank.getLongName());
        builder.append(suffix);
        return builder.toString();
    }

    /** Appends a count between two texts, e.g. " & ", 20, " more hands". */
    public static void r(StringBuilder builder, String prefix, long count, String suffix) {
        // Returns nothing and changes the builder in place; for example, " & ", 20 and " more
        // hands" add " & 20 more hands".
        builder.append(prefix);
        builder.append(count);
        builder.append(suffix);
    }

    /** The header followed by the count and its unit, e.g. "more videos in 1 hr 5 mins". */
    public static String g(long count, String header, String suffix) {
        // Plain concatenation with no spacing added: header "in ", count 3 and suffix " hrs" give
        // "in 3 hrs".
        return header + count + suffix;
    }

    // endregion

    // region Snackbar layouts

    /** The layout of snackbar type 1 to 4. */
    public static int a(int type) {
        // Only 2, 3 and 4 have their own layouts; 1 and every other value, including 0 and
        // negatives, fall to type one.
        switch (type) {
            case 2:
                return R.layout.snackbar_type_two;
            case 3:
                return R.layout.snackbar_type_three;
            case 4:
                return R.layout.snackbar_type_four;
            default:
                return R.layout.snackbar_type_one;
        }
    }

    // endregion

    // region Rounds and achievements

    /** Pays the round's return, the stakes that stand plus their winnings, to the tracker's player. */
    public static void m(WagerEngine wagers, CreditTracker tracker) {
        // The return is boxed to a Double for payout; this pays getTotalReturn, while n uses
        // cappedPayout.
        tracker.payout(Double.valueOf(wagers.getTotalReturn()));
    }

    /** Records an achievement, paying the capped payout of the round's wagers as its win amount. */
    public static void n(WagerEngine wagers, AchievementTracker achievements, AchievementAward award, CreditTracker tracker) {
        // The win amount comes from cappedPayout rather than getTotalReturn, so it can differ from
        // what m pays.
        achievements.recordAchievement(award, tracker, Double.valueOf(wagers.cappedPayout()));
    }

    /** Adds an achievement's list entry with its earned state. */
    public static void s(Achievement achievement, boolean earned, ArrayList list) {
        // Appends to the caller's list, so list order follows call order and repeated calls add
        // duplicates.
        list.add(new AchievementResult(achievement, Boolean.valueOf(earned)));
    }

    // endregion
}
