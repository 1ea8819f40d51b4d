package logging;

/**
 * The name some callers use for {@link Logger2}; the static members, such as entries, resolve
 * through it.
 */
public final class LogHistory extends Logger2 {
}
