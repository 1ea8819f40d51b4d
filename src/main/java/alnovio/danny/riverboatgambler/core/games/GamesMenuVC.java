/*
 * Runs the main games menu screen: it builds the list of game buttons, decides whether a tapped
 * game may start, and drives the in-app update, consent, analytics and bonus-award screens.
 * onCreate inflates and tints the layout, and outside real mode it builds the buttons and runs
 * initTask at once; in real mode the buttons are rebuilt from onResume and from the onEvent
 * callback instead. A tap goes through onGameSelectionMade and handleGameSelection to
 * passesLaunchChecks, which may block with a dialog. The updateInProgress flag is shared state:
 * while it is set, buildGameButtons and the onResume rebuild do nothing. Callbacks from other
 * managers, including onReport and onGameEvent, are posted to the UI thread through runOnUiThread.
 */
package alnovio.danny.riverboatgambler.core.games;

import app.action.SlackNotifier;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.ads.gdpr.GDPRLimitedUseVC;
import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;
import alnovio.danny.riverboatgambler.core.store.ChipStoreCoordinator;
import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import alnovio.danny.riverboatgambler.core.store.StoreBillingManager;
import alnovio.danny.riverboatgambler.core.store.StoreSaleAnnouncementVC;

import com.appsflyer.AppsFlyerLib;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.GameType;
import app.model.CardMatchPredicate;
import app.model.ScreenBucket;
import app.model.LoadState;
import app.payout.LongMapper;
import app.gambling.hand.RuleCheckPredicate;
import app.state.ChangeListener;
import app.state.ObjectEvent;
import app.state.ReportListener;
import app.state.SetEvent;
import app.state.SimpleListener;
import app.casino.game.DoubleExtractor;
import firestore.sync.FirestoreDatabaseManager;
import app.games.callbacks.AppLaunchLogger;
import callbacks.ConsumeListener;
import app.games.callbacks.ConsentInfoFailureListener;
import app.games.callbacks.ConsentInfoSuccessListener;
import app.games.callbacks.GamesMenuResultHandler;
import app.games.callbacks.GamesMenuTask;
import app.games.callbacks.InstallStateListener;
import app.games.callbacks.LaunchAnalyticsTask;
import app.events2.GameEvent;
import app.events2.GameEventListener;
import app.awards.AwardDelegate;
import alerts.BonusAlertManager;
import app.proto2.Prefs;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.anim.ActivityExtras;
import app.anim.GameColors;
import app.anim.MessageDialog;
import app.anim.TableAnimations;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.ScreenMetrics;
import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;
import app.poker.straight.Flags;
import data.tables.DataTable;
import text.Strings;
import v6.BalanceCallback;
import errors.ErrorHandler;
import integrity.IntegrityChecker;
import records.GameRecord;
import records.PlayerProfile;
import v6.BillingClient;
import logging.Logger2;
import app.alerts.AlertCenter;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.EventListener;
import java.util.List;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Acts as a listener for several app-wide sources. onDestroy removes it from those collections so
 * they stop calling a finished activity.
 */
public class GamesMenuVC extends FontScaleActivity implements EventListener, SimpleListener, GameEventListener, ChangeListener, AwardDelegate, ReportListener {

    /**
     * Only calls the Activity constructor; every view and service is set up later in onCreate or
     * in field initializers.
     */
    public GamesMenuVC() {
        super();
    }

    //region Variables

    public final GamesMenuTask permissionTask = new GamesMenuTask(this, 0), consentTask = new GamesMenuTask(this, 11),
    initTask = new GamesMenuTask(this, 10), resumeTask = new GamesMenuTask(this, 1), installTask = new GamesMenuTask(this, 2),
    updateCompleteTask = new GamesMenuTask(this, 9), updateCanceledTask = new GamesMenuTask(this, 8);
    /**
     * Built once with a reference to this activity so the install-state callback can reach the
     * update views and flags.
     */
    public final InstallStateListener installStateListener = new InstallStateListener(this);

    /**
     * Every view field below stays null until onCreate assigns it, so nothing may touch them
     * before setContentView has run.
     */
    public ViewGroup rootLayout;
    public ViewGroup buttonList;
    /**
     * Tinted white in onCreate and shown while the menu loads; onResume hides it after the
     * real-mode rebuild.
     */
    public ProgressBar loadingProgressBar;
    /**
     * Hidden (GONE) at creation and shown only when a flexible update is accepted in
     * onActivityResult.
     */
    public ProgressBar downloadProgressBar;
    public TextView downloadMessageText;
    public ImageView downloadingLogo;
    public Button chipStoreLink;

    public ConsentInformation consentInformation;
    public ConsentForm consentForm;

