/*
 * Holds one purchase's product, transaction details and amount, with text fields empty, the date
 * set at creation and 7 passed to DataRecord.
 */
package records;

import entities.DataRecord;

import java.time.LocalDateTime;

/** A row of the purchases table: one chip purchase. */
public final class PurchaseRecord extends DataRecord {
    public String productIdentifier = "";
    public LocalDateTime transactionDate = LocalDateTime.now();
    public String transactionIdentifier = "";
    public String transactionState = "";
    public double purchaseAmount;

    public PurchaseRecord() {
        super(7);
    }
}
