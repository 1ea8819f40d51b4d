/*
 * Broadcasts a signed-in user to every registered listener. dispatch wraps the user in one
 * ObjectEvent and hands that event to each listener in list order.
 */
package app.events;

import com.google.firebase.auth.FirebaseUser;

import app.core.StartupController;

import app.state.ObjectEvent;

import java.util.ArrayList;

public abstract class UserEvents {
    public static final ArrayList listeners = new ArrayList<>();

    public static void dispatch(final FirebaseUser firebaseUser) {
        final ObjectEvent objectEvent = new ObjectEvent(firebaseUser);
        final ArrayList listeners = UserEvents.listeners;
        // The size is read once before the loop, so listeners added during dispatch are not
        // reached. Every entry must be a StartupController, or the cast fails.
        final int size = listeners.size();
        int i = 0;
        while (i < size) {
            final Object listener = listeners.get(i);
            i++;
            ((StartupController) (UserListener) listener).handleSignIn(objectEvent);
        }
    }
}
