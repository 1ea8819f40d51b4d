/*
 * Runs a hand-building drill. Seven cards are dealt to the dealer row, the player taps cards to
 * mark them, and the swap deal flies five chosen cards into the player slots. onTransition places
 * each dealt card by community-card count and, at the seventh, starts the flights and CaldaToTask
 * 0. onRevealRequired records the five views matched by HeldCardMatcher for indices 0 to 4 in
 * swapCard1 to swapCard5, and dealCards uses them. The deal button's role chooses between the base
 * deal (role 62) and the swap deal; endHand restores 62 and clears the swap fields.
 */
package alnovio.danny.riverboatgambler.core.games.rbgacademy.make_a_hand;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.threecard.ViewActionTask;
import app.anim.CardFlightQueue;
import app.anim.GameColors;
import app.base.TableActivity;
import app.core.TileAnimation;
import poker.filters.CardFilter;
import app.caldato.HeldCardMatcher;
import app.caldato.CaldaToGame;
import app.caldato.CaldaToTask;
import matchers.HandCardMatcher;
import app.model.GameType;
import app.model.HandRank;
import app.model.Suit;
import app.poker.straight.Card;
import app.poker.straight.Hand;
import app.games.tasks.CloseGameTask;
import app.state.PayoutEvent;
import app.view.BoardView;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

/**
 * Listens to its own two joker switches, which set flags on the CaldaToGame and exclude each
 * other.
 */
public class RBGU_CaldaToVC extends TableActivity implements CompoundButton.OnCheckedChangeListener {

    public SwitchCompat fullyWildJokersSwitch;
    public SwitchCompat partiallyWildJokersSwitch;
    public TextView fullyWildJokersText;
    public TextView partiallyWildJokersText;
    public TextView instructionsLabel;

    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;
    public PlayingCardView dealerCard6;
    public PlayingCardView dealerCard7;

    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;

    /**
     * Starts as an empty Hand(1) and is replaced in onRevealRequired by the dealer hand's tracker;
     * swapForBetterCard edits its card list in place.
     */
    public Hand workingHand = new Hand(1);

    /**
     * Set when the swap deal starts, and from then on onCardTapped ignores every tap.
     */
    public boolean locked = false;

    /**
     * Counts swap cards whose card is not marked discarded, recomputed on each swap deal.
     */
    public int discardCount = 0;

    /**
     * Null between hands. All five must be non-null when dealCards takes the swap path, because
     * their cardRef is read without checks.
     */
    public PlayingCardView swapCard1 = null;
    public PlayingCardView swapCard2 = null;
    public PlayingCardView swapCard3 = null;
    public PlayingCardView swapCard4 = null;
    public PlayingCardView swapCard5 = null;

    /**
     * Builds an instant animation that moves the dealer view's card into the player slot, starting
     * from the dealer view's computed position and driven by ViewActionTask(4, dealer, player).
     * The dealer view's styleIndex is set to 2 first.
     */
    public final TileAnimation buildPairing(PlayingCardView player, PlayingCardView dealer) {
        dealer.styleIndex = 2;
        TileAnimation pairing = player.buildDealAnimation(dealer.cardRef, gameType, true);
        float[] xy = TileAnimation.computeStartPosition(gameType, dealer);
        pairing.startX = xy[0];
        pairing.startY = xy[1];
        pairing.animator = new ViewActionTask(4, dealer, player);
        return pairing;
    }

    public final void setJokerSwitchesEnabled(boolean enabled) {
        fullyWildJokersSwitch.setEnabled(enabled);
        partiallyWildJokersSwitch.setEnabled(enabled);

        fullyWildJokersText.setTextColor(enabled ? GameColors.riverboatGold : GameColors.darkGray);
        partiallyWildJokersText.setTextColor(enabled ? GameColors.riverboatGold : GameColors.darkGray);
    }

