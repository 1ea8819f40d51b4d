/*
 * Search screen that lists the available games matching the text typed into a search field and
 * returns the chosen game's result code to its caller. onCreate builds the full list by calling
 * filterGames with an empty term and then attaches the search listeners; SearchTextWatcher
 * receives this activity. filterGames rebuilds the whole button chain from scratch on every call.
 * The selectionMade flag is set by the first accepted game tap and blocks later selections and the
 * close button, so the result cannot change once a game is chosen.
 */
package alnovio.danny.riverboatgambler.core.games;

import app.action.MatchPredicate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import com.google.android.material.color.utilities.g_2;

import app.model.GameType;

import app.anim.ActivityExtras;

import app.core.ScreenMetrics;

import app.games.callbacks.ActionModeCallback;
import app.games.callbacks.SearchFocusListener;
import app.games.callbacks.SearchTextWatcher;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import app.base.FontScaleActivity;
import app.base.TableActivity;

public class SearchMenuVC extends FontScaleActivity {

    public EditText searchField;
    public ViewGroup buttonList;
    public static final int DEFAULT_VALUE = 0;
    public boolean selectionMade = false;
    public ProgressBar loadingProgressBar;

    /**
     * Does nothing once a game has been chosen, so the game's result code is not replaced by -1
     * (RESULT_OK).
     */
    public void closeView(View v) {
        if (selectionMade) { return; }
        setResult(-1);
        finish();
    }

    @Override
    public final void finish() {
        super.finish();
        ActivityExtras.overrideTransition(this,
                1,
                0,
                R.anim.collapse_vertical);
    }

    @Override
    public final void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        TableActivity.applyFullScreen(this);

        ActivityExtras.overrideTransition(this,
            0,
            R.anim.flip_vertical,
            0);
        ActivityExtras.overrideTransition(this,
            1,
            0,
            R.anim.collapse_vertical);

        setContentView(R.layout.view_games_search_menu);

        View rootView = findViewById(R.id.rootLayout);

        rootView.setBackgroundResource(R.drawable.board_background);

        loadingProgressBar = findViewById(R.id.gameLoadingProgressBar);
        Drawable progressDrawable = loadingProgressBar.getIndeterminateDrawable().mutate();
        GamesMenuVC.tintDrawable(progressDrawable, 0);
        loadingProgressBar.setProgressDrawable(progressDrawable);
        loadingProgressBar.setVisibility(View.GONE);

        ScrollView mainScrollView = findViewById(R.id.mainScrollView);
        buttonList = findViewById(R.id.buttonList);
        // Fills the list with an empty search term before searchField and its listeners are set
        // up; filterGames does not touch searchField.
        filterGames("");

        searchField = findViewById(R.id.searchField);
        searchField.setOnFocusChangeListener(new SearchFocusListener());
        searchField.addTextChangedListener(new SearchTextWatcher(this));
        searchField.setCustomSelectionActionModeCallback(new ActionModeCallback(0));
    }

    /**
     * Clears all buttons and rebuilds them. The ConstraintSet is cloned after clearing, so
     * constraints from the previous search do not carry over.
     */
    public final void filterGames(String searchTerm) {
        ViewGroup container = buttonList;
        ((ConstraintLayout)container).removeAllViews();
        ConstraintLayout constraintLayout = (ConstraintLayout)container;
        ConstraintSet cSet = new ConstraintSet();
        cSet.clone(constraintLayout);
        GameType type = GameType.Undefined;
        View button;
        int previousView = 0;

        // TreeMap keyed by a running count: each available game gets the key relevantGames.size()
        // at insertion, so the keys run 0, 1, 2 and values() returns games in the sorted stream
        // order. For example, sorted available games X, Y and Z get the keys 0, 1 and 2.
        Map<Integer, GameType> relevantGames = new TreeMap<>();

        for(GameType g :
            (List<GameType>) Arrays.stream(GameType.values())
                .filter(new MatchPredicate(searchTerm, 9))
                .sorted(Comparator.comparing(new g_2(12)))
                .collect(Collectors.toList())) {
            if (g.isAvailable()) {
                relevantGames.put(relevantGames.size(), g);
            }
        }

        for(GameType game : relevantGames.values()) {
            button = GamesMenuVC.createGameButton(this,
                game,
                new ActionClickListener(this, 8),
                true);

            buttonList.addView(button);

            int buttonViewId = button.getId();
            cSet.connect(buttonViewId,
                ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                0);
            cSet.connect(buttonViewId,
                ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                0);
            cSet.constrainHeight(buttonViewId,
                ScreenMetrics.dpToPx(GameMenuButton.buttonHeight));

            // Same vertical chain as the sub-menu: the first button anchors to the parent's top
            // and each later one to the bottom of the button before it, with verticalSpace dp
            // between them.
            if (previousView == 0) {
                cSet.connect(buttonViewId,
                    ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                    ScreenMetrics.dpToPx(GameMenuButton.verticalSpace));
            } else {
                cSet.connect(buttonViewId,
                    ConstraintSet.TOP, previousView, ConstraintSet.BOTTOM,
                    ScreenMetrics.dpToPx(GameMenuButton.verticalSpace));
            }
            previousView = buttonViewId;
        }
        cSet.applyTo(constraintLayout);
    }


    public void onGameSelectionMade(View view) {
        // selectionMade lets only the first accepted tap count; repeated taps while the screen
        // closes are ignored.
        if (!selectionMade && view instanceof GameMenuButton) {
            selectionMade = true;
            loadingProgressBar.setVisibility(View.VISIBLE);
            GameMenuButton btn = (GameMenuButton) view;
            // Puts the chosen game's display name in the field and hides the soft keyboard before
            // returning the result.
            searchField.setText(btn.state.getDisplayName());
            InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            setResult(btn.state.resultCode, null);
            finish();
        }
    }
}
