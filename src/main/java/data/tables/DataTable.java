/*
 * Converts rows of ten SQLite tables into record objects and record objects into ContentValues,
 * with one integer tableId choosing the table. The constructor hands the superclass the table name
 * from nameOf. Both fromCursor and toContentValues switch on the same tableId to pick the record
 * type and its column names, so a column renamed in one branch must be renamed in the matching
 * branch of the other. Column reads go through readInt, readDouble, readLong, readBoolean and
 * readGameType, which this class inherits rather than declares. Two static helpers work on the
 * rewarded-video table: one deletes the records a filter matches and counts the rest, the other
 * stores a new record.
 */
package data.tables;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bumptech.glide.f;

import achievements.Achievement;

import app.display.DatabaseHelper;
import database.DateAfterFilter;

import app.model.GameType;

import store.PurchaseStore;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import records.AchievementRecord;
import entities.DataRecord;
import records.DebugMessage;
import records.GameRecord;
import records.GameStats;
import entities.PlayerBonus;
import records.PlayerProfile;
import records.PurchaseRecord;
import records.RollCount;
import records.RoundState;
import entities.WatchedVideo;

/**
 * One instance serves one table for its whole life, because tableId is final and is read by every
 * switch below.
 */
public final class DataTable<T extends DataRecord> extends PurchaseStore<T> {
    /**
     * Expected to be one of the constants below. Any other value still works: nameOf maps it to
     * "achievements", while fromCursor and toContentValues treat it as a tournament entry.
     */
    public final int tableId;
    
    /**
     * These ids are the case labels of all three switches, so each value must stay distinct or the
     * switches stop compiling.
     */
    private static final int achievements = 0,
                             debugMessages = 1,
                             diceRollCache = 2,
                             gamestats = 3,
                             playerBonuses = 4,
                             preferences = 5,
                             profiles = 6,
                             purchases = 7,
                             watchedVideos = 8,
                             tournamentEntries = 9;

    /**
     * nameOf is static and takes the id as an argument because the super call must come first,
     * before this.tableId is assigned.
     */
    public DataTable(int tableId) {
        super(nameOf(tableId));
        this.tableId = tableId;
    }
    