    public AppUpdateManager appUpdateManager;
    /**
     * Starts as FLEXIBLE. onResume polls update info only when this is IMMEDIATE, and
     * onActivityResult and startUpdateFlow branch on it.
     */
    public int updateType = AppUpdateType.FLEXIBLE;

    /**
     * Static, so all instances share it. It starts one hour in the past, so the first
     * passesLaunchChecks call always queries for an update. That call then pushes it one hour into
     * the future, so a second check at 10:20 after one at 10:00 is skipped until 11:00.
     */
    public static LocalDateTime lastUpdateCheck = LocalDateTime.now().minusHours(1L);

    /**
     * showGdprConsent and showStoreAnnouncement store their callers' runnables here just before
     * launching the matching screen; this class never runs them itself.
     */
    public Runnable gdprCallback, storeAnnouncementCallback;

    /**
     * Set when a flexible update download is accepted. While true, buildGameButtons returns at
     * once and onResume skips its real-mode block; handleNoUpdate and the cancel paths clear it.
     */
    public boolean updateInProgress = false;

    /**
     * Ignores reports unless this activity is the app's current one, so a menu instance in the
     * background never reacts. The work is then posted to the UI thread, because reports may
     * arrive on other threads.
     */
    @Override
    public final void onReport(SetEvent event) {
        Activity activity = BaseApplication.instance.currentActivity;
        if (activity == null || !activity.equals(this)) return;
        this.runOnUiThread(new GamesMenuTask(this, event));
    }

    // region Result Callbacks

