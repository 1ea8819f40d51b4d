/*
 * Cursor row callback that hands each row, together with the shared x_2 holder, to SQLiteSchema.c
 * for kind 0 or to SQLiteSchema.e for any other kind.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

public final class k0_2 implements Consumer {
    public final int a;
    public final x_2 b;

    public k0_2(x_2 holder, int i) {
        this.a = i;
        this.b = holder;
    }

    @Override
    public final void accept(final Object obj) {
        switch (this.a) {
            case 0:
                SQLiteSchema.c(this.b, (Cursor) obj);
                return;
            default:
                SQLiteSchema.e(this.b, (Cursor) obj);
                return;
        }
    }
}
