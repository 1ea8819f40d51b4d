/*
 * Message body contract: content stream, length, type and encoding headers, streaming flag.
 */
package app.http;

import java.io.InputStream;

public interface HttpEntity {
    InputStream getContent();

    NameValuePair getContentEncoding();

    long getContentLength();

    NameValuePair getContentType();

    boolean isStreaming();
}
