/*
 * Immutable protocol version whose protocol is always "HTTP", with value equality over protocol,
 * major and minor.
 */
package app.http;

import app.proxy.ArgumentChecks;

import java.io.Serializable;

public abstract class ProtocolVersion implements Serializable, Cloneable {
    public final String protocol;
    public final int major;
    public final int minor;

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Since the class implements Cloneable, Object.clone returns a shallow copy here and does
        // not throw.
        return super.clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtocolVersion)) {
            return false;
        }
        ProtocolVersion p = (ProtocolVersion)obj;
        return protocol.equals(p.protocol) && major == p.major && minor == p.minor;
    }

    @Override
    public final int hashCode() {
        // For HTTP/1.1 this is "HTTP".hashCode() ^ 100000 ^ 1, so equal versions always hash
        // alike.
        return (protocol.hashCode() ^ (major * 100000)) ^ minor;
    }

    @Override
    public final String toString() {
        // Produces text such as "HTTP/1.1" or "HTTP/0.9".
        StringBuilder buffer = new StringBuilder();
        buffer.append(protocol);
        buffer.append('/');
        buffer.append(Integer.toString(major));
        buffer.append('.');
        buffer.append(Integer.toString(minor));
        return buffer.toString();
    }

    public ProtocolVersion(int major, int minor) {
        protocol = "HTTP";
        // Each number passes through ArgumentChecks.checkNotNegative before it is stored.
        ArgumentChecks.checkNotNegative(major, "Protocol major version");
        this.major = major;
        ArgumentChecks.checkNotNegative(minor, "Protocol minor version");
        this.minor = minor;
    }

}
