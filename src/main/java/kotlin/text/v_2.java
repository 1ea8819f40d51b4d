/*
 * Tests whether a string is a floating-point literal after trimming leading and trailing
 * characters at or below space. Three forms pass: an optional sign with decimal digits, an
 * optional fraction, exponent and f or d suffix; a 0x hex form that must end in a p exponent; and
 * the keywords NaN and Infinity. Position p walks the string while length marks the last kept
 * character, and a value of -1 in p signals rejection.
 */
package kotlin.text;

public class v_2 extends u_2 {
    public v_2() {
        super(0);
    }

    public static final boolean d(String $this$isFloatLiteral) {
        int length = $this$isFloatLiteral.length() - 1;
        int p = 0;
        while (p <= length && $this$isFloatLiteral.charAt(p) <= ' ') {
            p++;
        }
        if (p > length) {
            return false;
        }
        while (length > p && $this$isFloatLiteral.charAt(length) <= ' ') {
            length--;
        }
        if ($this$isFloatLiteral.charAt(p) == '+' || $this$isFloatLiteral.charAt(p) == '-') {
            p++;
        }
        if (p > length) {
            return false;
        }
        boolean isHex = false;
        if ($this$isFloatLiteral.charAt(p) == '0') {
            int p0 = p + 1;
            // A lone 0, signed or not, is accepted at once.
            if (p0 > length) {
                return true;
            }
            // 120 is 'x'
            if (($this$isFloatLiteral.charAt(p0) | 32) == 120) {
                int q2 = p + 2;
                p = q2;
                while (p <= length) {
                    char ch = $this$isFloatLiteral.charAt(p);
                    // stop at the first character that is neither 0-9 nor a-f / A-F
                    if ((ch - 48 & 0xffff) >= 10 && ((ch | 0x20) - 97 & 0xffff) >= 6) {
                        break;
                    }
                    p++;
                }
                // At least one hex digit is needed before or after the point, so "0x.p1" is
                // rejected while "0x.8p1" passes.
                boolean containsIntegralHex = q2 != p;
                if (p <= length) {
                    boolean containsDouble;
                    if ($this$isFloatLiteral.charAt(p) == '.') {
                        p++;
                        int q3 = p;
                        while (p <= length) {
                            char ch = $this$isFloatLiteral.charAt(p);
                            if ((ch - 48 & 0xffff) >= 10 && ((ch | 0x20) - 97 & 0xffff) >= 6) {
                                break;
                            }
                            p++;
                        }
                        containsDouble = q3 != p;
                    } else {
                        containsDouble = false;
                    }
                    if (!containsIntegralHex && !containsDouble) {
                        p = -1;
                    }
                } else {
                    // Hex digits running to the end, as in "0x1F", leave no room for the exponent
                    // and are rejected.
                    p = -1;
                }
                // a hex literal must be followed by a binary exponent
                if (p == -1 || p > length) {
                    return false;
                }
                isHex = true;
            }
        }
        if (!isHex) {
            int p2 = p;
            // Example "12.5": p2 stops at '.', the fraction loop consumes "5", and p passes the
            // end, so the string is accepted.
            while (p2 <= length && ($this$isFloatLiteral.charAt(p2) - 48 & 0xffff) < 10) {
                p2++;
            }
            boolean containsIntegral = p != p2;
            if (p2 > length) {
                p = p2;
            } else {
                boolean containsDouble;
                if ($this$isFloatLiteral.charAt(p2) == '.') {
                    p2++;
                    p = p2;
                    while (p <= length && ($this$isFloatLiteral.charAt(p) - 48 & 0xffff) < 10) {
                        p++;
                    }
                    containsDouble = p2 != p;
                } else {
                    p = p2;
                    containsDouble = false;
                }
                // With no digits on either side, only a remainder of exactly three or eight
                // characters picks a keyword to check. A failed check rejects, and a passing one
                // accepts.
                if (!containsIntegral && !containsDouble) {
                    String keyword;
                    if (length == p + 2) {
                        keyword = "NaN";
                    } else if (length == p + 7) {
                        keyword = "Infinity";
                    } else {
                        keyword = null;
                    }
                    if (keyword == null || StringsKt__StringsKt.t(p, $this$isFloatLiteral, keyword, false) != p) {
                        p = -1;
                    } else {
                        p = length + 1;
                    }
                }
            }
            if (p == -1) {
                return false;
            }
            if (p > length) {
                return true;
            }
        }
        int p3 = p + 1;
        // The letter after the number, lower-cased, must start the exponent: 'p' for hex, 'e'
        // otherwise. A decimal may instead end with a single f or d.
        int it = $this$isFloatLiteral.charAt(p) | 32;
        // 112 is 'p', 101 is 'e'
        if (it != (isHex ? 112 : 101)) {
            // 102 is 'f', 100 is 'd'
            return !isHex && (it == 102 || it == 100) && p3 > length;
        }
        // An exponent marker, or its sign, with nothing after it is rejected, e.g. "1e" or "1e+".
        if (p3 > length) {
            return false;
        }
        if ($this$isFloatLiteral.charAt(p3) == '+' || $this$isFloatLiteral.charAt(p3) == '-') {
            p3 = p + 2;
            if (p3 > length) {
                return false;
            }
        }
        while (p3 <= length && ($this$isFloatLiteral.charAt(p3) - 48 & 0xffff) < 10) {
            p3++;
        }
        // Example "1.5e-3f": after the sign the digit "3" is consumed and one character remains,
        // which is f, so the string passes. Two trailing letters would fail.
        if (p3 > length) {
            return true;
        }
        if (p3 == length) {
            int suffix = $this$isFloatLiteral.charAt(p3) | 32;
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    public v_2(int i) {
        super(0);
    }
}
