/*
 * Sequence that can also produce another Sequence for a level.
 */
package app.sequence;

import kotlin.sequences.Sequence;

public interface SequenceSource extends Sequence {
    Sequence sequenceFor(int level);
}
