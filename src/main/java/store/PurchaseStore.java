/*
 * Maps one table to one record type: a subclass supplies fromCursor and toContentValues, and the
 * base class opens the database, runs the query, insert or update, and closes it again around each
 * call. The static readers fetch a column by name from the current cursor row.
 */
package store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.display.DatabaseHelper;
import app.model.GameType;

import entities.DataRecord;

import java.util.ArrayList;

/**
 * Base of the table mappers: reads whole tables and inserts or updates single rows through the
 * shared DatabaseHelper; the subclass turns rows into records and back.
 */
public abstract class PurchaseStore<T extends DataRecord> {
    public final String tableName;

    protected PurchaseStore(String tableName) {
        this.tableName = tableName;
    }

    public abstract ArrayList<T> fromCursor(Cursor cursor);

    public abstract ContentValues toContentValues(DataRecord record);

    // region Reading

    /** Every row of the table, in row order. */
    public final ArrayList<T> getAll() {
        SQLiteDatabase db = DatabaseHelper.getInstance().openDatabase();
        // Null columns, selection and grouping fetch every column of every row, sorted by id.
        Cursor cursor = db.query(tableName, null, null, null, null, null, "id");
        // fromCursor must finish reading before the cursor is closed on the next line.
        ArrayList<T> records = fromCursor(cursor);
        cursor.close();
        DatabaseHelper.getInstance().closeDatabase();
        return records;
    }

    /**
     * This and the other names below all return getAll(), each running a fresh query.
     */
    public final ArrayList<T> findAll() {
        return getAll();
    }

    public final ArrayList<T> all() {
        return getAll();
    }

    public final ArrayList<T> getRecords() {
        return getAll();
    }

    public final ArrayList<T> getRows() {
        return getAll();
    }

    public final ArrayList<T> loadAll() {
        return getAll();
    }

    public final ArrayList<T> loadRecords() {
        return getAll();
    }

    // endregion

    // region Writing

    /** Returns the new row id, or -1 when the insert failed. */
    public final long insert(DataRecord record) {
        SQLiteDatabase db = DatabaseHelper.getInstance().openDatabase();
        // toContentValues is called inside the open and close pair.
        long rowId = db.insert(tableName, null, toContentValues(record));
        DatabaseHelper.getInstance().closeDatabase();
        return rowId;
    }

    public final int update(DataRecord record) {
        SQLiteDatabase db = DatabaseHelper.getInstance().openDatabase();
        // Matches on record.id only; the count is 0 when no row has that id.
        int count = db.update(tableName, toContentValues(record), "id = ? ", new String[] {Long.toString(record.id)});
        DatabaseHelper.getInstance().closeDatabase();
        return count;
    }

    // endregion

    // region Column readers

    public static int columnIndex(Cursor cursor, String column) {
        // Throws IllegalArgumentException when the cursor lacks the column, so a misspelt name
        // fails loudly instead of reading column -1.
        return cursor.getColumnIndexOrThrow(column);
    }

    public static int readInt(Cursor cursor, String column) {
        return cursor.getInt(columnIndex(cursor, column));
    }

    public static long readLong(Cursor cursor, String column) {
        return cursor.getLong(columnIndex(cursor, column));
    }

    public static double readDouble(Cursor cursor, String column) {
        return cursor.getDouble(columnIndex(cursor, column));
    }

    /** Booleans are stored as 0 or 1; a null column reads as false. */
    public static boolean readBoolean(Cursor cursor, String column) {
        // Only 1 reads true: a stored 2 also reads false.
        return cursor.getInt(columnIndex(cursor, column)) == 1;
    }

    public static GameType readGameType(Cursor cursor) {
        // Expects the column to be named gameType and to hold the code that GameType.fromCode
        // takes.
        return GameType.fromCode(readInt(cursor, "gameType"));
    }

    // endregion
}
