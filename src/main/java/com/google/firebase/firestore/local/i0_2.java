/*
 * Per-row cursor callback for SQLiteSchema. Kind 0 passes each row to i, kind 1 passes it to s,
 * and every other kind passes it to g, always with the schema instance first.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

public final class i0_2 implements Consumer {
    public final int a;
    public final SQLiteSchema b;

    public i0_2(SQLiteSchema sQLiteSchema, int i) {
        this.a = i;
        this.b = sQLiteSchema;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.a;
        if (i == 0) {
            SQLiteSchema.i(this.b, (Cursor) obj);
        } else if (i != 1) {
            SQLiteSchema.g(this.b, (Cursor) obj);
        } else {
            SQLiteSchema.s(this.b, (Cursor) obj);
        }
    }
}
