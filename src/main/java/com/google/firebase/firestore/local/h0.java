/*
 * Runnable that calls one of nine static SQLiteSchema methods on the schema, chosen by the kind
 * fixed at construction, so each run repeats the same call.
 */
package com.google.firebase.firestore.local;

public final class h0 implements Runnable {
    public final int a;
    public final SQLiteSchema b;

    public h0(SQLiteSchema sQLiteSchema, int i) {
        this.a = i;
        this.b = sQLiteSchema;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                SQLiteSchema.a(this.b);
                return;
            case 1:
                SQLiteSchema.f(this.b);
                return;
            case 2:
                SQLiteSchema.k(this.b);
                return;
            case 3:
                SQLiteSchema.n(this.b);
                return;
            case 4:
                SQLiteSchema.q(this.b);
                return;
            case 5:
                SQLiteSchema.j(this.b);
                return;
            case 6:
                SQLiteSchema.b(this.b);
                return;
            case 7:
                SQLiteSchema.r(this.b);
                return;
            // Kinds 0 to 7 map to their own methods. Kind 8 and any other value, negatives
            // included, run SQLiteSchema.o.
            default:
                SQLiteSchema.o(this.b);
                return;
        }
    }
}