    public final PlayingCardView swapForBetterCard(PlayingCardView pcv) {

        // No swap for an empty view, a discarded card, or a wild card.
        if ((pcv == null) || (pcv.cardRef == null) || (pcv.cardRef.discarded) || (pcv.cardRef.suit == Suit.Wild))
            return null;

        //noinspection SuspiciousMethodCalls
        List<PlayingCardView> dealers = (List<PlayingCardView>) playingCards
                .stream()
                .filter(new HandCardMatcher(pcv, 2))
                .collect(Collectors.toList());

        // Takes the first matching dealer view whose card is not already in workingHand, so the
        // same card cannot appear twice.
        PlayingCardView dcv = dealers
                .stream()
                .filter(it -> !workingHand.cards.contains(it.cardRef))
                .findFirst()
                .orElse(null);

        if (dcv != null) {
            // The replacement goes in at the same index, keeping the hand's order; for example, a
            // card at index 2 is swapped at index 2. pcv's card must be in workingHand, since
            // indexOf returns -1 otherwise and remove(-1) throws.
            int index = workingHand.cards.indexOf(pcv.cardRef);
            workingHand.cards.remove(index);
            workingHand.cards.add(index, dcv.cardRef);
            return dcv;
        }

        return null;
    }

    @Override
    public final void onCardTapped(PlayingCardView pcv) {

        if (pcv.cardRef != null) {
            clearResults();

            // Taps are ignored between hands and once the swap deal has locked the board.
            if (!handInPlay) {
                return;
            }

            if (locked) {
                return;
            }

            Collection<PlayingCardView> cards = (Collection<PlayingCardView>) playingCards
                    .stream()
                    .filter(new CardFilter(8))
                    .collect(Collectors.toList());

            // Once the CardFilter(8) set holds five views, a tap on an unmarked card is ignored,
            // so only marked cards can be undone.
            if ((cards.size() == 5) && !(pcv.cardRef.discarded)) {
                return;
            }

            // A second tap on a marked card clears it; an unmarked card is marked discarded and
            // highlighted in neon blue.
            if (pcv.cardRef.discarded) {
                pcv.clearCard();
            } else {
                int offset = GameColors.neonBlue;
                Card card = pcv.cardRef;

                if (card != null) {
                    card.discarded = true;
                    pcv.highlightCard(offset);
                }
            }

            cards = (Collection<PlayingCardView>) playingCards
                    .stream()
                    .filter(new CardFilter(9))
                    .collect(Collectors.toList());

            // Deal is enabled only when exactly five views pass CardFilter(9).
            dealButton.setEnabled(cards.size() == 5);
        }
    }

    @Override
    public final void dealActivities(View button) {
        handInPlay = true;
        // The joker switches are locked for the whole hand, so the wild-card mode cannot change
        // after setupGame.
        setJokerSwitchesEnabled(false);
        ((CaldaToGame) currentGame).setupGame();
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        return dealerCard7;
    }

    @Override
    public void dealCards(View button) {
        setDealEnabled(false);

        // Role 62 takes the base deal; any other role, such as the 145 set by onPeekRequired,
        // takes the swap deal below.
        if (dealButton.getButtonRole() == 62) {
            super.dealCards(button);
        } else {
            discardCount = 0;
            setDealEnabled(false);
            locked = true;
            instructionsLabel.setVisibility(View.INVISIBLE);

            CaldaToTask task = new CaldaToTask(this, 1);

            List<HandRank> nonTrashRanks = Arrays.asList(new HandRank[] {
                    HandRank.StraightFlush,
                    HandRank.Flush,
                    HandRank.RoyalFlush
            });

            // A working hand ranked straight flush, flush or royal flush keeps its cards. Any
            // other rank tries to improve each slot, from swapCard5 down to swapCard1.
            if (!nonTrashRanks.contains(workingHand.rank)) {
                PlayingCardView pcv;

                if ((pcv = swapForBetterCard(swapCard5)) != null)
                    swapCard5 = pcv;

                if ((pcv = swapForBetterCard(swapCard4)) != null)
                    swapCard4 = pcv;

                if ((pcv = swapForBetterCard(swapCard3)) != null)
                    swapCard3 = pcv;

                if ((pcv = swapForBetterCard(swapCard2)) != null)
                    swapCard2 = pcv;

                if ((pcv = swapForBetterCard(swapCard1)) != null)
                    swapCard1 = pcv;
            }

            discardCount = 0;
            // For example, with two of the five swap cards marked discarded, discardCount ends at
            // 3.
            discardCount += !swapCard1.cardRef.discarded ? 1 : 0;
            discardCount += !swapCard2.cardRef.discarded ? 1 : 0;
            discardCount += !swapCard3.cardRef.discarded ? 1 : 0;
            discardCount += !swapCard4.cardRef.discarded ? 1 : 0;
            discardCount += !swapCard5.cardRef.discarded ? 1 : 0;

            // pendingBets is cleared so that only the five pairings fly, and CaldaToTask 1 runs
            // after them.
            pendingBets.clear();
            pendingBets.add(buildPairing(playerCard1, swapCard1));
            pendingBets.add(buildPairing(playerCard2, swapCard2));
            pendingBets.add(buildPairing(playerCard3, swapCard3));
            pendingBets.add(buildPairing(playerCard4, swapCard4));
            pendingBets.add(buildPairing(playerCard5, swapCard5));

            new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(task);
        }
    }

