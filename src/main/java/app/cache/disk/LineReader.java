/*
 * Reads newline-terminated US-ASCII lines from a file stream through an 8 KB buffer. readLine
 * first searches the bytes already buffered. When no newline is found there, it moves the partial
 * line into a LineBuffer and refills until a newline appears. Reads and close lock on the stream,
 * and after close the null buffer makes readLine throw.
 */
package app.cache.disk;

import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class LineReader
implements Closeable {
    public final Charset charset;
    public byte[] buffer;
    /**
     * pos and end bound the unread bytes in buffer; pos >= end means a refill is needed.
     */
    public int end;
    public int pos;
    public final FileInputStream stream;

    public LineReader(FileInputStream fileInputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(DiskUtil.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = fileInputStream;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    @Override
    public final void close() throws IOException {
        synchronized (this.stream) {
            if (this.buffer != null) {
                this.buffer = null;
                this.stream.close();
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.stream) {
            byte[] bytes = this.buffer;
            if (bytes == null) {
                throw new IOException("LineReader is closed");
            }
            // The buffer is refilled only once everything in it has been consumed. If the stream
            // ends here, readLine throws EOFException rather than returning null.
            if (this.pos >= this.end) {
                int read = this.stream.read(bytes, 0, bytes.length);
                if (read == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = read;
            }
            // look for '\n' (10) in the buffered bytes, dropping a preceding '\r' (13)
            for (int i = this.pos; i != this.end; ++i) {
                bytes = this.buffer;
                if (bytes[i] != 10) continue;
                int lineEnd = i;
                // The '\r' check runs only for a non-empty line, so "\n" alone gives "" and
                // "ab\r\n" gives "ab".
                if (i != this.pos) {
                    lineEnd = i - 1;
                    lineEnd = bytes[lineEnd] == 13 ? lineEnd : i;
                }
                String line = new String(this.buffer, this.pos, lineEnd - this.pos, this.charset.name());
                this.pos = i + 1;
                return line;
            }
            // the line spans several reads: collect it in a LineBuffer
            LineBuffer out = new LineBuffer(this, this.end - this.pos + 80);
            while (true) {
                byte[] chunk = this.buffer;
                int start = this.pos;
                out.write(chunk, start, this.end - start);
                // Setting end to -1 marks every buffered byte as consumed before the refill.
                this.end = -1;
                chunk = this.buffer;
                int read = this.stream.read(chunk, 0, chunk.length);
                if (read == -1) break;
                this.pos = 0;
                this.end = read;
                for (int i = 0; i != this.end; ++i) {
                    bytes = this.buffer;
                    if (bytes[i] != 10) continue;
                    // Bytes before the newline go into the LineBuffer. Its toString strips a
                    // trailing '\r', including one that ended the previous chunk.
                    if (i != this.pos) {
                        start = this.pos;
                        out.write(bytes, start, i - start);
                    }
                    this.pos = i + 1;
                    return out.toString();
                }
            }
            // The stream ended without a newline, so the partial line is dropped and EOFException
            // is thrown.
            throw new EOFException();
        }
    }
}
