/*
 * Keeps the game's local SQLite schema and offers static helpers that read and create per-game
 * records. As a SQLiteOpenHelper, the constructor fixes the file name and schema version, onCreate
 * builds all fifteen tables for a new file, and onUpgrade adds columns and tables step by step to
 * older files. The static side queries achievements, preferences, game stats, roll counts and the
 * profile through DataTable and the shared DatabaseHelper, creating and saving a record when none
 * is found. It also keeps in-memory holiday and chip package lists in static fields.
 * getChipPackages relies on the list that loadHolidays fills, plus the clock and remote config
 * values, to decide whether a special package is offered first.
 */
package app.display;

import static android.content.ContentValues.TAG;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.action.SlackNotifier;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.model.GameType;
import app.viewactions.ViewFilter;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.ChipPackage;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;
import alnovio.danny.riverboatgambler.core.store.OfferSchedule;

import com.bumptech.glide.f;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import data.tables.DataTable;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import records.GameRecord;
import records.GameStats;
import records.PlayerProfile;
import records.RollCount;

public final class RiverboatDatabaseHelper extends SQLiteOpenHelper {

   /**
    * Filled only by loadHolidays and read by findHoliday; it stays empty until loadHolidays has
    * run, so holiday lookups find nothing before then.
    */
   public static final ArrayList holidays = new ArrayList();
   /**
    * Cache built on the first call to getChipPackages and shared by every later call, including
    * any description change made to the special package.
    */
   public static final ArrayList chipPackages = new ArrayList();
   /**
    * Written by getChipPackages only when a special package passes its filter: true when it is
    * shown for a holiday, false otherwise. When there is no special package the previous value is
    * kept.
    */
   public static boolean specialOfferShown = false;
   /**
    * Makes the multiple-profile report in getProfile happen at most once per process.
    */
   public static boolean multipleProfilesReported = false;
   public static volatile boolean dataLoaded;

   /**
    * SQLiteOpenHelper compares version 27 with the version stored in the file. It calls onCreate
    * for a new file, onUpgrade when the stored version is lower and onDowngrade when it is higher.
    * Any schema change needs this number raised, a matching step in onUpgrade and the same columns
    * in onCreate.
    */
   public RiverboatDatabaseHelper( Context context ) {
      super( context, "RiverboatGambler.db", null, 27 );
   }

   public static boolean isWednesday() {
      // Uses the device's default time zone, so the answer can differ from another zone near
      // midnight.
      LocalDate now = LocalDate.now();
      // ISO day numbers run from Monday = 1 to Sunday = 7, so 3 is Wednesday.
      return (now.getDayOfWeek().getValue() == 3);
   }

