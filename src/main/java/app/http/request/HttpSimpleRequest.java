/*
 * An entity-less request whose method name comes from type: 0 is DELETE, 1 GET, 2 HEAD, 3 OPTIONS,
 * and any other value TRACE. The constructor parses the string into its URI with URI.create.
 */
package app.http.request;

import java.net.URI;

/**
 * Request without a content entity.
 * 
 */
public final class HttpSimpleRequest extends ConsumeListener {
    public final int type;

    public HttpSimpleRequest(String str,int type) {
        this.type = type;
        setURI(URI.create(str));
    }

    @Override
    public final String getMethod() {
        switch (this.type) {
            case 0:
                return "DELETE";
            case 1:
                return "GET";
            case 2:
                return "HEAD";
            case 3:
                return "OPTIONS";
            default:
                return "TRACE";
        }
    }
}
