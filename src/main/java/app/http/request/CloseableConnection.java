/*
 * Joins Response and Closeable so a response can be used in try-with-resources.
 */
package app.http.request;

import java.io.Closeable;

import app.http.Response;

public interface CloseableConnection extends Response, Closeable {
}
