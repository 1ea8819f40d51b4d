/*
 * Receives the games menu's callbacks. Activity results are interpreted according to the action
 * code the handler was built with, while Play Core update-info successes are handled the same way
 * for every action. Result branches continue the menu's work by running Runnables stored on the
 * menu (storeAnnouncementCallback, resumeTask, updateCompleteTask, gdprCallback) or by acting on
 * the result code, such as a game code or the Loyalty Bonus outcomes 1005 and 1006.
 */
package app.games.callbacks;

import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.core.AppConfig;
import app.model.GameType;
import app.proto2.Prefs;

import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class GamesMenuResultHandler implements ActivityResultCallback, OnSuccessListener {

      public final int action;
      public final GamesMenuVC menu;

      public GamesMenuResultHandler(final GamesMenuVC menu, final int action) {
         this.action = action;
         this.menu = menu;
      }

      @Override public void onSuccess(final Object o) {
         final AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;

         final GamesMenuVC current = menu;
         // Only an update the developer already started is resumed; every other availability
         // state, including a newly available update, does nothing here.
         if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) //resumes an update that is already in progress
            current.startUpdateFlow(appUpdateInfo, null);
      }

      @Override public void onActivityResult(final Object o) {
         final ActivityResult result = (ActivityResult) o;
         switch (action) {
            case 1: //a player message was closed
               final Runnable next = menu.storeAnnouncementCallback;
               // The callback runs once and is then cleared, so a repeated result finds null and
               // does nothing. GamesMenuTask action 2 sets this callback before launching a player
               // message.
               if (next != null) {
                  next.run();
                  menu.storeAnnouncementCallback = null;
               }
               break;

            case 3: //a positive result code names the game to launch
               // Codes of 0 or below, such as RESULT_CANCELED (0) or RESULT_OK (-1), open no game.
               if (result.getResultCode() > 0) {
                  // Any exception from the code lookup or the button creation is ignored, which
                  // leaves the menu as it was.
                  try {
                     final int targetZoneId = result.getResultCode();
                     final GameType game = GameType.fromCode(targetZoneId);
                     final GamesMenuVC current = menu;
                     current.handleGameSelection(GamesMenuVC.createGameButton(current, game, new ActionClickListener(current, 6), false));
                  } catch (final Exception ignored) {
                  }
               }
               break;
            case 0: //returned from the exact alarm settings
               // The exact-alarm permission is read again after the settings screen and stored in
               // the same AppConfig flag that GamesMenuTask action 0 sets; then the menu resumes.
               AppConfig.analyticsEnabled = menu.canScheduleExactAlarms();
               menu.resumeTask.run();
               break;

            case 4: //Loyalty Bonus result during the startup sequence
               Log.d("Initialization", "Loyalty Bonus Process Completed in GamesMenu initialization");
               // Codes other than 1005 and 1006 leave the bonus state untouched.
               switch (result.getResultCode()) {
                  case 1005: //Player got the award
                     Log.d("LoyaltyBonus", "A Daily Loyalty Bonus was awarded.");
                     BonusAwardedVC.resetBonusState(menu, true);
                     break;
                  case 1006: //Player got no award
                     Log.d("LoyaltyBonus", "A Daily Loyalty Bonus was NOT awarded.");
                     BonusAwardedVC.resetBonusState(menu, false);
                     break;
                  default:
                     break;
               }
               // This runs for every result code, so startup continues whether or not a bonus was
               // awarded.
               menu.updateCompleteTask.run();
               break;

            case 6:
               final Runnable permissionCallback = menu.gdprCallback;
               // gdprCallback is not cleared here, so each result with this action runs it again.
               if (permissionCallback != null)
                  permissionCallback.run();
               break;

            case 5: //Loyalty Bonus result outside of the startup sequence
               Log.d("LoyaltyBonus", "Loyalty Bonus Process Completed in GamesMenuVC");
               // The outcome is handled as in action 4, but nothing further runs afterwards.
               switch (result.getResultCode()) {
                  case 1005: //Player got the award
                     Log.d("LoyaltyBonus", "A Daily Loyalty Bonus was awarded.");
                     BonusAwardedVC.resetBonusState(menu, true);
                     break;
                  case 1006: //Player got no award
                     Log.d("LoyaltyBonus", "A Daily Loyalty Bonus was NOT awarded.");
                     BonusAwardedVC.resetBonusState(menu, false);
                     break;
                  default:
                     break;
               }
               break;
            default: //GDPR pre-consent screen was closed
               // This branch covers action 2 and any code above 6. The flag is stored before
               // consent info is requested, so the pre-consent screen counts as shown whatever the
               // request does.
               Prefs.putBoolean("gdprPreConsentWasShown", true);
               menu.requestConsentInfo();
               break;
         }

      }
   }
