/*
 * Marker interface combining HeaderHandler and BodyHandler into one type.
 */
package app.tree;

import app.http.BodyHandler;
import app.http.HeaderHandler;

public interface ReadWriteContainer extends HeaderHandler, BodyHandler {
}
