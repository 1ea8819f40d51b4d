/*
 * Exposes the Charsets default charset as a shared static constant for this package.
 */
package app.tree;

import app.http.Charsets;

import java.nio.charset.Charset;

public abstract class CharsetConstants {
    public static final Charset charset = Charsets.defaultCharset;

    static {
        Charset base = Charsets.baseCharset;
    }
}