   public static void loadHolidays( Runnable callback ) {
      // The empty check makes repeated calls append nothing. New Year's Eve and New Year's Day
      // each appear twice, with different dates, so findHoliday can match either copy.
      if (holidays.isEmpty()) {
         holidays.add( new OfferSchedule( "New Year's Eve", f.c( "12/31/2024" ), R.drawable.holiday_new_years_eve ) );
         holidays.add( new OfferSchedule( "New Year's Day", f.c( "01/01/2025" ), R.drawable.holiday_new_years ) );
         holidays.add( new OfferSchedule( "MLK Jr. Day", f.c( "01/20/2025" ), R.drawable.holiday_mlk_day ) );
         holidays.add( new OfferSchedule( "Ground Hog Day", f.c( "02/02/2025" ), R.drawable.holiday_ground_hog_day ) );
         holidays.add( new OfferSchedule( "Valentine's Day", f.c( "02/14/2025" ), R.drawable.holiday_valentines_day ) );
         holidays.add( new OfferSchedule( "St Patrick's Day", f.c( "03/17/2025" ), R.drawable.holiday_st_patricks_day ) );
         holidays.add( new OfferSchedule( "April Fool's Day", f.c( "04/01/2025" ), R.drawable.holiday_april_fools_day ) );
         holidays.add( new OfferSchedule( "Cinco de Mayo", f.c( "05/05/2025" ), R.drawable.holiday_cinco_de_mayo ) );
         holidays.add( new OfferSchedule( "Mother's Day", f.c( "05/11/2025" ), R.drawable.holiday_mothers_day ) );
         holidays.add( new OfferSchedule( "Memorial Day", f.c( "05/26/2025" ), R.drawable.holiday_memorial_day ) );
         holidays.add( new OfferSchedule( "Father's Day", f.c( "06/15/2025" ), R.drawable.holiday_fathers_day ) );
         holidays.add( new OfferSchedule( "Independence Day", f.c( "07/04/2025" ), R.drawable.holiday_independence_day ) );
         holidays.add( new OfferSchedule( "RBG Birthday", f.c( "07/31/2025" ), R.drawable.holiday_riverboat_birthday ) );
         holidays.add( new OfferSchedule( "Labor Day", f.c( "09/01/2025" ), R.drawable.holiday_labor_day ) );
         holidays.add( new OfferSchedule( "Columbus Day", f.c( "10/13/2025" ), R.drawable.holiday_columbus_day ) );
         holidays.add( new OfferSchedule( "Halloween", f.c( "10/31/2025" ), R.drawable.holiday_halloween ) );
         holidays.add( new OfferSchedule( "Marine Corps' Birthday", f.c( "11/10/2025" ), R.drawable.holiday_usmc_birthday ) );
         holidays.add( new OfferSchedule( "Veteran's Day", f.c( "11/11/2025" ), R.drawable.holiday_veterans_day ) );
         holidays.add( new OfferSchedule( "Thanksgiving Day", f.c( "11/27/2025" ), R.drawable.holiday_thanksgiving ) );
         holidays.add( new OfferSchedule( "Black Friday", f.c( "11/28/2025" ), R.drawable.holiday_black_friday ) );
         holidays.add( new OfferSchedule( "Cyber Monday", f.c( "12/01/2025" ), R.drawable.holiday_cyber_monday ) );
         holidays.add( new OfferSchedule( "Christmas Day", f.c( "12/25/2025" ), R.drawable.holiday_christmas ) );
         holidays.add( new OfferSchedule( "New Year's Eve", f.c( "12/31/2025" ), R.drawable.holiday_new_years_eve ) );
         holidays.add( new OfferSchedule( "New Year's Day", f.c( "01/01/2026" ), R.drawable.holiday_new_years ) );
      }

      // load settings
      PlayerProfile player = BaseApplication.getProfile();
      // Reads the profile through BaseApplication, not this class's getProfile, and shares that
      // profile's settings object with the settings store.
      BaseApplication.settingsStore.settings = player.settings;

      // The callback runs synchronously on the caller's thread, after both the holiday list and
      // the settings are in place.
      callback.run();

   }

   public static Optional findHoliday( LocalDate now ) {
      // Streams the list in insertion order and returns the first schedule that FilterPredicate
      // built for this date accepts. If none does, or the list has not been loaded, the Optional
      // is empty.
      return holidays.stream()
              .filter( new FilterPredicate( now, 17 ) )
              .findFirst();
   }

   public static ArrayList getAchievements( GameType game ) {
      DataTable table = new DataTable( 0 );
      SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
      // The game's value is pasted into the SQL text, so the query returns only rows whose
      // gameType column equals it.
      Cursor cursor = db.rawQuery( "select * from achievements where gameType = " + game.value, null );
      ArrayList rows = table.fromCursor( cursor );
      // Closes the shared helper after DataTable has mapped the rows, so the returned list does
      // not depend on the database staying open.
      DatabaseHelper.getInstance().close();
      return rows;
   }

   public static RollCount getOrCreateRollStat( int roll, GameType game ) {
      DataTable table = new DataTable( 2 );
      // Loads every stored row of this table and searches it in memory, so each call costs a full
      // read.
      ArrayList result = table.findAll();
      // Takes the first row that RollStatMatcher accepts for this roll and game.
      Optional filter = result.stream().filter( new RollStatMatcher( roll, game ) ).findFirst();
      if (filter.isPresent()) {
         return (RollCount) filter.get();
      }
      // When nothing matches, a new record is saved, so a second call for the same roll and game
      // finds this one instead of creating another.
      RollCount rollStat = new RollCount();
      rollStat.rolledValue = roll;
      rollStat.gameTypeValue = game.value;
      rollStat.save();
      return rollStat;
   }

