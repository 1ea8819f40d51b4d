/*
 * Handles the table's navigation drawer selections and activity results, with each instance bound
 * to one TableActivity. onNavigationItemSelected compares the item id with menu resource ids and
 * then launches a screen, toggles a stored setting or shows a dialog. Ids it does not match go to
 * the activity's onMenuItemClicked. The drawer is then closed and true is returned to mark the
 * event handled. onActivityResult ignores results when kind is 0; otherwise it reads the loyalty
 * bonus result code and tells BonusAwardedVC whether a bonus was awarded.
 */
package app.base;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.anim.MessageDialog;
import app.core.AppConfig;
import app.core.BaseApplication;
import records.GameRecord;
import app.display.RiverboatDatabaseHelper;
import logging.Logger2;
import app.model.GameType;
import app.proto2.Prefs;
import errors.ErrorHandler;
import text.Strings;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.VersionAndCreditsVC;
import alnovio.danny.riverboatgambler.core.achievements.AchievementsVC;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroLivePlayVC;
import alnovio.danny.riverboatgambler.core.gamestats.GameStatsVC;
import alnovio.danny.riverboatgambler.core.instructions.HowToPlayVC;
import alnovio.danny.riverboatgambler.core.instructions.FenreVexTileHandsVC;
import alnovio.danny.riverboatgambler.core.instructions.PokerHandsVC;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesCrapsVC;
import alnovio.danny.riverboatgambler.core.preferences.PreferencesVC;
import alnovio.danny.riverboatgambler.core.sharing.ShareAppVC;
import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import alnovio.danny.riverboatgambler.core.store.PlayStoreReviewVC;
import alnovio.danny.riverboatgambler.core.store.RedeemPromoCodeVC;

import com.applovin.impl.sdk.x_2;
import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;

