/*
 * HTTP protocol version value, with HTTP_1_1 holding the shared 1.1 instance kept by this class.
 */
package app.http;

public final class HttpVersion extends ProtocolVersion {
    public static final HttpVersion HTTP_1_1;

    public HttpVersion(int major, int minor) {
        super(major, minor);
    }

    static {
        new HttpVersion(0, 9);
        new HttpVersion(1, 0);
        HTTP_1_1 = new HttpVersion(1, 1);
    }

}
