/*
 * Runs the table screen for a round made of War, Blackjack and Six Card Poker wagers, and draws
 * cards and controls in response to game callbacks, reaching the game through currentGame cast to
 * FensaToGame. onCreate binds every view, registers the three wager buttons and twenty card slots,
 * then calls initGame. onHandChanged runs as each phase starts and sets the deal button's role,
 * and dealActivities later sends presses to the game according to that role. onTransition maps
 * each dealt card to a slot and queues its animation in the shared pendingBets list, flying the
 * queue when allowed. onCardHeld updates point bubbles as cards land and, in game state 3, steps
 * the game on; onHandState then sets the controls for the next phase.
 */
package alnovio.danny.riverboatgambler.core.games.fensato.views;

import app.action.ActionConsumer;
import app.threecard.ViewActionTask;
import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import blackjack.Hand;
import app.core.BaseApplication;
import app.core.TileAnimation;
import app.poker.straight.Card;
import poker.filters.CardFilter;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.viewactions.ViewFilter;
import app.state.BetState;
import app.state.HandState;
import util.CardIndex;
import app.state.PayoutEvent;
import app.state.RoundResult;
import fensato.tasks.FensaToTask;
import app.fensato.StepTask;
import app.fensato.FensaToGame;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * View fields are public and assigned once in onCreate; no handler below checks them for null, so
 * every handler assumes onCreate has already run.
 */
public class FensaToVC extends TableActivity {

    public static final int IDLE = 0;

    public BaseButton warWagerButton, blackjackWagerButton, sixCardPokerWagerButton;
    public BaseButton dealButton, standButton, splitAcesButton, doubleDownButton;

    /**
     * Nine dealer slots and eleven player slots; onTransition maps a card count of 1..9 or 1..11
     * onto them by position.
     */
    public PlayingCardView dealerCard1, dealerCard2, dealerCard3, dealerCard4, dealerCard5, dealerCard6, dealerCard7, dealerCard8, dealerCard9;
    public PlayingCardView playerCard1, playerCard2, playerCard3, playerCard4, playerCard5, playerCard6, playerCard7, playerCard8;
    public PlayingCardView playerCard9, playerCard10, playerCard11;
    /**
     * playerPointBubble2 shows a second player hand's text and is filled only when more than one
     * player hand exists.
     */
    public TextView playerPointBubble, playerPointBubble2, dealerPointBubble;
    public boolean roundStarted = false;

