/*
 * Read access to a message's headers, as name/value pairs, and params.
 */
package app.http;

import params.MessageParams;

public interface HttpMessage {
    NameValuePair[] getAllHeaders();

    NameValuePair getLastHeader(String name);

    MessageParams getParams();
}
