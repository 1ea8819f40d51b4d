/*
 * Application subclass that sets the build label and session id before BaseApplication.onCreate
 * runs, then registers itself for activity lifecycle callbacks, which BaseApplication must
 * therefore implement.
 */
package alnovio.danny.riverboatgambler.core;

import app.action.SlackNotifier;

import app.core.BaseApplication;

import java.util.ArrayList;

public class GoogleAppDelegate extends BaseApplication {

    public static final int defaultValue = 0;

    @Override
    public final void onCreate() {
        BaseApplication.buildLabel = "54.0.1";
        BaseApplication.sessionId = 2025111501;
        ArrayList pendingMessages = SlackNotifier.deferredMessages;

        super.onCreate();
        registerActivityLifecycleCallbacks(this);
    }

}
