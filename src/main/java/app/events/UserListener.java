/*
 * Marker interface with no methods, used to type sign-in listeners.
 */
package app.events;

import java.util.EventListener;

public interface UserListener extends EventListener
{
}
