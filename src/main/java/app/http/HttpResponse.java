/*
 * HttpMessage that also exposes its protocol version and body entity.
 */
package app.http;

public interface HttpResponse extends HttpMessage {
    org.apache.http.message.h getProtocolVersion();

    HttpEntity getEntity();
}
