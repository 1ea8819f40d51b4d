/*
 * Consumer that forwards each value, a cursor row for every kind but 0, to a static helper in one
 * of the SQLite or memory persistence classes. The object captured at construction is passed
 * unchanged with every value, so all accept calls on one instance see the same map, set, array,
 * consumer or target cache. Kind 0 alone takes a Long instead of a Cursor.
 */
package com.google.firebase.firestore.local;

import android.database.Cursor;

import com.google.firebase.firestore.util.Consumer;

import java.util.HashMap;
import java.util.HashSet;

public final class p implements Consumer {
    public final int a;
    public final Object b;

    public p(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.a) {
            case 0:
                MemoryLruReferenceDelegate.a((long[]) this.b, (Long) obj);
                return;
            case 1:
                SQLiteIndexManager.b((HashMap) this.b, (Cursor) obj);
                return;
            case 2:
                SQLiteLruReferenceDelegate.a((Consumer) this.b, (Cursor) obj);
                return;
            case 3:
                SQLiteTargetCache.a((SQLiteTargetCache.DocumentKeysHolder) this.b, (Cursor) obj);
                return;
            case 4:
                SQLiteTargetCache.c((SQLiteTargetCache) this.b, (Cursor) obj);
                return;
            case 5:
                SQLiteOverlayMigrationManager.c((Boolean[]) this.b, (Cursor) obj);
                return;
            // Kind 6 and any unlisted kind need a HashSet target.
            default:
                SQLiteOverlayMigrationManager.b((HashSet) this.b, (Cursor) obj);
                return;
        }
    }
}
