/*
 * An entity-carrying request whose method comes from type: 0 is PATCH, 1 POST, and any other value
 * PUT. The no-argument constructor fixes type 0, so it gives PATCH and sets no URI.
 */
package app.http.request;

import java.net.URI;

/**
 * Request with a content entity.
 * 
 */
public final class HttpUpdateRequest extends HttpEntityRequest {
    public final int type;

    public HttpUpdateRequest() {
        this.type = 0;
    }

    @Override
    public final String getMethod() {
        switch (this.type) {
            case 0:
                return "PATCH";
            case 1:
                return "POST";
            default:
                return "PUT";
        }
    }

    public HttpUpdateRequest(String str, int type) {
        this.type = type;
        setURI(URI.create(str));
    }
}
