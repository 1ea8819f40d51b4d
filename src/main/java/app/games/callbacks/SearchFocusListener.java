package app.games.callbacks;

import android.view.View;

/**
 * {@code OnFocusChangeListener} for the search field; focus changes need no handling.
 */
public final class SearchFocusListener implements View.OnFocusChangeListener {
    
    /**
     * Intentionally empty; focus changes are ignored.
     */
    @Override
    public final void onFocusChange(
            View v, 
            boolean hasFocus
    ) {
    }
}
