/*
 * Singleton that copies the local player profile, per-game records, achievements and purchases
 * into Firestore, reads spot bonuses from the Realtime Database, and sends purchase analytics. The
 * Firestore sync methods first resolve the player's app-data document through getUserDocument,
 * which also refreshes profile.firebaseId from the signed-in user, and skip their Firestore writes
 * when it returns null. Each write is a HashMap of fields handed to a DocumentWriteTask or
 * ProfileWriteTask on a freshly started Thread, so methods return before the write is issued and
 * the write's own outcome is never observed here. Errors while building data are caught and
 * reported instead of thrown. Bankroll and loyalty syncs also mirror a subset of fields into the
 * profile cache document keyed by profile.persistentCacheKey.
 */
package firestore.sync;

import android.os.Bundle;
import android.util.Log;

import app.action.SlackNotifier;

import alnovio.danny.riverboatgambler.core.firebase.FirestorePeristentUserCache;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;
import alnovio.danny.riverboatgambler.core.store.ChipPackage;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.Timestamp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.core.b_2;

import app.core.AppConfig;
import app.core.BaseApplication;

import store.PurchaseStore;

import app.display.RiverboatDatabaseHelper;

import app.casino.game.BaseGame;

import integrity.IntegrityChecker;

import listeners.SpotBonusListener;

import logging.Logger2;

import app.model.GameType;
import app.model.ScreenBucket;

import records.AchievementRecord;
import records.GameRecord;
import records.GameStats;
import records.PlayerProfile;
import records.PurchaseRecord;

import data.tables.DataTable;

import text.Strings;

import timing.BonusTimer;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Optional;

public final class FirestoreDatabaseManager {
    /**
     * Cache documents are keyed by profile.persistentCacheKey, not by Firebase uid;
     * ProfileWriteTask resolves the document from this collection.
     */
    public final CollectionReference userProfileCacheCollection;
    public final CollectionReference orphanProfilesCollection;
    /**
     * Per-user documents keyed by Firebase uid live here; the purchases and games subcollections
     * hang off those documents.
     */
    public final CollectionReference appDataCollection;
    public final ArrayList pendingWrites = new ArrayList();
    public final ArrayList pendingSyncs = new ArrayList();
    public final ArrayList pendingPurchases = new ArrayList();
    public final FirebaseFirestore firestore;
    /**
     * Set to true by orphanOldAccount when the cached Firebase id differs from the profile's;
     * nothing in this class sets it back to false.
     */
    public boolean firebaseIdChanged = false;
    /**
     * Second-resolution strings from this pattern serve as purchase document ids, so two purchases
     * formatted within the same second map to the same document.
     */
    public final DateTimeFormatter dateTimeFormatter;
    public final BonusTimer scheduler = new BonusTimer(this, 16);
    public final DatabaseReference spotBonusesRef;
    /**
     * Used by fetchSpotBonus for single reads below spot-bonuses; profile, game and purchase data
     * go to Firestore instead.
     */
    public final FirebaseDatabase realtimeDatabase;

    public FirestoreDatabaseManager(){
        dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        this.realtimeDatabase = FirebaseDatabase.getInstance();
        this.spotBonusesRef = realtimeDatabase.getReference("spot-bonuses");
        DatabaseReference communityBonusesRef = realtimeDatabase.getReference("community-bonuses-android");

        this.firestore = FirebaseFirestore.getInstance();
        this.appDataCollection = firestore.collection("app-data");
        this.userProfileCacheCollection = firestore.collection("android-user-profile-cache");
        this.orphanProfilesCollection = firestore.collection("orphan-android-profiles");
    }

    /**
     * Built during class initialization, and the constructor calls FirebaseDatabase.getInstance
     * and FirebaseFirestore.getInstance, so the default Firebase app must be initialized before
     * this class is first touched.
     */
    public static final FirestoreDatabaseManager instance = new FirestoreDatabaseManager();
    public static boolean loggingEnabled = false;

    /**
     * Moves the given time forward a fixed 180 days before conversion, so each sync that writes
     * stale_date pushes it to 180 days after the moment of that sync.
     */
    public static Timestamp staleDate(LocalDateTime currentDate){
        //6 months from now

        return toTimestamp(currentDate.plusDays(180));
    }

