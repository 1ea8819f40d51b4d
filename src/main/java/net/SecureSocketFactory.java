/*
 * Marker type; Endpoint's first constructor treats factories of this type as secure.
 */
package net;

public interface SecureSocketFactory extends BaseSocketFactory {
}
