/*
 * Sub-menu screen that lists the games of one category and returns the chosen game's result code
 * to the activity that launched it. onCreate reads the category GameType from the intent and uses
 * its ordinal to pick a logo and a CardMatchPredicate filter. It then sorts the matching games and
 * lays out a button for each available one in a vertical ConstraintLayout chain. When
 * onGameSelectionMade receives a game button, it shows the progress bar, sets that button's result
 * code and closes the screen.
 */
package alnovio.danny.riverboatgambler.core.games;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.GameMenuButton;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import com.google.android.material.color.utilities.g_2;

import app.model.CardMatchPredicate;
import app.model.GameType;

import app.anim.ActivityExtras;

import app.core.BaseApplication;
import app.core.ScreenMetrics;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import java.util.function.Function;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class GamesSubMenuVC extends FontScaleActivity {

    public ImageView logo;
    public ViewGroup buttonList;
    /**
     * Holds Undefined until onCreate replaces it with the value from the intent.
     */
    public GameType gameType = GameType.Undefined;
    public ProgressBar loadingProgressBar;

    /**
     * Returns -1, which Android defines as RESULT_OK, and then closes; the signature matches an
     * XML onClick handler.
     */
    public void closeView(View v) {
        setResult(-1);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);
        TableActivity.applyFullScreen(this);

        gameType = ActivityExtras.getGameType(getIntent());

        // If the intent carries no category, the screen finishes at once with result -2, a code
        // distinct from the -1 of a normal close, before any layout is inflated.
        if (gameType == null) {
            setResult(-2);
            finish();
            return;
        }

        ActivityExtras.overrideTransition(this,
                0,
                R.anim.flip_vertical,
                0);
        ActivityExtras.overrideTransition(this,
                1,
                0,
                R.anim.collapse_vertical);

        setContentView(R.layout.view_games_sub_menu);

        View rootView = findViewById(R.id.rootLayout);

        rootView.setBackgroundResource(R.drawable.board_background);

        logo = findViewById(R.id.logo);
        loadingProgressBar = findViewById(R.id.gameLoadingProgressBar);
        // mutate() gives this progress bar its own drawable state, so the tint applied next does
        // not change other views that share the same indeterminate drawable.
        Drawable progressDrawable = loadingProgressBar.getIndeterminateDrawable().mutate();
        GamesMenuVC.tintDrawable(progressDrawable, 0);
        loadingProgressBar.setProgressDrawable(progressDrawable);
        // Stays hidden until a game is chosen; onGameSelectionMade makes it visible.
        loadingProgressBar.setVisibility(View.GONE);

        ScrollView mainScrollView = findViewById(R.id.mainScrollView);
        buttonList = findViewById(R.id.buttonList);
        ConstraintLayout container = (ConstraintLayout)buttonList;
        // Clears any children declared in the layout so that only generated buttons remain; the
        // ConstraintSet is cloned after this, so it starts from the emptied container.
        container.removeAllViews();

        ConstraintSet set = new ConstraintSet();
        set.clone(container);
        List<GameType> relevantGames;

        // The menu category is told apart by its position in GameType
        switch (gameType.ordinal()) {
            // Each case fills relevantGames with every GameType accepted by that case's
            // CardMatchPredicate argument, sorted by the key that g_2 produces, and shows the
            // category logo. The cases differ only in the logo, the predicate argument and, for
            // case 82, the sort-key argument.
            case 59: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.video_poker_game_menu_logo_android);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(18))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(13)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            case 70: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.asian_poker_game_menu_logo_android);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(16))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(13)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            case 69: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.texas_holdem_game_menu_logo);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(8))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(13)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            case 66: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.blackjack_game_menu_logo_android);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(22))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(13)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            case 80: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.zenlarel_games_menu_logo_android);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(6))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(13)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            case 82: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.rbg_academy_games_menu_logo);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(21))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(14)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            case 74: {
                Drawable gameMenuLogo = BaseApplication.getDrawableById(R.drawable.three_card_games_menu_logo);

                relevantGames = Arrays.stream(GameType.values())
                        .filter(new CardMatchPredicate(20))
                        .sorted(Comparator
                        .comparing((Function<GameType, String>) new g_2(13)))
                        .collect(Collectors.toList());

                logo.setImageDrawable(gameMenuLogo);
                break;
            }
            // An ordinal with no matching case returns without adding buttons, applying
            // constraints or setting a result, so the screen stays open with an empty list.
            default: {
                return;
            }
        }

        View button;
        // A value of 0 means no button has been placed yet, so the first button anchors to the
        // parent's top.
        int previousView = 0;

        for (GameType game : relevantGames) {
            // Unavailable games are skipped here rather than in the stream, so they take no slot
            // in the chain.
            if (game.isAvailable()) {
                button = GamesMenuVC.createGameButton(this,
                        game,
                        new ActionClickListener(this, 7),
                        false);
                buttonList.addView(button);

                // Each button is stretched between the parent's start and end edges and given a
                // fixed height of buttonHeight dp converted to pixels.
                int buttonViewId = button.getId();
                set.connect(buttonViewId,
                        ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START,
                        0);
                set.connect(buttonViewId,
                        ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END,
                        0);
                set.constrainHeight(buttonViewId,
                        ScreenMetrics.dpToPx(GameMenuButton.buttonHeight));

                // The buttons form a vertical chain: with available games A, B and C, A's top sits
                // verticalSpace below the parent's top, B's top verticalSpace below A's bottom,
                // and C's top verticalSpace below B's bottom.
                if (previousView == 0) {
                    set.connect(buttonViewId,
                        ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP,
                        ScreenMetrics.dpToPx(GameMenuButton.verticalSpace));

                } else {
                    set.connect(buttonViewId,
                        ConstraintSet.TOP, previousView, ConstraintSet.BOTTOM,
                        ScreenMetrics.dpToPx(GameMenuButton.verticalSpace));
                }
                previousView = buttonViewId;
            }
        }

        // Constraints are applied once, after every button has been added, because the set refers
        // to the buttons' view IDs.
        set.applyTo(container);
    }

    /**
     * Ignores any view that is not a GameMenuButton; otherwise it shows the progress bar, returns
     * the button's resultCode with no data and closes.
     */
    public void onGameSelectionMade(View view) {
        if (view instanceof GameMenuButton) {
            loadingProgressBar.setVisibility(View.VISIBLE);
            GameMenuButton btn = (GameMenuButton) view;
            setResult(btn.state.resultCode, null);
            finish();
        }
    }
}
