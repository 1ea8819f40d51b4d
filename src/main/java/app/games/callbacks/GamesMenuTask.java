/*
 * One Runnable whose action code picks a single step of the games menu's startup or a follow-up
 * job. Steps hand off by running another task stored on the menu (permissionTask, resumeTask,
 * installTask, updateCompleteTask, updateCanceledTask). They can also launch an activity, in which
 * case the next step comes from that activity's result. State is shared through static AppConfig
 * flags and Prefs keys. For example, notificationsCheckWasCompletedKey is written by action 6 and
 * by the default action on older Android versions, and read by the default action.
 */
package app.games.callbacks;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import timing.BonusTimer;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.GoogleAppDelegate;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;
import alnovio.danny.riverboatgambler.core.notify.BonusAvailableAlertActivity;
import alnovio.danny.riverboatgambler.core.notify.BonusAwardedVC;
import alnovio.danny.riverboatgambler.core.playermessages.PlayerMessageVC;
import alnovio.danny.riverboatgambler.core.store.OfferSchedule;

import app.anim.GameColors;
import app.anim.MessageDialog;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.message.PlayerMessage;
import app.message.PlayerMessageScheduler;
import app.model.LoadState;
import app.proto2.Prefs;
import app.state.SetEvent;

import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.remoteconfig.RemoteConfigManager;

import firestore.sync.FirestoreDatabaseManager;

import ads.AdTracker;

import snackbar.BaseSnackbar;

import logging.Logger;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Optional;

public final class GamesMenuTask implements Runnable {

      public final int action;
      public final GamesMenuVC menu;

      /**
       * This constructor always selects action 7, the response to a Remote Config update.
       */
      public GamesMenuTask(final GamesMenuVC menu, final SetEvent event) {
         this.action = 7;
         this.menu = menu;
      }

      public GamesMenuTask(final GamesMenuVC menu, final int action) {
         this.action = action;
         this.menu = menu;
      }

