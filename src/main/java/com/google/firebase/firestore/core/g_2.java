/*
 * Comparator that routes by kind. Kind 0 compares two DocumentViewChange objects through View.a,
 * and any other kind compares two Document objects through DocumentSet.a; both pass along the
 * wrapped comparator b.
 */
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.model.Document;
import com.google.firebase.firestore.model.DocumentSet;

import java.util.Comparator;

public final class g_2 implements Comparator {
    public final int a;
    public final Comparator b;

    public g_2(Comparator comparator, int i) {
        this.a = i;
        this.b = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                return View.a(this.b, (DocumentViewChange) obj, (DocumentViewChange) obj2);
            default:
                return DocumentSet.a(this.b, (Document) obj, (Document) obj2);
        }
    }
}