    /**
     * Walks the cursor from its first row to past its last, building one record per row. An empty
     * cursor gives an empty list. The cursor is left open, so closing it stays with the caller.
     */
    @Override
    public final ArrayList fromCursor(Cursor cursor) {
        ArrayList records;
        
        switch (tableId) {
            case achievements:
                records = new ArrayList<>();
                // The cursor may start before the first row, so it is moved first. The false
                // result on an empty cursor is ignored because the isAfterLast guard already ends
                // the loop.
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    AchievementRecord record = new AchievementRecord();
                    record.id = readInt(cursor, "id");
                    record.cards = cursor.getString(cursor.getColumnIndex("cards"));
                    record.date = f.d(cursor.getString(columnIndex(cursor,"date")));
                    record.gameType = readGameType(cursor);
                    // A stored 0 short-circuits to Achievement.None. Any other value is looked up
                    // in BY_KEY, so a stored 3 becomes BY_KEY.get(3), cast to Achievement.
                    // toContentValues writes achievementType.key back into this column.
                    int value = cursor.getInt(cursor.getColumnIndex("achievementType"));
                    record.achievementType = value == 0 ? Achievement.None : (Achievement) Achievement.BY_KEY.get(value);
                    record.winAmount = readDouble(cursor, "winAmount");
                    records.add(record);
                    // Advancing must stay the last step of each loop body; if it is skipped,
                    // isAfterLast never turns true and the loop repeats the same row.
                    cursor.moveToNext();
                }
                break;
            case debugMessages:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    DebugMessage record = new DebugMessage();
                    record.id = readInt(cursor, "id");
                    record.message = cursor.getString(cursor.getColumnIndex("message"));
                    record.date = f.d(cursor.getString(columnIndex(cursor,"date")));
                    records.add(record);
                    cursor.moveToNext();
                }
                break;
            case diceRollCache:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    RollCount record = new RollCount();
                    record.id = readInt(cursor, "id");
                    // Kept as a raw int here, unlike the other tables, which turn their gameType
                    // column into a GameType through readGameType.
                    record.gameTypeValue = readInt(cursor, "gameTypeValue");
                    record.rolledValue = readInt(cursor, "rolledValue");
                    record.counter = readInt(cursor, "counter");
                    records.add(record);
                    cursor.moveToNext();
                }
                break;
            case gamestats:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    GameStats statistics = new GameStats();
                    statistics.id = readInt(cursor, "id");
                    statistics.gameType = readGameType(cursor);
                    statistics.totalWagersMade = readDouble(cursor, "totalWagersMade");
                    statistics.totalWagersRefunded = readDouble(cursor, "totalWagersRefunded");
                    statistics.totalWinnings = readDouble(cursor, "totalWinnings");
                    statistics.netBankrollChange = readDouble(cursor, "netBankrollChange");
                    statistics.handsFolded = readInt(cursor, "handsFolded");
                    statistics.handsWon = readInt(cursor, "handsWon");
                    statistics.handsPushed = readInt(cursor, "handsPushed");
                    statistics.handsLost = readInt(cursor, "handsLost");
                    statistics.playerBlackjackCount = readInt(cursor, "playerBlackjackCount");
                    statistics.dealerBlackjackCount = readInt(cursor, "dealerBlackjackCount");

                    records.add(statistics);
                    cursor.moveToNext();
                }
                break;
            case playerBonuses:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    PlayerBonus record = new PlayerBonus();
                    // Each of these starting values is replaced by the column reads that follow.
                    record.id = -1;
                    record.text = "";
                    record.amount = 0.0;
                    record.expirationDate = LocalDate.now();
                    record.gameType = GameType.Undefined;
                    record.wasUsed = false;
                    record.firebaseId = "";
                    record.id = readInt(cursor, "id");
                    record.text = cursor.getString(cursor.getColumnIndex("text"));
                    record.amount = readDouble(cursor, "amount");
                    // Read with f.c rather than f.d, like no other date column here.
                    // toContentValues writes this column as plain MM/dd/yyyy text.
                    record.expirationDate = f.c(cursor.getString(columnIndex(cursor,"expirationDate")));
                    record.gameType = readGameType(cursor);
                    record.wasUsed = readBoolean(cursor, "wasUsed");
                    // The column key "firebaseID" must match the key used on write in
                    // toContentValues exactly, including the capital ID.
                    record.firebaseId = cursor.getString(cursor.getColumnIndex("firebaseID"));
                    records.add(record);
                    cursor.moveToNext();
                }
                break;
            case preferences:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    // The preferences table is read into GameRecord objects, which hold per-game
                    // settings and counters.
                    GameRecord preferences = new GameRecord();
                    preferences.id = readInt(cursor, "id");
                    preferences.gameType = readGameType(cursor);
                    preferences.playSounds = readBoolean(cursor, "playSounds");
                    preferences.rightHandedMode = readBoolean(cursor, "rightHandedMode");
                    preferences.preferredDeck = cursor.getString(cursor.getColumnIndex("preferredDeck"));
                    preferences.anteWagerIncrement = readDouble(cursor, "anteWagerIncrement");
                    preferences.bonusWagerIncrement = readDouble(cursor, "bonusWagerIncrement");
                    preferences.handsPlayed = readInt(cursor, "handsPlayed");
                    preferences.handsWon = readInt(cursor, "handsWon");
                    preferences.playerCount = readInt(cursor, "playerCount");
                    preferences.preferredSeat = readInt(cursor, "preferredSeat");
                    preferences.firstTimePlayed = readBoolean(cursor, "firstTimePlayed");
                    preferences.preferredDeckBackStyle = readInt(cursor, "preferredDeckBackStyle");
                    preferences.refundedTipWasShown = readBoolean(cursor, "refundedTipWasShown");
                    preferences.warsWon = readInt(cursor, "warsWon");
                    preferences.fenreVexInstructionsCounter = readInt(cursor, "fenreVexInstructionsCounter");
                    preferences.enableCustomSlots = readBoolean(cursor, "enableCustomSlots");
                    preferences.gameIsFavorite = readBoolean(cursor, "gameIsFavorite");
                    preferences.slowRollCards = readBoolean(cursor, "slowRollCards");
                    preferences.showOtherHands = readBoolean(cursor, "showOtherHands");
                    preferences.dealerSpeed = readInt(cursor, "dealerSpeed");
                    preferences.displayGameTips = readBoolean(cursor, "displayGameTips");
                    preferences.playingBlind = readBoolean(cursor, "playingBlind");

                    records.add(preferences);
                    cursor.moveToNext();
                }
                break;
            case profiles:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    PlayerProfile profile = new PlayerProfile();
                    profile.id = readInt(cursor, "id");
                    profile.userId = cursor.getString(cursor.getColumnIndex("userId"));
                    profile.firebaseId = cursor.getString(cursor.getColumnIndex("firebaseId"));
                    // The column is spelled "persistantCacheKey" while the field is
                    // persistentCacheKey. The write side uses the same column spelling, so a
                    // rename must change both sides together.
                    profile.persistentCacheKey = cursor.getString(cursor.getColumnIndex("persistantCacheKey"));
                    profile.reinstallCount = readLong(cursor, "reinstallCount");
                    profile.firstName = cursor.getString(cursor.getColumnIndex("firstName"));
                    profile.lastName = cursor.getString(cursor.getColumnIndex("lastName"));
                    profile.lastAwardDateTime = f.d(cursor.getString(columnIndex(cursor,"lastAwardDateTime")));
                    profile.bankroll = readDouble(cursor, "bankroll");
                    profile.freeChipsAvailabilityDateTime = f.d(cursor.getString(columnIndex(cursor,"freeChipsAvailabilityDateTime")));
                    profile.launchCount = readLong(cursor, "launchCount");
                    profile.feedbackSubmitted = readBoolean(cursor, "feedbackSubmitted");
                    profile.enableBonuses = readBoolean(cursor, "enableBonuses");
                    profile.showAdsAfterDateTime = f.d(cursor.getString(columnIndex(cursor,"showAdsAfterDateTime")));

                    // Read as raw text because it is parsed with explicit patterns below instead
                    // of going through f.d.
                    String dateString = cursor.getString(columnIndex(cursor,"lastDateTimeUpdated"));
                    // The first try expects nine fractional digits, which is the only shape
                    // toContentValues writes, for example "MM/dd/yyyy HH:mm:ss.000000000" when the
                    // nanos are zero.
                    try {
                        profile.lastDateTimeUpdated = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss.nnnnnnnnn"));
                    }
                    catch (Exception e1) {
                        // Fallback for text stored without a fraction, such as "MM/dd/yyyy
                        // HH:mm:ss". If this parse also fails, including on a null column value,
                        // the exception leaves fromCursor and no list is returned.
                        profile.lastDateTimeUpdated = LocalDateTime.parse(dateString, DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss"));
                    }
                    
                    profile.adFreeHandsRemaining = readLong(cursor, "adFreeHandsRemaining");
                    profile.gamesPlayedLifetimeCount = readLong(cursor, "gamesPlayedLifetimeCount");
                    profile.loyaltyBonusGameHandCount = readLong(cursor, "loyaltyBonusGameHandCount");
                    profile.walletBalance = readDouble(cursor, "walletBalance");
                    profile.installDate = f.d(cursor.getString(columnIndex(cursor,"installDate")));
                    profile.rewardVideosWatched = readLong(cursor, "rewardVideosWatched");
                    profile.lastReviewRequest = f.d(cursor.getString(columnIndex(cursor,"lastReviewRequest")));
                    profile.nextLoyaltyCount = readLong(cursor, "nextLoyaltyCount");
                    profile.dailyBonusCollectedCount = readLong(cursor, "dailyBonusCollectedCount");
                    profile.dailyBonusCollectedAmount = readDouble(cursor, "dailyBonusCollectedAmount");
                    profile.dailyBonusHandsPlayedCounter = readInt(cursor, "dailyBonusHandsPlayedCounter");
                    profile.dailyBonusLastHandPlayedDateTime = f.d(cursor.getString(columnIndex(cursor,"dailyBonusLastHandPlayedDateTime")));
                    profile.dailyBonusLastQueueDateTime = f.d(cursor.getString(columnIndex(cursor,"dailyBonusLastQueueDateTime")));
                    profile.uniqueInstallerId = cursor.getString(cursor.getColumnIndex("uniqueInstallerID"));

                    records.add(profile);
                    cursor.moveToNext();
                }
                break;
            case purchases:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    PurchaseRecord purchase = new PurchaseRecord();
                    purchase.id = readInt(cursor, "id");
                    purchase.productIdentifier = cursor.getString(cursor.getColumnIndex("productIdentifier"));
                    purchase.transactionDate = f.d(cursor.getString(columnIndex(cursor, "transactionDate")));
                    purchase.transactionIdentifier = cursor.getString(cursor.getColumnIndex("transactionIdentifier"));
                    purchase.transactionState = cursor.getString(cursor.getColumnIndex("transactionState"));
                    purchase.purchaseAmount = readDouble(cursor, "purchaseAmount");

                    records.add(purchase);
                    cursor.moveToNext();
                }
                break;
            case watchedVideos:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    WatchedVideo video = new WatchedVideo();
                    video.id = readInt(cursor, "id");
                    // The column is "watchedVideoDateTime" while the field is watchedDateTime; the
                    // write side uses the same column key.
                    video.watchedDateTime = f.d(cursor.getString(columnIndex(cursor,"watchedVideoDateTime")));

                    records.add(video);
                    cursor.moveToNext();
                }
                break;
            // Tournament entries share the default branch, so any tableId outside 0 to 8 parses
            // rows as RoundState.
            case tournamentEntries:
            default:
                records = new ArrayList<>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    RoundState entry = new RoundState();
                    entry.id = readInt(cursor, "id");
                    entry.tournamentKey = cursor.getString(cursor.getColumnIndex("tournamentKey"));
                    entry.gameType = readGameType(cursor);
                    entry.amountWagered = readDouble(cursor, "amountWagered");
                    entry.anteWagered = readDouble(cursor, "anteWagered");
                    entry.netWin = readDouble(cursor, "netWin");
                    entry.userId = cursor.getString(cursor.getColumnIndex("userId"));
                    entry.firebaseId = cursor.getString(cursor.getColumnIndex("firebaseId"));
                    entry.expireDate = f.d(cursor.getString(columnIndex(cursor,"expireDate")));
                    entry.handRankRawValue = readInt(cursor, "handRankRawValue");
                    entry.gameAdjustedHandRankRawValue = readInt(cursor, "gameAdjustedHandRankRawValue");
                    entry.cards = cursor.getString(cursor.getColumnIndex("cards"));
                    entry.isCurrentHighHand = readBoolean(cursor, "isCurrentHighHand");

                    records.add(entry);
                    cursor.moveToNext();
                }
                break;
        }
        
        // Always assigned by this point, because the default branch covers every id that no case
        // names.
        return records;
    }
    
    /**
     * Builds the column values for an insert or update of one record. The record is cast to the
     * type that matches tableId, so passing another record type throws ClassCastException. No
     * branch puts "id", so the values never carry the record's id.
     */
    @Override
    public final ContentValues toContentValues(DataRecord record) {
        ContentValues values;

        switch (tableId) {
            case achievements:
                AchievementRecord achievement = (AchievementRecord) record;

                values = new ContentValues();
                values.put("cards", achievement.cards);
                values.put("date", f.a(achievement.date, true));
                // Stores the enum's key; on read, a key of 0 maps straight to Achievement.None.
                values.put("achievementType", achievement.achievementType.key);
                values.put("winAmount", achievement.winAmount);
                values.put("gameType", achievement.gameType.value);
                break;
            case debugMessages:
                DebugMessage message = (DebugMessage) record;

                values = new ContentValues();
                values.put("message", message.message);
                values.put("date", f.a(message.date, true));
                break;
            case diceRollCache:
                RollCount rollCount = (RollCount) record;

                values = new ContentValues();
                values.put("gameTypeValue", rollCount.gameTypeValue);
                values.put("rolledValue", rollCount.rolledValue);
                values.put("counter", rollCount.counter);
                break;
            case gamestats:
                GameStats stats = (GameStats) record;

                values = new ContentValues();
                values.put("handsFolded", stats.handsFolded);
                values.put("handsWon", stats.handsWon);
                values.put("handsPushed", stats.handsPushed);
                values.put("handsLost", stats.handsLost);
                values.put("totalWagersMade", stats.totalWagersMade);
                values.put("totalWagersRefunded", stats.totalWagersRefunded);
                values.put("totalWinnings", stats.totalWinnings);
                values.put("netBankrollChange", stats.netBankrollChange);
                values.put("gameType", stats.gameType.value);
                values.put("playerBlackjackCount", stats.playerBlackjackCount);
                values.put("dealerBlackjackCount", stats.dealerBlackjackCount);
                break;
            case playerBonuses:
                PlayerBonus bonus = (PlayerBonus) record;

                values = new ContentValues();
                values.put("text", bonus.text);
                values.put("amount", bonus.amount);
                // Formatted with MM/dd/yyyy rather than through f.a, matching the different read
                // path for this column in fromCursor.
                values.put("expirationDate",
                        bonus.expirationDate.format(DateTimeFormatter.ofPattern("MM/dd/yyyy")));
                values.put("gameType", bonus.gameType.value);
                values.put("wasUsed", bonus.wasUsed);
                values.put("firebaseID", bonus.firebaseId);
                break;
            case preferences:
                GameRecord preferences = (GameRecord) record;

                values = new ContentValues();
                values.put("gameType", preferences.gameType.value);
                values.put("playSounds", preferences.playSounds);
                values.put("rightHandedMode", preferences.rightHandedMode);
                values.put("preferredDeck", preferences.preferredDeck);
                values.put("anteWagerIncrement", preferences.anteWagerIncrement);
                values.put("bonusWagerIncrement", preferences.bonusWagerIncrement);
                values.put("handsPlayed", preferences.handsPlayed);
                values.put("handsWon", preferences.handsWon);
                values.put("playerCount", preferences.playerCount);
                values.put("preferredSeat", preferences.preferredSeat);
                values.put("firstTimePlayed", preferences.firstTimePlayed);
                values.put("preferredDeckBackStyle", preferences.preferredDeckBackStyle);
                values.put("refundedTipWasShown", preferences.refundedTipWasShown);
                values.put("warsWon", preferences.warsWon);
                values.put("fenreVexInstructionsCounter", preferences.fenreVexInstructionsCounter);
                values.put("enableCustomSlots", preferences.enableCustomSlots);
                values.put("gameIsFavorite", preferences.gameIsFavorite);
                values.put("slowRollCards", preferences.slowRollCards);
                values.put("showOtherHands", preferences.showOtherHands);
                values.put("dealerSpeed", preferences.dealerSpeed);
                values.put("displayGameTips", preferences.displayGameTips);
                values.put("playingBlind", preferences.playingBlind);
                break;
            case profiles:
                PlayerProfile profile = (PlayerProfile) record;
                values = new ContentValues();
                values.put("userId", profile.userId);
                values.put("firebaseId", profile.firebaseId);
                values.put("persistantCacheKey", profile.persistentCacheKey);
                values.put("reinstallCount", profile.reinstallCount);
                values.put("firstName", profile.firstName);
                values.put("lastName", profile.lastName);
                values.put("lastAwardDateTime", f.a(profile.lastAwardDateTime, true));
                values.put("bankroll", profile.bankroll);
                values.put("freeChipsAvailabilityDateTime", f.a(profile.freeChipsAvailabilityDateTime, true));
                values.put("launchCount", profile.launchCount);
                values.put("feedbackSubmitted", profile.feedbackSubmitted);
                values.put("enableBonuses", profile.enableBonuses);
                values.put("showAdsAfterDateTime", f.a(profile.showAdsAfterDateTime, true));

                // Always written with nine fractional digits, so the first pattern in fromCursor
                // parses it. The seconds-only fallback covers only text stored in that shorter
                // form.
                values.put("lastDateTimeUpdated",
                        profile.lastDateTimeUpdated.format(DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss.nnnnnnnnn")));

                values.put("adFreeHandsRemaining", profile.adFreeHandsRemaining);
                values.put("gamesPlayedLifetimeCount", profile.gamesPlayedLifetimeCount);
                values.put("loyaltyBonusGameHandCount", profile.loyaltyBonusGameHandCount);
                values.put("walletBalance", profile.walletBalance);
                values.put("installDate", f.a(profile.installDate, true));
                values.put("rewardVideosWatched", profile.rewardVideosWatched);
                values.put("lastReviewRequest", f.a(profile.lastReviewRequest, true));
                values.put("nextLoyaltyCount", profile.nextLoyaltyCount);
                values.put("dailyBonusCollectedCount", profile.dailyBonusCollectedCount);
                values.put("dailyBonusCollectedAmount", profile.dailyBonusCollectedAmount);
                values.put("dailyBonusHandsPlayedCounter", profile.dailyBonusHandsPlayedCounter);
                values.put("dailyBonusLastHandPlayedDateTime", f.a(profile.dailyBonusLastHandPlayedDateTime, true));
                values.put("dailyBonusLastQueueDateTime", f.a(profile.dailyBonusLastQueueDateTime, true));
                values.put("uniqueInstallerID", profile.uniqueInstallerId);
                break;
            case purchases:
                PurchaseRecord purchase = (PurchaseRecord) record;

                values = new ContentValues();
                values.put("productIdentifier", purchase.productIdentifier);
                values.put("transactionDate", f.a(purchase.transactionDate, true));
                values.put("transactionIdentifier", purchase.transactionIdentifier);
                values.put("transactionState", purchase.transactionState);
                values.put("purchaseAmount", purchase.purchaseAmount);
                break;
            case watchedVideos:
                WatchedVideo video = (WatchedVideo) record;

                values = new ContentValues();
                values.put("watchedVideoDateTime", f.a(video.watchedDateTime, true));
                break;
            // As in fromCursor, any id outside 0 to 8 lands here, and the record must then be a
            // RoundState.
            case tournamentEntries:
            default:
                RoundState entry = (RoundState) record;

                values = new ContentValues();
                values.put("tournamentKey", entry.tournamentKey);
                values.put("gameType", entry.gameType.value);
                values.put("amountWagered", entry.amountWagered);
                values.put("anteWagered", entry.anteWagered);
                values.put("netWin", entry.netWin);
                values.put("userId", entry.userId);
                values.put("firebaseId", entry.firebaseId);
                values.put("expireDate", f.a(entry.expireDate, true));
                values.put("handRankRawValue", entry.handRankRawValue);
                values.put("gameAdjustedHandRankRawValue", entry.gameAdjustedHandRankRawValue);
                values.put("cards", entry.cards);
                values.put("isCurrentHighHand", entry.isCurrentHighHand);
                break;
        }

        return values;
    }
    
    /**
     * Maps a table id to its SQLite table name. For example, watchedVideos gives "rewarded_videos"
     * and diceRollCache gives "diceRollCacheRecords". Id 0 and any unknown id both return
     * "achievements".
     */
    private static String nameOf(int arg) {
        switch (arg) {
            case debugMessages:
                return "debugMessages";
            case diceRollCache:
                return "diceRollCacheRecords";
            case gamestats:
                return "gamestats";
            case playerBonuses:
                return "playerBonuses";
            case preferences:
                return "preferences";
            case profiles:
                return "profiles";
            case purchases:
                return "purchases";
            case watchedVideos:
                // deleteOldWatchedVideos passes this same literal to delete, so renaming the table
                // means changing both places.
                return "rewarded_videos";
            case tournamentEntries:
                return "tournamententries";
            case achievements:
            default:
                return "achievements";
        }
    }
    
    // Deletes the rewarded-video records matched by the 24-hour filter and returns how many remain.
    public static int deleteOldWatchedVideos() {
        // The cutoff is exactly 24 hours before the current local time; at 10:00 it is 10:00 on
        // the previous day.
        LocalDateTime yesterday = LocalDateTime.now().minusHours(24L);
        
        // Reads every rewarded-video row, keeps those DateAfterFilter passes for the cutoff and
        // the argument 1, and collects them into a list. Because of that list, every delete below
        // runs after the read has finished.
        Iterator iterator = ((List) new DataTable(watchedVideos).getAll()
            .stream()
            .filter(new DateAfterFilter(yesterday, 1))
            .collect(Collectors.toList()))
            .iterator();
        while (iterator.hasNext()) {
            WatchedVideo video = (WatchedVideo) iterator.next();
            // Each delete opens and then closes the database through DatabaseHelper, so every open
            // is paired with a close within one pass of the loop.
            SQLiteDatabase database = DatabaseHelper.getInstance().openDatabase();
            // Rows are matched by id alone, bound as a string argument; Long.toString takes the
            // int id after widening it.
            database.delete("rewarded_videos", "id = ? ", new String[] {Long.toString(video.id)});
            DatabaseHelper.getInstance().closeDatabase();
        }
        
        // The count comes from a second full read after all deletes, not from subtracting the
        // number deleted.
        return new DataTable(watchedVideos).getAll().size();
    }
    
    /**
     * Stores one new rewarded-video record carrying whatever values a fresh WatchedVideo holds.
     */
    public static void recordWatchedVideo() {
        WatchedVideo video = new WatchedVideo();
        
        // A new table object is built on each call; it resolves the table name through nameOf
        // every time.
        DataTable table = new DataTable(watchedVideos);
        // A negative id sends the record to insert, and the returned value becomes its id;
        // Math.toIntExact throws ArithmeticException if that value does not fit in an int. Any
        // other id goes to update instead.
        if (video.id < 0)
            video.id = Math.toIntExact(table.insert(video));
        else
            table.update(video);
    }
}
