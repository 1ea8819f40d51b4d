/*
 * Runs a two-hand table. Dealt cards arrive through onTransition and are sorted into the dealer or
 * player hand by capacity. When the player's fifth card arrives, both hands are ranked and all ten
 * cards are animated onto the board together. Wagers go through incrementWager, which cancels the
 * button's current bet and asks the game to place a fixed amount, and settling the ante or the
 * blind places the other so the two stay paired. The deal button switches roles: after the
 * dealer's cards update it has role 63, where a press only resets the bet, and after onReset it
 * has role 62, where a press deals through the superclass. onBetResolved and the card callbacks
 * decide when dealing is allowed, and onRoundResult turns the game's messages into styled result
 * lines.
 */
package alnovio.danny.riverboatgambler.core.games.djwildpoker.views;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.games.tasks.CloseGameTask;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.DeckEvent;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.view.BoardView;
import app.garravel.view.ViewUpdateTask;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;

/**
 * Table for DJGarraVel: five dealer and five player card slots and five wager buttons. Hands are
 * told apart by capacity: 1 is the dealer, 2 is the player.
 */
public class DJGarraVelVC extends TableActivity {
    public static final int ZERO_VALUE = 0;
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;

    public PlayingCardView dealerCard5;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public BaseButton anteButton;
    public BaseButton blindButton;
    public BaseButton bonusButton;
    public BaseButton badBeatBonusButton;
    public BaseButton firstStreetButton;
    public TextView captionView;
    /**
     * Replaced with empty hands whenever the dealer's cards are updated, then filled one card at a
     * time by onTransition. The dealer hand must already hold five cards when the player's fifth
     * arrives, since the animations read indices 0 to 4 of both hands.
     */
    public Hand dealerHand = new Hand(1);
    public Hand playerHand = new Hand(2);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setGame(GameType.DJGarraVel);

