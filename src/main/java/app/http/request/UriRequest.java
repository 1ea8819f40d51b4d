package app.http.request;

import java.net.URI;

import app.http.Request;

/**
 * Request that exposes its target as a {@link URI}.
 * 
 */
public interface UriRequest extends Request {
    /**
     * Returns the request target of this request.
     *
     * @return The target.
     */
    URI getURI();
}