    /**
     * Interprets the wall-clock value in the device's default time zone, so the same LocalDateTime
     * gives different instants on devices in different zones. A null argument throws
     * NullPointerException, which the sync methods catch inside their try blocks.
     */
    public static Timestamp toTimestamp(LocalDateTime dateTime){
        Date date = Date.from((dateTime.atZone(ZoneId.systemDefault()).toInstant()));
        return new Timestamp(date);
    }
    /**
     * Also brings profile.firebaseId up to date with the signed-in user's uid and saves it when
     * they differ, including when profile.firebaseId is still null.
     */
    public final DocumentReference getUserDocument(){
        //null when the profile has no firebase id
        Log.i("FirestoreDatabase", "Fetching Firebase User Node");
        PlayerProfile profile = BaseApplication.getProfile();

        // Without a signed-in user the stored id is used unchanged, so a uid saved earlier still
        // resolves a document.
        if (BaseApplication.currentUser != null) {
            String firebaseIdNow = BaseApplication.currentUser.getUid();
            if (!firebaseIdNow.equals(profile.firebaseId)) {
                profile.firebaseId = firebaseIdNow;
                profile.save();
            }
        }
        if(!AppConfig.isBlank(profile.firebaseId)){
            // The uid itself is the document id, so the same account signed in on another install
            // reaches the same document.
            return appDataCollection.document(profile.firebaseId);
        }else {
            Logger2.logError("FirestorePersistentUserCache", "Unable to retrieve an app-data user node", new  Exception("Profile.firebaseId was null or empty."), false);
            return null;
        }
    }
    /**
     * Sends the purchase to two analytics sinks, writes it to the user's purchases subcollection,
     * and stores it in the local purchase table. The local record is saved even when analytics are
     * skipped or no user document exists.
     */
    public final void recordPurchase(ChipPackage chipPackage, double bankrollBefore, double bankrollAfter, String gpaTransactionId){
        // Authorized testers skip only the analytics events, not the Firestore or local writes.
        if(!AppConfig.isAuthorizedTester()) {
            BaseGame currentGame = BaseApplication.prefsStore;
            // Purchases made outside a game are tagged "Game Menu"; the same name goes to both
            // sinks.
            String gameName = currentGame != null ? currentGame.gameType.getName() : "Game Menu";
            // Each sink has its own try, so a failure while logging to Firebase Analytics still
            // lets the AppsFlyer event go out.
            try{
                Bundle parameters = new Bundle();
                String packageId = chipPackage.productId;
                double price = chipPackage.price;

                parameters.putString(FirebaseAnalytics.Param.ITEM_ID, packageId);
                parameters.putString(FirebaseAnalytics.Param.ITEM_NAME, chipPackage.packageName);
                parameters.putString("item_category", chipPackage.packageDescription);
                parameters.putDouble("price", price);
                parameters.putDouble(FirebaseAnalytics.Param.VALUE, price);
                parameters.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
                parameters.putString("UserID", AppConfig.getUserId());
                parameters.putString("Game", gameName);
                parameters.putString(FirebaseAnalytics.Param.TRANSACTION_ID, gpaTransactionId);
                BaseApplication.logEvent(parameters, "ChipPurchase");
            } catch (Exception e) {
                SlackNotifier.send("Exception in Firebase Sync: " + e.getMessage(), true);
            }
            try {
                HashMap<String,Object> af_parameters = new HashMap<>();

                af_parameters.put(AFInAppEventParameterName.CURRENCY, "USD");
                af_parameters.put("product_identifier", chipPackage.productId);
                af_parameters.put(AFInAppEventParameterName.RECEIPT_ID, gpaTransactionId);
                af_parameters.put(AFInAppEventParameterName.PRICE, chipPackage.price);
                af_parameters.put("package_name", chipPackage.packageName);
                af_parameters.put("product_title", chipPackage.packageDescription);

                af_parameters.put("game", gameName);
                // Balances are read from the profile at logging time, unlike bankrollBefore and
                // bankrollAfter, which the caller passes in.
                af_parameters.put("balance_bankroll", BaseApplication.getProfile().bankroll);
                af_parameters.put("balance_wallet", BaseApplication.getProfile().walletBalance);

                af_parameters.put("user_id", AppConfig.getUserId());
                af_parameters.put("unique_installer_id", BaseApplication.getProfile().uniqueInstallerId);

                AppsFlyerLib.getInstance().logEvent(BaseApplication.instance.getApplicationContext(), "chip_purchase", af_parameters);

            } catch (Exception e) {
                 SlackNotifier.send("Exception while logging purchase to AppsFlyer: " + e.getMessage(), true);
            }
        }
        DocumentReference userDoc = getUserDocument();

        // When no user document can be resolved, only the Firestore copy is skipped; the local
        // record below is still saved.
        if(userDoc != null){
            try {
                Log.i("FirestoreDatabase", "FirebaseDatabaseManager.recordPurchase");

                // The document id is the current local time in the yyyy-MM-dd HH:mm:ss form;
                // syncPurchaseHistory builds ids the same way from the stored transactionDate.
                String dateNow = LocalDateTime.now().format(dateTimeFormatter);
                DocumentReference docRef = userDoc.collection("purchases").document(dateNow);


                HashMap<String, Object> data = new HashMap<>();

                data.put("package_name", chipPackage.packageName);
                data.put("package_description", chipPackage.packageDescription);
                data.put("chip_count", chipPackage.chipCount);
                data.put("price", chipPackage.price);
                data.put("datetime_purchased", toTimestamp(LocalDateTime.now()));
                data.put("bankroll_before", bankrollBefore);
                data.put("bankroll_after", bankrollAfter);
                data.put("transaction_id", gpaTransactionId);
                // Mode 8 falls to set, so a second purchase formatted to the same second replaces
                // the first one's document.
                Thread thread = new Thread(new DocumentWriteTask(docRef, data, 8));
                thread.start();
            } catch (Exception e) {
                Exception crashException = new Exception("Exception in Firebase Sync for Purchase Recording: " + e.getMessage());
                SlackNotifier.send(crashException.getMessage(), true);
            }
        }

        String productId = chipPackage.productId;
        double pricePaid = chipPackage.price;
        PurchaseRecord record = new PurchaseRecord();
        // transactionDate comes from a separate now() call, so it can differ slightly from the
        // Firestore document id above.
        record.transactionDate = LocalDateTime.now();
        record.transactionIdentifier = gpaTransactionId;
        record.transactionState = "Purchased";
        record.productIdentifier = productId;
        record.purchaseAmount = pricePaid;
        //store the purchase locally: new records are inserted, existing ones updated
        PurchaseStore purchaseDao = new DataTable(7);
        // insert returns a long key, and Math.toIntExact throws ArithmeticException instead of
        // truncating when it exceeds int range; this step sits outside any try.
        if (record.id < 0) {
            record.id = Math.toIntExact(purchaseDao.insert(record));
        } else {
            purchaseDao.update(record);
        }
    }

