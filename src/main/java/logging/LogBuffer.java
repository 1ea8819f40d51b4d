package logging;

/**
 * The name some callers use for {@link Logger2}; the static members resolve through it.
 */
public final class LogBuffer extends Logger2 {

    /** The play-history list, read under this name. */
    public static final java.util.ArrayList lines = entries;
}
