/*
 * Collects the bytes of a line that spans several buffer refills, then decodes them with the
 * owning reader's charset.
 */
package app.cache.disk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class LineBuffer
extends ByteArrayOutputStream {
    public final LineReader reader;

    public LineBuffer(LineReader reader, int n) {
        super(n);
        this.reader = reader;
    }

    @Override
    public final String toString() {
        // An empty buffer gives an empty string. Otherwise one trailing carriage return is
        // dropped, so the bytes "ab\r" decode to "ab".
        int count = this.count;
        if (count > 0) {
            int length = count;
            // drop a trailing '\r'
            if (this.buf[count - 1] == 13) {
                length = count - 1;
            }
            try {
                String line = new String(this.buf, 0, length, this.reader.charset.name());
                return line;
            }
            catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return "";
    }
}