    /**
     * Inactive bonuses are ignored. For an active one, a single read of spot-bonuses/<recordID> is
     * made and its result goes to SpotBonusListener, which is not notified of later changes.
     */
    public final void fetchSpotBonus(PlayerSpotBonus bonus){
        if(bonus.is_active){
            String url = Strings.join("spot-bonuses/", bonus.recordID);
            realtimeDatabase.getReference(url).addListenerForSingleValueEvent(new SpotBonusListener(20,false));
        }
    }
    /**
     * Writes the game's settings and totals to games/<game id> under the user document. When
     * skipGameStats is true and the type has achievements, it also writes one document per
     * achievement beneath that. It returns early for non-syncable types, a missing user document
     * or a missing game record.
     */
    public final void syncGame(GameType gameType, boolean skipGameStats) {
        if(gameType.isSyncable()) {
            DocumentReference userDocument = getUserDocument();

            if (userDocument == null) {
                return;
            }
            GameRecord gameRecord = RiverboatDatabaseHelper.getPreferences(gameType);
            if (gameRecord == null) {
                return;
            }
            // With skipGameStats true, a game with no hands played and no achievements is not
            // written at all; for example, handsPlayed 0 with an empty list returns here.
            if (skipGameStats) {
                ArrayList<AchievementRecord> achievements = RiverboatDatabaseHelper.getAchievements(gameType);
                if (gameRecord.handsPlayed == 0 && achievements.isEmpty()) {
                    return;
                }
            }
            try {
                Log.i("FirestoreDatabase", "FirebaseDatabaseManager.synchGameWithFirebase");

                DocumentReference docRef = userDocument.collection("games").document(gameRecord.gameType.getId());
                HashMap<String, Object> data = new HashMap<>();
                GameType type = gameRecord.gameType;

                data.put("gameType", type.type);
                data.put("supportsGameStats", type.supportsGameStats());
                data.put("playSounds", gameRecord.playSounds);
                data.put("preferredDeck", gameRecord.preferredDeck);
                data.put("preferredDeckBackStyle", gameRecord.preferredDeckBackStyle);
                data.put("anteWagerIncrement", gameRecord.anteWagerIncrement);
                data.put("bonusWagerIncrement", gameRecord.bonusWagerIncrement);
                data.put("playerCount", gameRecord.playerCount);
                data.put("preferredSeat", gameRecord.preferredSeat);
                data.put("firstTimePlayed", gameRecord.firstTimePlayed);
                data.put("warsWon", gameRecord.warsWon);
                data.put("fenreVexInstructionsCounter", gameRecord.fenreVexInstructionsCounter);

                GameStats gameStats = RiverboatDatabaseHelper.getGameStats(gameRecord.gameType);

                // For types that support stats, the hand total is rebuilt from GameStats; for
                // example, 5 won, 3 lost, 1 pushed and 1 folded store handsPlayed 10. Other types
                // use the record's own count.
                data.put("handsPlayed", type.supportsGameStats() ?
                        gameStats.handsWon + gameStats.handsLost + gameStats.handsPushed + gameStats.handsFolded :
                        gameRecord.handsPlayed);

                data.put("handsWon", type.supportsGameStats() ?
                        gameStats.handsWon :
                        gameRecord.handsWon);
                // Only the chosen branch of each conditional is evaluated, so gameStats fields are
                // read only for types that support stats. Other types get zero for folded, lost
                // and pushed hands and 0.00 for every money total.
                data.put("handsFolded", type.supportsGameStats() ?
                        gameStats.handsFolded :
                        0);

                    data.put("handsLost", type.supportsGameStats() ?
                            gameStats.handsLost :
                            0);
                    data.put("handsPushed", type.supportsGameStats() ?
                            gameStats.handsPushed :
                            0);
                    data.put("totalWagersMade", type.supportsGameStats() ?
                            gameStats.totalWagersMade :
                            0.00);
                    data.put("netBankrollChange", type.supportsGameStats() ?
                            gameStats.netBankrollChange :
                            0.00);
                    data.put("totalWagersRefunded", type.supportsGameStats() ?
                            gameStats.totalWagersRefunded :
                            0.00);
                    data.put("totalWinnings", type.supportsGameStats() ?
                            gameStats.totalWinnings :
                            0.00);


                // Mode 0 uses set, replacing the whole game document, so a key left out of this
                // map disappears from Firestore on the next sync.
                Thread thread = new Thread(new DocumentWriteTask(docRef, data, 0));
                thread.start();
            } catch (Exception e) {
                SlackNotifier.send("Exception in Firebase Synch for Game: " + e.getMessage(), true);
            }
            // Runs after the game write was queued, even if building that write threw, because the
            // catch above does not return.
            if (skipGameStats && gameType.hasAchievements()) {
                // The user document is resolved a second time, which repeats the uid check and
                // saves the profile again only if the uid changed in between.
                DocumentReference userDoc = getUserDocument();

                if (userDoc == null) {
                    return;
                }
                try {
                    Log.i("FirestoreDatabase", "FirebaseDatabaseManager.synchGameAchievementsWithFirebase");

                    // Each achievement document is named by its enum constant name, so repeated
                    // syncs overwrite the same documents instead of adding new ones. Mode 9 has no
                    // case in DocumentWriteTask and falls to set.
                    ArrayList<AchievementRecord> achRecords = RiverboatDatabaseHelper.getAchievements(gameType);
                    for (AchievementRecord record : achRecords) {
                        DocumentReference docRef = userDoc.collection("games").document(gameType.getId())
                                .collection("achievements").document(record.achievementType.name());

                        HashMap<String, Object> data = new HashMap<>();
                        data.put("gameType", gameType.type);
                        data.put("achievementType", record.achievementType.key);
                        data.put("cards", record.cards);
                        data.put("date", record.date.toString());
                        data.put("winAmount", record.winAmount);
                        // One thread is started per achievement, so these writes are not ordered
                        // relative to each other or to the game document write.
                        Thread thread = new Thread(new DocumentWriteTask(docRef, data, 9));
                        thread.start();
                    }
                } catch (Exception e) {
                    SlackNotifier.send("Exception in Firebase Synch for Achievements: " + e.getMessage(), true);
                }
            }
        }
    }
    /**
     * Patches the loyalty and daily-bonus counters onto the existing user document, then mirrors a
     * subset of them into the profile cache.
     */
    public final void syncLoyaltyBonus(){
        DocumentReference userDoc = getUserDocument();

        if(userDoc == null){
            return;
        }
        try {
            Log.i("FirestoreDatabase", "FirebaseDatabaseManager.synchLoyaltyBonusGovernorWithFirebase");

            HashMap<String, Object> data = new HashMap<>();
            PlayerProfile profile = BaseApplication.getProfile();

            data.put("loyalty_bonus_game_hands_played", profile.loyaltyBonusGameHandCount);
            data.put("total_games_played", profile.gamesPlayedLifetimeCount);
            data.put("daily_bonus_hands_played_counter", profile.dailyBonusHandsPlayedCounter);
            // toTimestamp throws on a null profile date, which sends the whole method to the catch
            // before any thread is started.
            data.put("daily_bonus_last_hand_played_datetime", toTimestamp(profile.dailyBonusLastHandPlayedDateTime));
            data.put("daily_bonus_last_queue_datetime", toTimestamp(profile.dailyBonusLastQueueDateTime));
            data.put("daily_bonuses_collected_count", profile.dailyBonusCollectedCount);
            data.put("daily_bonuses_collected_amount", profile.dailyBonusCollectedAmount);
            data.put("daily_bonus_last_awarded_datetime", toTimestamp(profile.lastAwardDateTime));
            data.put("stale_date", staleDate(LocalDateTime.now()));

            BaseGame currentGame = BaseApplication.prefsStore;
            if (currentGame != null) {
                // The key is added only while a game is open; because mode 1 updates rather than
                // replaces, the previously stored value stays in place otherwise.
                data.put("last_game_played", currentGame.gameType);
            }
            // Mode 1 is update, which fails when the user document does not exist yet; that
            // failure surfaces on the returned Task and is not caught here.
            Thread thread = new Thread(new DocumentWriteTask(userDoc, data, 1));
            thread.start();
            // Runs right after the thread starts, without waiting for the user document write.
            lightUpdatePersistentCache();
        } catch (Exception e) {
            SlackNotifier.send("Exception in " + "synchLoyaltyBonusGovernorWithFirebase" + ": " + e.getMessage(), true);
        }
    }

