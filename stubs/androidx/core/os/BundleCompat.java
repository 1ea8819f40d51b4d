// Stand-in for androidx.core.os.BundleCompat (added in androidx.core 1.10, which cannot be linked
// here): the typed Bundle read the app calls, delegating to Bundle as the real one does.
package androidx.core.os;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;

public final class BundleCompat {
    private BundleCompat() {
    }

    // The typed Bundle method is used from API 34 on; API 33's version has a known bug.
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T> ArrayList<T> getParcelableArrayList(Bundle in, String key, Class<? extends T> clazz) {
        if (Build.VERSION.SDK_INT >= 34) return in.getParcelableArrayList(key, clazz);
        return (ArrayList<T>) in.getParcelableArrayList(key);
    }
}
