/*
 * Iterator subtype that declares no methods of its own.
 */
package app.http;

import java.util.Iterator;

public interface HeaderIterator extends Iterator {
}
