/*
 * Keeps one message text, stamped with the time the record object was made; it passes 1 to
 * DataRecord.
 */
package records;

import entities.DataRecord;

import java.time.LocalDateTime;

/** A row of the debugMessages table. */
public final class DebugMessage extends DataRecord {
    public String message = "";
    public LocalDateTime date = LocalDateTime.now();

    public DebugMessage() {
        super(1);
    }
}