   public static ArrayList getCrapsRollStats() {
      GameType game = GameType.Craps;
      // One entry for each total from 2 to 12 in ascending order, 11 in all. Because each call
      // creates a missing record, every total has a stored row afterwards.
      ArrayList stats = new ArrayList();
      stats.add( getOrCreateRollStat( 2, game ) );
      stats.add( getOrCreateRollStat( 3, game ) );
      stats.add( getOrCreateRollStat( 4, game ) );
      stats.add( getOrCreateRollStat( 5, game ) );
      stats.add( getOrCreateRollStat( 6, game ) );
      stats.add( getOrCreateRollStat( 7, game ) );
      stats.add( getOrCreateRollStat( 8, game ) );
      stats.add( getOrCreateRollStat( 9, game ) );
      stats.add( getOrCreateRollStat( 10, game ) );
      stats.add( getOrCreateRollStat( 11, game ) );
      stats.add( getOrCreateRollStat( 12, game ) );
      return stats;
   }

   public static GameRecord getPreferences( GameType game ) {
      DataTable table = new DataTable( 5 );
      SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
      Cursor cursor = db.rawQuery( "select * from preferences where gameType = " + game.value, null );
      ArrayList result = table.fromCursor( cursor );
      // The cursor and the shared helper are closed before the result is checked, so the returned
      // record is already detached from the database.
      cursor.close();
      DatabaseHelper.getInstance().close();

      // Returns a record only when exactly one row exists. With zero rows, or two or more for the
      // same game, the result is null and nothing is created.
      if (result.size() == 1) {
         return (GameRecord) result.get( 0 );
      }
      return null;
   }

   public static GameStats getGameStats( GameType game ) {
      DataTable table = new DataTable( 3 );
      SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
      Cursor cursor = db.rawQuery( "select * from gamestats where gameType = " + game.value, null );
      ArrayList result = table.fromCursor( cursor );
      cursor.close();
      DatabaseHelper.getInstance().close();
      // Any count other than exactly one leads to a new stats record being saved. With two stored
      // rows this adds a third.
      if (result.size() == 1) {
         return (GameStats) result.get( 0 );
      }
      // Only the game type is set before saving; the other fields keep GameStats' own defaults.
      GameStats stats = new GameStats();
      stats.gameType = game;
      stats.save();
      return stats;
   }

   public static GameRecord getOrCreatePreferences( GameType game ) {
      DataTable table = new DataTable( 5 );
      SQLiteDatabase db = DatabaseHelper.getInstance().getDatabase();
      Cursor cursor = db.rawQuery( "select * from preferences where gameType = " + game.value, null );
      ArrayList result = table.fromCursor( cursor );
      cursor.close();
      DatabaseHelper.getInstance().close();
      // Same lookup as getPreferences, but a count other than one creates and saves a fresh
      // preferences record instead of returning null.
      if (result.size() == 1) {
         return (GameRecord) result.get( 0 );
      }
      GameRecord preferences = new GameRecord();
      preferences.gameType = game;
      preferences.save();
      return preferences;
   }

