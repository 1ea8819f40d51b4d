/*
 * Runs a single-hand double-draw table. The first five dealt cards fill the player slots and the
 * primary hand tracker, and further cards queue in overflowCards as replacements. After the fifth
 * card is held, the hand goes into play and the player taps up to maxDiscards cards. The deal
 * button then hands them to drawReplacements, which swaps each for the next overflow card, moves
 * the street buttons on and lowers the limit from 3 to 1. The bonusPaid flag on the
 * PayoutBonusGame is set on each card update and cleared by onPeekRequired, so holding the fifth
 * card opens play once per update. Ante and bonus are tied together both when placed and when
 * resolved, and the overflow queue is saved and restored by card name.
 */
package alnovio.danny.riverboatgambler.core.games.norribex.views;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.anim.MessageDialog;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.rules.payout.PayoutBonusGame;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.threecard.ViewActionTask;
import app.view.BoardView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import norribex.NorriBexAction;

import java.util.ArrayList;
import java.util.List;

/**
 * Table for NorriBex: one five-card player hand and two draws, with up to 3 discards and
 * then 1. Cards dealt beyond the fifth wait in overflowCards as the replacement supply.
 */
public class NorriBexVC extends TableActivity {
    public static final int ZERO_VALUE = 0;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;

    public PlayingCardView playerCard5;

    public BaseButton anteButton;

    public BaseButton bonusButton;
    public BaseButton firstStreetButton;
    public BaseButton secondStreetButton;
    public ArrayList<Card> overflowCards = new ArrayList<>();
    /**
     * Discard limit checked in onCardTapped: 3 for the first draw and 1 once drawReplacements
     * handles case 37. onCardsUpdated and endHand restore it to 3.
     */
    public int maxDiscards = 3;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate (savedInstanceState);
        this.setGame(GameType.NorriBex);

