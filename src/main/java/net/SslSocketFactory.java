/*
 * Marker type; Endpoint's second constructor treats factories of this type as secure.
 */
package net;

public interface SslSocketFactory extends SocketFactory2 {
}
