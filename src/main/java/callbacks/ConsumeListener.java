/*
 * An enabled instance consumes the Back press by doing nothing, so the dispatcher's default back
 * navigation does not run; the kind is only stored.
 */
package callbacks;

import androidx.activity.OnBackPressedCallback;

/**
 * Swallows the system Back press on screens that must be left through their own buttons (the
 * reward video, bonus award and GDPR screens). The kind names the screen that registered it.
 */
public final class ConsumeListener extends OnBackPressedCallback {
    public final int kind;

    public ConsumeListener(boolean enabled, int kind) {
        super(enabled);
        this.kind = kind;
    }

    @Override
    public void handleOnBackPressed() {
    }
}