    @Override
    public final void onTransition(Object caller, PayoutEvent event) {
        Hand hand = event.hand;
        Card mCard = (Card) event.rank;

        PlayingCardView pcv = null;

        // Each dealt card goes to the dealer slot matching the community-card count, for example 6
        // to dealerCard6; a count outside 1 to 7 queues nothing.
        switch (hand.communityCards.size()) {
            case 1:
                pcv = dealerCard1;
                break;

            case 2:
                pcv = dealerCard2;
                break;

            case 3:
                pcv = dealerCard3;
                break;

            case 4:
                pcv = dealerCard4;
                break;

            case 5:
                pcv = dealerCard5;
                break;

            case 6:
                pcv = dealerCard6;
                break;

            case 7:
                pcv = dealerCard7;
                break;
        }

        if (pcv != null) {
            pendingBets.add(pcv.buildDealAnimation(mCard, gameType, true));

            // The seventh card flies all queued dealer animations, then runs CaldaToTask 0.
            if (hand.communityCards.size() == 7) {
                new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new CaldaToTask(this, 0));
            }
        }
    }

    @Override
    public final void onRevealRequired() {
        // The swap fields are filled after workingHand is replaced; an index with no match leaves
        // its field null.
        workingHand = currentGame.dealerHand.tracker;

        Collection<PlayingCardView> holdings = playingCards;

        Optional<PlayingCardView> card1 = holdings.stream().filter(new HeldCardMatcher(this, 0)).findFirst();
        Optional<PlayingCardView> card2 = holdings.stream().filter(new HeldCardMatcher(this, 1)).findFirst();
        Optional<PlayingCardView> card3 = holdings.stream().filter(new HeldCardMatcher(this, 2)).findFirst();
        Optional<PlayingCardView> card4 = holdings.stream().filter(new HeldCardMatcher(this, 3)).findFirst();
        Optional<PlayingCardView> card5 = holdings.stream().filter(new HeldCardMatcher(this, 4)).findFirst();

        swapCard1 = card1.orElse(null);
        swapCard2 = card2.orElse(null);
        swapCard3 = card3.orElse(null);
        swapCard4 = card4.orElse(null);
        swapCard5 = card5.orElse(null);
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // Deal is enabled before every wager is settled.
        setDealEnabled(true);
        table.settleAllWagers();
    }

    @Override
    public final void onPeekRequired() {
        // Role 145 routes the next dealCards call to the swap deal, and the tap instructions
        // appear.
        dealButton.setButtonRole(145);
        instructionsLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onCardHeld(PlayingCardView pcv, Card card) {
        // Only a hold on dealerCard7, the view returned by getAcePeekCard, starts the peek step.
        if (pcv == dealerCard7)
            onPeekRequired();
    }

    @Override
    public final void onCheckedChanged(CompoundButton switchButton, boolean isOn) {
        // A hand that can be repeated is ended before the joker mode changes.
        if (canRepeat)
            endHand();

        if (switchButton == fullyWildJokersSwitch) {
            ((CaldaToGame) currentGame).wildFive = isOn;

            // Unchecking the other switch fires this listener again with isOn false, which clears
            // that switch's flag, so at most one flag stays on.
            if (isOn)
                partiallyWildJokersSwitch.setChecked(false);
        } else if (switchButton == partiallyWildJokersSwitch) {
            ((CaldaToGame) currentGame).doubleDraw = isOn;

            if (isOn)
                fullyWildJokersSwitch.setChecked(false);
        }
    }

    @Override
    public final void endHand() {
        super.endHand();

        // Clears the swap views, puts every card view back at Z 15, restores the base deal role
        // and re-enables deal.
        swapCard1 = swapCard2 = swapCard3 = swapCard4 = swapCard5 = null;

        for (PlayingCardView pcv : (List<PlayingCardView>) playingCards)
            pcv.setZ(15);

        dealButton.setButtonRole(62);
        setDealEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setGame(GameType.RBGU_CaldaTo);

        setLayout(R.layout.view_rbgu_make_a_hand);

        // dealButton is looked up here, and the swap logic reads its role.
        dealButton = findViewById(R.id.dealButton);
        BoardView board = findViewById(R.id.gameBoard);

        /* Cards */
        dealerCard1 = board.getDealerCard1();
        dealerCard2 = board.getDealerCard2();
        dealerCard3 = board.getDealerCard3();
        dealerCard4 = board.getDealerCard4();
        dealerCard5 = board.getDealerCard5();
        dealerCard6 = board.getDealerCard6();
        dealerCard7 = board.getDealerCard7();

        dealerCard1.hideTableFrame();
        dealerCard2.hideTableFrame();
        dealerCard3.hideTableFrame();
        dealerCard4.hideTableFrame();
        dealerCard5.hideTableFrame();
        dealerCard6.hideTableFrame();
        dealerCard7.hideTableFrame();

        playerCard1 = board.getPlayerCard1();
        playerCard2 = board.getPlayerCard2();
        playerCard3 = board.getPlayerCard3();
        playerCard4 = board.getPlayerCard4();
        playerCard5 = board.getPlayerCard5();

        // Dealer views are registered with hand 1 and true, player views with hand 2 and false.
        addCard(dealerCard1, null, 1, true);
        addCard(dealerCard2, null, 1, true);
        addCard(dealerCard3, null, 1, true);
        addCard(dealerCard4, null, 1, true);
        addCard(dealerCard5, null, 1, true);
        addCard(dealerCard6, null, 1, true);
        addCard(dealerCard7, null, 1, true);

        addCard(playerCard1, null, 2, false);
        addCard(playerCard2, null, 2, false);
        addCard(playerCard3, null, 2, false);
        addCard(playerCard4, null, 2, false);
        addCard(playerCard5, null, 2, false);

        instructionsLabel = findViewById(R.id.instructionsLabel);
        instructionsLabel.setText("Tap 5 cards to form the best hand");
        instructionsLabel.setVisibility(View.INVISIBLE);

        setDealEnabled(true);

        initGame(savedInstanceState);

        /* Switches */
        fullyWildJokersText = findViewById(R.id.fullyWildJokersText);
        fullyWildJokersSwitch = findViewById(R.id.fullyWildJokersSwitch);
        // Each switch is unchecked before its listener is attached, so setting it up does not call
        // onCheckedChanged.
        fullyWildJokersSwitch.setChecked(false);
        fullyWildJokersSwitch.setOnCheckedChangeListener(this);

        partiallyWildJokersText = findViewById(R.id.partiallyWildJokersText);
        partiallyWildJokersSwitch = findViewById(R.id.partiallyWildJokersSwitch);
        partiallyWildJokersSwitch.setChecked(false);
        partiallyWildJokersSwitch.setOnCheckedChangeListener(this);

        // Posted to the root layout's message queue, so it runs after onCreate returns.
        rootLayout.post(new CloseGameTask(board, 4));
    }

}