      @Override public final void run() {
         switch (action) {
            case 5: //Opens the exact alarm settings of this app
               final Intent alarmIntent = new Intent();
               alarmIntent.setAction("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
               // The package: URI opens the exact-alarm settings page of this app instead of a
               // general list. The launch goes through storeLauncher, so returning from settings
               // arrives as an activity result.
               alarmIntent.setData(Uri.parse("package:" + menu.getPackageName()));
               menu.storeLauncher.launch(alarmIntent);
               break;
            case 1: //Application Update Checker
               Log.i("Initialization", "Checking for Application Updates");
               final GamesMenuTask nextSequenceItem = menu.installTask;
               menu.appUpdateManager = AppUpdateManagerFactory.create(menu.getApplicationContext());
               // When the Remote Config flag is false, updateType keeps its current value and is
               // not reset.
               if (FirebaseRemoteConfig.getInstance().getBoolean("appUpdateIsMandatory_ANDROID")) menu.updateType = 1;
               // The update info is requested once; the request gets both listeners, success and
               // failure.
               menu.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ConsentFlowListener(menu, nextSequenceItem))
                  .addOnFailureListener(new com.google.firebase.crashlytics.internal.concurrency.a_2(nextSequenceItem));
               break;
            case 6: //Requests the notification permission once
               // The flag is stored before the system prompt, so the explanatory dialog of the
               // default action is not shown again, whatever the user answers. 20 is the request
               // code the menu's permission result receives.
               Prefs.putBoolean("notificationsCheckWasCompletedKey", true);
               menu.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 20);
               break;
            case 10:
               menu.requestConsentInfo();
               break;
            case 4:
               menu.finish();
               break;
            case 3:
               menu.finish();
               // finish alone only closes the menu, as action 4 does; System.exit(0) then ends the
               // whole process.
               System.exit(0);
               break;

            case 8: //Loyalty Bonus check
               final GamesMenuTask onFinish = menu.updateCompleteTask;
               // StartupTask sets loggingEnabled when no Firestore user document exists and the
               // installer ID is blank; in that case the bonus check is skipped and startup moves
               // on.
               if (FirestoreDatabaseManager.loggingEnabled)
                  onFinish.run();
               else {
                  Log.i("Initialization", "Checking for Loyalty Bonus");
                  try {
                     final LoadState status = BonusAvailableAlertActivity.getDailyBonusStatus();
                     // Any status other than NotAvailable opens BonusAwardedVC with that status,
                     // and startup continues from its activity result instead of from here.
                     if (status != LoadState.NotAvailable) {
                        final Intent intent = new Intent(menu, BonusAwardedVC.class);
                        intent.putExtra("loyaltyAwardStatus", status);
                        menu.actionResultLauncher.launch(intent);
                     } else onFinish.run();
                  } catch (final Exception ignored) {
                     onFinish.run();
                  }
               }
               break;
            case 0: //Alarm permission check
               Log.i("Initialization", "Checking for Alarms & Notifications");
               final GamesMenuVC current2 = menu;
               // Below API 33 (TIRAMISU) notifications need no runtime permission, so hasAlarm2 is
               // true there.
               final boolean hasAlarm2 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(current2.getApplicationContext(), "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED : true; //can't notify of the Alarm if there is no permission to do so...
               // The exact-alarm answer is also stored in AppConfig.analyticsEnabled, which
               // GamesMenuResultHandler action 0 refreshes.
               final boolean hasPermission2 = AppConfig.analyticsEnabled = current2.canScheduleExactAlarms();
               //everything is ok
               if (!hasAlarm2 || hasAlarm2 && hasPermission2) {
                  current2.resumeTask.run();
                  return;
               }
               //exact alarms are not allowed, guide the user to the settings
               final GamesMenuTask forward2 = new GamesMenuTask(current2, 5);
               final MessageDialog dialog2 = new MessageDialog(current2, "Notifications Require Alarm Permissions",
                                                               "Starting in Android 14, you must specifically allow Riverboat Gambler to schedule an Alarm/Reminder in " +
                                                                  "order to notify you when a bonus becomes available.\n\nThis can be done in the Application Settings.",
                                                               "Ok", forward2);
               dialog2.style = 3;
               dialog2.show();
               break;
            case 9: //Finishes the games menu initialization and registers all listeners
               Log.i("Initialization", "Finalizing Initialization");
               try {
                  FirebaseInAppMessaging.getInstance().triggerEvent("TriggerInAppMessageAtLaunch");
               } catch (final Exception x) {
                  Logger.error("FirebaseIAM", "Error triggering FIAM message", x, false);
                  throw x;
               }

               //Initialize the Ad SDKs only in the main process, other processes get their own WebView data directory
               if (Prefs.getBoolean("gdprCanShowAds", false)) {
                  final GoogleAppDelegate delegate = (GoogleAppDelegate) BaseApplication.instance;
                  final String processName = Application.getProcessName();
                  // Neither branch runs unless gdprCanShowAds is stored as true. A separate data
                  // directory suffix is needed because Android P+ does not let two processes of
                  // one app share a WebView data directory.
                  if (processName.equals("com.example.riverboatgambler")) {
                     Logger.log("Initialization", "AppDelegate: Initializing Ad SDKs...");
                     new Thread(new com.google.firebase.firestore.core.f(delegate, 14)).start();
                  } else {
                     Logger.log("Initialization", "Android Pie+ initialization setDataDirectorySuffix for ".concat(processName));
                     WebView.setDataDirectorySuffix(processName);
                  }
               }

               RemoteConfigManager.addListener(menu);

               final FirestoreDatabaseManager dbms = FirestoreDatabaseManager.instance;
               final ArrayList pending = dbms.pendingPurchases;
               // The contains checks keep the menu from being registered twice if this step runs
               // again; resumeListeners has no such check.
               if (!pending.contains(menu)) pending.add(menu);
               final ArrayList componentListeners = dbms.pendingWrites;
               // A test device always joins pendingWrites; on other devices the Remote Config flag
               // communityBonusesEnabled decides.
               if (((AppConfig.isTestDevice() ? true : FirebaseRemoteConfig.getInstance().getBoolean("communityBonusesEnabled")) || AppConfig.isTestDevice())
                  && !componentListeners.contains(menu)) componentListeners.add(menu);

               BaseApplication.resumeListeners.add(menu);
               final AdTracker adTracker = BaseApplication.adTracker;
               final ArrayList progressCallbacks = (ArrayList) adTracker.listeners;
               // The tracker thread starts only when the menu is newly added, so repeating this
               // step does not start a second thread.
               if (!progressCallbacks.contains(menu)) {
                  progressCallbacks.add(menu);
                  new Thread(new com.google.firebase.firestore.core.f(adTracker, 20)).start();
               }

               AppConfig.adsMode = 1;

               Logger.log("Initialization", "Calling build buttons from GamesMenuVC.triggerFiamAndCompleteInitialStartup");
               menu.buildGameButtons();
               menu.loadingProgressBar.setVisibility(View.GONE);

               //Custom color progress spinner
               final int spinnerColor = GameColors.resolveColor(R.color.neonGreen);
               // mutate() gives this drawable its own state, so the tint does not affect other
               // drawables loaded from the same resource.
               final Drawable bar = menu.loadingProgressBar.getIndeterminateDrawable().mutate();
               GamesMenuVC.tintDrawable(bar, spinnerColor);
               menu.loadingProgressBar.setProgressDrawable(bar);

               //test device indicator
               menu.findViewById(R.id.testDeviceIndicator).setVisibility(!AppConfig.isTestDevice() ? View.INVISIBLE : View.VISIBLE);
               BaseApplication.initStore();

               break;
            case 2: //Player Notifications/Messaging Feature...
               final ActivityResultLauncher messageLauncher = menu.storeAnnouncementLauncher;
               Log.i("Initialization", "Showing Player Messages");
               final GamesMenuTask afterMessages = menu.updateCanceledTask;
               final Optional holiday = RiverboatDatabaseHelper.findHoliday(LocalDate.now());
               PlayerMessageScheduler.logPendingMessages();
               boolean crashed = false;
               try {
                  crashed = FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution();
               } catch (final Exception ignored) {
               }
               if (crashed) { //a crash on the previous run takes priority over every other message
                  // Every branch leads to afterMessages in one of three ways: it runs at once, it
                  // is stored in storeAnnouncementCallback for the result handler's action 1 to
                  // run when the message closes, or it is passed to showStoreAnnouncement.
                  menu.storeAnnouncementCallback = afterMessages;
                  final Intent crashIntent = new Intent(menu, PlayerMessageVC.class);
                  crashIntent.putExtra("PlayerMessagesManagerImageIndexKey", R.drawable.player_message_app_crashed);
                  crashIntent.putExtra("openTransition", android.R.anim.slide_in_left);
                  crashIntent.putExtra("closeTransition", android.R.anim.slide_out_right);
                  messageLauncher.launch(crashIntent);
               } else if (!AppConfig.suppressPlayerMessages) {
                  if (holiday.isPresent()) {
                     menu.showStoreAnnouncement(((OfferSchedule) holiday.get()).amount, afterMessages);
                  } else if (RiverboatDatabaseHelper.isWednesday()) {
                     menu.showStoreAnnouncement(R.drawable.holiday_hump_day, afterMessages);
                  } else if (RiverboatDatabaseHelper.isHappyHour()) {
                     menu.showStoreAnnouncement(R.drawable.holiday_happy_hour, afterMessages);
                  } else {
                     final BonusTimer next = PlayerMessageScheduler.nextMessage();
                     if (next != null) {
                        menu.storeAnnouncementCallback = afterMessages;
                        final Intent messageIntent = new Intent(menu, PlayerMessageVC.class);
                        // The scheduled message's resourceId is passed under the same image key as
                        // the crash drawable above.
                        messageIntent.putExtra("PlayerMessagesManagerImageIndexKey", ((PlayerMessage) next.message).resourceId);
                        messageIntent.putExtra("openTransition", android.R.anim.slide_in_left);
                        messageIntent.putExtra("closeTransition", android.R.anim.slide_out_right);
                        messageLauncher.launch(messageIntent);
                     } else afterMessages.run();
                  }
               } else afterMessages.run();
               break;
            case 7:
               if (AppConfig.isTestDevice()) {
                  // On test devices a snackbar marks each Remote Config update, and a Z of 350
                  // draws it above the other views of the root layout.
                  final BaseSnackbar snackbar = BaseSnackbar.make(menu, 2, 2);
                  snackbar.setSnackbarText("Real Time Remote Config Fired");
                  menu.rootLayout.addView(snackbar);
                  snackbar.setZ(350.0F);
                  snackbar.post(new com.google.firebase.firestore.core.b_2(27, menu, snackbar));
               }
               if (AppConfig.isRealMode()) {
                  Logger.log("Initialization", "Calling build buttons from GamesMenuVC.onAfterRemoteConfigCacheUpdated");
                  menu.buildGameButtons();
               }

               break;
            default: //Notification permission check
               Log.i("Initialization", "Checking for Notification Permissions");
               final GamesMenuVC current3 = menu;
               final GamesMenuTask afterCheck = current3.permissionTask;
               // On API 33+ the dialog appears only while the check is not yet recorded and the
               // permission is missing; a granted permission or a stored
               // notificationsCheckWasCompletedKey goes straight to permissionTask. The dialog's
               // OK runs action 6, which records the check and asks the system.
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                  if (!Prefs.getBoolean("notificationsCheckWasCompletedKey", false)) {
                     if (ContextCompat.checkSelfPermission(current3.getApplicationContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                        final GamesMenuTask forward3 = new GamesMenuTask(current3, 6);
                        final MessageDialog dialog3 = new MessageDialog(current3, "Bonus Alerts",
                                                                        "Riverboat Gambler uses notifications to alert Players when a Loyalty Bonus becomes available.\n\n" +
                                                                           "To support this, you will be prompted to allow the app to send you notifications.",
                                                                        "OK", forward3);
                        dialog3.style = 3;
                        dialog3.show();
                     } else afterCheck.run();
                  } else afterCheck.run();
               } else {
                  // Older versions need no runtime prompt, so the check is recorded as done right
                  // away and the next step runs.
                  Prefs.putBoolean("notificationsCheckWasCompletedKey", true);
                  afterCheck.run();
               }
               break;
         }
      }
   }