    /**
     * The game type and layout are set before any lookup, and initGame is called only after every
     * view is bound and every slot is registered.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGame(GameType.FensaTo);
        setLayout(R.layout.view_triple_shot);
        warWagerButton = findViewById(R.id.warWagerButton);
        blackjackWagerButton = findViewById(R.id.blackjackWagerButton);
        sixCardPokerWagerButton = findViewById(R.id.sixCardPokerWagerButton);

        // Each wager button is bound to its own BetType with the same two true flags;
        // resetWagersThen rebuilds groups for these same three types, so adding a wager means
        // changing both places.
        setupBetButton(warWagerButton, BetType.FensaToWar, 95, true, true);
        setupBetButton(blackjackWagerButton, BetType.FensaToBlackjack, 96, true, true);
        setupBetButton(sixCardPokerWagerButton, BetType.FensaToSixCardPoker, 97, true, true);

        dealerCard1 = findViewById(R.id.dealerCard1);
        dealerCard2 = findViewById(R.id.dealerCard2);
        dealerCard3 = findViewById(R.id.dealerCard3);
        dealerCard4 = findViewById(R.id.dealerCard4);
        dealerCard5 = findViewById(R.id.dealerCard5);
        dealerCard6 = findViewById(R.id.dealerCard6);
        dealerCard7 = findViewById(R.id.dealerCard7);
        dealerCard8 = findViewById(R.id.dealerCard8);
        dealerCard9 = findViewById(R.id.dealerCard9);
        playerCard1 = findViewById(R.id.playerCard1);
        playerCard2 = findViewById(R.id.playerCard2);
        playerCard3 = findViewById(R.id.playerCard3);
        playerCard4 = findViewById(R.id.playerCard4);
        playerCard5 = findViewById(R.id.playerCard5);
        playerCard6 = findViewById(R.id.playerCard6);
        playerCard7 = findViewById(R.id.playerCard7);
        playerCard8 = findViewById(R.id.playerCard8);
        playerCard9 = findViewById(R.id.playerCard9);
        playerCard10 = findViewById(R.id.playerCard10);
        playerCard11 = findViewById(R.id.playerCard11);

        standButton = findViewById(R.id.standButton);
        splitAcesButton = findViewById(R.id.splitAcesButton);
        doubleDownButton = findViewById(R.id.doubleDownButton);
        dealButton = findViewById(R.id.dealButton);
        playerPointBubble = findViewById(R.id.playerPointBubble);
        playerPointBubble2 = findViewById(R.id.playerPointBubble2);
        dealerPointBubble = findViewById(R.id.dealerPointBubble);
        // Point bubbles start hidden; showDealerPoint and showPlayerPoint reveal them when text
        // first arrives, and endHand hides them again.
        playerPointBubble.setVisibility(View.INVISIBLE);
        playerPointBubble2.setVisibility(View.INVISIBLE);
        dealerPointBubble.setVisibility(View.INVISIBLE);
        standButton.resetWager();

        // Action buttons start disabled; onHandState enables stand, double-down and split after
        // the opening blackjack deal, and enableWagerButtons turns them off again.
        splitAcesButton.setEnabled(false);
        doubleDownButton.setEnabled(false);
        dealButton.setEnabled(false);
        standButton.setEnabled(false);

        // Each slot is registered with no card and a false flag, passing 1 for dealer slots and 2
        // for player slots.
        addCard(dealerCard1,null,1,false);
        addCard(dealerCard2,null,1,false);
        addCard(dealerCard3,null,1,false);
        addCard(dealerCard4,null,1,false);
        addCard(dealerCard5,null,1,false);
        addCard(dealerCard6,null,1,false);
        addCard(dealerCard7,null,1,false);
        addCard(dealerCard8,null,1,false);
        addCard(dealerCard9,null,1,false);
        addCard(playerCard1,null,2,false);
        addCard(playerCard2,null,2,false);
        addCard(playerCard3,null,2,false);
        addCard(playerCard4,null,2,false);
        addCard(playerCard5,null,2,false);
        addCard(playerCard6,null,2,false);
        addCard(playerCard7,null,2,false);
        addCard(playerCard8,null,2,false);
        addCard(playerCard9,null,2,false);
        addCard(playerCard10,null,2,false);
        addCard(playerCard11,null,2,false);

        initGame(savedInstanceState);
    }

    /**
     * Builds one BetGroup per wager type, each holding the state of its single button, and hands
     * the array together with the callback to quickReplay.
     */
    @Override
    public final void resetWagersThen(Runnable callback) {
        ArrayList<BetGroup> betGroups = new ArrayList<>();
        betGroups.add(new BetGroup(BetType.FensaToWar,new ButtonState[]{new ButtonState(warWagerButton)}));
        betGroups.add(new BetGroup(BetType.FensaToBlackjack,new ButtonState[]{new ButtonState(blackjackWagerButton)}));
        betGroups.add(new BetGroup(BetType.FensaToSixCardPoker,new ButtonState[]{new ButtonState(sixCardPokerWagerButton)}));

        quickReplay(betGroups.toArray(new BetGroup[0]), callback);
    }

    @Override
    public final void raiseControls() {
        // After the base layering, the wager buttons go to z 5 and ActionConsumer(11) is applied
        // to each playing card that passes CardFilter(26).
        super.raiseControls();
        warWagerButton.setZ(5.0F);
        blackjackWagerButton.setZ(5.0F);
        sixCardPokerWagerButton.setZ(5.0F);
        ((List) playingCards.stream().filter(new CardFilter(26)).collect(Collectors.toList())).forEach(new ActionConsumer(11));
        // The logo goes to z 16, above the wager buttons.
        logoView.setZ(16.0F);
    }

    @Override
    public final boolean canStartDeal() {
        // The base check decides first; the deal button is disabled only when a deal may actually
        // start, which blocks a second press while that deal runs.
        if(!super.canStartDeal()) {
            return false;
        }

        dealButton.setEnabled(false);

        return true;
    }

