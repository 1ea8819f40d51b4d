/*
 * Developer console screen. onCreate disables the direct children of the control panel, binds nine
 * toggles and sets each one from static flags in ConsentFlags, Flags, AppConfig and
 * BonusAvailableAlertActivity. Toggle clicks go through toggleButtonStateChanged, which writes
 * most settings to Prefs and for most of them also updates the matching static field. Destructive
 * actions first show a confirmation MessageDialog whose Yes button carries the action object.
 * Other handlers open the log viewer, the chip font sizer or PlayerMessageVC, rewrite game
 * favorites, seed rewarded-video records or throw a crash on purpose.
 */
package alnovio.danny.riverboatgambler.core.diagnostics.rbg;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import timing.BonusTimer;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.ads.RewardedVideoVC;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.playermessages.PlayerMessageVC;
import alnovio.danny.riverboatgambler.core.store.EditorActionHandler;

import com.applovin.impl.sdk.x_2;
import com.google.firebase.remoteconfig.internal.b_2;

import app.anim.MessageDialog;
import app.anim.TableAnimations;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.base.FontScaleActivity;
import ads.ConsentFlags;
import app.display.DatabaseHelper;
import debug.DebugConsoleAction;
import app.message.PlayerMessage;
import app.message.PlayerMessageScheduler;
import app.model.GameType;
import app.proto2.Prefs;
import records.GameRecord;
import app.poker.straight.Flags;
import data.tables.DataTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

public class DebugConsoleVC extends FontScaleActivity
{
    // region Controls
    public ToggleButton showAdProviderToggle;
    public ToggleButton quickBonusToggle;
    public ToggleButton quickAdsToggle;
    public ToggleButton showAdCounterToggle;
    public ToggleButton forceAdsToggle;
    public ToggleButton testDeviceIndicatorToggle;
    public ToggleButton testHarnessToggle;
    public ToggleButton simulationsToggle;
    public ToggleButton blackjackSimulationsToggle;
    // endregion

    // region Constants
    public final static int DEFAULT_ZERO = 0;
    // endregion

    // region Variables
    public EditText debugCodeInput;

    /**
     * Set by runPlayerMessageCycle just before PlayerMessageVC is launched, and replaced on each
     * launch.
     */
    public DebugConsoleAction pendingMessageCallback;

