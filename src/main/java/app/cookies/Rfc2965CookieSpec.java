/*
 * CookieSpec built from a cookie array and a processor count, whose string form is rfc2965.
 */
package app.cookies;

import app.cookies.model.Cookie;

public final class Rfc2965CookieSpec extends CookieSpec {

    public Rfc2965CookieSpec(Cookie[] cookies, int dispatchProcessors) {
        super(cookies, dispatchProcessors);
    }

    @Override
    public final String toString() {
        return "rfc2965";
    }
}