        // what is the layout?
        int layoutID;
        // The stored preferences for this game choose the right- or left-handed layout before any
        // view is looked up.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode) {
            layoutID = R.layout.view_double_draw_poker_right;
        } else {
            layoutID = R.layout.view_double_draw_poker_left;
        }
        this.setLayout(layoutID);

        // return the buttons by passing in the IDs
        this.anteButton = this.findViewById (R.id.wagerButton1);
        this.bonusButton = this.findViewById (R.id.wagerButton2);
        
        this.firstStreetButton = this.findViewById (R.id.wagerButton3);
        this.secondStreetButton = this.findViewById(R.id.wagerButton4);
        
        // Ante and bonus are set up with true flags and the two street buttons with false. The
        // streets are opened later, one at a time, as the draws advance.
        this.setupBetButton(this.anteButton, BetType.Ante, 57,true, true);
        this.setupBetButton(this.bonusButton, BetType.Bonus, 73,true, true);

        this.setupBetButton(this.firstStreetButton, BetType.FirstStreet, 39, false, false);
        this.setupBetButton(this.secondStreetButton, BetType.SecondStreet, 40, false, false);
        
        BoardView board = this.findViewById(R.id.gameBoard);

        // save references to the cards
        this.playerCard1 = board.getPlayerCard1();
        this.playerCard2 = board.getPlayerCard2();
        this.playerCard3 = board.getPlayerCard3();

        this.playerCard4 = board.getPlayerCard4();
        this.playerCard5 = board.getPlayerCard5();

        // Player slots are registered with capacity 2 and true as the last argument.
        this.addCard (this.playerCard1, null, 2, true);
        this.addCard (this.playerCard2, null, 2, true);
        this.addCard (this.playerCard3, null, 2, true);

        this.addCard (this.playerCard4, null, 2, true);
        this.addCard (this.playerCard5, null, 2, true);

        // initial button states
        this.setDealEnabled (false);
        this.setFoldEnabled (false);

        this.initGame (savedInstanceState);

    }

    /**
     * Holding the fifth slot opens play only while bonusPaid is true. onCardsUpdated sets the flag
     * and onPeekRequired clears it, so a later hold of that slot before the next update does
     * nothing.
     */
    @Override
    public final void onCardHeld(PlayingCardView cardView, Card card) {
        // the last player card has arrived
        if (cardView == this.playerCard5) {
            if (((PayoutBonusGame)this.currentGame).bonusPaid)
                this.onPeekRequired();
        }
    }

    // gets called when you hold the fifth card
    @Override
    public final void onPeekRequired() {
        // disable the wager buttons and enable the first street
        ((PayoutBonusGame)this.currentGame).bonusPaid = false;
        this.anteButton.setEnabled (false);

        this.bonusButton.setEnabled(false);
        this.firstStreetButton.setEnabled (true);

        this.foldButton.setEnabled (true);

        this.setDealEnabled (false);

        // discards are now allowed
        this.handInPlay = true;

        showHintOnce(3, BaseApplication.getStringById(R.string.double_draw_three_cards_message));
    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // raise the interactive controls
        this.anteButton.setZ(5.0f);
        this.bonusButton.setZ(5.0f);
        this.secondStreetButton.setZ(5.0f);
        this.firstStreetButton.setZ(5.0f);
    }

    /**
     * Replays a single group, the ante with the bonus tied to it; the two street bets are not
     * restored.
     */
    @Override
    public final void resetWagersThen(Runnable afterReset) {
        ArrayList<BetGroup> bets = new ArrayList<>();

        bets.add(new BetGroup(BetType.Ante, new ButtonState[]{new ButtonState(this.anteButton), new ButtonState(this.bonusButton, BetType.Bonus)}));

        this.quickReplay(bets.toArray(new BetGroup[0]), afterReset);
    }

    /**
     * Starts a fresh draw state on every card update: no selection, no overflow cards and the
     * three-card limit. It also sets bonusPaid, so the next hold of the fifth slot opens play.
     */
    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);

        // clear the selected items and reset to 3 max
        this.selectedCards = new ArrayList<>();

        // dump the extras
        this.overflowCards = new ArrayList<>();
        this.maxDiscards = 3;
        ((PayoutBonusGame)this.currentGame).bonusPaid = true;

        // set the z-values so the cards don't get clicked by mistake
        this.raiseControls();

        this.selectedCards = new ArrayList<>();
        this.maxDiscards = 3;
    }

    /**
     * Disabling the button once a deal is accepted keeps a second press from starting another
     * deal.
     */
    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) {
            return false;
        }
        this.dealButton.setEnabled(false);
        return true;
    }

    //region Drawing Methods
    // replace each selected card with the next overflow card
    public final void drawReplacements(BetType type) {
        // Uses one overflow card per selected view, in tap order, so overflowCards must hold at
        // least as many cards as are selected or get(0) throws. For example, with overflow A, B, C
        // and two cards marked, they receive A and B, and C is left. Each old card is taken out of
        // the tracker and its replacement added, so the tracker keeps five cards.
        this.pendingBets = new ArrayList<>();

        for (PlayingCardView view : (List<PlayingCardView>) this.selectedCards) {
            Card replace = this.overflowCards.get(0);

            // remove the first overflow card
            this.overflowCards.remove(replace);

            // remove the target card
            BaseApplication.prefsStore.primaryHand.tracker.communityCards.remove(view.cardRef);

            // add the overflow card
            BaseApplication.prefsStore.primaryHand.tracker.communityCards.add(replace);

            view.resetState();

            this.pendingBets.add(view.buildDealAnimation(replace, gameType, true));
        }

        // run the animations
        CardFlightQueue queue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
        queue.reset();

        // empty the list
        this.selectedCards = new ArrayList<>();

        // The selection was emptied before the limit can drop to 1, so onCardTapped's equality
        // check never sees more marks than the limit. Case 37 opens the second street, closes the
        // first and allows one discard; case 38 closes the second street; other ordinals change no
        // buttons.
        switch (type.ordinal()) {
            case 37:
                // wait for second draw
                this.secondStreetButton.setEnabled(true);
                this.firstStreetButton.setEnabled(false);

                // only one card may be discarded on the second draw
                showHintOnce(3, BaseApplication.getStringById(R.string.double_draw_one_card_message));
                this.maxDiscards = 1;
                this.dealButton.setEnabled(false);

                break;

            case 38:
                // this is the second draw, no more discards
                this.secondStreetButton.setEnabled(false);
                break;
        }

        // The round ends after either draw, whether or not any card was replaced.
        this.currentGame.endRound();

    }

    /**
     * clearResults runs on every tap, even when the hand is not in play. A tap toggles a card's
     * mark, and a new mark is refused once maxDiscards cards are marked. For example, after the
     * first draw with one card marked, tapping another does nothing until the first is unmarked.
     */
    @Override
    public final void onCardTapped(PlayingCardView cardView) {
        // clear the last hand
        this.clearResults();

        // discards are only allowed while the hand is in play
        if (!this.handInPlay) {
            return;
        }

        // is this card already selected?
        if (this.selectedCards.contains (cardView)) {
            // unselect the card
            this.selectedCards.remove(cardView);
            cardView.clearDiscard();

            return;
        }

        // do we have room for more discards?
        if (this.selectedCards.size() == this.maxDiscards) {
            return;
        }

        // mark the card for discard
        cardView.showDiscardLabel();

        this.selectedCards.add(cardView);
    }
    //endregion

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        BaseApplication.postDelayed2(new NorriBexAction(this, 0), 1500);
    }

    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        boolean locked = this.currentGame.isLocked;

    }

    /**
     * Flagged settlements stop here. Otherwise settling the ante places the bonus and settling the
     * bonus places the ante.
     */
    @Override
    public final void onWagerSettled(Object sender, DeckEvent data) {
        super.onWagerSettled(sender, data);

        if (data.flagged) {
            return;
        }

        if (data.type == BetType.Ante) {
            // auto play the bonus
            this.currentGame.placeBet(BetType.Bonus);
            return;

        } else if (data.type == BetType.Bonus) {
            // auto play the ante
            this.currentGame.placeBet(BetType.Ante);
            return;
        }
    }

    @Override
    public final void dealActivities(View button) {
        // While isBonusBetAvailable returns false, the deal button performs a draw for the street
        // in table.state instead of dealing.
        if (!this.isBonusBetAvailable()) {
            // the street being drawn for
            BetType type = this.table.state;

            // did the player discard anything?
            if (this.selectedCards.isEmpty()) {
                // the hand was not discarded, re-rank
                DealerEngine.cyraLiaWithWilds(BaseApplication.prefsStore.primaryHand.tracker, 5, GameType.NorriBex);

                // With no discards the tracker is re-ranked first. A rank value of 5 or more draws
                // at once with nothing replaced, while a lower rank asks first: Yes runs
                // ViewActionTask 15 with the street and No does nothing.
                if (BaseApplication.prefsStore.primaryHand.tracker.rank.value >= 5) {
                    // ranked high enough, draw without asking
                    this.drawReplacements (type);
                } else {
                    MessageDialog dialog = new MessageDialog(this,
                            "No Discards Were Made",
                            "Are you sure you want to continue without " +
                                    "discarding some cards?",
                            "Yes",
                            new ViewActionTask(15, this, type),
                            "No",
                            null,
                            0);

                    dialog.style = 4;
                    dialog.show();
                }
            } else {
                this.drawReplacements (type);
            }

            return;
        }

        super.dealActivities(button);
    }

    /**
     * The size of the event's hand picks the slot. Sizes 1 to 5 put the card in slots 1 to 5 and
     * the tracker, and any other size sends it to overflowCards. For example, the seventh card
     * (size 7) becomes the second replacement.
     */
    @Override
    public final void onTransition(Object sender, PayoutEvent data) {
        Hand hand = data.hand;
        Card card = (Card) data.rank;
        PlayingCardView view = null;

        switch (hand.communityCards.size()) {
            case 1:
                view = this.playerCard1;
                BaseApplication.prefsStore.primaryHand.tracker.communityCards.add(card);
                break;

            case 2:
                view = this.playerCard2;
                BaseApplication.prefsStore.primaryHand.tracker.communityCards.add(card);
                break;

            case 3:
                view = this.playerCard3;
                BaseApplication.prefsStore.primaryHand.tracker.communityCards.add(card);
                break;

            case 4:
                view = this.playerCard4;
                BaseApplication.prefsStore.primaryHand.tracker.communityCards.add(card);
                break;

            case 5:
                view = this.playerCard5;
                BaseApplication.prefsStore.primaryHand.tracker.communityCards.add(card);
                break;

            default:
                this.overflowCards.add(card);
                break;

        }

        if (view != null) {
            this.pendingBets.add(view.buildDealAnimation(card, this.gameType, true));

            // The queue is built only at size 5, so slots 1 to 4 just add to pendingBets and
            // overflow cards get no animation.
            if (hand.communityCards.size() == 5) {
                CardFlightQueue queue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
                queue.runAfterFlights(new NorriBexAction(this, 1));
            }
        }
    }

    @Override
    public void foldHand(View button) {
        // Both street buttons close before the superclass folds, so neither street can be tapped
        // afterwards.
        this.secondStreetButton.setEnabled(false);
        this.firstStreetButton.setEnabled(false);

        super.foldHand(button);
    }

    /**
     * Replaces the button's wager instead of adding to it. The ante takes the minimum and the
     * bonus the maximum, and both streets equal the ante total, e.g. an ante of 5 makes each
     * street 5. Any other type places 0.
     */
    public void incrementWager(@NonNull View view) {
        // increment the bet amount, not the sticker
        if (!(view instanceof BaseButton)) {
            return;
        }

        BaseButton button = (BaseButton) view;

        super.onWagerCancelled(button);

        double amount = 0.0d;
        if (button.wagerType == BetType.Ante) {
            amount = this.minWager;
        } else if (button.wagerType == BetType.Bonus) {
            amount = this.maxWager;
        } else if (button.wagerType == BetType.FirstStreet) {
            // it's always the same as the ante
            amount = this.table.getWagerTotal(BetType.Ante);
        } else if (button.wagerType == BetType.SecondStreet) {
            // it's always the same as the ante
            amount = this.table.getWagerTotal(BetType.Ante);
        }

        // place the wager
        this.currentGame.getPayout(amount, button.wagerType);
    }

    /**
     * A result with its own display is passed to showRoundMessage. Otherwise only the main line
     * and a non-empty extra line are shown. The main line has One Pair losses renamed Low Pair and
     * gets style 1 when it mentions $ or Push, else 2.
     */
    @Override
    public final void onRoundResult(Object sender, RoundResult data) {
        if (data.hasCustomDisplay()) {
            // not handled here
            this.showRoundMessage(data);
            return;
        }

        ArrayList<SavedState> results = new ArrayList<>();

        results.add(new SavedState(data.mainMessage.replace("Lose: One Pair", "Lose: Low Pair"),
                (data.mainMessage.contains("$") || data.mainMessage.contains("Push")) ? 1 : 2));

        if (!data.extraMessage.isEmpty()) {
            results.add(new SavedState(data.extraMessage, 1));
        }

        // show results
        this.showResults(results, data.resultTitle, false);
    }

    @Override
    public final void onBetResolved(BetState bet) {
        // Any positive win enables dealing and anything else disables it. The ante's winnings are
        // copied onto the bonus button and the bonus's onto the ante, e.g. an ante paying 10 sets
        // the bonus button to 10.
        boolean canDeal = bet.winnings > 0.0d;
        this.setDealEnabled(canDeal);
        
        // auto-set the buttons
        if (bet.type == BetType.Ante) {
            this.bonusButton.setAmount(bet.winnings);
        } else if (bet.type == BetType.Bonus) {
            this.anteButton.setAmount(bet.winnings);
        }
    }

    @Override
    public final void onReset() {
        super.onReset();

        // reset the entire table
        this.setDealEnabled(true);
        this.setFoldEnabled(false);

        this.table.reset();
    }

    @Override
    public final void endHand() {
        super.endHand();

        // Clears the same draw state as onCardsUpdated, so a finished hand leaves no marks,
        // replacement cards or reduced limit behind.
        this.selectedCards = new ArrayList<>();
        this.overflowCards = new ArrayList<>();
        this.maxDiscards = 3;
    }

    //region Instance State
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        // Rebuilds the replacement queue from the names written by onSaveInstanceState, in saved
        // order. A name that findCardByName throws on is dropped, so the queue can come back
        // shorter.
        super.onRestoreInstanceState(savedInstanceState);

        // convert the card names to cards
        ArrayList<String> hand = savedInstanceState.getStringArrayList("overflowCards");
        for (String value : hand) {
            try {
                Card card = DealerEngine.findCardByName (value);
                this.overflowCards.add(card);
            } catch (Exception ex) {
            }
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // save the overflow cards
        ArrayList<String> hand = new ArrayList<>();
        for (Card card : this.overflowCards)
            hand.add (card.shortName);
        outState.putStringArrayList("overflowCards", hand);
    }
    //endregion
}
