/*
 * Singleton empty sequence: iteration yields Kotlin's EmptyIterator, and sequenceFor returns this
 * same instance for every level.
 */
package app.sequence;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.Sequence;

import org.jetbrains.annotations.NotNull;

public final class EmptySequence implements Sequence, SequenceSource {
    @NotNull
    public static final EmptySequence INSTANCE;

    @Override
    public Iterator iterator() {
        return (Iterator) EmptyIterator.INSTANCE;
    }

    @Override
    public Sequence sequenceFor(int level) {
        return INSTANCE;
    }

    static {
        EmptySequence emptySequence = new EmptySequence();
        INSTANCE = emptySequence;
    }
}
