/*
 * Reads the gameType and loyaltyAwardStatus serializable extras from an Intent and overrides
 * activity transitions. Each method picks the newer typed platform call when the running Android
 * release has it, and the older call otherwise.
 */
package app.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import app.model.GameType;
import app.model.LoadState;

//
// Intent extras and activity transition helpers.
//
public abstract class ActivityExtras {

    public static LoadState getLoyaltyAwardStatus(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The class-checked overload needs API 33 and returns null when the stored value is
            // not a LoadState, where the cast below would throw ClassCastException instead.
            return intent.getSerializableExtra("loyaltyAwardStatus", LoadState.class);
        }
        else {
            return (LoadState) intent.getSerializableExtra("loyaltyAwardStatus");
        }
    }

    public static GameType getGameType(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return intent.getSerializableExtra("gameType", GameType.class);
        }
        else {
            return (GameType) intent.getSerializableExtra("gameType");
        }
    }

    public static void overrideTransition(final Activity activity, int overrideType, int toFadeAnim, int fromFadeAnim) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // overrideActivityTransition needs API 34; older releases have no override type, so
            // overrideType is dropped there.
            activity.overrideActivityTransition(overrideType, toFadeAnim, fromFadeAnim);
        }
        else {
            activity.overridePendingTransition(toFadeAnim, fromFadeAnim);
        }
    }
}