public final class MenuSelectionListener implements ActivityResultCallback, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Selects how onActivityResult behaves: 0 ignores results, and any other value processes the
     * loyalty bonus outcome. The navigation handler does not read it.
     */
    public final  int kind;
    public final  TableActivity activity;

    public MenuSelectionListener(TableActivity tableActivity, int kind) {
        this.kind =kind;
        this.activity = tableActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int i = this.kind;
        // The cast runs before the kind check, so even an instance with kind 0 expects an
        // ActivityResult.
        ActivityResult activityResult = (ActivityResult) obj;
        switch (i) {
            case 0:
                return;
            default:
                TableActivity tableActivity2 = this.activity;
                Log.d("LoyaltyBonus", "Loyalty Bonus Process Completed in Base View Controller");
                // Result codes 1005 and 1006 map to resetBonusState with true and false. Any other
                // code, including a cancelled result, leaves the bonus state untouched.
                switch (activityResult.getResultCode()) {
                    case 1005:
                        Log.d("LoyaltyBonus", "A Daily Loyalty Bonus was awarded.");
                        BonusAwardedVC.resetBonusState(tableActivity2, true);
                        return;
                    case 1006:
                        Log.d("LoyaltyBonus", "A Daily Loyalty Bonus was NOT awarded.");
                        BonusAwardedVC.resetBonusState(tableActivity2, false);
                        return;
                    default:
                        return;
                }
        }
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        TableActivity tableActivity = this.activity;
        // Screens tied to a game get the gameType extra so they open for the current table's game.
        if (itemId == R.id.menuOptionGameStats) {
            Intent intent = new Intent(tableActivity, GameStatsVC.class);
            intent.putExtra("gameType", tableActivity.gameType);
            tableActivity.startActivity(intent);
        } else if (itemId == R.id.menuOptionPlayBlind) {
            // Blind play can only be toggled between hands. While handInPlay is true, this
            // selection only closes the drawer.
            if (!tableActivity.handInPlay) {
                GameRecord record = RiverboatDatabaseHelper.getOrCreatePreferences(tableActivity.gameType);
                // XOR with true flips the stored flag. The record is saved before the menu is
                // refreshed.
                record.playingBlind = true ^ record.playingBlind;
                record.save();
                tableActivity.refreshMenu(false);
            }
        } else if (itemId == R.id.menuOptionResetGDPRConsent) {
            // Only the stored consent information is reset here; this handler does not request a
            // new consent form.
            UserMessagingPlatform.getConsentInformation(tableActivity).reset();
            MessageDialog dialog = new MessageDialog(tableActivity, "GDPR Consent Was Reset", "You will be re-prompted for consent the next time you launch Riverboat Gambler.", "OK", null);
            dialog.style = 3;
            dialog.show();
        } else if (itemId == R.id.menuOptionAchievements) {
            Intent intent2 = new Intent(tableActivity, AchievementsVC.class);
            intent2.putExtra("gameType", tableActivity.gameType);
            tableActivity.startActivity(intent2);
        } else if (itemId == R.id.menuOptionFaroLivePlay) {
            tableActivity.startActivity(new Intent(tableActivity, BelmetroLivePlayVC.class));
        } else if (itemId == R.id.menuOptionCasinoWallet) {
            tableActivity.openCasinoWallet();
        } else if (itemId == R.id.menuOptionChangeGame) {
            // checkNoHandInPlay gates leaving the table. Wagers are settled before finish() so
            // open bets are resolved before the activity closes.
            if (tableActivity.checkNoHandInPlay()) {
                tableActivity.currentGame.settleWagers();
                tableActivity.finish();
            }
        } else if (itemId == R.id.menuOptionSendPlayActivity) {
            if (tableActivity.handInPlay) {
                MessageDialog dialog = new MessageDialog(tableActivity, "Riverboat Gambler", "Please complete the current hand before changing games");
                dialog.style = 3;
                dialog.show();
            } else {
                // Logger2.entries holds the play history, and with no entries this option does
                // nothing. The snackbar appears whenever the history is non-empty, but the
                // background thread starts only when the device is an authorized tester and the
                // remote config flag allowUsersToSendHistoryData is true.
                ArrayList history = Logger2.entries;
                if (!history.isEmpty()) {
                    tableActivity.showSnackbar("Play history is being transmitted...", 4, 3, 1);
                    if (!history.isEmpty() && AppConfig.isAuthorizedTester() && FirebaseRemoteConfig.getInstance().getBoolean("allowUsersToSendHistoryData")) {
                        // The work runs on a new Thread, which keeps it off the UI thread.
                        new Thread(new x_2(22)).start();
                    }
                }
            }
        } else if (itemId == R.id.menuOptionChipStore) {
            // While the gdprEvaluationModeIsActive preference is true, the store is replaced by an
            // explanatory dialog. The preference counts as false when it is unset.
            if (Prefs.getBoolean("gdprEvaluationModeIsActive", false)) {
                MessageDialog dialog = new MessageDialog(tableActivity, "Chip Store Unavailable", "The Chip Store is unavailable during Evaluation Mode to ensure chips are not purchased that will become unavailable at the end of the evaluation period.\n\n~ Sam");
                dialog.style = 3;
                dialog.show();
            } else {
                ChipStoreVC.launch(tableActivity);
            }
        } else if (itemId == R.id.menuOptionDisableBonuses) {
            // The dialog's title and wording follow the current setting. With bonuses enabled, the
            // title is "Disable ALL Bonuses?" and the question ends "OFF?". Choosing Yes runs
            // GameActionRunnable kind 3, which flips the flag, while No has no action attached.
            boolean bonusesEnabled = BaseApplication.getProfile().enableBonuses;
            String str = "Disable ALL Bonuses?";
            if (!bonusesEnabled) {
                str = "Enable Bonuses?";
            }
            MessageDialog dialog = new MessageDialog(this.activity, str, Strings.concat("In order to be able to accurately track wins & losses from game play, a request was made to be able to turn off the bonuses.\n\nThis means that Loyalty Bonuses and Achievement Awards do not get added to the Player bankroll.\n\nWould you like to turn bonuses ", bonusesEnabled ? "OFF" : "ON", "?"), "Yes", new GameActionRunnable(tableActivity, 3), "No", null, 0);
            dialog.style = 4;
            dialog.show();
        } else if (itemId == R.id.menuOptionFenreVexTiles) {
            tableActivity.startActivity(new Intent(tableActivity, FenreVexTileHandsVC.class));
        } else if (itemId == R.id.menuOptionPokerHands) {
            Intent intent3 = new Intent(tableActivity, PokerHandsVC.class);
            intent3.putExtra("gameType", tableActivity.gameType);
            tableActivity.startActivity(intent3);
        } else if (itemId == R.id.menuOptionHowToPlay) {
            try {
                // Starting the help screen is wrapped in a try block, so a failure shows an error
                // and is logged instead of escaping the menu handler.
                Intent intent4 = new Intent(tableActivity, HowToPlayVC.class);
                intent4.putExtra("gameType", tableActivity.gameType);
                tableActivity.startActivity(intent4);
            } catch (Exception e) {
                tableActivity.showError("Unable to load help file. Please report this problem!");
                ErrorHandler.logError(tableActivity.gameType, "Unable to load Pay Table.", e);
            }
        } else if (itemId == R.id.menuOptionShowPayTable) {
            tableActivity.showPayTable();
        } else if (itemId == R.id.menuOptionPreferences) {
            // Craps has its own preferences screen; every other game type opens the shared one.
            Intent intent5 = !tableActivity.gameType.equals(GameType.Craps) ? new Intent(tableActivity, PreferencesVC.class) : new Intent(tableActivity, PreferencesCrapsVC.class);
            intent5.putExtra("gameType", tableActivity.gameType);
            tableActivity.startActivity(intent5);
        } else if (itemId == R.id.menuOptionVersion) {
            tableActivity.startActivity(new Intent(tableActivity, VersionAndCreditsVC.class));
        } else if (itemId == R.id.menuOptionShareTheApp) {
            tableActivity.startActivity(new Intent(tableActivity, ShareAppVC.class));
        } else if (itemId == R.id.menuOptionRedeemPromoCode) {
            tableActivity.startActivity(new Intent(tableActivity, RedeemPromoCodeVC.class));
        } else if (itemId == R.id.menuOptionWriteReview) {
            tableActivity.startActivity(new Intent(tableActivity, PlayStoreReviewVC.class));
        } else if (itemId == R.id.menuOptionTextAppFeedback) {
            // The prefilled SMS body is built from the app info, the device label and the user id,
            // in that order.
            String appInfo = ErrorHandler.getAppInfo();
            String deviceLabel = AppConfig.getDeviceLabel();
            String userId = AppConfig.getUserId();
            String str2 = Strings.build(androidx.constraintlayout.core.a_2.B("Here is some feedback about Riverboat Gambler (", appInfo, ") [", deviceLabel, "]):\n["), userId, "]\n\n");
            // Devices without telephony get a dialog instead. On other devices, the SENDTO intent
            // is started only if some activity resolves it, and a start failure falls back to the
            // same dialog. If nothing resolves the intent, the selection does nothing beyond
            // closing the drawer.
            if (!tableActivity.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                new MessageDialog(tableActivity, "SMS Not Available", "Riverboat Gambler is unable to initiate a text message.\n\nPlease send your feedback to 1-555-010-0199 or contact us via the support site (support-site.example).").show();
            } else {
                Intent intent6 = new Intent("android.intent.action.SENDTO");
                intent6.setData(Uri.parse("smsto:15550100199"));
                intent6.putExtra("sms_body", str2);
                if (intent6.resolveActivity(tableActivity.getPackageManager()) != null) {
                    try {
                        tableActivity.startActivity(intent6);
                    } catch (Exception e) {
                        new MessageDialog(tableActivity, "SMS Not Available", "Riverboat Gambler is unable to initiate a text message.\n\nPlease send your feedback to 1-555-010-0199 or contact us via the support site (support-site.example).").show();
                    }
                }
            }
        } else {
            // Any id not matched above is passed to the activity's onMenuItemClicked.
            tableActivity.onMenuItemClicked(menuItem);
        }
        // This runs after every branch that returns normally, including those that did nothing, so
        // the drawer closes and the selection counts as handled.
        tableActivity.drawerLayout.closeDrawers();
        return true;
    }
}
