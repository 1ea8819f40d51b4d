/*
 * A coroutine context element registered under ExceptionHandlerKey.INSTANCE, so lookups by that
 * key find it. It adds only a volatile field that starts out pointing at this instance.
 */
package app.coroutine;

import app.concurrent.ExceptionHandler;
import app.concurrent.ExceptionHandlerKey;

import kotlin.coroutines.AbstractCoroutineContextElement;

import org.jetbrains.annotations.Nullable;

/**
 * Context element registered under the exception handler key.
 */
public final class PreHandlerContext extends AbstractCoroutineContextElement implements ExceptionHandler {

    @Nullable
    private volatile Object _preHandler = this;

    public PreHandlerContext() {
        super(ExceptionHandlerKey.INSTANCE);
    }

}
