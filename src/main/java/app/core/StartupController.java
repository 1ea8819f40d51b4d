/*
 * Finishes the sign-in step of startup: it records the Firebase user globally, in analytics and in
 * the stored profile, then starts the reconcile step. It also holds the auth objects that
 * AuthStateHandler unregisters, and the screens waiting for startup to end, which StartupTask's
 * final step drains.
 */
package app.core;

import android.util.Log;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.events.UserEvents;
import app.events.UserListener;
import app.state.ObjectEvent;
import app.state.PlainListener;

import logging.Logger;

import records.PlayerProfile;

import java.util.ArrayList;

public final class StartupController implements UserListener {

   public FirebaseAuth auth;
   public AuthStateHandler authListener;

   public final ArrayList<PlainListener> pendingScreens = new ArrayList<>();

   public final StartupTask reconcileTask = new StartupTask(this, 0);
   public final StartupTask remoteConfigTask = new StartupTask(this, 1);

   public final void handleSignIn(final ObjectEvent event) {
      final ArrayList listeners = UserEvents.listeners;
      // Leaving UserEvents here makes the registration made by AuthStateHandler last for a single
      // sign-in.
      if (listeners.contains(this)) listeners.remove(this);
      final FirebaseUser user = (FirebaseUser) event.value;
      BaseApplication.currentUser = user;
      if (user != null) { //stores the Firebase ID in the analytics properties and in the profile
         final String adId = user.getUid();
         BaseApplication.setUserProperty("app_firebase_id", adId);
         Log.i("UserProperty", adId);
         PlayerProfile profile = BaseApplication.getProfile();
         // The profile keeps the first UID it stores; a later, different UID does not overwrite
         // it.
         if (AppConfig.isBlank(profile.firebaseId)) {
            profile.firebaseId = adId;
            profile.save();
         }
      } else
         Logger.error("FirestorePersistentUserCache", "Firebase anonymous login failed!", new Exception("Triage impact on logs."), false);
      // This runs whether sign-in succeeded or failed, so startup continues even without a
      // Firebase user.
      reconcileTask.run();
   }
}
