/*
 * Holds one shared INSTANCE of an f implementation without fields.
 */
package coroutines;

import kotlin.coroutines.f;

public final class EmptyContinuation implements f {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();
}
