/*
 * Chooses the next player message to show and wraps it in a BonusTimer. nextMessage checks its
 * sources in a fixed priority: the logging flag, then four one-shot reinstall flags, then the
 * shared pending list filtered by stored preferences, then a once-a-month feedback request, and
 * finally null. The list and the flags are static and shared by every caller, and the list is
 * filled lazily when empty. A pending message keeps being returned until its preference, keyed by
 * the constant's name, reads true.
 */
package app.message;

import app.core.AppConfig;
import app.display.RiverboatDatabaseHelper;
import app.proto2.Prefs;

import timing.BonusTimer;

import firestore.sync.FirestoreDatabaseManager;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.EventListener;

public final class PlayerMessageScheduler
        implements EventListener
{
    public final Runnable callback;

    /**
     * One-shot flags that nextMessage clears as it returns the matching message, so each setting
     * yields one message. They are checked in this declared order.
     */
    public static boolean reinstallStopIt = false,
        reinstallWarning = false,
        reinstallMaxExceeded = false,
        reinstallWelcomeBack = false;

    /**
     * Shared list in offer order, appended by fillPendingMessages and scanned front to back by
     * nextMessage.
     */
    public static final ArrayList<PlayerMessage> pendingMessages = new ArrayList<>();

    public PlayerMessageScheduler(Runnable callback)
    {
    	this.callback = callback;
    }

    public static void logPendingMessages()
    {
        // An empty list is filled first so that the log shows what would be offered.
        if (pendingMessages.size() == 0)
            fillPendingMessages();

        for (final var message : pendingMessages)
            Prefs.log(message.toString());
    }

    public static BonusTimer nextMessage()
    {
        if (pendingMessages.size() == 0)
            fillPendingMessages();

        AppConfig.authorizedTester = true;
        RiverboatDatabaseHelper.findHoliday(LocalDate.now());

        // While Firestore logging is enabled, this message takes priority over every other source
        // on every call.
        if (FirestoreDatabaseManager.loggingEnabled)
        { return new BonusTimer(PlayerMessage.NeedWifiToInitialize, 24); }

        else
        if (reinstallStopIt)
        {
        	// The flag is cleared before returning so that the next call moves on to the remaining
        	// sources.
        	reinstallStopIt = false;
        	return new BonusTimer(PlayerMessage.AppReinstall_StopIt, 24);
        }
        else
        if (reinstallWarning)
        {
        	reinstallWarning = false;
        	return new BonusTimer(PlayerMessage.AppReinstall_Warning, 24);
        }
        else
        if (reinstallMaxExceeded)
        {
        	reinstallMaxExceeded = false;
        	return new BonusTimer(PlayerMessage.AppReinstall_MaxExceeded, 24);
        }
        else
        if (reinstallWelcomeBack)
        {
        	reinstallWelcomeBack = false;
        	return new BonusTimer(PlayerMessage.AppReinstall_WelcomeBack, 24);
        }

        // Month number, from 1 for January to 12 for December.
        final int currentMonth = LocalDateTime.now().getMonth().getValue();
        for (final var message : pendingMessages)
        {
            // A preference that was never set defaults to false, so that message is due. The first
            // due message in list order is returned.
            if (!Prefs.getBoolean(message.toString(), false))
                return new BonusTimer(message, 24);
        }
        // For example, with 3 stored and an April date, 4 is stored and FeedbackRequest is
        // returned. Later calls in April skip this branch.
        if (Prefs.getInt("CurrentMonth") != currentMonth)
        {
            Prefs.putInt(currentMonth, "CurrentMonth");
            return new BonusTimer(PlayerMessage.FeedbackRequest, 24);
        }

        // Reached when every listed message is marked and the stored month already matches.
        return null;
    }

    public static void fillPendingMessages()
    {
        // For a blocked user the list stays empty, so each later call tries the fill again.
        if (AppConfig.isUserBlocked())
            return;

        // Appends without clearing, so the list holds each message once only if this runs on an
        // empty list, as both callers here ensure.
        pendingMessages.add(PlayerMessage.ThankYouForDownloading);
        pendingMessages.add(PlayerMessage.CheckOutPreferences);
        pendingMessages.add(PlayerMessage.CreatingFavorites);
        pendingMessages.add(PlayerMessage.ZenlarelGoneWild);
        pendingMessages.add(PlayerMessage.ErichaPlayBlind);
        pendingMessages.add(PlayerMessage.ShadyAdvertisers);
        pendingMessages.add(PlayerMessage.ThreeOfAKindBeatsAFlush);
        pendingMessages.add(PlayerMessage.VideosForChips);
        pendingMessages.add(PlayerMessage.ShowOtherHands);
        pendingMessages.add(PlayerMessage.SlowRollPlayerCards);
        pendingMessages.add(PlayerMessage.ShareIdeas);

        pendingMessages.add(PlayerMessage.AboutLoyaltyBonuses);
        pendingMessages.add(PlayerMessage.AchievementChips);
        pendingMessages.add(PlayerMessage.ReviewBegCandyCrush);

        pendingMessages.add(PlayerMessage.HowToPlay);
        pendingMessages.add(PlayerMessage.SendUsTextMessages);
        pendingMessages.add(PlayerMessage.MenuOrder);
        pendingMessages.add(PlayerMessage.SpecialtyDecks);

        pendingMessages.add(PlayerMessage.NetWins);
        pendingMessages.add(PlayerMessage.FollowOnSocialMedia);
        pendingMessages.add(PlayerMessage.CrapsDealerAssist);
        pendingMessages.add(PlayerMessage.RecommendSabotage);
        pendingMessages.add(PlayerMessage.ChipPurchaseThankYou);
        pendingMessages.add(PlayerMessage.CrapsChipAction);
        pendingMessages.add(PlayerMessage.ReportingBugs);
        pendingMessages.add(PlayerMessage.LikeAndShareApp);

        pendingMessages.add(PlayerMessage.CrapsBankrollTracking);
        pendingMessages.add(PlayerMessage.PleaseUpdateReview);
    }
	
}