    /**
     * Patches balances, ad counters, the activity time and the integrity score onto the user
     * document, then refreshes the profile cache.
     */
    public final void syncBankroll(){
        DocumentReference userDoc = getUserDocument();

        if(userDoc == null){
            return;
        }
        try {
            Log.i("FirestoreDatabase", "FirebaseDatabaseManager.synchPlayerBankrollWithFirebase");

            HashMap<String, Object> playerSaveData = new HashMap<>();
            PlayerProfile profile = BaseApplication.getProfile();

            playerSaveData.put("ads_free_hands_remaining", profile.adFreeHandsRemaining);
            playerSaveData.put("ads_reward_videos_watched", profile.rewardVideosWatched);
            playerSaveData.put("balance_bankroll", profile.bankroll);
            playerSaveData.put("balance_wallet", profile.walletBalance);
            playerSaveData.put("last_activity", toTimestamp(profile.lastDateTimeUpdated));
            playerSaveData.put("stale_date", staleDate(LocalDateTime.now()));
            playerSaveData.put("loyalty_bonus_game_hands_played", profile.loyaltyBonusGameHandCount);
            playerSaveData.put("total_games_played", profile.gamesPlayedLifetimeCount);
            playerSaveData.put("google_play_integrity_score", IntegrityChecker.getScore());

            // Mode 4 is also update, so only these keys change and the user document must already
            // exist.
            Thread thread = new Thread(new DocumentWriteTask(userDoc, playerSaveData, 4));
            thread.start();
            lightUpdatePersistentCache();

        } catch (Exception e) {
            SlackNotifier.send("Exception in Firebase Synch for Bankroll: " + e.getMessage(), true);
        }

    }
    /**
     * When the cached account's Firebase id differs from the profile's current one, records the
     * old id as an orphan entry built from the profile's identifiers.
     */
    public final void orphanOldAccount(FirestorePeristentUserCache cacheUser ){
        //if firebase ids match, do nothing
        PlayerProfile profile = BaseApplication.getProfile();
        // profile.firebaseId must be non-null, since equals is called on it outside any try. A
        // null cacheUser.firebase_id simply counts as a mismatch.
        if (!profile.firebaseId.equals(cacheUser.firebase_id)) {
            firebaseIdChanged = true;
            HashMap<String, Object> orphanHashMap = new HashMap<>();
            orphanHashMap.put("firebase_id_stale", cacheUser.firebase_id);
            orphanHashMap.put("firebase_id_new", profile.firebaseId);
            orphanHashMap.put("id_rbg_application", profile.userId);
            orphanHashMap.put("user_id", profile.userId);
            orphanHashMap.put("unique_installer_id", profile.uniqueInstallerId);
            orphanHashMap.put("stale_date", staleDate(LocalDateTime.now()));

            // Only creating and starting the thread is guarded; errors raised later inside the
            // started task do not reach this catch.
            try {
                Thread thread = new Thread(new b_2(12, this, orphanHashMap));
                thread.start();
            } catch (Exception e) {
                androidx.constraintlayout.core.a_2.F("Error when trying to create orphaned account record: ", e.getMessage(), "FirestorePersistentUserCache");
            }
        }
    }
    /**
     * Re-uploads each locally stored purchase that matches an entry in the local chip package
     * catalog and skips records with no match.
     */
    public final void syncPurchaseHistory(){
        var userDoc = getUserDocument();
        if(userDoc == null){
            return;
        }
        Log.i("FirestoreDatabase", "FirebaseDatabaseManager.syncPlayerPurchaseHistory");

        var localPackageCatalog = RiverboatDatabaseHelper.getChipPackages();
        // Every stored purchase is read, including ones already uploaded, so each call rewrites
        // every matched purchase document.
        ArrayList<PurchaseRecord> purchaseRecords = (new DataTable(7)).getAll();
        for(PurchaseRecord record : purchaseRecords){
            //Convert productId to packageRecord
            Optional<ChipPackage> pkg = localPackageCatalog.stream().filter(new FilterPredicate(record, 3)).findFirst();
            if(!pkg.isPresent()){
                continue;
            }
            // Each record has its own try, so one failing record, such as one with a null
            // transactionDate, does not stop the rest.
            try {
                String recordDateTime = record.transactionDate.format(dateTimeFormatter);

                ChipPackage chipPacakge = pkg.get();
                // Same date-time id scheme as recordPurchase, so this targets the document written
                // at purchase time whenever both times format to the same second.
                DocumentReference docRef = userDoc.collection("purchases").document(recordDateTime);

                HashMap<String, Object> data = new HashMap<>();

                data.put("datetime_purchased", toTimestamp(record.transactionDate));
                data.put("package_description", chipPacakge.packageDescription);
                data.put("package_name", chipPacakge.packageName);
                data.put("price", chipPacakge.price);
                data.put("transaction_id", record.transactionIdentifier);

                // Mode 3 uses set, so the document ends up holding only these five fields; the
                // chip_count and bankroll values written by recordPurchase are not kept.
                Thread thread = new Thread(new DocumentWriteTask(docRef, data, 3));
                thread.start();
            } catch (Exception e) {
                SlackNotifier.send("Exception in Firebase Purchase History Sync: " + e.getMessage(), true);
            }
        }
    }