   public static List getChipPackages() {
      // Filled once; the objects are reused, so edits made below stay on them for the rest of the
      // process.
      if (chipPackages.isEmpty()) {
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.500", "Warm-Up Package", "500 Chips", 0.99, 500 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.1200", "Starter Package", "1,200 Chips", 1.99, 1200 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.4000", "Medium Package", "4,000 Chips", 5.99, 4000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.4000.addon", "Medium Package (Bonus Add-On)", "4,000 Chips", 2.99, 4000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.8000.addon", "Large Package (Bonus Add-On)", "8,000 Chips", 4.99, 8000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.8000", "Large Package", "8,000 Chips", 9.99, 8000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.20000.addon", "Rounder Package (Bonus Add-On)", "20,000 Chips", 12.99, 20000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.20000", "Rounder Package", "20,000 Chips", 24.99, 20000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.45000", "Seasoned Player Package", "45,000 Chips", 49.99, 45000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.45000.addon", "Seasoned Player Package (Bonus Add-On)", "45,000 Chips", 24.99, 45000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.120000", "Whale Package", "120,000 Chips", 99.99, 120000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.120000.addon", "Whale Package (Bonus Add-On)", "120,000 Chips", 49.99, 120000 ) );
         chipPackages.add( new ChipPackage( "com.example.riverboat.chips.holiday", "Holiday Special", "15,000 Chips", 11.99, 15000 ) );
      }

      // The returned list is a new list, so adding or removing entries here does not change the
      // cache.
      List list = (List) chipPackages.stream()
              .filter( new ViewFilter( 27 ) )
              .collect( Collectors.toList() );

      // Picks the first package that ViewFilter(28) accepts as the special one; when there is
      // none, the filtered list is returned unchanged.
      Optional special = chipPackages.stream()
              .filter( new ViewFilter( 28 ) )
              .findFirst();

      // the special package is only offered, at the top, on a holiday, on Wednesdays or during happy hour
      if (special.isPresent()) {
         // Taking the special out first ensures it appears only when one of the cases below puts
         // it back, and then only once. If ViewFilter(27) had not kept it, the remove does
         // nothing.
         list.remove( special.get() );

         Optional holiday = findHoliday( LocalDate.now() );

         // The holiday case is tested first, so a Wednesday or happy-hour time that is also a
         // holiday gets the holiday wording and sets the flag.
         if (holiday.isPresent()) {
            specialOfferShown = true;
            Optional<ChipPackage> package1 = special;

            // The holiday's sku field supplies the text shown on the special package.
            String description = ((OfferSchedule) holiday.get()).sku;

            // The special's description becomes that text followed by a new line and "Special
            // Offer!". The change is made on the cached object, so it remains for later calls.
            String specialDescription = description.concat( "\nSpecial Offer!" );

            ((ChipPackage) package1.get()).description = specialDescription;
            list.add( 0, special.get() );
         } else if (isWednesday() || isHappyHour()) {
            specialOfferShown = false;
            list.add( 0, special.get() );
         } else {
            specialOfferShown = false;
         }
      }

      return list;
   }

   public static PlayerProfile getProfile() {
      // Reads all profile rows, then returns the first in the order DataTable gives them.
      DataTable table = new DataTable( 6 );
      ArrayList profiles = table.findAll();

      if (!profiles.isEmpty()) {
         // Extra profile rows are not removed or merged; they are only reported, and only when the
         // device belongs to an authorized tester.
         if (profiles.size() > 1) {
            if (!multipleProfilesReported) {
               if (AppConfig.isAuthorizedTester()) {
                  String message = "Multiple profile records exist in database: " + profiles.size();
                  SlackNotifier.send( message, false );
                  // Set only after a send, so a non-tester device keeps the flag false and checks
                  // again on each call.
                  multipleProfilesReported = true;
               }
            }
         }
         return (PlayerProfile) profiles.get( 0 );
      }

      // no stored profile yet, use default values
      PlayerProfile player = new PlayerProfile();
      player.firstName = "Favorite";
      player.lastName = "User";
      player.userId = player.generateUserId();
      return player;
   }

   public static boolean isHappyHour() {
      LocalDateTime now = LocalDateTime.now();
      DayOfWeek day = now.getDayOfWeek();
      long hour = now.getHour();
      // Both bounds come from remote config on every call, so a change there takes effect once the
      // fetched values are active.
      long startHour = FirebaseRemoteConfig.getInstance().getLong( "happyHourStartHour" );
      long endHour = FirebaseRemoteConfig.getInstance().getLong( "happyHourEndHour" );

      // Both bounds are inclusive whole hours and only Monday to Friday count (day numbers below
      // 6). For example, with start 16 and end 18, a Friday from 16:00 to 18:59 is happy hour,
      // while Saturday at 17:00 is not.
      return hour >= startHour && hour <= endHour && day.getValue() < 6;
   }

   @Override
   public final void onCreate( SQLiteDatabase db ) {
      // Only runs for a new database file, so each statement must hold the full current schema,
      // with every column that onUpgrade adds, or new and upgraded installs will differ.
      db.execSQL( "create table IF NOT EXISTS achievements  (id integer primary key autoincrement, cards text, date text, achievementType integer, winAmount double, gameType int)" );
      db.execSQL( "create table IF NOT EXISTS debugMessages  (id integer primary key autoincrement, message text, date text)" );
      db.execSQL( "create table IF NOT EXISTS playerBonuses  (id integer primary key autoincrement, text text, amount double, expirationDate text, gameType integer, wasUsed boolean, firebaseID text)" );
      db.execSQL( "create table IF NOT EXISTS playerRewards  (id integer primary key autoincrement, userId text, gameType integer, rewardReason text, amount double, wasUsed boolean)" );
      db.execSQL( "create table IF NOT EXISTS preferences  (id integer primary key autoincrement, gameType integer, playSounds boolean, rightHandedMode boolean, preferredDeck text, anteWagerIncrement double, bonusWagerIncrement double, handsPlayed integer, handsWon integer, playerCount integer, preferredSeat integer, firstTimePlayed boolean, preferredDeckBackStyle integer, refundedTipWasShown boolean, warsWon integer, fenreVexInstructionsCounter integer, enableCustomSlots boolean, gameIsFavorite boolean, slowRollCards boolean, dealerSpeed integer, displayGameTips boolean, showOtherHands boolean, playingBlind boolean)" );
      db.execSQL( "create table IF NOT EXISTS profiles  (id integer primary key autoincrement, userId text, firstName text, lastName text, lastAwardDateTime text, bankroll double, freeChipsAvailabilityDateTime text, launchCount long, feedbackSubmitted boolean, enableBonuses boolean, showAdsAfterDateTime text, lastDateTimeUpdated text, adFreeHandsRemaining long, walletBalance double, installDate text, rewardVideosWatched long, lastReviewRequest text, nextLoyaltyCount long, dailyBonusCollectedCount, dailyBonusCollectedAmount double, gamesPlayedLifetimeCount long, firebaseId text, persistantCacheKey text, reinstallCount long, dailyBonusHandsPlayedCounter long, dailyBonusLastHandPlayedDateTime text, dailyBonusLastQueueDateTime text, uniqueInstallerID text, loyaltyBonusGameHandCount long)" );
      db.execSQL( "create table IF NOT EXISTS promoCodes  (id integer primary key autoincrement, promoCode text, chipCount double, expirationDate text, wasUsed boolean, reUseCount integer)" );
      db.execSQL( "create table IF NOT EXISTS purchases  (id integer primary key autoincrement, productIdentifier text, transactionDate text, transactionIdentifier text, transactionState text, purchaseAmount double)" );
      db.execSQL( "create table IF NOT EXISTS tips  (id integer primary key autoincrement, cards text, date text, value integer, winAmount double, gameType integer)" );
      db.execSQL( "create table IF NOT EXISTS holidays  (id integer primary key autoincrement, holidayDescription text, date text, holidayImageIndex int)" );
      db.execSQL( "create table IF NOT EXISTS rewarded_videos  (id integer primary key autoincrement, watchedVideoDateTime text)" );
      db.execSQL( "create table IF NOT EXISTS community_bonuses  (id integer primary key autoincrement, firebase_recordID text, date_redeemed text, award_Amount double)" );
      db.execSQL( "create table IF NOT EXISTS gamestats  (id integer primary key autoincrement, handsFolded int, handsWon int, handsPushed int, handsLost int , totalWagersMade double,  totalWagersRefunded double, totalWinnings double, netBankrollChange double, gameType int, playerBlackjackCount int, dealerBlackjackCount int)" );
      db.execSQL( "create table IF NOT EXISTS tournamententries  (id integer primary key autoincrement, tournamentKey text, gameType integer, amountWagered double, anteWagered double, netWin double, userId text, firebaseId text, expireDate text, handRankRawValue integer, gameAdjustedHandRankRawValue integer, cards text, isCurrentHighHand boolean)" );
      db.execSQL( "create table IF NOT EXISTS diceRollCacheRecords  (id integer primary key autoincrement, gameTypeValue integer, rolledValue integer, counter integer)" );
   }

   /**
    * SQLiteOpenHelper's default downgrade handling throws; this empty override lets a file with a
    * higher stored version open with its schema left as it is.
    */
   @Override
   public final void onDowngrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
   }

   @Override
   public final void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
      // Steps are grouped by table, not in version order. Each one runs when the file's old
      // version is below its threshold, so one upgrade applies every step added since then. From
      // version 20, for example, the steps below 21, 22, 23, 25, 26 and 27 run.
      Log.d( TAG, String.format( "SQLiteDatabase.onUpgrade(%d -> %d)", oldVersion, newVersion ) );

      if (oldVersion < 4) {
         db.execSQL( "ALTER TABLE playerBonuses ADD COLUMN firebaseID text" );
      }

      if (oldVersion < 6) {
         db.execSQL( "ALTER TABLE preferences ADD COLUMN gameIsFavorite boolean" );
      }

      if (oldVersion < 9) {
         db.execSQL( "ALTER TABLE preferences ADD COLUMN slowRollCards boolean" );
      }

      if (oldVersion < 11) {
         db.execSQL( "ALTER TABLE preferences ADD COLUMN dealerSpeed integer" );
         // Rows that existed before the column was added get 3 as their dealer speed instead of
         // null.
         db.execSQL( "UPDATE preferences SET dealerSpeed = 3" );
      }

      if (oldVersion < 12) {
         // Wrapped so that a failing add or update does not stop the rest of the upgrade.
         try {
            db.execSQL( "ALTER TABLE preferences ADD COLUMN displayGameTips boolean" );
         }
         catch (Exception ex) {
         }

         try {
            db.execSQL( "UPDATE preferences SET displayGameTips = 1" );
         }
         catch (Exception ex) {
         }
      }
      if (oldVersion < 14) {
         db.execSQL( "ALTER TABLE preferences ADD COLUMN showOtherHands boolean" );
      }

      // The column add and its default are guarded separately, so the default is still tried if
      // the column already exists.
      if (oldVersion < 27) {
         try {
            db.execSQL( "ALTER TABLE preferences ADD COLUMN playingBlind boolean" );
         } catch( Exception ex ) {
            Log.i( "Blah", ex.getMessage() );
         }
         try {
            db.execSQL( "UPDATE preferences SET playingBlind = false" );
         } catch( Exception ex ) {
            Log.i( "Blah", ex.getMessage() );
         }
      }

      if (oldVersion < 2) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN adFreeHandsRemaining long" );
      }

      if (oldVersion < 5) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN walletBalance double" );
         db.execSQL( "ALTER TABLE profiles ADD COLUMN installDate text" );

         // One string built from the current date-time is written to every existing profile row as
         // its install date.
         String installDate = f.a( LocalDateTime.now(), true );
         db.execSQL( "UPDATE profiles SET installDate = '" + installDate + "'" );
         db.execSQL( "ALTER TABLE profiles ADD COLUMN rewardVideosWatched long" );
      }

      if (oldVersion < 8) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN lastReviewRequest text" );
         String reviewDate = f.a( LocalDateTime.now(), true );
         db.execSQL( "UPDATE profiles SET lastReviewRequest = '" + reviewDate + "'" );
      }

      if (oldVersion < 10) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN nextLoyaltyCount long" );
         // Every existing profile row starts with the same loyalty count of 1500.
         db.execSQL( "UPDATE profiles SET nextLoyaltyCount = 1500" );
      }

      if (oldVersion < 13) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN dailyBonusCollectedCount long" );
         db.execSQL( "UPDATE profiles SET dailyBonusCollectedCount = 0" );
         db.execSQL( "ALTER TABLE profiles ADD COLUMN dailyBonusCollectedAmount double" );
         db.execSQL( "UPDATE profiles SET dailyBonusCollectedAmount = 0" );
      }

      if (oldVersion < 17) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN gamesPlayedLifetimeCount long" );
      }

      if (oldVersion < 18) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN firebaseId text" );
         db.execSQL( "UPDATE profiles SET firebaseId = \"\"" );
      }

      if (oldVersion < 20) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN persistantCacheKey text" );
         db.execSQL( "UPDATE profiles SET persistantCacheKey = \"\"" );

         db.execSQL( "ALTER TABLE profiles ADD COLUMN reinstallCount long" );
         db.execSQL( "UPDATE profiles SET reinstallCount = 0" );
      }

      if (oldVersion < 23) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN dailyBonusHandsPlayedCounter long" );
         db.execSQL( "ALTER TABLE profiles ADD COLUMN dailyBonusLastHandPlayedDateTime text" );
         db.execSQL( "ALTER TABLE profiles ADD COLUMN dailyBonusLastQueueDateTime text" );
         // Both daily-bonus date columns get the same string, built once from the current
         // date-time.
         String rewindDate = f.a( LocalDateTime.now(), true );
         db.execSQL( "UPDATE profiles SET dailyBonusLastHandPlayedDateTime = '" + rewindDate + "'" );
         db.execSQL( "UPDATE profiles SET dailyBonusLastQueueDateTime = '" + rewindDate + "'" );
      }

      if( oldVersion < 25 ) {
         try {
            db.execSQL("ALTER TABLE profiles ADD COLUMN uniqueInstallerID text");
         } catch( Exception ex ) {

         }
         try {
            db.execSQL( "UPDATE profiles SET uniqueInstallerID = \"\"" );
         } catch( Exception ex ) {

         }
      }

      if (oldVersion < 26) {
         db.execSQL( "ALTER TABLE profiles ADD COLUMN loyaltyBonusGameHandCount long" );
         // Copies each row's lifetime game count. This depends on the step below 17 above having
         // added gamesPlayedLifetimeCount first when upgrading from before 17.
         db.execSQL( "UPDATE profiles SET loyaltyBonusGameHandCount = gamesPlayedLifetimeCount" );
      }

      if (oldVersion < 16) {
         db.execSQL( "ALTER TABLE purchases ADD COLUMN purchaseAmount double" );
         db.execSQL( "UPDATE purchases SET purchaseAmount = 0" );
      }

      if (oldVersion < 4) {
         // IF NOT EXISTS keeps this harmless when the table is already there.
         db.execSQL( "create table IF NOT EXISTS community_bonuses  (id integer primary key autoincrement, firebase_recordID text, date_redeemed text, award_Amount double)" );
      }

      if (oldVersion < 7) {
         // The table created here already has both blackjack columns, so on this path the later
         // ALTERs for version 22 fail and are ignored by their catch blocks.
         db.execSQL( "create table IF NOT EXISTS gamestats  (id integer primary key autoincrement, handsFolded int, handsWon int, handsPushed int, handsLost int , totalWagersMade double,  totalWagersRefunded double, totalWinnings double, netBankrollChange double, gameType int, playerBlackjackCount int, dealerBlackjackCount int)" );
      }

      if (oldVersion < 22) {

         // Both ALTERs are guarded, so a column that already exists does not stop the upgrade.
         try {
            db.execSQL( "ALTER TABLE gamestats ADD COLUMN playerBlackjackCount integer" );
         }
         catch( Exception ex ) {

         }
         try {
            db.execSQL( "ALTER TABLE gamestats ADD COLUMN dealerBlackjackCount integer" );
         }
         catch( Exception ex ) {

         }
      }

      if (oldVersion < 15) {
         // Created with the same definition as onCreate, so upgraded files match new installs.
         db.execSQL( "create table IF NOT EXISTS tournamententries  (id integer primary key autoincrement, tournamentKey text, gameType integer, amountWagered double, anteWagered double, netWin double, userId text, firebaseId text, expireDate text, handRankRawValue integer, gameAdjustedHandRankRawValue integer, cards text, isCurrentHighHand boolean)" );
      }

      if (oldVersion < 21) {
         // Creates the table that backs the roll counts read by getOrCreateRollStat.
         db.execSQL( "create table IF NOT EXISTS diceRollCacheRecords  (id integer primary key autoincrement, gameTypeValue integer, rolledValue integer, counter integer)" );
      }

      if (newVersion < 19) {
         db.execSQL( "drop table if exists products" );
      }
   }
}
