/*
 * Abstract consumer with accept and reduce hooks taking a Continuation; both constructors do
 * nothing.
 */
package app.sequence;

import java.util.Iterator;

import coroutines.Continuation;

public abstract class Collector {
    public Collector() {}

    public abstract void accept(Object obj, Continuation continuation);

    public abstract Object reduce(Iterator it, Continuation continuation);

    public Collector(int i) {}
}
