/*
 * Base for stored rows: each subclass passes a fixed table id, and save picks insert or update by
 * whether id is still negative.
 */
package entities;

import data.tables.DataTable;

/**
 * A row of one of the app's tables. The id is -1 until the row is first inserted; save() inserts
 * a new row or updates the stored one through the record's DataTable.
 */
public abstract class DataRecord {
    public int id = -1;
    public final int tableId;

    protected DataRecord(int tableId) {
        this.tableId = tableId;
    }

    public void save() {
        DataTable table = new DataTable(tableId);
        if (id < 0) {
            // Math.toIntExact throws ArithmeticException if the returned id is beyond int range.
            id = Math.toIntExact(table.insert(this));
        } else {
            table.update(this);
        }
    }
}
