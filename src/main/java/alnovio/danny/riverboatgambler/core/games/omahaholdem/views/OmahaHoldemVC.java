/*
 * Runs the Omaha Hold'em table screen: it builds the layout, binds three wager buttons and
 * thirteen card views, and reacts to game callbacks as a hand moves forward. Cards dealt through
 * onTransition are sent to a view by the hand's capacity and card count, and their animations are
 * queued in pendingBets until the fourth player card arrives. The player then taps exactly two
 * pocket cards, which are kept in cardIds. Each check in foldHand moves table.state from
 * FirstStreet to SecondStreet to ThirdStreet and reveals community cards. playSelectedCards ends
 * the round with the chosen pair, and onRoundResult and onPayout show the outcome.
 */
package alnovio.danny.riverboatgambler.core.games.omahaholdem.views;

import app.action.ActionConsumer;
import app.anim.CardFlightQueue;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.games.tasks.ActionRunnable;
import app.games.tasks.CardFilterConsumer;
import app.games.tasks.CloseGameTask;
import app.games.tasks.ViewTask;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.GameContext;
import app.state.RoundResult;
import app.view.BoardView;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OmahaHoldemVC extends TableActivity {
    // game controls
    public BaseButton anteButton;
    public BaseButton blindButton;
    public BaseButton playButton;

    // message lines
    public TextView playMessageLine1;
    public TextView playMessageLine2;

    // card controls
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView communityCard1;
    public PlayingCardView communityCard2;
    public PlayingCardView communityCard3;
    public PlayingCardView communityCard4;
    public PlayingCardView communityCard5;

    public static final int NO_FLAG = 0;
    /**
     * Each list holds its views in table order (card 1 first), so forEach in onRoundResult and the
     * dimming loop in playSelectedCards visit the cards in that order.
     */
    public final ArrayList<PlayingCardView> playerCards = new ArrayList<>();
    public final ArrayList<PlayingCardView> dealerCards = new ArrayList<>();
    public final ArrayList<PlayingCardView> communityCards = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setGame(GameType.OmahaHoldem);
        // The layout depends on the rightHandedMode preference for gameType, which is read only
        // after setGame has run.
        int layout = RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode ?
            R.layout.view_omaha_holdem_right :
            R.layout.view_omaha_holdem_left;
        setLayout(layout);

        // find the buttons
        anteButton = findViewById(R.id.wagerButton1);
        blindButton = findViewById(R.id.wagerButton2);
        playButton = findViewById(R.id.wagerButton3);
        setupBetButton(anteButton, BetType.Ante, 57, true, true);
        setupBetButton(blindButton, BetType.Blind, 49, true, true);
        // The play button starts on FirstStreet; onPeekRequired and foldHand later point its
        // wagerType at whichever street is current.
        setupBetButton(playButton, BetType.FirstStreet, 50, true, false);

        // find the card controls
        BoardView board = findViewById(R.id.gameBoard);
        playMessageLine1 = findViewById(R.id.playMessageLine1);
        playMessageLine2 = findViewById(R.id.playMessageLine2);
        dealerCard1 = board.getDealerCard1();
        dealerCard2 = board.getDealerCard2();
        dealerCard3 = board.getDealerCard3();
        dealerCard4 = board.getDealerCard4();
        playerCard1 = board.getPlayerCard1();
        playerCard2 = board.getPlayerCard2();
        playerCard3 = board.getPlayerCard3();
        playerCard4 = board.getPlayerCard4();
        communityCard1 = board.getCommunityCard1();
        communityCard2 = board.getCommunityCard2();
        communityCard3 = board.getCommunityCard3();
        communityCard4 = board.getCommunityCard4();
        communityCard5 = board.getCommunityCard5();
        // Dealer views use group 1, community views group 3 and player views group 2; only the
        // player cards pass true as the last argument.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(communityCard1, null, 3, false);
        addCard(communityCard2, null, 3, false);
        addCard(communityCard3, null, 3, false);
        addCard(communityCard4, null, 3, false);
        addCard(communityCard5, null, 3, false);
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);

        playerCards.add(playerCard1);
        playerCards.add(playerCard2);
        playerCards.add(playerCard3);
        playerCards.add(playerCard4);
        dealerCards.add(dealerCard1);
        dealerCards.add(dealerCard2);
        dealerCards.add(dealerCard3);
        dealerCards.add(dealerCard4);
        communityCards.add(communityCard1);
        communityCards.add(communityCard2);
        communityCards.add(communityCard3);
        communityCards.add(communityCard4);
        communityCards.add(communityCard5);

        // enable/disable buttons
        anteButton.setEnabled(true);
        blindButton.setEnabled(true);
        playButton.setEnabled(false);

        // set the initial state of the game controls
        initGame(savedInstanceState);

        // post queues the task on the UI thread, so it runs after onCreate returns rather than
        // inside it.
        rootLayout.post(new CloseGameTask(board, 0));
    }

    @Override
    public final void onWagerCancelled(BaseButton view) {
        super.onWagerCancelled(view);
        // Ante and Blind stay paired: cancelling one of them places a bet of the other type.
        if (view.wagerType == BetType.Ante) {
            currentGame.placeBet(BetType.Blind);
        } else if (view.wagerType == BetType.Blind) {
            currentGame.placeBet(BetType.Ante);
        }
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand player) {
        super.onCardsUpdated(sender, player);
        // Capacity 3 is the community hand, as in onTransition. Its update hides the prompts and
        // locks Ante and Blind. It also sets handInPlay, which onCardTapped needs before it
        // accepts any tap.
        if (player.capacity == 3) {
            playMessageLine1.setVisibility(View.INVISIBLE);
            playMessageLine2.setVisibility(View.INVISIBLE);
            setDealEnabled(false);
            anteButton.setEnabled(false);
            blindButton.setEnabled(false);
            raiseControls();
            handInPlay = true;
        }
    }

    @Override
    public final void resetWagersThen(Runnable nextAction) {
        ArrayList replays = new ArrayList();
        // Both buttons are replayed as one group under the Ante type, and the Blind button's state
        // names its own type.
        ButtonState[] buttons = {
                new ButtonState(anteButton),
                new ButtonState(blindButton, BetType.Blind)
        };
        replays.add(new BetGroup(BetType.Ante, buttons));
        quickReplay((BetGroup[]) replays.toArray(new BetGroup[]{}), nextAction);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) {
            return false;
        }
        // The deal button is turned off once a deal is allowed, so the same button cannot start a
        // second deal.
        dealButton.setEnabled(false);
        return true;
    }

    public final void playSelectedCards() {
        // Nothing happens unless exactly two cards are chosen, which onBetResolved and
        // dealActivities rely on when they call this method.
        if (cardIds.size() != 2) {
            return;
        }

        // The tracker's cards are replaced by the two selected ones, and the other pocket cards
        // are dimmed; for example, choosing cards 1 and 3 dims cards 2 and 4. Then deal, fold and
        // play are turned off before endRound.
        currentGame.primaryHand.tracker.cards.clear();
        currentGame.primaryHand.tracker.cards.addAll(cardIds);
        for (PlayingCardView view : playerCards) {
            if (!cardIds.contains(view.cardRef)) {
                view.dimCard();
            }
        }
        setDealEnabled(false);
        setFoldEnabled(false);
        playButton.setEnabled(false);
        currentGame.endRound();
    }


    public final void updatePlayMessages() {
        if (cardIds.size() < 2) {
            playMessageLine2.setText("Select 2 Cards to Play by Tapping Them");
            playMessageLine2.setVisibility(View.VISIBLE);
        } else {
            playMessageLine2.setVisibility(View.INVISIBLE);
        }
        if (table.state == BetType.FirstStreet) {
            playMessageLine1.setText("Place a Play wager of 3x or 4x your Ante or Check");
        } else if (table.state == BetType.SecondStreet) {
            playMessageLine1.setText("Place a Play wager of 2x your Ante or Check");
        } else {
            playMessageLine1.setText("Place a Play wager equal to your Ante or Fold");
        }
        playMessageLine1.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCardTapped(PlayingCardView sender) {
        // Results are cleared on every tap, even on a tap that is then ignored because no hand is
        // in play or the card is not a pocket card.
        clearResults();
        List pocket = Arrays.asList(playerCard1, playerCard2, playerCard3, playerCard4);
        if (!handInPlay || !pocket.contains(sender)) {
            return;
        }

        // A tap toggles selection. An unselected card is added only while fewer than two are
        // chosen, so a third pick is ignored; tapping a chosen card removes it and clears its
        // label.
        if (!cardIds.contains(sender.cardRef)) {
            if (cardIds.size() < 2) {
                cardIds.add(sender.cardRef);
                sender.showTapLabel("Selected");
            }
        } else {
            cardIds.remove(sender.cardRef);
            sender.clearCard();
        }

        boolean enabled = cardIds.size() == 2;
        playButton.setEnabled(enabled);
        boolean foldable = false;
        // The deal button turns on only with two cards chosen, on FirstStreet, and when that
        // street's wager is exactly three times the Ante total. With an Ante of 10, a wager of 30
        // turns it on; a wager of 40 leaves it off.
        if (playButton.isEnabled()) {
            foldable = table.state == BetType.FirstStreet &&
                    table.getWagerTotal(table.state) == table.getWagerTotal(BetType.Ante) * 3.0;
        }
        setDealEnabled(foldable);

        updatePlayMessages();
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // A ViewTask with code 0 runs 1500 ms after the base update.
        BaseApplication.postDelayed2(new ViewTask(this, 0), 1500L);
    }

    @Override
    public final void dealActivities(View view) {
        // With no bonus bet open, the deal button acts as Play: it plays the pair when two cards
        // are chosen and otherwise does nothing. The base deal runs only when a bonus bet is open.
        if (!isBonusBetAvailable()) {
            if (cardIds.size() == 2) {
                playSelectedCards();
            }
            return;
        }
        super.dealActivities(view);
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent game) {
        Card card = (Card) game.rank;
        PlayingCardView playerView = null;
        // The hand's card count after this deal picks the slot: capacity 1 goes to the dealer
        // views, capacity 3 to the community views and any other capacity to the player views. For
        // example, capacity 3 with 5 cards goes to communityCard5, and a count with no case adds
        // no animation.
        if (game.hand.capacity == 1) {
            switch (game.hand.communityCards.size()) {
                case 1:
                    playerView = dealerCard1;
                    break;
                case 2:
                    playerView = dealerCard2;
                    break;
                case 3:
                    playerView = dealerCard3;
                    break;
                case 4:
                    playerView = dealerCard4;
                    break;
            }
            if (playerView != null) {
                pendingBets.add(playerView.createFlightAnimation(card, gameType, false));
            }
        } else if (game.hand.capacity == 3) {
            switch (game.hand.communityCards.size()) {
                case 1:
                    playerView = communityCard1;
                    break;
                case 2:
                    playerView = communityCard2;
                    break;
                case 3:
                    playerView = communityCard3;
                    break;
                case 4:
                    playerView = communityCard4;
                    break;
                case 5:
                    playerView = communityCard5;
                    break;
            }
            if (playerView != null) {
                pendingBets.add(playerView.createFlightAnimation(card, gameType, false));
            }
        } else {
            switch (game.hand.communityCards.size()) {
                case 1:
                    playerView = playerCard1;
                    break;
                case 2:
                    playerView = playerCard2;
                    break;
                case 3:
                    playerView = playerCard3;
                    break;
                case 4:
                    playerView = playerCard4;
                    break;
            }

            if (playerView != null) {
                // Player cards use buildDealAnimation with true, while dealer and community cards
                // use createFlightAnimation with false.
                pendingBets.add(playerView.buildDealAnimation(card, gameType, true));
            }
            // The fourth player card starts every queued flight, including any dealer and
            // community flights queued before it; ViewTask code 1 runs after they finish.
            if (game.hand.communityCards.size() == 4) {
                CardFlightQueue q = new CardFlightQueue(pendingBets, rootLayout, gameType);
                q.runAfterFlights(new ViewTask(this, 1));
            }
        }
    }

    @Override
    public void foldHand(View view) {
        // On the first two streets this button is a check. FirstStreet settles its wager with
        // false, shows the first three community cards and moves to SecondStreet. SecondStreet
        // shows the last two, moves to ThirdStreet and sets fold role 63. Only on ThirdStreet or
        // any later state does the base fold run.
        if (table.state == BetType.FirstStreet) {
            table.settleWagerType(BetType.FirstStreet, false);
            communityCard1.flip(true, gameType, null);
            communityCard2.flip(true, gameType, null);
            communityCard3.flip(true, gameType, null);
            table.state = BetType.SecondStreet;
            playButton.wagerType = table.state;
            updatePlayMessages();
        } else if (table.state == BetType.SecondStreet) {
            communityCard4.flip(true, gameType, null);
            communityCard5.flip(true, gameType, null);
            table.state = BetType.ThirdStreet;
            playButton.wagerType = table.state;
            foldButton.setButtonRole(63);
            updatePlayMessages();
        } else {
            super.foldHand(view);
        }
    }

    public void incrementWager(@NonNull View view) {
        if (view instanceof BaseButton) {
            BaseButton owner = (BaseButton) view;
            // The base cancel is called directly, so the Ante/Blind pairing in this class's
            // onWagerCancelled is skipped.
            super.onWagerCancelled(owner);
            BetType wagerType = owner.wagerType;
            double amount;
            if (wagerType == BetType.Ante) {
                amount = minWager;
            } else if (wagerType == BetType.Blind) {
                amount = minWager;
            } else {
                // Any button other than Ante or Blind bets on the current street, for an amount
                // equal to the Ante total; an Ante of 10 gives a street bet of 10.
                wagerType = table.state;
                amount = table.getWagerTotal(BetType.Ante);
            }
            currentGame.getPayout(amount, wagerType);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult game) {
        if (!game.hasMessage()) {
            // A tracker bits value of 2 or 1 picks which card filters run; any other value leaves
            // every card as it is.
            if (currentGame.primaryHand.tracker.bits == 2) {
                communityCards.forEach(new CardFilterConsumer(this, 0));
                dealerCards.forEach(new CardFilterConsumer(this, 1));
            } else if (currentGame.primaryHand.tracker.bits == 1) {
                communityCards.forEach(new CardFilterConsumer(this, 2));
                playerCards.forEach(new CardFilterConsumer(this, 3));
                dealerCards.forEach(new ActionConsumer(1));
            }

            ArrayList results = new ArrayList();

            // scrub the text
            String text = game.resultText.replace("Lose: One Pair", "Lose: Low Pair");
            int flags = (game.resultText.contains("$") || game.resultText.contains("Push")) ? 1 : 2;

            results.add(new SavedState(text, flags));
            // Bonus text is added as a second line with flag 1 only when it is non-empty.
            if (!game.bonusText.isEmpty()) {
                results.add(new SavedState(game.bonusText, 1));
            }

            showResults(results, game.netWinText, false);
        } else {
            showRoundMessage(game);
        }
    }

    @Override
    public final void onBetResolved(BetState wager) {
        List replayableBets = Arrays.asList(BetType.FirstStreet, BetType.SecondStreet);
        // The deal button turns on for a winning bet that is not FirstStreet or SecondStreet, and
        // turns off again for a street bet of zero.
        boolean playEnabled = wager.winnings > 0 && !replayableBets.contains(wager.type);
        setDealEnabled(playEnabled);
        if (replayableBets.contains(wager.type) && wager.amount == 0) {
            setDealEnabled(false);
        }
        if (wager.type == BetType.FirstStreet) {
            // A FirstStreet bet whose amount is four times its winnings plays at once; for
            // example, amount 40 with winnings 10 plays. Any other positive amount re-enables the
            // deal button instead.
            if (wager.winnings * 4 == wager.amount) {
                playSelectedCards();
            } else if (wager.amount > 0) {
                setDealEnabled(true);
            }
        } else if (wager.type == BetType.SecondStreet ||
                wager.type == BetType.ThirdStreet) {
            // Later-street bets play immediately; playSelectedCards still returns if two cards
            // have not been chosen.
            playSelectedCards();
        }
    }

    @Override
    public final void acknowledge(GameContext winner) {
        // All four dealer cards are flipped with no callback before the context is completed.
        dealerCard1.flip(true, gameType, null);
        dealerCard2.flip(true, gameType, null);
        dealerCard3.flip(true, gameType, null);
        dealerCard4.flip(true, gameType, null);
        winner.complete();
    }

    @Override
    public final void onRevealRequired() {
        super.onRevealRequired();
        updatePlayMessages();
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // A new betting phase clears the selection, enables deal, sets fold role 63 with fold
        // disabled, and settles all wagers.
        cardIds.clear();
        setDealEnabled(true);
        foldButton.setButtonRole(63);
        setFoldEnabled(false);
        table.settleAllWagers();
    }

    @Override
    public final void onPayout(PayoutEvent winner) {
        // Only the fifth community flip carries the runnable, so the payout action runs after that
        // last flip.
        ActionRunnable runnable = new ActionRunnable(winner, 0);
        communityCard1.flip(true, gameType, null);
        communityCard2.flip(true, gameType, null);
        communityCard3.flip(true, gameType, null);
        communityCard4.flip(true, gameType, null);
        communityCard5.flip(true, gameType, runnable);
    }

    @Override
    public final void onCardHeld(PlayingCardView sender, Card playerCard) {
        // Only holding the fourth player card, the last one dealt to the player, starts the peek
        // phase.
        if (sender == playerCard4) {
            onPeekRequired();
        }
    }

    @Override
    public final void onPeekRequired() {
        // Here fold takes role 65, which enableWagerButtons and the ThirdStreet check set back to
        // 63. Deal, Ante and Blind are locked, and betting begins on FirstStreet; when the game is
        // locked, ViewTask code 2 runs after 1800 ms.
        foldButton.setButtonRole(65);
        setDealEnabled(false);
        setFoldEnabled(true);
        anteButton.setEnabled(false);
        blindButton.setEnabled(false);
        if (currentGame.isLocked) {
            BaseApplication.postDelayed2(new ViewTask(this, 2), 1800L);
        }
        table.state = BetType.FirstStreet;
        playButton.wagerType = table.state;
    }
}
