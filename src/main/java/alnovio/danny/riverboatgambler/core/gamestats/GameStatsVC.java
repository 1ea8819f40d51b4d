/*
 * Builds a read-only statistics screen for one game and lets the player ask to reset it. onCreate
 * reads the game type from the launching intent, picks one of two layouts, loads a GameStats
 * record from RiverboatDatabaseHelper and appends each counter or money total to the label text
 * already in the layout. appendCount and appendAmount both depend on the gameType field, so it is
 * set before any view is filled. resetStats only opens a confirmation dialog and leaves the
 * outcome to the dialog's handlers.
 */
package alnovio.danny.riverboatgambler.core.gamestats;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.display.RiverboatDatabaseHelper;
import app.model.GameType;
import records.GameStats;
import money.MoneyFormat;

import com.applovin.impl.sdk.x_2;
import com.google.firebase.firestore.core.b_2;

import java.util.Arrays;

@SuppressWarnings("ALL")
public class GameStatsVC extends FontScaleActivity
{
    // vars
    public GameType gameType = GameType.Undefined;
    public static final int defaultIndex = 0;

    // ctor
    public GameStatsVC() {}

    public void goHome(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);

        // This has to come before setContentView, because the game type decides which layout is
        // inflated.
        this.gameType = ActivityExtras.getGameType(getIntent());

        if (this.gameType.showPairsColumn())
            setContentView(R.layout.view_gamestats_blackjack);
        else
            setContentView(R.layout.view_gamestats);

        // The stats are read once here; the views below show this snapshot and are not refreshed
        // by anything in this class.
        GameStats stats = RiverboatDatabaseHelper.getGameStats(this.gameType);

        TextView titleTextView = (TextView) findViewById(R.id.gameName);
        titleTextView.setText(this.gameType.getDisplayName());

        // The won, lost and pushed views, the four money views and the title are not null-checked,
        // so both layouts must contain them or the setText calls throw NullPointerException.
        TextView handsWonTextView = (TextView) findViewById(R.id.handsWon);
        appendCount(handsWonTextView, stats.handsWon, false);

        TextView handsLostTextView = (TextView) findViewById(R.id.handsLost);
        appendCount(handsLostTextView, stats.handsLost, false);

        // The folded view may be missing from the inflated layout, so it is skipped when null; it
        // is the only count passed true, which lets appendCount fade it for the games that have no
        // push.
        TextView foldedTextView = findViewById(R.id.handsFolded);
        if (foldedTextView != null)
            appendCount(foldedTextView, stats.handsFolded, true);

        TextView handsPushedTextView = (TextView) findViewById(R.id.handsPushed);
        appendCount(handsPushedTextView, stats.handsPushed, false);

        TextView totalHandsTextView = (TextView) findViewById(R.id.handsPlayed);
        // The total adds all four outcomes, including folds even when no folded view is shown; for
        // example 10 won, 7 lost, 2 pushed and 1 folded display as 20.
        appendCount(totalHandsTextView, (stats.handsWon + stats.handsLost + stats.handsPushed + stats.handsFolded), false);

        TextView totalWinsTextView = (TextView) findViewById(R.id.totalWins);
        appendAmount(totalWinsTextView, stats.totalWinnings);

        TextView totalWagersTextView = (TextView) findViewById(R.id.totalWagers);
        appendAmount(totalWagersTextView, stats.totalWagersMade);

        TextView refundedWagersTextView = (TextView) findViewById(R.id.refundedWagers);
        appendAmount(refundedWagersTextView, stats.totalWagersRefunded);

        TextView netWinsTextView = (TextView) findViewById(R.id.netBankChange);
        appendAmount(netWinsTextView, stats.netBankrollChange);

        // The blackjack counters are filled only when the inflated layout has views for them, so a
        // layout without them is left as it is.
        int playerBlackjackinteger = stats.playerBlackjackCount;
        TextView playerBlackjackTextView = (TextView) findViewById(R.id.playerBlackjackCount);
        if (playerBlackjackTextView != null)
            appendCount(playerBlackjackTextView, playerBlackjackinteger, false);

        int dealerBlackjackInteger = stats.dealerBlackjackCount;
        TextView dealerBlackjackTextView = (TextView) findViewById(R.id.dealerBlackjackCount);
        if (dealerBlackjackTextView != null)
            appendCount(dealerBlackjackTextView, dealerBlackjackInteger, false);
    }

    /**
     * Nothing is reset in this method; it only shows the confirmation dialog, whose Yes handler is
     * built with this activity and the tapped view, and whose Cancel handler gets no reference to
     * the activity.
     */
    public void resetStats(View v)
    {
        MessageDialog dialog = new MessageDialog(this, "Confirm Reset",
                "Are you sure that you want to reset the stats for this game? This action cannot be reversed.",
                "Yes", new b_2(21, this, v),
                "Cancel", new x_2(7), 0);
        dialog.style = 4;
        dialog.show();
    }

    /**
     * The value is added after the layout's existing text with two spaces between them, so the
     * layout text works as the label: "Hands Won:" with 12 becomes "Hands Won:  12".
     */
    public final void appendCount(TextView output, int value, boolean disableIfNoPush)
    {
        String text = output.getText().toString() + "  " + value;
        output.setText(text);

        // The list is rebuilt on every call; it is only consulted when disableIfNoPush is true.
        GameType[] noPushGames = { GameType.FenreVexPoker, GameType.FaceUpFenreVexPoker, GameType.QuasaNex,
                GameType.CasinoWar, GameType.FenreVexTiles };
        // For the five listed game types the view is drawn at a quarter opacity rather than
        // hidden, so the label and the value stay readable.
        if (disableIfNoPush && Arrays.asList(noPushGames).contains(this.gameType))
            output.setAlpha(0.25f);
    }

    /**
     * The same label-plus-value append as appendCount, but the number goes through MoneyFormat
     * with the current game type, so the text depends on gameType being set first.
     */
    public final void appendAmount(TextView output, double value) {
        String text = output.getText().toString() + "  " + MoneyFormat.format(value, this.gameType);
        output.setText(text);
    }
}
