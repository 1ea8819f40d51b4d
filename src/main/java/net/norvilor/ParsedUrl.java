/*
 * Snapshot of a UrlBuilder's string form, host and effective port, whose equality and hash depend
 * only on the URL string. A missing port (-1) becomes 80 for http or 443 for https, and stays -1
 * for any other scheme. hexDigitValue is a standalone helper that converts one hexadecimal
 * character to its value.
 */
package net.norvilor;

import state.UrlBuilder;

public final class ParsedUrl {
    public final String url;
    public final String host;
    public final int port;

    public ParsedUrl(UrlBuilder uri) {
        String scheme = (String)uri.scheme;
        this.host = (String)uri.host;
        int p = uri.port;
        if (p == -1) {
            // The scheme comparison is case-sensitive, so a scheme written in uppercase keeps -1.
            if (scheme.equals("http")) {
                p = 80;
            } else if (scheme.equals("https")) {
                p = 443;
            } else {
                p = -1;
            }
        }

        this.port = p;
        this.url = uri.toString();
    }

    public static int hexDigitValue(char digit) {
        // ASCII 48-57 are '0'-'9', 97-102 are 'a'-'f' and 65-70 are 'A'-'F'; for example 'c' is 99
        // and 99 - 87 = 12. Any other character returns -1.
        if (digit >= 48 && digit <= 57) {
            return digit - 48;
        } else if (digit >= 97 && digit <= 102) {
            return digit - 87;
        } else {
            return digit >= 65 && digit <= 70 ? digit - 55 : -1;
        }
    }

    public final boolean equals(Object other) {
        // Equality uses only url, which matches hashCode.
        return other instanceof ParsedUrl && ((ParsedUrl)other).url.equals(url);
    }

    public final int hashCode() {
        return url.hashCode();
    }

    public final String toString() {
        return url;
    }
}
