package app.games.callbacks;

import android.text.Editable;
import android.text.TextWatcher;

import alnovio.danny.riverboatgambler.core.games.SearchMenuVC;

/**
 * Watches the search field and filters the list of games based
 * on the current search text.
 */
public final class SearchTextWatcher implements TextWatcher {

    public final SearchMenuVC searchMenu;

    /**
     * Constructs a new {@code SearchTextWatcher} with the specified
     * search menu.
     *
     * @param searchMenu the menu whose game list is filtered
     */
    public SearchTextWatcher(SearchMenuVC searchMenu) {
        this.searchMenu = searchMenu;
    }

    @Override
    public final void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
    ) {
    }

    @Override
    public final void onTextChanged(
            CharSequence s,
            int start,
            int before,
            int count
    ) {
        // Skip filtering once a selection has been made
        if (searchMenu.selectionMade) {
            return;
        }

        // filter the games
        searchMenu.filterGames(s.toString());
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
