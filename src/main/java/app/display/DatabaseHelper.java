/*
 * Reference-counts one shared writable SQLite connection. Each open raises the count, and the
 * first one fetches the database from the helper; each close lowers it, and the last one closes
 * and drops the connection. The alias methods all lead to openDatabase or closeDatabase, and both
 * of those are synchronized on the instance, so the count stays consistent across threads.
 */
package app.display;

import android.database.sqlite.SQLiteDatabase;

/**
 * Process-wide access to the app database. Every open is paired with a close; the connection is
 * opened by the first open and closed again when the last user closes it.
 */
public final class DatabaseHelper {
    private static DatabaseHelper instance;

    public final RiverboatDatabaseHelper helper;
    private int openCount;
    private SQLiteDatabase database;

    private DatabaseHelper(RiverboatDatabaseHelper helper) {
        this.helper = helper;
    }

    public static synchronized void setInstance(RiverboatDatabaseHelper helper) {
        // Replaces any earlier instance outright with a fresh count of zero, without closing a
        // database the old instance had open.
        instance = new DatabaseHelper(helper);
    }

    /** Throws IllegalStateException until setInstance has run (BaseApplication.onCreate). */
    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("DatabaseHelper.setInstance was not called");
        }
        return instance;
    }

    // region Open

    public synchronized SQLiteDatabase openDatabase() {
        openCount++;
        if (openCount == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }

    public SQLiteDatabase getDatabase() {
        return openDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return openDatabase();
    }

    public SQLiteDatabase getWritableDb() {
        return openDatabase();
    }

    // endregion

    // region Close

    public synchronized void closeDatabase() {
        // A close with no matching open is ignored, so the count never drops below zero.
        if (openCount == 0) {
            return;
        }
        openCount--;
        if (openCount == 0) {
            database.close();
            database = null;
        }
    }

    public void close() {
        closeDatabase();
    }

    public void release() {
        closeDatabase();
    }

    // endregion
}
