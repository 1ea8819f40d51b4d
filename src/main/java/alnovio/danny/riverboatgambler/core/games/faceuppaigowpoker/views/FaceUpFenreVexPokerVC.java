/*
 * Extends the base FenreVex poker activity for a face-up variant that adds a fold button and an
 * ace-high bonus wager beside the inherited ante and bonus. setupLayout picks a left- or
 * right-handed layout from this game's stored preferences, and onCreate wires the two extra
 * buttons after the base setup. Holding the seventh pool card enables folding, shows instructions
 * up to three times, and plays the house way when the round is locked.
 */
package alnovio.danny.riverboatgambler.core.games.faceuppaigowpoker.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.MessageDialog;
import app.base.BetGroup;
import app.base.ButtonState;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.fenrevex.CardFilter;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.RoundResult;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.paigowpoker.views.FenreVexPokerVC;
import game.fenrevex.FenreVexRound;
import records.GameRecord;
import logging.Logger2;

import java.util.ArrayList;

/**
 * Activity for Face Up Pai Gow Poker game
 */
public class FaceUpFenreVexPokerVC extends FenreVexPokerVC {

    public static final int DEFAULT_INDEX;

    public BaseButton foldButton2;

    public BaseButton aceHighBonusWagerButton;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * After the base update, a hand of capacity 1 switches the deal button's role, raises the
     * controls and shuts off deal and all three wager buttons; other capacities leave them as the
     * base set them.
     */
    @Override
    public final void onCardsUpdated(Object source, Hand playerCards) {
        super.onCardsUpdated(source, playerCards);
        if (playerCards.capacity == 1) {
            ArrayList logEntries = Logger2.entries;
            Log.i("FUPG", "Disable deal button from onBeforeDealHand");
            dealButton.setButtonRole(74);
            setDealEnabled(false);
            raiseControls();
            logoView.setZ(100.0F);
            anteButton.setEnabled(false);
            bonusButton.setEnabled(false);
            aceHighBonusWagerButton.setEnabled(false);
        }
    }

