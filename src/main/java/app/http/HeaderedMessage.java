/*
 * HttpMessage subtype that adds nothing beyond the inherited accessors.
 */
package app.http;

public interface HeaderedMessage extends HttpMessage {
}