    public final ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 3));

    /**
     * Like searchLauncher above, each launcher is registered in a field initializer, because
     * AndroidX requires registerForActivityResult to run before the activity is started. Each
     * handler gets its own code, so one GamesMenuResultHandler class can tell the returning
     * screens apart.
     */
    public final ActivityResultLauncher<Intent> gdprLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 6));

    public final ActivityResultLauncher<Intent> gamesLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 7));

    public final ActivityResultLauncher<Intent> storeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 0));

    public final ActivityResultLauncher<Intent> storeAnnouncementLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 1));

    public final ActivityResultLauncher<Intent> actionResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 4));

    public final ActivityResultLauncher<Intent> bonusAwardedLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GamesMenuResultHandler(this, 5));

    // endregion

    //endregion

    //region Activity Overrides

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Sets the screen to full screen and sets the open and close fade transitions before
        // inflating the layout, so the first frame already uses them.
        super.onCreate(savedInstanceState);
        TableActivity.applyFullScreen(this);

        ActivityExtras.overrideTransition(this, 0, R.anim.fade_in, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);

        setContentView(R.layout.view_games_menu);
        rootLayout = findViewById(R.id.rootLayout);
        rootLayout.setBackgroundResource(R.drawable.board_background);

        loadingProgressBar = findViewById(R.id.gameLoadingProgressBar);
        final int color = GameColors.resolveColor(R.color.white);
        // mutate() gives this progress bar its own drawable state, so the white tint does not
        // spread to other views that share the same drawable.
        Drawable drawable = loadingProgressBar.getIndeterminateDrawable().mutate();
        GamesMenuVC.tintDrawable(drawable, color);
        loadingProgressBar.setProgressDrawable(drawable);
        loadingProgressBar.setVisibility(View.VISIBLE);

        downloadingLogo = findViewById(R.id.downloadingLogo);
        downloadProgressBar = findViewById(R.id.downloadProgressBar);
        downloadMessageText = findViewById(R.id.downloadMessageText);
        downloadingLogo.setVisibility(View.INVISIBLE);
        downloadProgressBar.setVisibility(View.GONE);
        downloadMessageText.setVisibility(View.INVISIBLE);

        // The flexible update page starts hidden. It becomes visible only through startUpdateFlow
        // or an accepted update result.
        findViewById(R.id.flexibleUpdatePage).setVisibility(View.INVISIBLE);
        Drawable downloadProgressBarDrawable = downloadProgressBar.getIndeterminateDrawable().mutate();
        GamesMenuVC.tintDrawable(downloadProgressBarDrawable, GameColors.riverboatGold);
        downloadProgressBar.setProgressDrawable(downloadProgressBarDrawable);

        ScrollView scrollView = findViewById(R.id.mainScrollView);
        buttonList = findViewById(R.id.buttonList);
        chipStoreLink = findViewById(R.id.chipStoreLink);

        // Outside real mode the menu is built and initialised at once. In real mode the buttons
        // wait for onResume or onEvent, and initTask is not run from here.
        if (!AppConfig.isRealMode()) {
            buildGameButtons();
            initTask.run();
        }

        // Registers a back-press callback tied to this activity's lifecycle, so it is dropped
        // automatically when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new ConsumeListener(true, 0));
    }

    /**
     * On each resume, two things can happen. If an immediate update is in force on a real device,
     * update info is fetched again so the update can be resumed. Then, in real mode with
     * rewardsMode 1 and no update running, the buttons are rebuilt and the store balance is
     * refreshed.
     */
    @Override
    public final void onResume() {
        super.onResume();

        if (!ScreenBucket.isEmulator() && updateType == AppUpdateType.IMMEDIATE) {
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new GamesMenuResultHandler(this, 2));
        }

        if (!updateInProgress && AppConfig.rewardsMode == 1 && AppConfig.isRealMode()) {
            Logger2.info("Initialization", "Calling build buttons from GamesMenuVC.onResume");
            buildGameButtons();

            // storeManager and its billingClient can both be null before billing is set up, so
            // each is checked. Any exception from queryBalance is only logged, so a billing
            // failure never stops the menu from showing.
            StoreBillingManager storeManager = BaseApplication.storeManager;
            if (storeManager != null) {
                BalanceCallback balanceCallback = new BalanceCallback(18);
                try {
                    BillingClient client = storeManager.billingClient;
                    if (client != null) {
                        client.queryBalance(balanceCallback, new ChipStoreCoordinator(storeManager));
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
            }

            loadingProgressBar.setVisibility(View.GONE);

            // The test-device marker uses INVISIBLE rather than GONE, so it keeps its space in the
            // layout either way.
            findViewById(R.id.testDeviceIndicator).setVisibility(AppConfig.isTestDevice() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Handles only request code 1001. An accepted flexible update shows the download page and sets
     * updateInProgress, which freezes button rebuilds. A refused immediate update shows a dialog
     * whose callback is task 3. A refused flexible update hides the page and runs
     * updateCanceledTask.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 is the request code used by startUpdateFlow
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                if (updateType == AppUpdateType.FLEXIBLE) {
                    updateInProgress = true;
                    findViewById(R.id.flexibleUpdatePage).setBackgroundResource(R.drawable.board_background);
                    findViewById(R.id.flexibleUpdatePage).setVisibility(View.VISIBLE);
                    downloadProgressBar.setVisibility(View.VISIBLE);
                    downloadMessageText.setVisibility(View.VISIBLE);
                    downloadingLogo.setVisibility(View.VISIBLE);
                }
            } else {
                if (updateType == AppUpdateType.IMMEDIATE) {
                    // prompt to install update if update check was cancelled.
                    GamesMenuTask callback = new GamesMenuTask(this, 3);
                    MessageDialog dialog = new MessageDialog(this, "Update is Required", "A newer version of Riverboat Gambler is available in the Play Store.\n\nPlease install the update to ensure that critical fixes have been applied.\n\n~Sam", "ok", callback);
                    dialog.style = 3;
                    dialog.show();
                } else {
                    updateInProgress = false;
                    findViewById(R.id.flexibleUpdatePage).setVisibility(View.GONE);
                    updateCanceledTask.run();
                }
            }
        }
    }

    /**
     * Detaches this activity from the alert, Firestore, resume and ad-tracker listener
     * collections. AppConfig.gamesMenuState is then set to 2, so other code can see the menu is
     * gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        AlertCenter.listeners.remove(this);
        FirestoreDatabaseManager manager = FirestoreDatabaseManager.instance;
        manager.pendingPurchases.remove(this);
        manager.pendingWrites.remove(this);
        BaseApplication.resumeListeners.remove(this);
        BaseApplication.adTracker.listeners.remove(this);
        AppConfig.gamesMenuState = 2;
    }

    /**
     * Every path reaches permissionTask exactly once. It runs directly for an empty result, a
     * granted or other permission, or an exception. For a denied notification permission it is
     * handed to the dialog instead, so initialisation continues after the message.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GamesMenuTask permissionTask = this.permissionTask;
        // An empty permissions array comes back when the request was interrupted, so indexing [0]
        // below would throw.
        if (permissions.length == 0) {
            permissionTask.run();
            return;
        }
        try {
            if (permissions[0].equals("android.permission.POST_NOTIFICATIONS")) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    MessageDialog dialog = new MessageDialog(this, "Bonus Alerts", "You will still receive regular Loyalty Bonuses, but you will not be alerted unless Notifications are enabled under Settings.\n\nEach new bonus queues after the previous bonus has been collected.", "Ok", permissionTask);
                    dialog.style = 3;
                    dialog.show();
                    return;
                }
                permissionTask.run();
                return;
            }
            permissionTask.run();
        } catch (Exception e) {
            Logger2.error("Initialization", "Permissions Request Failed during Initialization!", e, true);
            permissionTask.run();
        }
    }

    //endregion

    //region Methods

    // Returns false and shows a blocking dialog when the app must not start a game.
    public static boolean passesLaunchChecks(GamesMenuVC activity) {
        // Starts a background update query at most once an hour, using the static lastUpdateCheck
        // shared by all instances; the result is not waited for here.
        if (!lastUpdateCheck.isAfter(LocalDateTime.now())) {
            lastUpdateCheck = LocalDateTime.now().plusHours(1L);
            AppUpdateManagerFactory.create(BaseApplication.instance.getApplicationContext()).getAppUpdateInfo()
                    .addOnSuccessListener(new com.vungle.ads.internal.ui.a_2(8));
        }
        // A mandatory update from remote config blocks launches only when interstitialMode is 1;
        // the dialog has no callback, so it just closes.
        if (AppConfig.interstitialMode == 1 && FirebaseRemoteConfig.getInstance().getBoolean("appUpdateIsMandatory_ANDROID")) {
            MessageDialog dialog = new MessageDialog(activity, "Update is Required", "A newer version of Riverboat Gambler is available in the Play Store.\n\nPlease install the update to ensure that critical fixes have been applied.\n\n~Sam", "ok", null);
            dialog.style = 3;
            dialog.show();
            return false;
        }
        // each required Play Integrity verdict is a bit of the score
        if ((IntegrityChecker.getScore() & 2) != 2) {
            StringBuilder builder = new StringBuilder();
            builder.append("Riverboat Gambler is only compatible with \"Google Play Certified\" devices that have installed the app directly from Google Play.\n\nGoogle's service indicates this application was not installed from the Play Store.\n\n");
            TableAnimations.appendSupportInfo(builder);
            builder.append("Code: " + IntegrityChecker.getScore());
            MessageDialog dialog = new MessageDialog(activity, "Invalid App License", builder.toString());
            dialog.style = 3;
            dialog.show();
            return false;
        }
        // 0x20 equals 32, so this passes only when that single bit is set, whatever the other bits
        // are.
        if ((IntegrityChecker.getScore() & 0x20) != 32) {
            StringBuilder builder = new StringBuilder();
            builder.append("Riverboat Gambler is only compatible with \"Google Play Certified\" devices that have installed the app directly from Google Play.\n\nIt will not run on \"rooted\" devices.\n\nYou can check your device certification in the Play Store app by tapping the account icon and then \"Settings\" and then \"About\". If the device is not certified, please contact your provider.\n\n");
            TableAnimations.appendSupportInfo(builder);
            builder.append("Code: " + IntegrityChecker.getScore());
            MessageDialog dialog = new MessageDialog(activity, "Incompatible Device", builder.toString());
            dialog.style = 3;
            dialog.show();
            return false;
        }
        // Before this dialog is shown, SlackNotifier.send is called with false as its second
        // argument. The dialog text ends with the score prefixed by "Code: ".
        if ((IntegrityChecker.getScore() & 0x400) != 1024) {
            SlackNotifier.send("A \"Bonus Thief\" was caught!", false);
            String code = Strings.withPrefix(IntegrityChecker.getScore(), "Code: ");
            MessageDialog dialog = new MessageDialog(activity, "Incompatible Device", "Inconsistencies with your device clock have corrupted the Riverboat Gambler database.\n\nThis occurs most often when folks fiddle with their time settings in order to collect unearned bonuses.\n\nThe application is not currently compatible with this device.\n\nYou can try correcting your device clock and you can try reinstalling the app, but there are no guarantees.\n\n".concat(code));
            dialog.style = 3;
            dialog.show();
            return false;
        }
        return true;
    }

    /**
     * Rebuilds the whole menu from scratch each time. All views are removed, a ConstraintSet is
     * cloned from the now-empty layout, game types are gathered and reordered, and each shown
     * button is chained below the previous one. Does nothing while an update is in progress.
     */
    public final void buildGameButtons() {
        if (updateInProgress) return;

        Logger2.info("Initialization", "Building Game Menu buttons...");

        ConstraintLayout layout = (ConstraintLayout) buttonList;
        buttonList.removeAllViews();
        ConstraintSet set = new ConstraintSet();
        set.clone(layout);

        GameType complete = GameType.Undefined;

        // A TreeMap keyed by getSortKey gives the final order and drops duplicates. When two types
        // share a sort key, the one later in the LongMapper ordering replaces the earlier one.
        TreeMap<String, GameType> games1 = new TreeMap<>();
        for (GameType type : Arrays.stream(GameType.values()).filter(new CardMatchPredicate(7))
                .sorted(Comparator.comparingLong(new LongMapper(2)))
                .collect(Collectors.toList())) {
            if (!type.isAvailable()) continue;
            games1.put(type.getSortKey(), type);
        }

        // games2 is a fresh mutable list, which the remove and add(0, …) moves below depend on.
        List<GameType> games2 = games1.values().stream().filter(new RuleCheckPredicate(22)).collect(Collectors.toList());

        // favorites move to the top
        DataTable<GameRecord> preferencesTable = new DataTable<GameRecord>(5);
        Cursor favoritesCursor = DatabaseHelper.getInstance().getDatabase().rawQuery("select * from preferences where gameIsFavorite = 1", null);
        ArrayList<GameRecord> favoriteRecords = preferencesTable.fromCursor(favoritesCursor);
        // The cursor is closed and the database helper released before any button is built, since
        // createGameButton queries preferences again for each type.
        favoritesCursor.close();
        DatabaseHelper.getInstance().release();

        ArrayList<GameType> favorites = new ArrayList<GameType>();
        for (GameRecord record : favoriteRecords) favorites.add(record.gameType);
        // Favorites are sorted in descending order of the comparator key and each is moved to
        // index 0 in turn. They therefore end up in ascending order at the top: for keys C, B, A
        // the result starts A, B, C. Favorites missing from games2 are skipped.
        favorites.sort(Comparator.comparing(new com.google.android.material.color.utilities.g_2(12)).reversed());
        for (GameType game : favorites) {
            if (games2.contains(game)) {
                games2.remove(game);
                games2.add(0, game);
            }
        }

        // Every non-hidden type from getAllTypes that is already in games2 is moved to the front
        // in turn. They end up above the favorites, in reverse of the getAllTypes order.
        ArrayList<GameType> featuredSloths = GameType.getAllTypes();
        for (GameType game : featuredSloths) {
            if (game.isHidden()) continue;
            if (games2.contains(game)) {
                games2.remove(game);
                games2.add(0, game);
            }
        }

        // Available types matching CardMatchPredicate(9) are gathered in LongMapper order.
        ArrayList<GameType> solos = new ArrayList<GameType>();
        for (GameType type : Arrays.stream(GameType.values()).filter(new CardMatchPredicate(9))
                .sorted(Comparator.comparingLong(new LongMapper(2)))
                .collect(Collectors.toList())) {
            if (!type.isAvailable()) continue;
            solos.add(type);
        }
        // Each type is moved or inserted at index 0, even if it was not in games2 before. The solo
        // types therefore always end up topmost, in reverse of their gathered order.
        for (GameType type : solos) {
            if (games2.contains(type)) {
                games2.remove(type);
                games2.add(0, type);
            } else {
                games2.add(0, type);
            }
        }

        // 0 means no button has been placed yet, which marks the first button in the loop.
        int previousButtonId = 0;

        for (GameType type : games2) {
            // Types in the poker, craps, blackjack, zenlarel, slots, hidden or keno groups only
            // get a button here if they are a favourite or featured. Hidden types are still
            // skipped on the next line.
            if (!(type.isPoker() || type.isCraps() || type.isBlackjack() || type.isZenlarel() || type.isSlots() || type.isHidden() || type.isKeno()) || favorites.contains(type) || type.isFeatured()) {

                if (type.isHidden()) continue;
                // The video-poker submenu button appears only when VPPelvoVik is available.
                if (type == GameType.VideoPokerSubMenu && !GameType.VPPelvoVik.isAvailable()) continue;

                // Each button gets a new ActionClickListener, and false asks createGameButton for
                // the normal label rather than the simulator label.
                GameMenuButton button = createGameButton(this, type, new ActionClickListener(this, 6), false);
                buttonList.addView(button);

                int buttonId = button.getId(); //pin the x coords of the button view to the parent.

                set.connect(buttonId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
                set.connect(buttonId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                // Every button has the same fixed height, converted from dp, so the vertical chain
                // spacing stays even across densities.
                set.constrainHeight(buttonId, ScreenMetrics.dpToPx(GameMenuButton.buttonHeight));

                //pin the first button to the top of the parent
                if (previousButtonId == 0) {
                    set.connect(buttonId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, ScreenMetrics.dpToPx(GameMenuButton.verticalSpace));
                } else {
                    //...otherwise attach it to the bottom of the previous button
                    set.connect(buttonId, ConstraintSet.TOP, previousButtonId, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(GameMenuButton.verticalSpace));
                }
                previousButtonId = buttonId;
            }
        }

        // Nothing is positioned until this call, so the constraints for all buttons take effect
        // together.
        set.applyTo(layout);
    }

    /**
     * Stores the callback, switches evaluation mode on in Prefs before launching, and opens the
     * limited-use consent screen. If the launch throws, the error is only logged, but the flag
     * stays set.
     */
    public final void showGdprConsent(Runnable run) {
        gdprCallback = run;
        Prefs.setBoolean("gdprEvaluationModeIsActive", true);
        try {
            Intent intent = new Intent(GamesMenuVC.this, GDPRLimitedUseVC.class);
            gdprLauncher.launch(intent);
        } catch (Exception e) {
            TableAnimations.logError(e.getLocalizedMessage());
        }
    }

    /**
     * Builds one button. It is enabled only in real mode, when the type's remote-config flag is
     * true, Firestore logging is off, the user is not blocked, and no mandatory update is flagged.
     * Outside real mode the button is always disabled.
     */
    public static GameMenuButton createGameButton(Context context, GameType type, View.OnClickListener clickListener, boolean returnSimulatorButton) {

        GameMenuButton button = (GameMenuButton) LayoutInflater.from(context).inflate(R.layout.game_menu_button, null);

        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();

        boolean isEnabled = remoteConfig.getBoolean(type.getFlagKey());

        boolean useGate = AppConfig.isRealMode();
        boolean buttonEnabled = false;
        if (useGate) {
            if (FirestoreDatabaseManager.loggingEnabled) isEnabled = false;
            if (!AppConfig.isUserBlocked() && !FirebaseRemoteConfig.getInstance().getBoolean("appUpdateIsMandatory_ANDROID")) buttonEnabled = isEnabled;
        }
        button.state = type;
        button.enabled = buttonEnabled;

        // Disabled buttons get a distinct text style and background. Debug or simulation mode only
        // changes the background of enabled buttons.
        if (!button.enabled) {
            button.setTextAppearance(R.style.RBGTheme_GameMenuDisabledButton);
        }

        int resource = Flags.simulationMode || Flags.debugMode
                ? R.drawable.game_button_state_selector_simulation_mode
                : R.drawable.game_button_state_selector;

        if (!button.enabled) {
            button.setBackgroundResource(R.drawable.game_menu_selector_button_disabled_background);
        } else {
            button.setBackgroundResource(resource);
        }

        // favorites are marked with a heart
        GameRecord prefs = RiverboatDatabaseHelper.getPreferences(type);
        if (prefs != null && prefs.gameIsFavorite) {
            button.setText(type.getName().concat(" \uD83D\uDC95"));
        } else {
            button.setText(type.getLabel(returnSimulatorButton));
        }

        // A generated id is required because ConstraintSet connects views by id, and buttons
        // inflated from one layout would otherwise share the same id.
        button.setId(View.generateViewId());
        button.setOnClickListener(clickListener);
        return button;
    }

    /**
     * SRC_IN keeps the drawable's alpha shape and replaces its colour, so only the visible pixels
     * take the tint.
     */
    public static void tintDrawable (final Drawable drawable, final int color) {

        // Earlier versions: use deprecated function pre api level 29 (pre Android Q)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else {
            // API level 29 and up
            ColorFilter blendModeColorFilterCompat = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_IN);
            drawable.setColorFilter(blendModeColorFilterCompat);
        }
    }

    /**
     * Exact alarms need no special access before Android 12 (API 31), so older devices always
     * return true.
     */
    public final boolean canScheduleExactAlarms() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return ((AlarmManager) getSystemService(Context.ALARM_SERVICE)).canScheduleExactAlarms();
        }
        return true;
    }

    /**
     * Works only in real mode. During evaluation mode, once the launch count passes 5 and the
     * DoubleExtractor(14) sum over DataTable(7) is 0.0, the limited-use screen opens with -1
     * remaining launches. Otherwise the launch checks run, and the game starts only if its button
     * is enabled or this is a test device.
     */
    public final void handleGameSelection(GameMenuButton button) {
        if (AppConfig.isRealMode()) {
            if (Prefs.getBoolean("gdprEvaluationModeIsActive", false) && Prefs.getInt("gdprLaunchCount") > 5) {
                if (new DataTable(7).all().stream().mapToDouble(new DoubleExtractor(14)).sum() == 0.0) {
                    Intent intent = new Intent(this, GDPRLimitedUseVC.class);
                    intent.putExtra("remainingGDPRLaunches", -1);
                    startActivity(intent);
                    return;
                }
            }
            if (passesLaunchChecks(this) && !AppConfig.isUserBlocked() && !FirebaseRemoteConfig.getInstance().getBoolean("appUpdateIsMandatory_ANDROID")) {
                GameType type = button.state;
                com.google.firebase.firestore.core.b_2 launchGame = new com.google.firebase.firestore.core.b_2(25, this, type);
                // Test devices may start games whose buttons are disabled. Other devices get the
                // locked-game dialog with task 4 as its callback.
                if (!button.enabled && !AppConfig.isTestDevice()) {
                    TableAnimations.showLockedGameDialog(button.state, this, new GamesMenuTask(this, 4));
                    return;
                }
                launchGame.run();
            }
        }
    }

    /**
     * Requests a UMP consent update with the under-age tag off. The success and failure listeners
     * both get consentTask, so initialisation continues either way.
     */
    public final void requestConsentInfo() {
        Log.i("Initialization", "Checking for GDPR Authorization");
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
                .build();
        consentInformation.requestConsentInfoUpdate(this, parameters, new ConsentInfoSuccessListener(this, consentTask), new ConsentInfoFailureListener(consentTask));
    }

    /**
     * Sets the AppsFlyer customer id, then builds the screen class and physical size for the
     * launch log. Size comes from pixels over dpi: 1080 px at 420 xdpi is about 2.57 inches wide.
     */
    public final void reportLaunchAnalytics() {
        AppsFlyerLib.getInstance().setCustomerUserId(AppConfig.getUserId());
        String smallestWidth = Strings.withPrefix(ScreenMetrics.smallestWidthDp, "sw");
        String screenClass = Strings.concat(smallestWidth, "-", ScreenMetrics.sizeBucket);
        String deviceType;
        // Emulator is checked first, so an emulator that is also a test device is still reported
        // as "sideloaded simulator".
        if (ScreenBucket.isEmulator()) {
            deviceType = "sideloaded simulator";
        } else if (AppConfig.isTestDevice()) {
            deviceType = "test device";
        } else {
            deviceType = "none";
        }
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
        float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
        if (AppConfig.analyticsEnabled) {
            new Thread(new AppLaunchLogger(this, deviceType, smallestWidth, screenClass, widthInches, heightInches, displayMetrics)).run();
            return;
        }
        if (!ScreenBucket.isEmulator() && AppConfig.analyticsEnabled) {
            new Thread(new LaunchAnalyticsTask(deviceType, smallestWidth, screenClass, widthInches, heightInches, displayMetrics)).start();
        }
    }

    /**
     * The image index travels to the sale screen as an Intent extra, and the callback is kept in
     * storeAnnouncementCallback.
     */
    public final void showStoreAnnouncement(int imageIndex, GamesMenuTask callback) {
        storeAnnouncementCallback = callback;
        Intent intent = new Intent(this, StoreSaleAnnouncementVC.class);
        intent.putExtra("PlayerMessagesManagerImageIndexKey", imageIndex);
        storeAnnouncementLauncher.launch(intent);
    }

    /**
     * Uses request code 1001, which onActivityResult matches. A SendIntentException also resets
     * updateInProgress and hides the download views. Any other exception only sends a notice. In
     * both cases onFailure runs when it is not null.
     */
    public final void startUpdateFlow(AppUpdateInfo info, Runnable onFailure) {
        if (updateType == AppUpdateType.FLEXIBLE) {
            findViewById(R.id.flexibleUpdatePage).setVisibility(View.VISIBLE);
        }
        try {
            appUpdateManager.startUpdateFlowForResult(info, updateType, this, 1001);
        } catch (IntentSender.SendIntentException e) {
            updateInProgress = false;
            SlackNotifier.send("startUpdateFlow exception: " + e.getMessage(), false);
            downloadProgressBar.setVisibility(View.GONE);
            downloadMessageText.setVisibility(View.GONE);
            findViewById(R.id.flexibleUpdatePage).setVisibility(View.GONE);
            if (onFailure != null) {
                onFailure.run();
            }
        } catch (Exception e) {
            SlackNotifier.send("startUpdateFlow GENERIC exception: " + e.getMessage(), false);
            if (onFailure != null) {
                onFailure.run();
            }
        }
    }

    /**
     * Called when no update is pending.
     */
    public final void handleNoUpdate() {
        // With no update to install, the update page stays hidden and button builds go ahead.
        updateInProgress = false;
        findViewById(R.id.flexibleUpdatePage).setVisibility(View.GONE);
    }

    /**
     * Builds the about dialog from the version, device information, app id and integrity score. It
     * then adds either extra device details plus the award line, or just the award line. The
     * neutral "copy" action receives the builder.
     */
    public void showCopyright(View view) {
        if (!AppConfig.isRealMode()) return;

        String versionText = ErrorHandler.getVersionString();
        StringBuilder builder = androidx.constraintlayout.core.a_2.B(versionText, "\n(DB Version: 27)\n\nPlatform: ", AppConfig.getDeviceLabel(),
                "\n\nDevice Information:\n\n", ScreenMetrics.getDeviceInfo());
        builder.append("\n\nApp ID: ");
        builder.append(AppConfig.getUserId().toUpperCase());
        builder.append("\n\nGoogle Play Integrity Score: ");
        builder.append(IntegrityChecker.getScore());

        String deviceName = FirebaseRemoteConfig.getInstance().getString("testDeviceName");
        if (ScreenBucket.isEmulator()) {
            deviceName = "Sideloaded Simulator";
        }

        StringBuilder awardText = new StringBuilder("Next Loyalty Award ");
        long minutesRemaining = BonusAlertManager.minutesUntilNextAward();
        PlayerProfile profile = BaseApplication.getProfile();
        double totalChips = profile.walletBalance + profile.bankroll;
        long handsRemaining = FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold") - profile.dailyBonusHandsPlayedCounter;
        // Hands count only above 2000 total chips. With wallet 1500 and bankroll 800 (2300 total),
        // a threshold of 50 and a counter of 45, five hands remain and handsRequired is true.
        boolean handsRequired = totalChips > 2000.0 && handsRemaining > 0L;
        if (minutesRemaining > 0L) {
            awardText.append("after ");
            awardText.append(BonusAlertManager.minutesUntilNextAward());
            awardText.append(" minutes");
            if (handsRequired) {
                com.google.android.gms.internal.vision.a_2.r(awardText, " & ", handsRemaining, " more hands");
            }
        } else if (handsRequired) {
            com.google.android.gms.internal.vision.a_2.r(awardText, "after ", handsRemaining, " more hands");
        } else {
            awardText.append("soon");
        }
        // Without an integrity verdict or a queued bonus (an alert still to come), this message
        // replaces the award text.
        if (!IntegrityChecker.passesChecks() || BonusAlertManager.getPendingCount() <= 0) {
            awardText = new StringBuilder("Next Loyalty Award: no bonus has been queued");
        }

        // Extra Firebase and install-source details are shown only when the remote test device
        // name is something other than empty or "default", or on an emulator, which forces the
        // name.
        if (!deviceName.equals("") && !deviceName.equalsIgnoreCase("default")) {
            builder.append("\n\nDevice Name:\n");
            builder.append(deviceName);
            builder.append("\n\nFirebase ID:\n");
            builder.append(BaseApplication.getProfile().firebaseId);
            builder.append("\n\nInstall Source:\n");
            builder.append(AppConfig.installerSource);
            builder.append("\n\n");
            builder.append(awardText);
        } else {
            builder.append("\n\n");
            builder.append(awardText);
        }

        MessageDialog dialog = new MessageDialog(this, "Riverboat Gambler", builder.toString());
        dialog.positiveAction = null;
        dialog.positiveLabel = "ok";
        dialog.neutralLabel = "copy";
        // The neutral button gets the same builder that produced the text, so the copy action
        // works on the full dialog text.
        dialog.neutralAction = new com.google.firebase.firestore.core.b_2(24, this, builder);
        dialog.show();
    }

    /**
     * Opens the search screen through searchLauncher, so its result returns through the handler
     * with code 3. Launch errors are only logged.
     */
    public void showSearch(View view) {
        if (!AppConfig.isRealMode()) return;
        try {
            Intent intent = new Intent(this, SearchMenuVC.class);
            searchLauncher.launch(intent);
        } catch (Exception e) {
            TableAnimations.logError(e.getLocalizedMessage());
        }
    }

    /**
     * In real mode, evaluation mode always blocks the store with a dialog. Otherwise the store
     * opens only if passesLaunchChecks allows it.
     */
    public void visitChipStore(View view) {
        if (AppConfig.isRealMode()) {
            if (Prefs.getBoolean("gdprEvaluationModeIsActive", false)) {
                MessageDialog dialog = new MessageDialog(this, "Chip Store Unavailable", "The Chip Store is unavailable during Evaluation Mode to ensure chips are not purchased that will become unavailable at the end of the evaluation period.\n\n~ Sam");
                dialog.style = 3;
                dialog.show();
                return;
            }
            if (passesLaunchChecks(this)) {
                ChipStoreVC.launch(this);
            }
        }
    }

    //endregion

    //region Callbacks

    @Override
    public final void onEvent() {
        // Fires when preferences change, for example favorites, so the menu rebuilds. It is
        // subject to the same updateInProgress guard.
        Logger2.info("Initialization", "Calling build buttons from GamesMenuVC.onAfterPreferencesUpdated");
        buildGameButtons();
    }

    /**
     * The handled flag makes sure only the first listener to see an event opens the award screen.
     * event.value must be a LoadState, or the cast throws.
     */
    @Override
    public final void showBonusAward(ObjectEvent event) {

        if (event.handled) return;
        if (FirestoreDatabaseManager.loggingEnabled) return;
        event.handled = true;

        Intent intent = new Intent(this, BonusAwardedVC.class);
        intent.putExtra("loyaltyAwardStatus", (LoadState) event.value);

        bonusAwardedLauncher.launch(intent);
    }

    /**
     * Clicks on any other view type are ignored.
     */
    public void onGameSelectionMade(View view) {
        if (view instanceof GameMenuButton) handleGameSelection((GameMenuButton) view);
    }

    /**
     * Game events may arrive off the main thread, so the work is posted to the UI thread with this
     * activity and the event.
     */
    @Override
    public final void onGameEvent(GameEvent gameEvent) {
        this.runOnUiThread(new com.google.firebase.firestore.core.b_2(26, this, gameEvent));
    }

    //endregion
}
