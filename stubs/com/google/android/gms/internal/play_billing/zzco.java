// Stand-in for the Play Billing library's internal immutable list zzco (the billing client is not
// served): zzk copies a collection into a list that cannot be changed.
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class zzco {
    public static List zzk(Collection elements) {
        return Collections.unmodifiableList(new ArrayList(elements));
    }
}
