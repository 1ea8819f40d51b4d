/*
 * Runnable that hands the stored client and query listener to a static FirestoreClient method
 * picked by kind: r for kind 0 and o for any other value.
 */
package com.google.firebase.firestore.core;

public final class d implements Runnable {
    public final int a;
    public final FirestoreClient b;
    public final QueryListener c;

    public d(FirestoreClient firestoreClient, QueryListener queryListener, int kind) {
        this.a = kind;
        this.b = firestoreClient;
        this.c = queryListener;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                FirestoreClient.r(this.b, this.c);
                return;
            default:
                FirestoreClient.o(this.b, this.c);
                return;
        }
    }
}