    /**
     * Three one-button groups (ante, bonus and ace-high bonus) are handed with the callback to
     * quickReplay.
     */
    @Override
    public final void resetWagersThen(Runnable callback) {
        ArrayList<BetGroup> groups = new ArrayList<>();
        // create ante bet group
        groups.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(anteButton)}));
        // create bonus bet group...
        groups.add(new BetGroup(BetType.Bonus, new ButtonState[]{new ButtonState(bonusButton)}));
        // create ace high bonus bet...
        groups.add(new BetGroup(BetType.AceHighFenreVexBonus, new ButtonState[]{new ButtonState(aceHighBonusWagerButton)}));
        quickReplay(groups.toArray(new BetGroup[0]), callback);
    }

    /**
     * The deal button is disabled only when the base check passes; a refusal returns false and
     * leaves it untouched.
     */
    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) return false;
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void setupLayout() {
        // setGame runs before the preference read, which is keyed by gameType.
        setGame(GameType.FaceUpFenreVexPoker);
        GameRecord options = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
        if (options.rightHandedMode)
            setLayout(R.layout.view_face_up_pai_gow_poker_right);
        else
            setLayout(R.layout.view_face_up_pai_gow_poker_left);
        invalidHandMessage = BaseApplication.getStringById(R.string.invalid_face_up_pai_gow_hand_message_body);
    }

    /**
     * Disabling the fold button keeps it from firing again until onCardHeld re-enables it on the
     * next hold of the seventh pool card.
     */
    @Override
    public void foldHand(View view) {
        foldButton2.setEnabled(false);
        currentGame.resetBet();
    }

    /**
     * Any BaseButton tap is routed through this class's onWagerCancelled, so an ace-high bonus tap
     * posts a maxWager bet and other buttons get the base handling; other views are ignored.
     */
    @Override
    public void incrementWager(@NonNull View v) {
        if (v instanceof BaseButton) {
            // increment the wager...
            BaseButton button = (BaseButton) v;
            onWagerCancelled(button);
        }
    }

    /**
     * When isValid() reports false, the event's lines become colour-coded SavedState entries for
     * showResults; empty optional lines are skipped but the primary line is added in every case.
     * Otherwise showRoundMessage takes the event as is.
     */
    @Override
    public final void onRoundResult(Object source, RoundResult ev) {
        if (!ev.isValid()) {
            ArrayList<SavedState> results = new ArrayList<>();
            if (!ev.firstLine.isEmpty())
                results.add(new SavedState(ev.firstLine, 0));
            {
                // The checks are case-sensitive: "Player wins" gives 1, "Player Folded" gives 2
                // because of the fold test, and "Dealer wins" gives 2; the secondary line below
                // has no fold test.
                int color = !ev.primaryLine.contains("Folded") &&
                        (ev.primaryLine.contains("Player") || ev.primaryLine.contains("Push")) ?
                        1 : 2;
                results.add(new SavedState(ev.primaryLine, color));
            }
            if (!ev.secondaryLine.isEmpty()) {
                int color2 = ev.secondaryLine.contains("Player") || ev.secondaryLine.contains("Push") ?
                        1 : 2;
                results.add(new SavedState(ev.secondaryLine, color2));
            }
            if (!ev.extraLineA.isEmpty())
                results.add(new SavedState(ev.extraLineA, 1));
            if (!ev.extraLineB.isEmpty())
                results.add(new SavedState(ev.extraLineB, 1));
            // The bonus flag needs at least two entries accepted by CardFilter; one or none leaves
            // it false.
            boolean hasBonus = results.stream().filter(new CardFilter(14)).count()>= 2;
            showResults(results, ev.title, hasBonus);
            return;
        }
        showRoundMessage(ev);
    }

    @Override
    public final void onWagerCancelled(BaseButton button) {
        BetType wagerType = button.wagerType;
        if (wagerType == BetType.AceHighFenreVexBonus)
            // send the bet to the table
            currentGame.getPayout(maxWager, wagerType);
        else
            // handle the wager normally
            super.onWagerCancelled(button);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // find all of the game's buttons
        foldButton2 = findViewById(R.id.foldButton);
        // Both fields stay null until these lookups, so code touching them relies on onCreate
        // having run; the bonus role and ace-high setup follow super.onCreate and apply on top of
        // the base configuration.
        aceHighBonusWagerButton = findViewById(R.id.aceHighFenreVexBonusWagerButton);
        // update bonus button role
        bonusButton.setButtonRole(76);
        setupBetButton(aceHighBonusWagerButton, BetType.AceHighFenreVexBonus, 75, true, true);
    }

    /**
     * Only a hold of playerPoolCard7 does anything: it enables folding, may show the instructions,
     * requests a reveal and, if the round is locked, plays the house way.
     */
    @Override
    public final void onCardHeld(PlayingCardView card, Card payload) {
        if (card == playerPoolCard7) {
            foldButton2.setEnabled(true);
            // increment the tap count
            GameRecord options = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
            // Instructions show only while the stored count is under 3 and the round is unlocked;
            // each showing increments and saves the count before the dialog is built.
            if (options.fenreVexInstructionsCounter < 3 && !currentGame.isLocked) {
                options.fenreVexInstructionsCounter++;
                options.save();
                instructionFormat = BaseApplication.getStringById(R.string.pai_gow_instructions_counter);
                // Example: a count of 0 becomes 1 and the footer formats 2 remaining; a count of 2
                // becomes 3, the footer is dropped, and later holds skip the dialog.
                String counter = String.format(instructionFormat, 3 - options.fenreVexInstructionsCounter);
                String msg = BaseApplication.getStringById(R.string.face_up_pai_gow_instructions_message_body),
                        footer = options.fenreVexInstructionsCounter < 3 ? "\n\n" + counter : "";
                new MessageDialog(this, BaseApplication.getStringById(R.string.pai_gow_instructions_message_title), msg+footer).show();
            }
            onRevealRequired();
            if (currentGame.isLocked)
                playHouseWay(playHouseWayButton);
        }
    }

    @Override
    public final void onFinish() {
        // dealerAceHigh is set after the base handler, so this value stands over whatever it set.
        super.onFinish();
        ((FenreVexRound) currentGame).dealerAceHigh = true;
    }

}
