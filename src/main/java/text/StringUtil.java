package text;

/**
 * The name one caller uses for {@link Strings}; the static members resolve through it.
 */
public final class StringUtil extends Strings {
}
