package app.action;

import android.util.Log;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.model.ScreenBucket;
import app.core.AppConfig;
import app.core.BaseApplication;
import errors.ErrorHandler;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class SlackNotifier {

    /**
     * Shared static lists with no locking; send and its callers must use them from one thread.
     */
    public static final ArrayList recentMessages = new ArrayList();
    public static ArrayList deferredMessages = new ArrayList<>();

    /**
     Posts a message to Slack with device details appended, if enabled in remote config.
     A message that was already sent is skipped. When there is no bot token or the
     details can't be gathered, the message is cached in deferredMessages instead.
     @param msg      the message text
     @param isDebug  whether debug messages must also be enabled
     */
    public static void send(String msg, boolean isDebug) {

        if (isDebug && !FirebaseRemoteConfig.getInstance().getBoolean("slackDebugMessagesAreEnabled"))
            return;

        if (!FirebaseRemoteConfig.getInstance().getBoolean("slackMessagesAreEnabled"))
            return;

        // skip messages that were already sent (case-insensitive)
        long duplicateCount = recentMessages.stream().filter(new MatchPredicate(msg, 0)).count();
        if (duplicateCount > 0) {
            return;
        }
        else {
            recentMessages.add(msg);
        }

        String botToken = "";
        try {
            botToken = FirebaseRemoteConfig.getInstance().getString("slackBotToken");
        } catch (Exception ignored) {}
        // With no token the message is taken out of recentMessages and parked, so it can be sent
        // again later instead of counting as already sent.
        if (botToken.equals("")) {
            Log.w("Slack", "A Slack message was cached");
            recentMessages.removeIf(new MatchPredicate(msg, 1));
            deferredMessages.add(msg);
            return;
        }
        final String token = botToken;
        StringBuilder builder = new StringBuilder(msg);
        builder.append("\n");
        try {
            builder.append(ErrorHandler.describe());
            builder.append("\nPlatform: ");
            builder.append(AppConfig.getDeviceLabel());
            builder.append("\n");
            builder.append("App ID: " + AppConfig.getUserId());
            builder.append("\n");
            FirebaseUser user = BaseApplication.currentUser;
            if (user != null) {
                builder.append("Firebase ID: " + user.getUid());
                builder.append("\n");
            }
            String deviceName = FirebaseRemoteConfig.getInstance().getString("testDeviceName");
            if (ScreenBucket.isEmulator()) {
                // An emulator always reports this label, whatever the remote config device name
                // says.
                deviceName = "Sideloaded Simulator";
            }
            if (!deviceName.equals("") && !deviceName.equalsIgnoreCase("default")) {
                builder.append("Device Name: ");
                builder.append(deviceName);
                builder.append("\n");
            }
            builder.append(com.bumptech.glide.f.l());
        } catch (Exception ignored ) {
            Log.w("Slack", "A Slack message was cached");
            recentMessages.removeIf(new MatchPredicate(msg, 1));
            deferredMessages.add(msg);
            return;
        }

        final String message = builder.toString();
        Log.d("Slack", message);
        // execute on a background thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new DispatchTask(0, token, message));
    }
}
