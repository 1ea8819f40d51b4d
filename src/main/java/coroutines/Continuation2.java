package coroutines;

import kotlin.coroutines.CoroutineContext;

/**
 * Callback that is resumed with a result and runs within a {@link CoroutineContext}.
 */
public interface Continuation2 {
    /**
     * Receives the outcome of the suspended work; the argument is typed Object, so success and
     * failure values share this one parameter.
     */
    void resumeWith(Object result);
    CoroutineContext getContext();
}