        // what is the layout?
        int layoutID =
                RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).rightHandedMode ? R.layout.view_dj_wild_poker_right
                        : R.layout.view_dj_wild_poker_left;
        this.setLayout(layoutID);

        // return the buttons by passing in the IDs
        this.anteButton = this.findViewById(R.id.wagerButton1);
        this.blindButton = this.findViewById(R.id.wagerButton2);
        this.bonusButton = this.findViewById(R.id.wagerButton3);
        this.badBeatBonusButton = this.findViewById(R.id.wagerButton4);
        this.firstStreetButton = this.findViewById(R.id.wagerButton5);

        // Each wager button is bound to its bet type. The first street is the only one set up with
        // false as its last argument, and it stays disabled until the fifth player card is held.
        this.setupBetButton(this.anteButton, BetType.Ante, 57,true, true);
        this.setupBetButton(this.blindButton, BetType.Blind, 49,true, true);
        this.setupBetButton(this.bonusButton, BetType.Bonus, 48,true, true);
        this.setupBetButton(this.badBeatBonusButton, BetType.BadBeatBonus, 5,true, true);
        this.setupBetButton(this.firstStreetButton, BetType.FirstStreet, 50,true, false);

        BoardView board = this.findViewById(R.id.gameBoard);
        this.dealerCard1 = board.getDealerCard1();
        this.dealerCard2 = board.getDealerCard2();
        this.dealerCard3 = board.getDealerCard3();
        this.dealerCard4 = board.getDealerCard4();
        this.dealerCard5 = board.getDealerCard5();

        this.playerCard1 = board.getPlayerCard1();
        this.playerCard2 = board.getPlayerCard2();
        this.playerCard3 = board.getPlayerCard3();
        this.playerCard4 = board.getPlayerCard4();
        this.playerCard5 = board.getPlayerCard5();

        // save references to the cards
        this.addCard(this.playerCard1, null, 2, false);
        this.addCard(this.playerCard2, null, 2, false);
        this.addCard(this.playerCard3, null, 2, false);
        this.addCard(this.playerCard4, null, 2, false);
        this.addCard(this.playerCard5, null, 2, false);

        this.addCard(this.dealerCard1, null, 1, false);
        this.addCard(this.dealerCard2, null, 1, false);
        this.addCard(this.dealerCard3, null, 1, false);
        this.addCard(this.dealerCard4, null, 1, false);
        this.addCard(this.dealerCard5, null, 1, false);

        // Runs only after every wager button and card slot above is registered.
        this.initGame(savedInstanceState);

        // Posting to the root layout defers the task to a later pass of the UI thread's message
        // queue instead of running it inside onCreate.
        this.rootLayout.post(new CloseGameTask(board, 14));

        // initial button states
        this.anteButton.setEnabled(true);
        this.blindButton.setEnabled(true);
        this.bonusButton.setEnabled(true);
        this.badBeatBonusButton.setEnabled(true);
        this.firstStreetButton.setEnabled(false);

        this.captionView = findViewById(R.id.playerCaption);
    }

    /**
     * Called for each held card. Only the fifth player slot moves the table to the first street,
     * so holding earlier cards leaves the buttons as they are.
     */
    @Override
    public final void onCardHeld(PlayingCardView cardView, Card card) {
        // the last player card has arrived
        if (cardView == this.playerCard5) {
            this.onPeekRequired();
        }
    }

    @Override
    public final void onPeekRequired() {
        // disable the wager buttons and enable the first street
        this.setDealEnabled(true);
        this.anteButton.setEnabled(false);
        this.blindButton.setEnabled(false);
        this.bonusButton.setEnabled(false);
        this.firstStreetButton.setEnabled(true);

        // On a locked game the first street is placed without a tap, at twice the ante through
        // incrementWager.
        if (this.currentGame.isLocked) {
            // automatically place the first street bet
            this.incrementWager(this.firstStreetButton);
        }

    }

    @Override
    public final void raiseControls() {
        super.raiseControls();

        // raise the interactive controls so
        // the player cards are not clicked by mistake
        this.anteButton.setZ(5.0f);
        this.blindButton.setZ(5.0f);
        this.bonusButton.setZ(5.0f);
        this.firstStreetButton.setZ(5.0f);
        this.badBeatBonusButton.setZ(5.0f);
    }
    /**
     * Rebuilds the opening wagers for a replay: the blind is grouped under the ante so they are
     * restored together, and bonus and bad beat bonus each stand alone. The first street, which
     * only opens after the fifth player card, gets no group. quickReplay is given afterReset to
     * run.
     */
    @Override
    public final void resetWagersThen(Runnable afterReset) {
        
        ArrayList<BetGroup> bets = new ArrayList<>();
        
        bets.add(new BetGroup(BetType.Ante, new ButtonState(this.anteButton), new ButtonState(this.blindButton, BetType.Blind)));
        
        bets.add(new BetGroup(BetType.Bonus, new ButtonState(this.bonusButton)));
        bets.add(new BetGroup(BetType.BadBeatBonus, new ButtonState(this.badBeatBonusButton)));
        
                
        this.quickReplay(bets.toArray(new BetGroup[0]), afterReset);
    }

    /**
     * Only an update of the dealer's hand (capacity 1) acts here; an update of the player's hand
     * only reaches the superclass.
     */
    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);

        // is this the dealer?
        if (hand.capacity == 1) {
            // this is the dealer, lock the wagers
            this.bonusButton.setEnabled(false);
            this.badBeatBonusButton.setEnabled(false);
            this.anteButton.setEnabled(false);
            this.blindButton.setEnabled(false);

            // set the z-values so the dealer cards don't get clicked by mistake
            this.raiseControls();

            // start new hands
            this.dealerHand = new Hand(1);
            this.playerHand = new Hand(2);

            // Role 63 makes the next press go to resetBet in dealActivities instead of dealing.
            // onReset sets the role back to 62.
            this.dealButton.setButtonRole(63);
            this.setDealEnabled(false);
            return;
        }
    }

    /**
     * Disabling the button as soon as a deal is accepted keeps a second press from starting
     * another deal. A refused deal leaves the button as it was.
     */
    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) {
            return false;
        }
        this.dealButton.setEnabled(false);
        return true;
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();

        BaseApplication.postDelayed2(new ViewUpdateTask(this, 1), 1500);
    }

    /**
     * Settling either the ante or the blind places the other, so one tap puts both on the table.
     * Other bet types only reach the superclass.
     */
    @Override
    public final void onWagerSettled(Object sender, DeckEvent data) {
        super.onWagerSettled(sender, data);

        if (data.type == BetType.Ante) {
            // auto play the blind
            this.currentGame.placeBet(BetType.Blind);
            return;
        } else if (data.type == BetType.Blind) {
            // auto play the ante
            this.currentGame.placeBet(BetType.Ante);
            return;
        }
    }

    @Override
    public final void dealActivities(View button) {
        // the deal button has the in-round role
        if (this.dealButton.getButtonRole() == 63) {
            // Clears the current bet and returns without dealing.
            this.currentGame.resetBet();

            return;
        }
        
        super.dealActivities(button);
    }

    /**
     * Only the player's hand marks the hand as in play. onBetResolved reads handInPlay to allow
     * dealing after the first street resolves.
     */
    @Override
    public final void onCardsDiscarded(Object sender, Hand hand) {
        if (hand.capacity == 2) {
            this.handInPlay = true;
        }
    }

    @Override
    public final void onReset() {
        super.onReset();

        // Role 62 sends the next press through the superclass deal path instead of resetBet.
        this.dealButton.setButtonRole(62);
        this.setDealEnabled(true);
        this.setFoldEnabled(false);

        this.table.reset();
    }

    @Override
    public final void endHand() {
        super.endHand();
        // Restores the caption for the next hand.
        this.captionView.setText("Player Cards");
    }

    /**
     * Dealing is enabled when a positive bet of a type whose value is below 140 resolves, or when
     * the first street resolves while the hand is in play. Any other result disables it, for
     * example a bet of 0 resolving with no hand in play.
     */
    @Override
    public final void onBetResolved(BetState bet) {
        boolean canDeal = false;

        if (bet.amount > 0.0d && (bet.type.value < 140)) {
            canDeal = true;
        } else if (this.handInPlay && bet.type == BetType.FirstStreet) {
            canDeal = true;
        }

        this.setDealEnabled(canDeal);
        
        // A winning first street ends the round at once.
        if (bet.type == BetType.FirstStreet && bet.winnings > 0.0d) {
            this.currentGame.endRound();
        }
    }

    /**
     * Replaces the button's wager instead of adding to it: the current bet is cancelled, then a
     * fixed amount is placed. Ante and blind take the minimum, bonus and bad beat bonus the
     * maximum, and the first street doubles the ante total, e.g. an ante total of 15 makes it 30.
     * Any other type places 0.
     */
    public void incrementWager(@NonNull View button) {
        // increment the bet amount, not the sticker
        if (!(button instanceof BaseButton)) {
            return;
        }
        BaseButton bb = (BaseButton) button;

        super.onWagerCancelled(bb);

        double amount = 0.0d;
        if (bb.wagerType == BetType.Ante) {
            amount = this.minWager;
        } else if (bb.wagerType == BetType.Blind) {
            amount = this.minWager;
        } else if (bb.wagerType == BetType.Bonus) {
            amount = this.maxWager;
        } else if (bb.wagerType == BetType.BadBeatBonus) {
            amount = this.maxWager;
        } else if (bb.wagerType == BetType.FirstStreet) {
            // first street is twice the ante
            amount = this.table.getWagerTotal(BetType.Ante) * 2.0d;
        }

        // place the wager
        this.currentGame.getPayout(amount, bb.wagerType);
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent data) {
        // The dealt card travels in the event's rank field.
        Hand hand = data.hand;
        Card card = (Card) data.rank;

        // is this for the player or the dealer?
        if (hand.capacity == 1) {
            this.dealerHand.communityCards.add (card);
        } else {
            this.playerHand.communityCards.add (card);
        }

        // once the player's fifth card arrives, rank both hands
        // and show them
        if (hand.capacity == 2 &&
                hand.communityCards.size() == 5) {
            // payouts depend on the cards, rank the hand
            DealerEngine.cyraLiaWithWilds(this.dealerHand, 5, this.gameType);
            DealerEngine.cyraLiaWithWilds (this.playerHand, 5, this.gameType);

            // Dealer cards use createFlightAnimation with false and player cards
            // buildDealAnimation with true. All ten go into pendingBets and are handed to one
            // CardFlightQueue.
            this.pendingBets.add(this.dealerCard1.createFlightAnimation((Card) this.dealerHand.communityCards.get(0), this.gameType, false));
            this.pendingBets.add(this.dealerCard2.createFlightAnimation((Card) this.dealerHand.communityCards.get(1), this.gameType, false));
            this.pendingBets.add(this.dealerCard3.createFlightAnimation((Card) this.dealerHand.communityCards.get(2), this.gameType, false));
            this.pendingBets.add(this.dealerCard4.createFlightAnimation((Card) this.dealerHand.communityCards.get(3), this.gameType, false));
            this.pendingBets.add(this.dealerCard5.createFlightAnimation((Card) this.dealerHand.communityCards.get(4), this.gameType, false));

            this.pendingBets.add (this.playerCard1.buildDealAnimation((Card) this.playerHand.communityCards.get(0), this.gameType, true));
            this.pendingBets.add (this.playerCard2.buildDealAnimation((Card) this.playerHand.communityCards.get(1), this.gameType, true));
            this.pendingBets.add (this.playerCard3.buildDealAnimation((Card) this.playerHand.communityCards.get(2), this.gameType, true));
            this.pendingBets.add(this.playerCard4.buildDealAnimation((Card) this.playerHand.communityCards.get(3), this.gameType, true));
            this.pendingBets.add(this.playerCard5.buildDealAnimation((Card) this.playerHand.communityCards.get(4), this.gameType, true));

            CardFlightQueue queue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
            // ViewUpdateTask with argument 0 is handed to the queue to run after the flights.
            queue.runAfterFlights(new ViewUpdateTask(this, 0));
        }
    }

    /**
     * A result with its own display is passed to showRoundMessage. Otherwise the main line has One
     * Pair losses renamed Low Pair and gets style 1 when it mentions $ or Push, else 2. For
     * example, "Lose: One Pair" becomes "Lose: Low Pair" with style 2.
     */
    @Override
    public final void onRoundResult(Object sender, RoundResult data) {
        if (data.hasCustomDisplay()) {
            // not handled here
            this.showRoundMessage(data);
            return;
        }
        
        ArrayList<SavedState> results = new ArrayList<>();
        
        results.add (new SavedState(data.mainMessage.replace("Lose: One Pair", "Lose: Low Pair"), 
                (data.mainMessage.contains("$") || data.mainMessage.contains("Push")) ? 1 : 2));
        
        // The bonus and side lines are skipped when empty and the extra line when it contains
        // None. Each added line uses style 1.
        if (!data.bonusMessage.isEmpty()) {
            results.add (new SavedState(data.bonusMessage,1));
        }
        if (!data.extraMessage.contains("None")) {
            results.add (new SavedState(data.extraMessage,1));
        }
        if (!data.sideMessage.isEmpty()) {
            results.add (new SavedState(data.sideMessage, 1));
        }

        
        // highlight the winning hand
        if (data.winningHand != null) {
            this.refreshCardHolds(data.winningHand);
        }
        
        // show results
        this.showResults(results, data.resultTitle, false);
    }
    
    /**
     * Turns over the five dealer cards, then signals completion on the context so the game can go
     * on.
     */
    @Override
    public final void acknowledge(GameContext data) {
        this.dealerCard1.flip(true, this.gameType, null);
        this.dealerCard2.flip(true, this.gameType, null);
        this.dealerCard3.flip(true, this.gameType, null);
        this.dealerCard4.flip(true, this.gameType, null);
        this.dealerCard5.flip(true, this.gameType, null);
        
        data.complete();
        
    }
}
