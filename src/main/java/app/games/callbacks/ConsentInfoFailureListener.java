/*
 * When the consent information update fails, passes the error message with a fixed prefix and a
 * "GDPR" tag, then runs onComplete so startup continues without fresh consent data.
 */
package app.games.callbacks;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Runnable onComplete;

    public ConsentInfoFailureListener(GamesMenuTask onComplete) {
        this.onComplete = onComplete;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        String errorMessage = formError.getMessage();
        androidx.constraintlayout.core.a_2.F("GDPR Check Failed: ", errorMessage, "GDPR");
        this.onComplete.run();
    }
}
