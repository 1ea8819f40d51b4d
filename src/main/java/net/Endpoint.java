/*
 * Describes a network endpoint as a lowercased host, a port from 1 to 65535, and a secure flag
 * derived from the socket factory's type. The two constructors accept different factory
 * hierarchies. equals and hashCode both use host, port and secure, so endpoints differing in any
 * one of them are distinct keys. toString builds host:port on first use and caches it in the
 * mutable description field.
 */
package net;

import java.util.Locale;

import app.proxy.ArgumentChecks;

import money.MoneyFormat;

public final class Endpoint {
    public final String host;
    public final boolean secure;
    public final int port;
    public String description;

    public Endpoint(String _host, BaseSocketFactory _factory, int _port) {
        ArgumentChecks.checkNotNull(_factory, "Socket factory");
        ArgumentChecks.require("Port is invalid", _port > 0 && _port <= 65535);
        // Locale.ENGLISH keeps lowercasing independent of the device locale; a null host throws
        // NullPointerException here.
        this.host = _host.toLowerCase(Locale.ENGLISH);
        // In this constructor, only SecureSocketFactory implementations make the endpoint secure.
        if (_factory instanceof SecureSocketFactory) {
            SecureSocketFactory secureFactory = (SecureSocketFactory) _factory;
            this.secure = true;
        } else {
            this.secure = false;
        }
        this.port = _port;
    }

    public Endpoint(String _host, int _port, SocketFactory2 _factory) {
        // Checks the port before the factory, the reverse of the other constructor, so when both
        // are invalid the two constructors report different problems.
        ArgumentChecks.require("Port is invalid", _port > 0 && _port <= 65535);
        ArgumentChecks.checkNotNull(_factory, "Socket factory");
        this.host = _host.toLowerCase(Locale.ENGLISH);
        this.port = _port;
        // SslSocketFactory and TlsSocketFactory make the endpoint secure; any other SocketFactory2
        // does not.
        if (_factory instanceof SslSocketFactory) {
            this.secure = true;
            return;
        }
        if (!(_factory instanceof TlsSocketFactory)) {
            this.secure = false;
            return;
        }
        this.secure = true;
        TlsSocketFactory tlsFactory = (TlsSocketFactory) _factory;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Endpoint) {
            Endpoint e = (Endpoint) other;
            return this.host.equals(e.host) && this.port == e.port && this.secure == e.secure;
        }
        return false;
    }

    public final int hashCode() {
        int hashCode = MoneyFormat.hashInt(17, this.port);
        String str = this.host;
        return MoneyFormat.hashInt(MoneyFormat.hashObject(hashCode, str), this.secure ? 1 : 0);
    }

    public final String toString() {
        // The cached text leaves out the secure flag, so a secure and a plain endpoint on the same
        // host and port print the same.
        if (this.description == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.host);
            sb.append(':');
            sb.append(Integer.toString(this.port));
            this.description = sb.toString();
        }
        return this.description;
    }
}
