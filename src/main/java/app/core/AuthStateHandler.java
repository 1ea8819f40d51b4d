/*
 * Handles the first Firebase Auth callback of startup and makes sure a signed-in user reaches the
 * StartupController. An existing user goes straight to handleSignIn. Otherwise the controller is
 * registered with UserEvents, and then either an anonymous sign-in starts or a user found in the
 * meantime is dispatched.
 */
package app.core;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.events.UserEvents;
import app.state.ObjectEvent;

import logging.Logger;

import text.Strings;

import java.util.ArrayList;

/**Waits for the first Firebase Auth state. A known user continues the startup directly,
 * otherwise an anonymous login is requested.*/
public final class AuthStateHandler implements FirebaseAuth.AuthStateListener {

   public final StartupController startup;

   public AuthStateHandler(final StartupController startup) {
      this.startup = startup;
   }

   @Override public final void onAuthStateChanged(final FirebaseAuth a) {
      // The listener is removed before anything else, so later auth changes no longer reach it and
      // this startup path is not entered again.
      startup.auth.removeAuthStateListener(startup.authListener);
      final FirebaseUser user = a.getCurrentUser();
      if (user != null) {
         startup.handleSignIn(new ObjectEvent(user));
         return;
      }
      final String firebaseId = BaseApplication.getProfile().firebaseId;
      // A stored firebaseId with no current user means the earlier identity is gone; this is
      // logged as an error because a new user gets new app data.
      if (!AppConfig.isBlank(firebaseId))
         Logger.error("FirestorePersistentUserCache", "Firebase Auth did not identify previous login credentials. A new app-data node will be created.", new Exception(Strings.concat("Previous Firebase ID: ", firebaseId)), false);
      final ArrayList listeners = UserEvents.listeners;
      // handleSignIn takes the controller off this list again, so the registration lasts only
      // until sign-in is handled; the contains check prevents duplicates.
      if (!listeners.contains(startup)) listeners.add(startup);
      final FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
      if (currentUser == null) {
         FirebaseAuth.getInstance().signInAnonymously().addOnSuccessListener(new com.vungle.ads.internal.ui.a_2(2)).addOnFailureListener(new com.vungle.ads.internal.ui.a_2(3));
         return;
      }
      UserEvents.dispatch(currentUser);
   }
}