    /**
     * Text is replaced on every call, but visibility is switched only from INVISIBLE to VISIBLE,
     * so repeated calls during a deal just update the text.
     */
    public final void showDealerPoint(String point) {
        dealerPointBubble.setText(point);
        if (dealerPointBubble.getVisibility() == View.INVISIBLE) {
            dealerPointBubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pattern as showDealerPoint, for the first player hand; the second hand's bubble is
     * handled inline where it is needed.
     */
    public final void showPlayerPoint(String point) {
        playerPointBubble.setText(point);
        if (playerPointBubble.getVisibility() == View.INVISIBLE) {
            playerPointBubble.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After the base update, a FensaToTask runs 1500 ms later.
     */
    @Override
    public final void updateHandsRemaining() {
        // The base update completes synchronously before the task is scheduled.
        super.updateHandsRemaining();
        Runnable then = new FensaToTask(FensaToVC.this, 2);
        BaseApplication.postDelayed2(then, 1500L);
    }

    /**
     * Routes any game-button press by its role: role 62 (the role enableWagerButtons and the end
     * of the Six Card phase give the deal button) starts a deal, and every other role goes to
     * FensaToGame.handleAction.
     */
    @Override
    public final void dealActivities(View view) {
        BaseButton button = (BaseButton) view;

        if (button.getButtonRole() != 62) {
            if (button.getButtonRole() == 118) {
                // For role 118, playerCard2's card is moved face up into playerCard7 and
                // playerCard2 is reset before the game handles the action.
                playerCard7.swapFace(playerCard2.cardRef, gameType, true);
                playerCard2.resetState();
            }

            // Roles 118 and 79 both disable double-down; 79 is the role onHandChanged gives the
            // deal button when the Blackjack phase starts.
            if (button.getButtonRole() == 118 || button.getButtonRole() == 79) {
                doubleDownButton.setEnabled(false);
            }

            ((FensaToGame) currentGame).handleAction(button.getButtonRole());
        } else if (isBonusBetAvailable()) {
            super.dealActivities(view);
        } else {
            currentGame.endRound();
        }
    }

    /**
     * Turns each dealt-card event into a deal animation: the game's phase picks the slot table,
     * the payload's count picks the slot, and the TileAnimation is appended to pendingBets.
     * Flights start only when animate is true, so animations queued while it is false stay in
     * pendingBets and go to the next CardFlightQueue created here.
     */
    @Override
    public final void onTransition(Object sender, PayoutEvent args) {
        // Defaults are: animate, face up, no end action and no slot; a phase with no case keeps
        // target null, so nothing is queued.
        boolean animate = true;
        Runnable onEndAnimation = null;
        PlayingCardView target = null;
        boolean faceUp = true;

        HandState state = (HandState) args.payload;
        app.poker.straight.Hand hand = args.hand;
        // args.rank is the card unless the War case below replaces it.
        Card card = (Card) args.rank;

        // The phase is the game's current one; the state's count holds the card count here.
        switch (CardIndex.indexOf(((FensaToGame) currentGame).fensaToState)) {
            // War
            case 1:
                // In War a hand with capacity 1 takes state.firstCard into dealerCard1; any other
                // hand takes state.secondCard into playerCard1, so each side uses one slot.
                if (hand.capacity == 1) {
                    target = dealerCard1;
                    card = state.firstCard;
                }
                else {
                    target = playerCard1;
                    card = state.secondCard;
                }

                break;

            // Blackjack
            case 2:
                // Blackjack cards do not fly one at a time; animate is recomputed below only while
                // the state is active.
                animate = false;

                if (hand.capacity == 1) {
                    // Dealer cards go by count into dealerCard1..9, and count 2 is dealt face
                    // down; onHandState and onHandChanged flip it later.
                    switch (state.count) {
                        case 1:
                            target = dealerCard1;
                            break;

                        case 2:
                            target = dealerCard2;
                            faceUp = false;
                            break;
                        case 3:
                            target = dealerCard3;
                            break;
                        case 4:
                            target= dealerCard4;

                            break;
                        case 5:
                            target= dealerCard5;
                            break;

                        case 6:
                            target = dealerCard6;
                            break;
                        case 7:target = dealerCard7;
                                break;
                        case 8:target = dealerCard8;
                            break;
                        case 9:
                            target = dealerCard9;
                            break;
                    }

                    // Z is 15 plus the count, so later dealer cards sit above earlier ones; for
                    // example, the third card gets z 18.
                    target.setZ(state.count + 15.0F);
                }
                else {
                    // Player cards map counts 1..6 and 8 to their slots; count 7 has no case, so
                    // such a card is not queued. playerCard7 gets a card in this phase through the
                    // role 118 swap in dealActivities.
                    switch (state.count) {
                        case 1:
                            target = playerCard1;
                            break;
                        case 2:
                            target = playerCard2;
                            break;
                        case 3:
                            target =  playerCard3;
                            break;
                        case 4:
                            target = playerCard4;
                            break;
                        case 5:
                            target =playerCard5;
                            break;
                        case 6:
                            target =   playerCard6;
                            break;
                        case 8:
                            target = playerCard8;
                            break;
                    }
                }

                if (state.active) {
                    // While active, the batch flies only once state.hand and the first player hand
                    // each hold at least two cards; with 2 and 1 cards the animations wait, and
                    // when the player's second card arrives the queued ones fly together.
                    animate = state.hand.cards.size() >= 2 && state.playerHands.get(0).cards.size() >= 2;

                    // When the dealer has peeked and state.hand totals 17 or more, ViewActionTask
                    // 20 runs as this card's animation ends.
                    if (state.dealerPeeked && state.hand.getTotal() >= 17) {
                        onEndAnimation = new ViewActionTask(20, this, args);
                    }

                }

                break;

            // SixCard
            case 5:
                // Six Card Poker cards fly only while the state is active, and each one then
                // triggers FensaToTask 0.
                animate = state.active;

                if (animate) {
                    onEndAnimation = new FensaToTask(this, 0);
                }
                // Six Card Poker uses player slots only, mapping counts 1..11 onto
                // playerCard1..11; the dealer slots stay untouched in this phase.
                switch (state.count) {
                        case 1:
                            target = playerCard1;
                            break;
                        case 2:
                            target = playerCard2;
                            break;
                        case 3:
                            target = playerCard3;
                            break;
                        case 4:
                            target= playerCard4;
                            break;
                        case 5:
                            target = playerCard5;

                            break;
                        case 6:
                            target   = playerCard6;
                            break;
                        case 7:
                            target = playerCard7;
                            break;
                        case 8:
                            target = playerCard8;
                            break;
                        case   9:target = playerCard9;
                        break;
                    case 10:
                        target  = playerCard10;

                        break;
                    case 11: target= playerCard11;
                        break;
                }
        }

        // With no slot nothing is queued, so a card from an unmapped count or phase is not drawn.
        if (target != null) {
            // faceUp is false only for the second dealer card in the Blackjack phase.
            TileAnimation animation = target.buildDealAnimation(card, gameType, faceUp);

            if (onEndAnimation != null) {
                // onEnd is assigned only when an end action was chosen above.
                animation.onEnd = onEndAnimation;
            }

            // The animation is queued even when animate is false, so it leaves with the next
            // flight queue built here.
            pendingBets.add(animation);

            if (animate) {
                // The whole pendingBets list is passed, together with the root layout and game
                // type.
                CardFlightQueue flightQueue = new CardFlightQueue(pendingBets, rootLayout, gameType);
                // FensaToTask 1 runs only after all queued flights have landed.
                flightQueue.runAfterFlights(new FensaToTask(this, 1));
            }
        }
    }

    /**
     * For a BaseButton, passes it to the base onWagerCancelled, then calls getPayout with minWager
     * and the button's wagerType; any other view returns at once.
     */
    public void incrementWager(@NonNull View view) {
        if (!(view instanceof BaseButton)) {
            return;
        }

        BaseButton button = ((BaseButton) view);

        super.onWagerCancelled(button);

        BetType type = button.wagerType;

        double value = minWager;

        currentGame.getPayout(value, type);
    }

    /**
     * A simple result goes to showRoundMessage; otherwise one or two SavedState rows are built for
     * showResults.
     */
    @Override
    public final void onRoundResult(Object sender, RoundResult roundResult) {
        if (!roundResult.isSimple()) {
            ArrayList<SavedState> buttonStates = new ArrayList<>();
            // The primary row gets style 1 when its text contains "$" or "Push" and style 2
            // otherwise; for example, "Won $10" gives 1 and "Dealer wins" gives 2.
            buttonStates.add(new SavedState(roundResult.primary, (roundResult.primary.contains("$") || roundResult.primary.contains("Push") ? 1 : 2)));

            // A secondary row is added only when its text is non-empty.
            if (!roundResult.secondary.isEmpty()) {
                buttonStates.add(new SavedState(roundResult.secondary, (roundResult.secondary.contains("$") || roundResult.primary.contains("Push") ? 1 : 2)));
            }

            showResults(buttonStates, roundResult.summary,false);

        }
        else {
            showRoundMessage(roundResult);
        }
    }

    @Override
    public final void onBetResolved(BetState args) {
        // During a hand, deal depends on the table's active total being above zero; between hands
        // it depends on any wager being on the table. For example, no hand in play with one chip
        // placed enables deal.
        boolean canContinue = handInPlay ? table.getActiveTotal() > 0 : !table.wagers.isEmpty();
        setDealEnabled(canContinue);
    }

    /**
     * Prepares the controls for a new round: action buttons off, the deal button back to role 62
     * and enabled, fold off.
     */
    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();

        standButton.setEnabled(false);
        splitAcesButton.setEnabled(false);
        doubleDownButton.setEnabled(false);

        roundStarted = false;
        dealButton.setButtonRole(62);

        // Beyond the base call, only the War wager button is explicitly re-enabled; onHandChanged
        // disables all three at round start.
        warWagerButton.setEnabled(true);

        setDealEnabled(true);
        setFoldEnabled(false);

        // table.reset runs after setDealEnabled(true), so deal is on although the table has just
        // been cleared; onBetResolved recomputes it when a bet resolves.
        table.reset();
    }

    /**
     * After the base restore, redraws the bubbles when the game is in state 3 with dealer cards.
     * The dealer bubble shows every card if dealerCard2 is face up and only the first otherwise;
     * the player bubble shows the first hand, and the second bubble shows the second hand when one
     * exists.
     */
    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
            FensaToGame game = (FensaToGame) currentGame;
            if (game.fensaToState == 3) {
                Hand dealerHand = game.dealerHand3;
            if (dealerHand != null && !dealerHand.cards.isEmpty()) {
                if (!dealerCard2.faceDown) {
                    showDealerPoint(((FensaToGame) currentGame).dealerHand3.getDisplayText());
                }
                else {
                    showDealerPoint(((FensaToGame) currentGame).dealerHand3.getDisplayTextUpTo(1));
                }

                Hand playerHand = ((FensaToGame) currentGame).playerHands3.get(0);

                showPlayerPoint(playerHand.getDisplayText());

                if (((FensaToGame) currentGame).playerHands3.size() > 1) {
                    playerPointBubble2.setText(((FensaToGame) currentGame).playerHands3.get(1).getDisplayText());

                    if (playerPointBubble2.getVisibility() == View.INVISIBLE) {
                        playerPointBubble2.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
            // Whatever the state, the bubbles go to z 25 and raiseControls reapplies the layering.
            playerPointBubble.setZ(25.0F);
            playerPointBubble2.setZ(25.0F);
            dealerPointBubble.setZ(25.0F);
            raiseControls();
    }

    /**
     * Runs as each card lands; only while fensaToState is 3 does it update bubbles and step the
     * game.
     */
    @Override
    public final void onCardHeld(PlayingCardView target, Card card) {
        FensaToGame game = ((FensaToGame) currentGame);
        if(game.fensaToState == 3) {
            Hand dealerHand = game.dealerHand3;
            ArrayList<Hand> playerHands = game.playerHands3;
            // In state 3 at least one player hand must exist; get(0) throws on an empty list.
            Hand playerHand= playerHands.get(0);

            // Bubble text follows the landing slot: dealerCard1 shows the dealer's first card, and
            // playerCardN shows the player's first N cards, except playerCard2, which shows the
            // hand's second emojis entry.
            if (dealerCard1.equals(target)) {
                showDealerPoint(dealerHand.getDisplayTextUpTo(1));
            } else if (playerCard1.equals(target)) {
                showPlayerPoint(playerHand.getDisplayTextUpTo(1));
            } else if (playerCard2.equals(target)) {
                showPlayerPoint((String) playerHand.emojis.get(1));
            } else if (playerCard3.equals(target)) {
                showPlayerPoint(playerHand.getDisplayTextUpTo(3));
            }else if (playerCard4.equals(target)) {
                showPlayerPoint(playerHand.getDisplayTextUpTo(4));
            }else if (playerCard5.equals(target)) {
                showPlayerPoint(playerHand.getDisplayTextUpTo(5));
            }else if (playerCard6.equals(target)) {
                showPlayerPoint(playerHand.getDisplayTextUpTo(6));
            }

            // The dealer's two opening cards and the first player card never move the game on.
            // Only later landings do, and only before the dealer's turn (doubledDown) has begun:
            // the dealer's own draws and the card of a double or split land after it.
            if (target != dealerCard1 && target != dealerCard2 && target != playerCard1 && !game.doubledDown) {
                game = ((FensaToGame) currentGame);
                playerHand = game.playerHands3.get(0);

                // Both hands at exactly two cards means two each have landed: StepTask 4 is
                // queued, StepTask 5 is added when either hand is a blackjack, and runQueue runs
                // them in that order.
                if (game.dealerHand3.cards.size() == 2 && game.playerHands3.get(0).cards.size() == 2) {
                    ArrayList<Runnable> tasks = new ArrayList<>();
                    tasks.add(new StepTask(game, 4));
                    // insured is true exactly when both of the player's two cards pass
                    // ViewFilter(26).
                    game.insured = game.playerHands3.get(0).cards.stream().filter(new ViewFilter(26)).count() == 2;

                    if (game.dealerHand3.isBlackjack() || playerHand.isBlackjack()) {
                        tasks.add(new StepTask(game, 5));
                    }

                    game.runQueue(tasks);
                } else if (!playerHand.isBust() && !playerHand.isSixCardCharlie()) {
                    if (playerHand.getTotal() == 21 || playerHand.soft || playerHand.isSixCardCharlie() || game.playerHands3.size() > 1) {
                        game.doubleDown();
                    }
                } else {
                    // A bust hand, or one where isSixCardCharlie is true, always calls doubleDown.
                    game.doubleDown();
                }
            }
        }
    }

    /**
     * Reacts to a phase finishing, keyed by CardIndex.indexOf(args.count), and sets the deal
     * button up for what follows.
     */
    @Override
    public final void onHandState(HandState args) {
        switch(CardIndex.indexOf(args.count)){
            // War
            case 1:
                Log.i("Round_Ended","War");
                break;
            // Blackjack
            case 2:
                Log.i("Round_Ended","Blackjack");
            // After Blackjack, the deal button takes role 99 when a Six Card Poker wager stands
            // and role 62 otherwise; updateLabel refreshes its text.
            if(table.hasWager(BetType.FensaToSixCardPoker)){
                dealButton.setButtonRole(99);
            }else {
                dealButton.setButtonRole(62);
            }
                dealButton.updateLabel();
                break;
            // BlackjackInitialDeal
            case 3:
                Log.i("Round_Ended","BlackjackInitialDeal");

                // After the opening blackjack deal, if neither hand is a blackjack and the dealer
                // has not peeked, play opens, with split enabled only when args.canSplit.
                // Otherwise the face-down dealerCard2 is flipped and the two-card dealer text is
                // shown.
                if (!args.playerHands.get(0).isBlackjack() && !args.hand.isBlackjack() && !args.dealerPeeked) {
                    setDealEnabled(true);
                    standButton.setEnabled(true);
                    doubleDownButton.setEnabled(true);
                    splitAcesButton.setEnabled(args.canSplit);
                }
                else if (dealerCard2.faceDown) {
                    dealerCard2.flip(true, gameType, null);

                    showDealerPoint(((FensaToGame) currentGame).dealerHand3.getDisplayTextUpTo(2));
                }
                break;

            // SixCard
            case 5:
                Log.i("Round_Ended","SixCard");
                // After Six Card the deal button returns to role 62, the same role
                // enableWagerButtons sets.
                dealButton.setButtonRole(62);
                dealButton.updateLabel();
                break;

            // CompleteDealerBlackjackHand
            case 7:
               Log.i("Round_Ended","CompleteDealerBlackjackHand");
           break;
            // Case 4 only re-enables deal.
            case 4:
                setDealEnabled(true);
                Log.i("Round_Ended","War");
                break;
        }
    }

    @Override
    public final void endHand() {
        // After the base end-of-hand work, all three bubbles are hidden until new text arrives.
        super.endHand();
        playerPointBubble.setVisibility(View.INVISIBLE);
        playerPointBubble2.setVisibility(View.INVISIBLE);
        dealerPointBubble.setVisibility(View.INVISIBLE);
    }

    /**
     * Overridden empty, so nothing runs for this event on this screen, base code included.
     */
    @Override
    public final void onPeekRequired() {}

    /**
     * Called as a phase starts. Deal is disabled and old results are cleared before the switch, so
     * every phase begins with deal off until a later event enables it.
     */
    @Override
    public final void onHandChanged(HandState state) {
        setDealEnabled(false);
        clearResults();

     switch (CardIndex.indexOf(state.count)) {
            // Start
            case 0:
                // Start: controls are re-layered, bubbles hidden and lifted to z 25, all wager
                // buttons locked, and handInPlay set so that onBetResolved uses the active total.
                raiseControls();
                Log.i("Round_Started","Start");
                playerPointBubble.setVisibility(View.INVISIBLE);
                dealerPointBubble.setVisibility(View.INVISIBLE);
                playerPointBubble.setZ(25.0F);
                playerPointBubble2.setZ(25.0F);
                dealerPointBubble.setZ(25.0F);



                warWagerButton.setEnabled(false);
                blackjackWagerButton.setEnabled(false);
                sixCardPokerWagerButton.setEnabled(false);

                handInPlay = true;
                break;
             // War
             case  1:
                 Log.i("Round_Started","War");
                 // After War starts, the deal button takes role 98 if Blackjack is wagered, else
                 // 99 if Six Card Poker is; with neither, it keeps its current role.
                 if (table.hasWager(BetType.FensaToBlackjack)) {
                     dealButton. setButtonRole(98);

                 }
                 else if (table.hasWager(BetType.FensaToSixCardPoker)) {
                     dealButton. setButtonRole(99);
                 }
                 break;


            // Blackjack
            case 2:
                Log.i("Round_Started","Blackjack");
                // Blackjack start gives role 79, which dealActivities also treats as disabling
                // double-down.
                dealButton. setButtonRole(79);
                break;
            // CompleteDealerBlackjackHand
            case 7:
                 Log.i("Round_Started","CompleteDealerBlackjackHand");
                // The total is shown as a bare number only when under 22; for example, 19 shows
                // "19", while 24 leaves the previous text in place.
                if (((Hand) state.playerHands.get(0)).getTotal() < 22) {
                    playerPointBubble.setText(String.valueOf(((Hand) state.playerHands.get(0)).getTotal()));
                }

                if (state.playerHands.size() > 1) {
                    playerPointBubble2.setText(((Hand) state.playerHands.get(1)).getDisplayText());
                    playerPointBubble2.setVisibility(View.VISIBLE);
                }

                // If the dealer peeked and dealerCard2 is still face down, it is flipped and the
                // two-card dealer text is shown.
                if (state.dealerPeeked) {
                    if (dealerCard2.faceDown && dealerCard2.faceDown) {
                        dealerCard2.flip(true, gameType, null);
                showDealerPoint(((FensaToGame) currentGame).dealerHand3.getDisplayTextUpTo(2));
                    }
                }
                // All blackjack actions are disabled and the deal button takes role 74 with a
                // refreshed label.
                standButton.setEnabled(false);
                splitAcesButton.setEnabled(false);
                doubleDownButton.setEnabled(false);
                dealButton.setButtonRole(74);
                dealButton.updateLabel();
                break;
            // SixCard
            case 5:
                // Six Card start hides the first player and dealer bubbles; playerPointBubble2 is
                // left as it was.
                playerPointBubble.setVisibility(View.INVISIBLE);
                dealerPointBubble.setVisibility(View.INVISIBLE);
                break;
        }
    }


}