    /**
     * Registered as a field initializer so that registration happens while the activity is
     * constructed; the Activity Result API requires registration before the activity is started.
     */
    public final ActivityResultLauncher<Intent> playerMessageLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new b_2(this, 11));
    // endregion

    // region Actions
    public final void runPlayerMessageCycle()
    {
        // A fresh callback is built on every call, even when no message is pending; it is kept
        // only on the launch path.
        DebugConsoleAction playerMessageCallback = new DebugConsoleAction(this, DEFAULT_ZERO);

        BonusTimer<PlayerMessage> messageTime = PlayerMessageScheduler.nextMessage();
        // A null result from nextMessage means every message has been cycled, which leads to the
        // completion dialog instead of another launch.
        if (messageTime != null)
        {
            // cache the callback we will use when the
            // player message dialog returns to us
            pendingMessageCallback = playerMessageCallback;

            Intent intent = new Intent(this, PlayerMessageVC.class);
            // PlayerMessageVC receives the message's resourceId under this key, plus framework
            // slide animations for opening and closing.
            intent.putExtra("PlayerMessagesManagerImageIndexKey", messageTime.value.resourceId);
            intent.putExtra("openTransition", android.R.anim.slide_in_left);
            intent.putExtra("closeTransition", android.R.anim.slide_out_right);
            playerMessageLauncher.launch(intent);
        }
        else
        {
            // ALL MESSAGES SHOWN
            MessageDialog messageDialog = new MessageDialog(this,
                    "Process Completed",
                    "All Player Messages have been cycled.");
            messageDialog.style = 3;
            messageDialog.positiveAction = new x_2(16);

            messageDialog.show();
        }
    }

    /**
     * Nothing changes when this runs; it only asks for confirmation, and the Yes and Cancel action
     * objects decide what happens. The same pattern is used by the other confirmation handlers
     * below.
     */
    public void clearBankroll(View view)
    {
        MessageDialog messageDialog = new MessageDialog(this,
                "Confirmation Required",
                "Zero out bankroll and wallet?",
                "Yes", new x_2(19),
                "Cancel", new x_2(18), 0);
        messageDialog.style = 4;

        // show the dialog
        messageDialog.show();
    }

    public void clearPurchaseHistory(View view)
    {
        MessageDialog messageDialog = new MessageDialog(this,
                "Confirmation Required",
                "Clear Purchase History?",
                "Yes", new x_2(20),
                "Cancel", new x_2(18), 0);
        messageDialog.style = 4;

        // show the dialog
        messageDialog.show();
    }

    public void crashTheApp(View view)
    {
        Hashtable bitmapCache = PlayingCardView.bitmapCache;
        // Throws on every call, on the UI thread, so the exception escapes to the
        // uncaught-exception handler.
        throw new RuntimeException("Simulating Application Crash");
    }

    public void cyclePlayerMessages(View view)
    {
        // Pending messages are logged before the cycle, so the log shows the queue as it was
        // before this launch.
        PlayerMessageScheduler.logPendingMessages();
        runPlayerMessageCycle();
    }

    public void debugActionClearLog(View view)
    {
        MessageDialog messageDialog = new MessageDialog(this,
                "Confirmation Required",
                "Clear Debug Logs?",
                "Yes", new x_2(17),
                "Cancel", new x_2(18), 0);
        messageDialog.style = 4;

        // show the dialog
        messageDialog.show();
    }

    public void debugActionViewLog(View view)
    {
        Intent intent = new Intent(this, ViewDebugMessagesVC.class);
        startActivity(intent);
    }

    public void goHome(View view)
    {
        // finish this activity
        finish();
    }

    public void launchChipFontSizer(View view)
    {
        Context appContext = getApplicationContext();
        Intent intent = new Intent(appContext, ChipFontSizerVC.class);
        startActivity(intent);
    }

    public void resetAdTime(View view)
    {
        MessageDialog messageDialog = new MessageDialog(this,
                "Confirmation Required",
                "Reset Free Ad Time & Reward Videos?",
                "Yes", new x_2(15),
                "Cancel", new x_2(18), 0);
        messageDialog.style = 4;

        // show the dialog
        messageDialog.show();
    }

    public void resetAllPlayerMessages(View view)
    {
        MessageDialog messageDialog = new MessageDialog(this,
                "Confirmation Required",
                "Reset all Player Messages that have been shown?",
                "Yes", new x_2(21),
                "Cancel", new x_2(18), 0);
        messageDialog.style = 4;

        // show the dialog
        messageDialog.show();
    }

    /**
     * Unlike the other confirmations, the Yes action here is a DebugConsoleAction bound to this
     * activity.
     */
    public void resetForcedGDPR(View view)
    {
        MessageDialog messageDialog = new MessageDialog(this,
                "Confirmation Required",
                "Reset Forced GDPR?",
                "Yes", new DebugConsoleAction(this, 1),
                "Cancel", new x_2(18), 0);
        messageDialog.style = 4;

        // show the dialog
        messageDialog.show();
    }

    /**
     * Loads every record from DataTable 5, clears each favorite flag and saves each record one at
     * a time. Listeners are notified once, after the loop. With no records, nothing is saved, but
     * the notification and the toast still happen.
     */
    public void resetTestingFavorites(View view)
    {
        // create a data operations object
        DataTable<GameRecord> dataTable = new DataTable<GameRecord>(5);

        // load ALL game records
        ArrayList<GameRecord> games = dataTable.loadAll();

        // reset the favorite settings
        for (GameRecord gameRecord : games)
        {
            gameRecord.gameIsFavorite = false;
            gameRecord.save();
        }

        // broadcast a change in the record
        BaseApplication.notifyListeners();
        ArrayList animations = TableAnimations.animations;

        // inform the player that something happened
        Toast toast = Toast.makeText(BaseApplication.instance.getApplicationContext(), "Favorites have been updated.", Toast.LENGTH_SHORT);
        toast.show();
    }

    public void setTestingFavorites(View view)
    {
        // Fifteen game types that end up marked as favorites.
        GameType[] favoriteGames = new GameType[] {
                GameType.ObviLix,
                GameType.Blackjack,
                GameType.BostonFivePoker,
                GameType.DalviTra,
                GameType.GalneTro,
                GameType.DJGarraVel,
                GameType.Belmetro,
                GameType.HeadsUpHoldem,
                GameType.Keno,
                GameType.TalreVan,
                GameType.FenreVexPoker,
                GameType.Spanish21,
                GameType.EvlaLia,
                GameType.UltimateTexasHoldem,
                GameType.ZombieBlackjack };

        // Fixed-size list view over the array; contains does a linear scan of the 15 entries.
        List<GameType> burnbookEntries = Arrays.asList(favoriteGames);

        // create a data operations object
        DataTable<GameRecord> dataTable = new DataTable<GameRecord>(5);

        // load ALL game records
        ArrayList<GameRecord> games = dataTable.loadAll();

        // set the favorite settings
        for (GameRecord gameRecord : games)
        {
            // Every record is set explicitly to true or false, so favorites outside the list are
            // cleared. A listed type that has no stored record is skipped.
            if (burnbookEntries.contains(gameRecord.gameType))
            {
                gameRecord.gameIsFavorite = true;
            }
            else
            {
                gameRecord.gameIsFavorite = false;
            }
            gameRecord.save();
        }

        // broadcast a change in the record
        BaseApplication.notifyListeners();
        ArrayList animations = TableAnimations.animations;

        // inform the player that something happened
        Toast toast = Toast.makeText(BaseApplication.instance.getApplicationContext(), "Favorites have been updated.", Toast.LENGTH_SHORT);
        toast.show();
    }

    public void testRewardVideos(View view)
    {
        //region Reset the Current Data Set (if any)
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        SQLiteDatabase database = databaseHelper.getWritableDatabase();
        // Removes every row from rewarded_videos before seeding, so the count below starts from
        // zero. The helper is closed once the delete is done.
        database.execSQL("delete from rewarded_videos");
        DatabaseHelper.getInstance().close();
        //endregion

        //region Create Test Records to Show the User
        int maxVideoCount = RewardedVideoVC.getMaxRewardVideoCount();
        // The seeded count is three short of the maximum: a maximum of 10 records 7 watched
        // videos. A maximum below 3 gives a negative count, and the loop then does not run.
        int anyNumber = maxVideoCount - 3;

        for (int index = DEFAULT_ZERO; index < anyNumber; index++)
        {
            DataTable.recordWatchedVideo();
        }
        //endregion

        //region Show Completion Dialog
        MessageDialog messageDialog = new MessageDialog(this,
                "Done!",
                "Reward videos are ready to test.",
                "OK", new x_2(18));
        // show the dialog
        messageDialog.show();
        //endregion
    }
    // endregion

    // region Methods
    public void toggleButtonStateChanged(View view)
    {
        // Matches the clicked view by identity against each toggle field, and the first match
        // wins. An unknown view changes nothing.
        if (view == quickBonusToggle)
        {
            Prefs.setBoolean("quickBonusSettingsKey", quickBonusToggle.isChecked());
            BonusAvailableAlertActivity.useShortBonusWindow = quickBonusToggle.isChecked();
            // After the short bonus window is switched on or off, the bonus state is reset so that
            // the new window takes effect.
            BonusAwardedVC.resetBonusState(this, true);
        }
        else if (view == testHarnessToggle)
        {
            Prefs.setBoolean("testHarnessEnabled", testHarnessToggle.isChecked());
            AppConfig.testFlag = testHarnessToggle.isChecked();
        }
        else if (view == simulationsToggle)
        {
            // The two simulation flags only change in-memory fields and are not written to Prefs
            // here.
            Flags.simulations = simulationsToggle.isChecked();
        }
        else if (view == blackjackSimulationsToggle)
        {
            Flags.blackjackSimulations = blackjackSimulationsToggle.isChecked();
        }
        else if (view == testDeviceIndicatorToggle)
        {
            // Only Prefs is written here; onCreate reads this toggle's state back through
            // AppConfig.isTestDevice.
            Prefs.setBoolean("isTestDevice", testDeviceIndicatorToggle.isChecked());
        }
        else if (view == forceAdsToggle)
        {
            Prefs.setBoolean("forceShowAds", forceAdsToggle.isChecked());
            ConsentFlags.forceShowAds = forceAdsToggle.isChecked();
        }
        else if (view == showAdProviderToggle)
        {
            Prefs.setBoolean("showAdProvider", showAdProviderToggle.isChecked());
            ConsentFlags.showAdProvider = showAdProviderToggle.isChecked();
        }
        else if (view == quickAdsToggle)
        {
            Prefs.setBoolean("quickAdsOn", quickAdsToggle.isChecked());
            ConsentFlags.quickAdsOn = quickAdsToggle.isChecked();
        }
        else if (view == showAdCounterToggle)
        {
            Prefs.setBoolean("showAdCounter", showAdCounterToggle.isChecked());
            ConsentFlags.showAdCounter = showAdCounterToggle.isChecked();
        }
    }
    // endregion

    // region Android Framework
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_debug_console);

        // disable every control in the panel
        ViewGroup controlPanel = findViewById(R.id.panelControls);
        // Only the direct children of panelControls are disabled; controls nested deeper keep
        // their state.
        for (int index = DEFAULT_ZERO; index < controlPanel.getChildCount(); index++)
        {
            View view = controlPanel.getChildAt(index);
            view.setEnabled(false);
        }

        // locate our controls
        showAdProviderToggle = findViewById(R.id.showAdProviderToast);
        quickBonusToggle = findViewById(R.id.quickBonusToggle);
        quickAdsToggle = findViewById(R.id.quickAdsToggle);
        showAdCounterToggle = findViewById(R.id.showAdCounterToggle);
        forceAdsToggle = findViewById(R.id.forceAdsToggle);
        testDeviceIndicatorToggle = findViewById(R.id.testDeviceIndicatorToggle);
        testHarnessToggle = findViewById(R.id.testHarnessToggle);
        simulationsToggle = findViewById(R.id.simulationsToggle);
        blackjackSimulationsToggle = findViewById(R.id.blackjackSimulationsToggle);

        // update the state of the toggle buttons
        showAdProviderToggle.setChecked(ConsentFlags.showAdProvider);
        quickAdsToggle.setChecked(ConsentFlags.quickAdsOn);
        quickBonusToggle.setChecked(BonusAvailableAlertActivity.useShortBonusWindow);
        forceAdsToggle.setChecked(ConsentFlags.forceShowAds);
        showAdCounterToggle.setChecked(ConsentFlags.showAdCounter);
        testDeviceIndicatorToggle.setChecked(AppConfig.isTestDevice());
        testHarnessToggle.setChecked(AppConfig.testFlag);
        simulationsToggle.setChecked(Flags.simulations);
        blackjackSimulationsToggle.setChecked(Flags.blackjackSimulations);

        // hook up the editor field for Debug Code
        debugCodeInput = findViewById(R.id.debugCodeInput);
        // Debug codes typed into this field are handled by an EditorActionHandler bound to this
        // activity.
        debugCodeInput.setOnEditorActionListener(new EditorActionHandler(this, 1));
        debugCodeInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // turn off suggestions
    }
    // endregion
}