    /**
     * Writes the full cache field set to the document named by profile.persistentCacheKey, then
     * runs functionCaller, when given, exactly once on every path: the missing-key return,
     * success, or a caught exception.
     */
    public final void updatePersistentUserCache(b_2 functionCaller){
        Log.i("FirestoreDatabase", "FirebaseDatabaseManager.updatePeristentUserCache");

        PlayerProfile profile = BaseApplication.getProfile();

        if(AppConfig.isBlank(profile.persistentCacheKey)){
            Logger2.logError("FirestorePersistentUserCache", "Unable to update persistent cache!", new Exception("Profile record is missing a persistent cache key!"), false);
            // The callback still runs when the key is missing, so callers go on whether or not the
            // cache was written.
            if(functionCaller != null){
                functionCaller.run();
            }
            return;
        }

		try {
            HashMap<String, Object> userCacheData = new HashMap<>();


            userCacheData.put("ads_reward_videos_watched", profile.rewardVideosWatched);
            userCacheData.put("application_install_date", toTimestamp(profile.installDate));
            userCacheData.put("daily_bonus_last_awarded_datetime", toTimestamp(profile.lastAwardDateTime));
            userCacheData.put("balance_bankroll", profile.bankroll);
            userCacheData.put("balance_wallet", profile.walletBalance);
            userCacheData.put("persistent_cache_key", profile.persistentCacheKey);
            userCacheData.put("application_launch_count", profile.launchCount);
            userCacheData.put("reinstall_count", profile.reinstallCount);
            userCacheData.put("last_activity", toTimestamp(profile.lastDateTimeUpdated));
            userCacheData.put("unique_installer_id", profile.uniqueInstallerId);
            userCacheData.put("device_manufacturer", ScreenBucket.manufacturer);
            userCacheData.put("device_model", ScreenBucket.model);
            userCacheData.put("user_id", profile.userId);
            userCacheData.put("firebase_id", profile.firebaseId);
            // Both admin flags are reset to false on every full update.
            userCacheData.put("admin_force_reinstall", false);
            userCacheData.put("admin_reset_bonus_queue_dates", false);

            userCacheData.put("loyalty_bonus_game_hands_played", profile.loyaltyBonusGameHandCount);
            userCacheData.put("total_games_played", profile.gamesPlayedLifetimeCount);

            userCacheData.put("daily_bonuses_collected_count", profile.dailyBonusCollectedCount);
            userCacheData.put("daily_bonuses_collected_amount", profile.dailyBonusCollectedAmount);

            // Mode 2 has no case in ProfileWriteTask and falls to update, so the cache document
            // must already exist. The callback runs right after the thread starts, not after the
            // write finishes.
            Thread thread = new Thread(new ProfileWriteTask(this, profile, userCacheData, 2));
            thread.start();
            // This return only jumps to finally, which does nothing for a null callback; a
            // non-null callback is run there instead.
            if(functionCaller == null){
                return;
            }


		} catch (Exception e) {
            Exception crashException = new Exception("Error updating persistent user data cache: " + e.getMessage());
            SlackNotifier.send(crashException.getMessage(), true);
			Log.e("FirestorePersistentUserCache", "Error updating persistent user data cache: " + e.getMessage());
		}
        finally {
            if (functionCaller != null) {
                functionCaller.run();
            }
        }
    }
    /**
     * Smaller version of the cache write, with no callback. Identity, install and device fields
     * are left as stored, because mode 0 updates the given keys rather than replacing the
     * document.
     */
    public final void lightUpdatePersistentCache(){
        Log.i("FirestoreDatabase", "FirebaseDatabaseManager.persistentUserCacheLightUpdate");

        PlayerProfile profile = BaseApplication.getProfile();

        // A blank key only logs and returns, so syncBankroll and syncLoyaltyBonus still complete
        // without touching the cache.
        if(AppConfig.isBlank(profile.persistentCacheKey)){
            Logger2.logError("FirestorePersistentUserCache", "Unable to update persistent cache!", new Exception("persistentUserCacheLightUpdate: Profile record is missing a persistent cache key!"), false);
            return;
        }

		try {
            HashMap<String, Object> userCacheData = new HashMap<>();
            userCacheData.put("ads_reward_videos_watched", profile.rewardVideosWatched);
            userCacheData.put("balance_bankroll", profile.bankroll);
            userCacheData.put("balance_wallet", profile.walletBalance);
            userCacheData.put("reinstall_count", profile.reinstallCount);
            userCacheData.put("last_activity", toTimestamp(profile.lastDateTimeUpdated));
            userCacheData.put("daily_bonus_last_awarded_datetime", toTimestamp(profile.lastAwardDateTime));
            userCacheData.put("loyalty_bonus_game_hands_played", profile.loyaltyBonusGameHandCount);
            userCacheData.put("total_games_played", profile.gamesPlayedLifetimeCount);

            userCacheData.put("daily_bonuses_collected_count", profile.dailyBonusCollectedCount);
            userCacheData.put("daily_bonuses_collected_amount", profile.dailyBonusCollectedAmount);

            Thread thread = new Thread(new ProfileWriteTask(this, profile, userCacheData, 0));
            thread.start();
		} catch (Exception e) {
            Exception crashException = new Exception("persistentUserCacheLightUpdate: Error updating persistent user data cache: " + e.getMessage());
            SlackNotifier.send(crashException.getMessage(), true);
			androidx.constraintlayout.core.a_2.F("Error updating persistent user data cache: ", e.getMessage(), "FirestorePersistentUserCache");
		}
    }
}
