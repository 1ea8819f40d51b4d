package app.blackjack3;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;

import alnovio.danny.riverboatgambler.R;

import app.casino.game.BaseGame;
import app.casino.game.Placement;
import app.casino.game.WagerEngine;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.model.Suit;

import app.state.ResultEvent;
import app.state.GameCallbacks;
import app.state.PayoutEvent;
import app.state.RoundResult;

import app.blackjack2.BlackjackFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import records.GameStats;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;

import money.MoneyFormat;

import text.Strings;

import belmetro.BelmetroFilter;

import app.display.RiverboatDatabaseHelper;

import app.core.BaseApplication;

import achievements.ActionRequest;

import app.animation2.AnimatorListener;

import blackjack.Hand;
import blackjack.Table;

/**
 * Fields read here but not declared in this class, such as gameLogic, gameType, listeners and
 * primaryHand, are inherited. Several public methods depend on side effects that other methods
 * leave in the shared fields rather than on return values. Calling one out of its usual order,
 * such as applyBonuses before onGameState has built the dealer hand, throws at the first
 * dereference.
 */
public class BlackjackRound extends BaseGame implements Table {

    /**
     * Extra cards kept beside the player's hands. applyBonuses reads entries 0 and 1 as Card and
     * pairs them with the dealer's first card, so the list needs at least two entries or
     * ArrayList.get throws IndexOutOfBoundsException. onGameState swaps in a new empty list each
     * round, so a reference handed out earlier by getSplitHands keeps pointing at the previous
     * round's cards.
     */
    public ArrayList sideCards = new ArrayList<>();
    /**
     * The dealer's hand for the current round. onGameState builds it fresh with the Ante total and
     * 1 as the last argument, while player hands are built with 2. It stays null until onGameState
     * first runs, so applyBonuses, resetRound, describeHand and onRoundStart throw
     * NullPointerException if they are called earlier. Every outcome, message and bonus in this
     * class is measured against this hand.
     */
    public Hand dealer2;

    /**
     * Holds the ante result that finishRound copies in from getBetResult(BetType.Ante). clearTable
     * sets it back to 0.0 and getCurrentBet returns it unchanged; nothing else in this class
     * writes it.
     */
    public double anteAmount = 0.0;
    /**
     * Running total paid out for the round. resetRound zeroes it, then applyBonuses adds each
     * positive side-bet payout, the hand loop adds winAgainst for every scored hand, and the total
     * stake is added last. onRoundStart subtracts stakes from it to get the net-win title and pays
     * it to primaryHand when it is positive. Example: a TriLux payout of 45, one hand adding 20
     * and a total stake of 10 leave it at 75.
     */
    public double totalPayout;
    /**
     * Small integer returned by getChipCount. onGameState sets it to 4 when a round starts.
     * startRound, getDealerHand and most postAction paths set it to 1, and postAction sets it to 2
     * for a doubled hand outside Spanish21. Each onSinkEnd call lowers it by one, so several sink
     * events in a row can take it below zero.
     */
    public int state = 0;

    /**
     * Player hands in the order they were created. Each new hand gets hands.size() at creation as
     * its handId, so handId matches the hand's index as long as no hand is removed, and
     * describeHand prints handId + 1. onGameState replaces the list with a new one rather than
     * clearing it.
     */
    public ArrayList hands = new ArrayList<>();

    /**
     * Fragments that receive the zombie animation. setObserver clears the list before adding, so
     * the list holds at most one fragment when it is filled only through that method.
     */
    public final ArrayList views = new ArrayList<>();

    /**
     * True only while postAction runs its body. While it is set, getActiveHand skips the flag-8
     * scan and takes the first hand accepted by BelmetroFilter(20). A call made from inside
     * postAction can therefore return a different hand from a call made before it.
     */
    public boolean resolving = false;

    /**
     * Uses GameType.Blackjack as the variant; the second constructor takes any variant. gameType
     * decides split limits, message wording, which bonus texts apply and which optional cards
     * stackDeckVariant records.
     */
    public BlackjackRound() {
        super(GameType.Blackjack);
    }

    /**
     * Resets only the ante amount. Hands, the dealer hand, side cards, totalPayout and state keep
     * their values until onGameState or resetRound replaces them.
     */
    @Override
    public final void clearTable() {
        anteAmount = 0.0;
    }

    /**
     * Returns the sideCards list itself, not a copy, so a caller's changes to it are seen by
     * applyBonuses.
     */
    @Override
    public final List getSplitHands() {
        ArrayList list = sideCards;
        return list;
    }

    /**
     * True exactly when there are two hands and the first has doubled set. getPlayerHand sets
     * doubled on both hands when the card it moves is an ace. So a first split whose moved card is
     * an ace makes this true at once, and a first split that moves any other card leaves it false.
     * getDealerHand does not touch doubled.
     */
    @Override
    public final boolean isRoundOver() {
        return hands.size() == 2 && ((Hand) hands.get(0)).doubled;
    }

    /**
     * Returns whether the active hand may be split. It needs an active hand, fewer hands than the
     * limit for the round's gameType, a hand variant among the listed ordinals, exactly two cards
     * and a matching pair. Example: with gameType ordinal 2 the limit is 4, so a split is allowed
     * while there are one, two or three hands, letting at most four hands exist. With any ordinal
     * outside the listed ones the limit is 0 and the result is always false.
     */
    @Override
    public final boolean isActive() {
        Hand activeHand = getActiveHand();
        if (activeHand != null) {
            int splitSize = hands.size();
            int maxSplits;
            // Split limits and pair rules are keyed by the variant's position in GameType.
            switch (gameType.ordinal()) {
                case 2:
                case 5:
                case 24:
                case 75:
                    maxSplits = 4;
                    break;

                case 34:
                case 35:
                case 36:
                    maxSplits = 2;
                    break;

                default:
                    maxSplits = 0;
                    break;
            }
            // The limit is compared with the number of hands already on the table, not with a
            // count of splits. For a limit of 2, only the original single hand can be split; once
            // a second hand exists the test fails.
            if (splitSize < maxSplits) {
                ArrayList cards = activeHand.cards;
                boolean canSplit = false;
                // The pair rule switches on the hand's own variant, while the limit above used the
                // round's gameType, so the two can disagree if a hand was built with another
                // variant. A hand variant outside the listed ordinals never allows a split,
                // whatever its cards.
                switch (activeHand.variant.ordinal()) {
                    case 2:
                    case 5:
                    case 24:
                    case 75:
                    case 34:
                    case 35:
                    case 36:
                        // Only a hand with exactly two cards qualifies. A hand that has drawn a
                        // third card, or a hand left with one card after a split, returns false
                        // here.
                        if (cards.size() == 2) {
                            // For variant ordinal 34, both cards must have equal symbol strings.
                            // Every other listed variant compares blackjackValue(), so two cards
                            // with different symbols but equal blackjackValue results count as a
                            // pair there but not under ordinal 34.
                            if (activeHand.variant.ordinal() == 34) {
                                canSplit = ((Card) cards.get(0)).symbol.equals(((Card) cards.get(1)).symbol);
                            } else {
                                canSplit = ((Card) cards.get(0)).blackjackValue() == ((Card) cards.get(1)).blackjackValue();
                            }
                        }
                        break;

                    default:

                        break;
                }
                if (canSplit) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clears views before adding, so the latest fragment replaces any earlier one instead of
     * joining it, and animateZombie only reaches this fragment.
     */
    @Override
    public final void setObserver(BlackjackFragment fragment) {
        views.clear();
        views.add(fragment);
    }

    /**
     * Scores up to five side bets on a three-card hand made of the dealer's first card and the
     * first two sideCards. Each block runs only when gameLogic holds a wager of its type: it
     * writes a bonus value on gameLogic, then adds that type's payout from gameLogic to
     * totalPayout when the payout is above zero. The blocks only set or raise their field; a wager
     * that hits nothing leaves the field as it was. resetRound calls this right after zeroing
     * totalPayout.
     */
    public void applyBonuses() {
        // The poker Hand from app.poker.straight, built with 2, is used here only as a holder for
        // three community cards in a fixed order: dealer card first, then side card 0, then side
        // card 1. The LuckyLucky block later copies them back out by these indices.
        app.poker.straight.Hand hand = new app.poker.straight.Hand(2);
        hand.communityCards.add((Card) dealer2.cards.get(0));
        hand.communityCards.add((Card) sideCards.get(0));
        hand.communityCards.add((Card) sideCards.get(1));
        if (this.gameLogic.hasWager(BetType.TriLuxBonus)) {
            // The rank comes from DealerEngine.cyraLiaWithWilds, called with the three-card hand,
            // 3 and the round's gameType.
            HandRank handRank = DealerEngine.cyraLiaWithWilds(hand, 3, gameType);
            // Any of these four ranks sets the TriLux bonus to 9; every other rank leaves the
            // field unchanged. List.contains compares enum constants with equals, so only these
            // exact constants match.
            if (Arrays.asList(new HandRank[]{HandRank.Flush, HandRank.Straight, HandRank.ThreeOfAKind, HandRank.StraightFlush}).contains(handRank)) {
                this.gameLogic.triLuxBonus = 9;
                handRank.ordinal();
            }
            // triLuxPayout() is called twice, once for the test and once for the amount added, so
            // it has to return the same value both times for the sum to agree with the test.
            if (this.gameLogic.triLuxPayout() > 0) {
                this.totalPayout += this.gameLogic.triLuxPayout();
            }
        }
        // A dealer total of exactly 22 sets the Push 22 bonus to 11; totals of 21 or 23 leave the
        // field alone. This test uses dealer2.getTotal(), so the dealer's whole hand counts here,
        // unlike the other bonuses, which use only the dealer's first card.
        if (this.gameLogic.hasWager(BetType.Push22BonusWager)) {
            if (dealer2.getTotal() == 22) {
                this.gameLogic.push22Bonus = 11;
            }
            if (this.gameLogic.push22Payout() > 0) {
                this.totalPayout += this.gameLogic.push22Payout();
            }
        }
        // Rebuilds the same three cards as a blackjack Hand, so the blackjack checks and totals of
        // that class can be applied to them.
        if (this.gameLogic.hasWager(BetType.LuckyLuckyBonus)) {
            Hand hand2 = new Hand(gameType, 0, 2);
            hand2.addCard((Card) hand.communityCards.get(0));
            hand2.addCard((Card) hand.communityCards.get(1));
            hand2.addCard((Card) hand.communityCards.get(2));
            // The checks run in this order and only the first true branch sets a value. A mixed
            // blackjack gets 100 when isSuitedTwentyOne() is true, else 30. Three sevens get 200
            // or 50 on the same test. A total of 19 or 20 gets 2, and a total of 21 gets 10 or 3.
            // Example: three cards totalling 20 that pass neither of the first two checks set 2. A
            // hand that passes isMixedBlackjack never reaches the plain 21 branch, even when its
            // total is 21.
            if (hand2.isMixedBlackjack()) {
                this.gameLogic.luckyLuckyBonus = (double) (hand2.isSuitedTwentyOne() ? 100 : 30);
                hand2.isSuitedTwentyOne();
            } else if (hand2.isThreeSevens()) {
                this.gameLogic.luckyLuckyBonus = (double) (hand2.isSuitedTwentyOne() ? 200 : 50);
                hand2.isSuitedTwentyOne();
            } else if (hand2.getTotal() == 19 || hand2.getTotal() == 20) {
                this.gameLogic.luckyLuckyBonus = 2;
                hand2.getTotal();
            } else if (hand2.getTotal() == 21) {
                this.gameLogic.luckyLuckyBonus = (double) (hand2.isSuitedTwentyOne() ? 10 : 3);
                hand2.isSuitedTwentyOne();
            }
            if (this.gameLogic.luckyLuckyPayout() > 0) {
                this.totalPayout += this.gameLogic.luckyLuckyPayout();
            }
        }
        // Compares each side card with the dealer's first card. An equal code is worth 11; failing
        // that, an equal value is worth 4. The second card's amount is added to the first card's
        // amount. Examples: first card with equal code and second with only equal value gives 11 +
        // 4 = 15; first card with no match and second with equal code gives 11; both with equal
        // code give 22.
        if (this.gameLogic.hasWager(BetType.DealerMatchBonus)) {
            if (((Card) sideCards.get(0)).code == ((Card) dealer2.cards.get(0)).code) {
                this.gameLogic.dealerMatchBonus = 11.0d;
            } else if (((Card) sideCards.get(0)).value == ((Card) dealer2.cards.get(0)).value) {
                this.gameLogic.dealerMatchBonus = 4.0d;
            }
            // The second card's test reads the value the first test just wrote. When that value is
            // above zero, the new amount is added to it; otherwise the field is assigned 11 or 4
            // outright.
            if (((Card) sideCards.get(1)).code == ((Card) dealer2.cards.get(0)).code) {
                WagerEngine dealerMatchBet = this.gameLogic;
                double d = dealerMatchBet.dealerMatchBonus;
                if (d > 0.0d) {
                    dealerMatchBet.dealerMatchBonus = d + 11.0d;
                } else {
                    dealerMatchBet.dealerMatchBonus = 11.0d;
                }
            } else if (((Card) sideCards.get(1)).value == ((Card) dealer2.cards.get(0)).value) {
                WagerEngine dealerMatchBet2 = this.gameLogic;
                double d2 = dealerMatchBet2.dealerMatchBonus;
                if (d2 > 0.0d) {
                    dealerMatchBet2.dealerMatchBonus = d2 + 4.0d;
                } else {
                    dealerMatchBet2.dealerMatchBonus = 4.0d;
                }
            }
            if (this.gameLogic.dealerMatchPayout() > 0) {
                this.totalPayout += this.gameLogic.dealerMatchPayout();
            }
        }
        // Counts the entries in gameLogic.wagers that BelmetroFilter(23) accepts and maps that
        // count to a bonus: 1 gives 3, 2 gives 12, 3 gives 30, 4 gives 50, and 5 or more give 100.
        // A count of 0 skips the switch and leaves the field unchanged. Example: three accepted
        // wagers set the bonus to 30. Stream.count() returns a long, which is cast to int before
        // the switch.
        if (this.gameLogic.hasWager(BetType.PotOfGoldBonusWager)) {
            int count2 = (int) this.gameLogic.wagers.stream().filter(new BelmetroFilter(23)).count();
            if (count2 > 0) {
                switch (count2) {
                    case 1:
                        this.gameLogic.potOfGoldBonus = 3.0d;
                        break;
                    case 2:
                        this.gameLogic.potOfGoldBonus = 12.0d;
                        break;
                    case 3:
                        this.gameLogic.potOfGoldBonus = 30.0d;
                        break;
                    case 4:
                        this.gameLogic.potOfGoldBonus = 50.0d;
                        break;
                    // Every count above 4 lands here, so the bonus stays at 100 however many more
                    // wagers the filter accepts.
                    default:
                        this.gameLogic.potOfGoldBonus = 100.0d;
                        break;
                }
            }
            if (this.gameLogic.potOfGoldPayout() > 0) {
                this.totalPayout += this.gameLogic.potOfGoldPayout();
            }
        }
    }

    /**
     * Scores the finished round. After the superclass reset it zeroes totalPayout, adds the
     * side-bet payouts, gives each scored hand a result flag, adds that hand's winAgainst amount,
     * and finally adds the total stake. Only hands accepted by BelmetroFilter(22) are scored;
     * other hands keep their flags and add nothing. onRoundStart reads the flags and payouts left
     * here.
     */
    @Override
    public void resetRound() {
        super.resetRound();
        // Zeroing has to come before applyBonuses, which adds into totalPayout. In the other order
        // the bonuses would be erased, and without it the previous round's total would carry into
        // this one.
        this.totalPayout = 0.0d;
        applyBonuses();
        // Hand flags: 1 win, 2 loss, 4 push
        for (Hand hand3 : (List<Hand>) this.hands.stream().filter(new BelmetroFilter(22)).collect(Collectors.toList())) {
            // A bust hand is a loss before anything else is checked, so it loses even when the
            // dealer also busts. A special hand comes next and always wins, whatever the dealer
            // holds.
            if (hand3.isBust()) {
                hand3.flags = 2;
            } else if (hand3.isSpecialHand()) {
                hand3.flags = 1;
            } else if (hand3.isBlackjack() && !this.dealer2.isBlackjack() || hand3.getTotal() > this.dealer2.getTotal() || this.dealer2.getTotal() > 21) {
                hand3.flags = 1;
            } else if (hand3.getTotal() == this.dealer2.getTotal() && this.dealer2.getTotal() <= 21) {
                hand3.flags = 4;
            } else {
                hand3.flags = 2;
            }
            // winAgainst is added for every scored hand whatever flag it got, so its return value
            // for losses and pushes decides how those outcomes change the total.
            this.totalPayout += hand3.winAgainst(this.dealer2);
        }
        // The wager engine's total stake is added after the hand loop; onRoundStart subtracts
        // getTotalStake again when it works out the net win.
        this.totalPayout += this.gameLogic.getTotalStake();
    }

    /**
     * Returns the amount of the most recent Placement in gameLogic.wagers, or 0.0 when there are
     * none. Each entry is cast to Placement, so a different type in that list would throw
     * ClassCastException. deal uses this amount for a soft hand; after getDealerHand, the last
     * placement is the extra stake it placed, unless another wager was placed after it.
     */
    @Override
    public final double getBalance() {
        if (this.gameLogic.wagers.size() == 0) {
            return 0.0d;
        }
        return ((Placement) this.gameLogic.wagers.get(this.gameLogic.wagers.size() - 1)).amount;
    }

    /**
     * Resets DealerEngine's deck state and then records a fixed list of cards through
     * DealerEngine.recordCard. When Flags.useVariantDeck is set, it records the list in
     * stackDeckVariant instead and returns. It resets nothing in this class.
     */
    @Override
    public void resetStatistics() {
        // The reset runs before any card is recorded on either path, so the variant list also
        // starts after a reset.
        DealerEngine.resetDeckState();
        if (Flags.useVariantDeck) {
            stackDeckVariant();
            return;
        }
        // Queues a fixed card sequence into the deck.
        try {
            // Up to 580 cards are recorded, one per call, in the order written. Each name is
            // looked up with findCardByName and the result is passed straight to recordCard, so
            // inserting or removing one call shifts every later card by one place. Names repeat
            // freely, including the same name twice in a row; this method skips no duplicates.
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            // The nine names starting here return as a group several times further down, once with
            // a different second name. Each copy is a separate run of calls, so editing one copy
            // leaves the others as they are.
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            // Triples of the same three names recur through this stretch with one or two other
            // cards between them; their spacing fixes where each card falls in the sequence.
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            // The four names starting here recur as a block several times below, each time after a
            // different set of cards.
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            // Another copy of the nine-name group seen earlier in the list; its position alone
            // sets where these cards fall.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            // Last card of the list. The whole list sits in one try, so an exception from any call
            // stops recording at that card and the method returns normally, leaving only the cards
            // recorded before it.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
        } catch (Exception ex) {
        }
    }

    /**
     * Returns the dealer hand, not a player hand; the result is null before the first onGameState.
     */
    @Override
    public final Hand getFirstHand() {
        return dealer2;
    }

    /**
     * Splits the active hand. It places a wager for the new hand, calls endRound, then moves the
     * second card into a new hand appended to hands. It needs an active hand with at least two
     * cards; otherwise it throws on the null hand or on cards.get(1).
     */
    @Override
    public final Hand getPlayerHand() {
        Hand splitFrom = getActiveHand();
        // Set before the new hand is built, so the peek value passed to it is also true.
        // describeHand then words a two-card 21 on either hand as "has 21" rather than as
        // Blackjack when the dealer has none.
        splitFrom.hasDealerPeek = true;
        ArrayList cards = splitFrom.cards;
        double amount = splitFrom.bet;

        // Pair status is read while the hand still has both cards; after the move the hand would
        // hold only one. A pair is backed by a FreeBetWager of 0 and anything else by an Ante
        // wager equal to the hand's bet. Example: bet 10 on a pair places FreeBetWager 0, and bet
        // 10 on any other two cards places Ante 10.
        BetType wagerType = splitFrom.isPair() ? BetType.FreeBetWager : BetType.Ante;
        if (wagerType == BetType.FreeBetWager) {
            amount = 0;
        }
        gameLogic.placeWager(amount, wagerType, false);
        gameLogic.state = BetType.None;

        endRound();

        // bet, peek and pair are read again after endRound, so the new hand takes whatever values
        // the source hand holds at that point.
        amount = splitFrom.bet;
        boolean peek = splitFrom.hasDealerPeek;
        boolean pair = splitFrom.isPair();

        // handId is hands.size() before the add, so it equals the new hand's index. Example: with
        // one hand on the table the new hand gets handId 1, and describeHand shows it as "Hand
        // #2".
        Hand newHand = new Hand(gameType, amount, 2, hands.size(), peek, pair);
        hands.add(newHand);

        // Moves the second card out of the source hand, which keeps its first card.
        // ArrayList.remove(Object) removes the first element equal to the card.
        Card card = (Card) cards.get(1);
        cards.remove(card);
        newHand.cards.add(card);
        // The new hand gets flag 8, but getActiveHand returns the first flag-8 hand in list order.
        // The source hand, which comes earlier in the list, therefore stays active until its own
        // flag changes.
        newHand.flags = 8;

        // When the moved card is an ace, both hands get doubled; isRoundOver and postAction read
        // that field.
        if (card.isAce()) {
            splitFrom.doubled = true;
            newHand.doubled = true;
        }

        return newHand;
    }

    /**
     * Without resolving, returns the first hand with flag 8 in list order, or null when no hand
     * has it. getPlayerHand, getDealerHand and postAction use the result without a null check;
     * isActive, canSplit and deal check for null first.
     */
    @Override
    public final Hand getActiveHand() {
        if (resolving) {
            // While resolving is set, the filtered hands are collected into a new list and element
            // 0 is returned. That element is the same object as in hands, and get(0) throws
            // IndexOutOfBoundsException when the filter accepts no hand.
            return (Hand) ((List) hands.stream().filter(new BelmetroFilter(20)).collect(Collectors.toList())).get(0);
        }
        // Flag 8 marks the hand still in play.
        Iterator it = hands.iterator();
        while (it.hasNext()) {
            Hand h = (Hand) it.next();
            if (h.flags == 8) {
                return h;
            }
        }
        return null;
    }

    /**
     * Returns anteAmount as finishRound last set it, or 0.0 after clearTable.
     */
    @Override
    public final double getCurrentBet() {
        return anteAmount;
    }

    /**
     * Returns the live list, not a copy. onGameState replaces the list, so a reference kept across
     * rounds keeps the old hands.
     */
    @Override
    public final List getHands() {
        return hands;
    }

    /**
     * Builds the one-line result text for a hand, ending in a newline, by testing cases in a fixed
     * order: bust, finished, eight-card trick, blackjack, dealer blackjack, then every remaining
     * hand against a non-blackjack dealer. The first match wins, so a bust hand is never reported
     * as finished or as a trick. The result is an empty string when the hand is not bust,
     * finished, a trick or a blackjack, the dealer has blackjack and canSurrender is false.
     */
    public String describeHand(Hand h) {

        String message = "";
        String string;
        String playerName;
        // Hands are labelled "Hand #n" (1-based from handId) only when there are several
        // hands. A lone hand is labelled "Player".
        if (hands.size() > 1) {
            playerName = Strings.prefixWithNumber(h.handId + 1, "Hand #");
        } else {
            playerName = "Player";
        }
        // The amount shown is getEdge against the dealer hand. It is formatted once by MoneyFormat
        // for the round's gameType and reused by every branch, including branches that never print
        // it.
        double profit = h.getEdge(dealer2);
        ArrayList cards = h.cards;
        GameType gt = gameType;
        string = MoneyFormat.format(profit, gt);
        if (h.isBust()) {
            message = playerName + " busted with " + h.getTotal() + " \u2639\ufe0f\n";
        } else if (h.finished) {
            if (h.surrendered) {
                message = playerName + " Double Down Rescue\n";
            } else {
                message = playerName + " Surrendered\ufe0f\n";
            }
        } else if (h.isEightCardTrick()) {
            message = playerName + " \"8-Card Charley\": Paid " + string + "\n";
        } else if (h.isBlackjack()) {
            // Among blackjack hands, canSurrender picks the even-money text first, before the
            // dealer's hand is looked at.
            if (h.canSurrender) {
                message = playerName + " has Blackjack!\nEven Money Paid " + string + "\n";
            } else if (h.isSpecialBlackjack() && Arrays.asList(new GameType[]{
                    GameType.Blackjack,
                    GameType.SingleDeckBlackJack,
            }).contains(gt)) {
                message = playerName + " has Spades Blackjack! Paid " + string + "\n";
            } else if (!dealer2.isBlackjack()) {
                // getPlayerHand sets hasDealerPeek on the hand it splits and passes it to the new
                // hand. So after a split a two-card 21 is worded as "has 21", while an unsplit
                // hand, built with false in onGameState, keeps the Blackjack wording.
                if (h.hasDealerPeek) {
                    message = playerName + " has 21: Paid " + string + "\n";
                } else {
                    message = playerName + " has Blackjack! Paid " + string + "\n";
                }
            } else if (h.flags == 1) {
                message = playerName + " Blackjack Wins! Paid " + string + "\n";
            } else {
                message = playerName + "'s Blackjack Pushes  \uD83D\uDE1F\n";
            }
        } else if (dealer2.isBlackjack()) {
            if (h.canSurrender) {
                message = playerName + "'s Insurance Paid 2:1 for Push\n";
            }
        } else if (!dealer2.isBlackjack()) {
            // Special hands are worded by kind. When soft is set, which getDealerHand does when it
            // doubles a hand, the double-down wording with the total replaces the suited or mixed
            // text.
            if (h.isSpecialHand()) {
                if (h.isMixedBlackjack()) {
                    if (h.soft) {
                        message = playerName + " Double Down has " + h.getTotal() + ": Paid " + string + "\n";
                    } else {
                        if (h.isSuitedTwentyOne()) {
                            // Only the first card's suit is read to choose between the spades
                            // wording and the general suited wording.
                            if (((Card) cards.get(0)).suit == Suit.Spades) {
                                message = playerName + " has 6-7-8 in Spades: Paid " + string + "\n";
                            } else {
                                message = playerName + " has Suited 6-7-8: Paid " + string + "\n";
                            }
                        } else {
                            message = playerName + " has Mixed 6-7-8: Paid " + string + "\n";
                        }
                    }
                } else if (h.isThreeSevens()) {
                    if (h.soft) {
                        message = playerName + " Double Down has " + h.getTotal() + ": Paid " + string + "\n";
                    } else if (h.isSuitedTwentyOne()) {
                        if (((Card) cards.get(0)).suit == Suit.Spades) {
                            message = playerName + " has Trip 7s in Spades: Paid " + string + "\n";
                        } else {
                            message = playerName + " has Suited Trip 7s: Paid " + string + "\n";
                        }
                    } else {
                        message = playerName + " has Mixed Trip 7s: Paid " + string + "\n";
                    }
                } else {
                    message = playerName + " has " + h.getTotal() + ": Paid " + string + "\n";
                }
            } else {
                // Non-special hands take their outcome text from MoneyFormat.label applied to the
                // flag value that resetRound set.
                String text = MoneyFormat.label(h.flags).concat("\n");
                // For FaceUpBlackjack, a hand flagged as a loss with a total equal to the dealer's
                // gets this text in place of the label.
                if (h.variant == GameType.FaceUpBlackjack && h.flags == 2 && h.getTotal() == dealer2.getTotal()) {
                    text = "Dealer Wins Push \uD83D\uDE29\n";
                }
                // A win (flag 1) shows the amount through Strings.joinAll; every other flag shows
                // the label text. Example: with two hands, a hand with handId 0, total 20 and flag
                // 1 gets a line that starts "Hand #1 has 20: " and ends with the joined Paid text.
                message = playerName + " has " + h.getTotal() + ": " + (h.flags == 1 ? Strings.joinAll(" Paid ", string, "\n") : text);
            }
        }
        return message;
    }

    /**
     * Builds and delivers the round result after scoring: a dealer summary line, one line per hand
     * from describeHand, a text for each paying side bet, and a net-win title. It then submits an
     * ActionRequest, pays totalPayout to primaryHand when it is positive, updates and saves the
     * stored GameStats for the game type, and passes the result to handleError last. resetRound
     * has to run first, since this method reads the flags and bonus payouts that method leaves.
     */
    @Override
    public final void onRoundStart() {
        RoundResult result = new RoundResult();
        if (dealer2.isBust()) {
            // The Zombie case needs a total above 22 and a dealer first card whose sortValue is 7
            // or more. Examples: a Zombie dealer at 24 with a first card of sortValue 9 gets the
            // resurrection text; at 24 with sortValue 5 it gets the plain bust text; at exactly 22
            // it goes to the 22 branch below.
            if (gameType == GameType.ZombieBlackjack && dealer2.getTotal() > 22 && ((Card) dealer2.cards.get(0)).sortValue() >= 7) {
                result.summary = "Resurrection Triggered! All Hands Win!\n";
            } else if (dealer2.getTotal() == 22) {
                List<GameType> vennGameTypes = Arrays.asList(new GameType[]{
                        GameType.FreeBetBlackjack,
                        GameType.DownUnderBlackjack,
                        GameType.ZombieBlackjack
                });
                if (vennGameTypes.contains(gameType)) {
                    if (gameType == GameType.DownUnderBlackjack) {
                        result.summary = "Dealer has 22. Player Golden Rule Applies!\n";
                    } else if (gameType == GameType.ZombieBlackjack) {
                        result.summary = "Dealer Zombie Bust! Nothing Wins!\n";
                    } else {
                        result.summary = Strings.joinWithTotal(dealer2.getTotal(), "Dealer busted with ", " \uD83D\uDE24\n");
                    }
                } else {
                    result.summary = Strings.joinWithTotal(dealer2.getTotal(), "Dealer busted with ", "\n");
                }
            } else {
                result.summary = Strings.joinWithTotal(dealer2.getTotal(), "Dealer busted with ", "\n");
            }
        } else if (dealer2.isBlackjack()) {
            if (!((Hand) hands.get(0)).isSpecialHand()) {
                if (gameType == GameType.Spanish21) {
                    if (!((Hand) hands.get(0)).isBlackjack()) {
                        result.summary = "Dealer has Blackjack \uD83D\uDE24\n";
                    } else {
                        result.summary = "Dealer has Blackjack \uD83E\uDD23\n";
                    }
                } else {
                    result.summary = "Dealer has Blackjack \uD83D\uDE24 \n";
                }
            }
        } else if (hands.size() != 1 || !((Hand) hands.get(0)).isBlackjack()) {
            result.summary = Strings.joinWithTotal(dealer2.getTotal(), "Dealer has ", "\n\n");
        }

        // Hand lines are appended in list order, so they appear in the order the hands were
        // created.
        for (Object h : hands) {
            result.summary += describeHand((Hand) h);
        }
        // Each side-bet text is set only when its payout is above zero; a zero payout leaves that
        // field untouched.
        double push22payout = this.gameLogic.push22Payout();
        if (push22payout > 0) {
            result.pushText = Strings.join("Dealer Push 22: Paid ", MoneyFormat.format(push22payout, gameType));
        }
        double triLux = this.gameLogic.triLuxPayout();
        if (triLux > 0) {
            result.triLuxText = Strings.join("TriLux Bonus: Paid ", MoneyFormat.format(triLux, gameType));
        }
        double dealerMatch = this.gameLogic.dealerMatchPayout();
        if (dealerMatch > 0) {
            result.dealerMatchText = Strings.join("Dealer Match Bonus: Paid ", MoneyFormat.format(dealerMatch, gameType));
        }
        double luckyLucky = this.gameLogic.luckyLuckyPayout();
        if (luckyLucky > 0) {
            result.luckyLuckyText = Strings.join("Lucky Lucky Bonus: Paid ", MoneyFormat.format(luckyLucky, gameType));
        }
        double potOfGold = this.gameLogic.potOfGoldPayout();
        if (potOfGold > 0) {
            result.potOfGoldText += "Pot of Gold Bonus: Paid " + MoneyFormat.format(potOfGold, gameType);
        }
        // sideBets sums the stake of each of the four listed bonus types that had a stake but paid
        // nothing; Push 22 is not part of it. Example: TriLux staked 5 paying 0 and Dealer Match
        // staked 5 paying 55 give sideBets 5.
        double sideBets = this.gameLogic.getWagerTotal(BetType.DealerMatchBonus) > 0 && dealerMatch == 0 ? this.gameLogic.getWagerTotal(BetType.DealerMatchBonus) : 0;
        sideBets += this.gameLogic.getWagerTotal(BetType.TriLuxBonus) > 0 && triLux == 0 ? this.gameLogic.getWagerTotal(BetType.TriLuxBonus) : 0;
        sideBets += this.gameLogic.getWagerTotal(BetType.LuckyLuckyBonus) > 0 && luckyLucky == 0 ? this.gameLogic.getWagerTotal(BetType.LuckyLuckyBonus) : 0;
        sideBets += this.gameLogic.getWagerTotal(BetType.PotOfGoldBonusWager) > 0 && potOfGold == 0 ? this.gameLogic.getWagerTotal(BetType.PotOfGoldBonusWager) : 0;
        // Counts how many of those four bonus types had any stake, from 0 to 4. It only decides
        // whether the net-win title may appear.
        double bonusWagerCount = 0;
        bonusWagerCount += this.gameLogic.getWagerTotal(BetType.DealerMatchBonus) > 0 ? 1 : 0;
        bonusWagerCount += this.gameLogic.getWagerTotal(BetType.TriLuxBonus) > 0 ? 1 : 0;
        bonusWagerCount += this.gameLogic.getWagerTotal(BetType.LuckyLuckyBonus) > 0 ? 1 : 0;
        bonusWagerCount += this.gameLogic.getWagerTotal(BetType.PotOfGoldBonusWager) > 0 ? 1 : 0;

        // Net win is totalPayout minus the lost side-bet stakes, the Ante total, the total stake
        // and the FirstStreet total. Example: totalPayout 40, Ante 10 and total stake 10, with
        // nothing else, give 20.
        double netWin = this.totalPayout - sideBets - this.gameLogic.getWagerTotal(BetType.Ante) - this.gameLogic.getTotalStake() - this.gameLogic.getWagerTotal(BetType.FirstStreet);
        // When the dealer has blackjack, half the bet of the first hand accepted by
        // BelmetroFilter(21) is also taken off; when no hand is accepted, nothing more is taken.
        // Example: a bet of 10 takes 5 more off the net win.
        if (dealer2.isBlackjack()) {
            Optional<Hand> firstHand = hands.stream().filter(new BelmetroFilter(21)).findFirst();
            if (firstHand.isPresent()) {
                Hand h = firstHand.get();
                netWin -= h.bet / 2.0;
            }

        }
        // The title appears only for a positive net win, and only with more than one hand or at
        // least one bonus stake. A single hand without side bets never gets it, even when it wins.
        if (netWin > 0 && (hands.size() > 1 || bonusWagerCount > 0)) {
            result.title = Strings.join("Net Win: ", MoneyFormat.format(netWin, gameType));
        }

        // The request carries primaryHand, its tracker twice, the wager engine, the tracker's bits
        // and then the hands list. It is submitted before the payout below.
        ActionRequest request = new ActionRequest(primaryHand, primaryHand.tracker, primaryHand.tracker, this.gameLogic, primaryHand.tracker.bits, false);
        request.playerHands = hands;
        submitRequest(request);
        // Only a positive totalPayout is paid; a zero or negative total is skipped.
        if (totalPayout > 0) {
            primaryHand.payout(totalPayout);
        }

        double wager = 0;
        double amount = 0;
        int blackjacks = 0;

        // Stats are loaded for this gameType, changed in place and saved once at the end.
        GameStats stats = RiverboatDatabaseHelper.getGameStats(gameType);
        wager = gameLogic.sumSeatWagersAll();
        amount = gameLogic.getTotalStake();

        // Gross winnings start from the TriLux, Dealer Match and Lucky Lucky payouts only; the
        // Push 22 and Pot of Gold payouts are not added to this sum.
        double grossWinnings = gameLogic.triLuxPayout() + gameLogic.dealerMatchPayout() + gameLogic.luckyLuckyPayout();


        // Each hand is tallied by its flag. Flag 1 counts a win, adds the hand's stake to the
        // refunded amount, its getEdge to gross winnings, and one blackjack if it is one. Flag 2
        // counts a loss. Flag 4 counts a push and adds its stake. Flag 16, which deal sets, counts
        // a fold. Any other flag, such as 8 or 128, adds nothing.
        for (Object hand : hands) {
            Hand h = (Hand) hand;
            switch (h.flags) {
                case 1:

                    stats.handsWon++;
                    amount += h.stake;
                    grossWinnings += h.getEdge(dealer2);
                    blackjacks += h.isBlackjack() ? 1 : 0;

                    break;

                case 2:

                    stats.handsLost++;
                    break;

                case 4:

                    stats.handsPushed++;
                    amount += h.stake;
                    break;

                case 16:

                    stats.handsFolded++;
                    break;

                default:
                    break;
            }
        }

        stats.playerBlackjackCount += blackjacks;
        // The dealer blackjack count rises by at most one per round, however many hands were
        // played.
        stats.dealerBlackjackCount += dealer2.isBlackjack() ? 1 : 0;
        stats.totalWinnings += grossWinnings;
        stats.totalWagersMade += wager;
        stats.totalWagersRefunded += amount;
        // The bankroll change adds gross winnings plus the refunded amount minus the total
        // wagered. Example: gross 15, refunded 10 and wagered 10 raise it by 15.
        stats.netBankrollChange = grossWinnings + amount - wager + stats.netBankrollChange;
        stats.save();
        // Runs only after stats.save(), so the stored stats already hold this round when the
        // result is passed on.
        handleError(this, result);
    }

    /**
     * Doubles the active hand's stake. It places a wager equal to the current stake, adds the same
     * amount to the stake, sets soft, increments splitCount, calls endRound, sets state to 1 and
     * refreshes the display. Outside Spanish21 the hand then gets flag 128, so getActiveHand moves
     * on to the next flag-8 hand; in Spanish21 the hand keeps flag 8 and stays active. It needs an
     * active hand, which it dereferences without a null check.
     */
    @Override
    public final Hand getDealerHand() {
        Hand hand = getActiveHand();
        // A free double is latched onto the hand. Once freeDouble is true it stays
        // true for this hand, even if canDoubleDown later returns false.
        if (hand.canDoubleDown()) {
            hand.freeDouble = true;
        }
        // The extra stake goes on a FreeBetWager when freeDouble is set and on Ante otherwise;
        // either way the amount equals the stake before doubling.
        BetType wagerType = hand.freeDouble ? BetType.FreeBetWager : BetType.Ante;
        double amount = hand.stake;
        gameLogic.placeWager(amount, wagerType, false);
        gameLogic.state = BetType.None;
        // Example: stake 10 places a further 10 and leaves stake 20. A second call on the same
        // Spanish21 hand would place 20 and leave 40.
        hand.stake += amount;
        // deal and describeHand read soft to treat the hand as doubled.
        hand.soft = true;
        hand.splitCount++;
        endRound();
        state = 1;
        refreshDisplay();
        if (gameType != GameType.Spanish21) {
            hand.flags = 128;
        }
        return hand;
    }

    @Override
    public final void onRoundEnd() {
    }

    /**
     * Returns the state field unchanged.
     */
    @Override
    public final int getChipCount() {
        return state;
    }

    /**
     * Copies the ante result into anteAmount, which getCurrentBet then returns.
     */
    @Override
    public final void finishRound() {
        anteAmount = getBetResult(BetType.Ante);
    }

    /**
     * Checks only the bankroll. With an active hand, it warns through the wager engine and returns
     * false when the profile bankroll is below that hand's stake; without an active hand it
     * returns true. Example: stake 25 with bankroll 20 warns and returns false, while bankroll 25
     * passes, since the test is strictly less than.
     */
    @Override
    public final boolean canSplit() {
        Hand hand = getActiveHand();
        if (hand != null) {
            double amount = hand.stake;
            WagerEngine engine = this.gameLogic;
            if (BaseApplication.getProfile().bankroll < amount) {
                engine.warn("Bankroll is insufficient for the wager.");
                return false;
            }
        }
        return true;
    }

    /**
     * Sets state to 1 and changes nothing else.
     */
    @Override
    public final void startRound() {
        state = 1;
    }

    /**
     * Decrements state, then passes the source and event to every registered listener's onPayout
     * in list order.
     */
    @Override
    public final void onSinkEnd(Object source, PayoutEvent event) {
        state--;
        ArrayList callbacks = this.listeners;
        // size is read once before the loop, so listeners added during dispatch are not called
        // this time.
        int size = callbacks.size();
        int i = 0;
        while (i < size) {
            Object callback = callbacks.get(i);
            i++;
            ((GameCallbacks) callback).onPayout(source, event);
        }
    }

    /**
     * Starts a new round when the wager engine's state value is 24 or less. It builds a new dealer
     * hand and new empty lists for hands and sideCards, then one player hand staked with the Ante
     * total and given flag 8. It sets state to 4 and calls dealCards(2). When the value is above
     * 24, nothing changes.
     */
    @Override
    public final void onGameState(ResultEvent action) {
        WagerEngine engine = this.gameLogic;
        if (engine.state.value <= 24) {
            double ante = engine.getWagerTotal(BetType.Ante);
            dealer2 = new Hand(gameType, ante, 1);
            // New lists are created rather than cleared, so references handed out earlier by
            // getHands or getSplitHands keep the previous round's contents.
            hands = new ArrayList<>();
            sideCards = new ArrayList<>();
            double stake = this.gameLogic.getWagerTotal(BetType.Ante);
            int size = hands.size();
            // hands was just replaced, so size is 0 and the first hand always gets handId 0. It is
            // built with false for both peek and pair, so describeHand keeps the Blackjack wording
            // for it until a split sets hasDealerPeek.
            Hand hand = new Hand(gameType, stake, 2, size, false, false);
            hands.add(hand);
            ((Hand) hands.get(0)).flags = 8;
            state = 4;
            dealCards(2);
        }
    }

    /**
     * Ends the active hand. It marks the hand finished, passes an amount to
     * gameLogic.resolveWagerAmount for the Ante, calls settle, and sets flag 16, which
     * onRoundStart counts as a fold. It does nothing when there is no active hand.
     */
    @Override
    public final void deal() {
        Hand hand = getActiveHand();
        if (hand != null) {
            hand.finished = true;
            // A doubled hand, with soft set by getDealerHand, settles getBalance(), which is the
            // amount of the last placed wager, and returns early.
            if (hand.soft) {
                gameLogic.resolveWagerAmount(getBalance(), BetType.Ante);
                gameLogic.settle();
                hand.flags = 16;
                return;
            }

            // soft is always false when this line runs, so splits is 1 and the amount is half the
            // bet. Example: bet 10 settles 5, and bet 15 settles 7.5.
            int splits = hand.soft == true ? 2 : 1;
            double amount = hand.bet * splits / 2.0;

            gameLogic.resolveWagerAmount(amount, BetType.Ante);
            gameLogic.settle();
            hand.flags = 16;
        }
    }

    /**
     * Runs the step after play. With resolving set, it finds the hand through the filter path,
     * sets state and refreshes the display according to doubled and gameType, gives flag 128 to
     * each hand that BelmetroFilter(24) accepts, clears resolving, and then runs the callback. If
     * getActiveHand throws because the filter accepts no hand, resolving stays true and the
     * callback never runs.
     */
    @Override
    public final void postAction(final Runnable callback) {

        resolving = true;

        Hand hand = getActiveHand();

        // A doubled hand outside Spanish21 sets state 2 and refreshes twice; Spanish21 hands and
        // undoubled hands set state 1 and refresh once.
        if (hand.doubled) {
            if (gameType != GameType.Spanish21) {
                state = 2;
                refreshDisplay();
                refreshDisplay();
            } else {
                state = 1;
                refreshDisplay();
            }
        } else {
            state = 1;
            refreshDisplay();
        }

        // Flags become 128 only after the state update above; hands the filter does not accept
        // keep their flags.
        for (Hand h : (List<Hand>) hands.stream().filter(new BelmetroFilter(24)).collect(Collectors.toList())) {
            h.flags = 128;
        }

        // Cleared before the callback, so code run from the callback gets the normal flag-8 lookup
        // from getActiveHand.
        resolving = false;

        callback.run();
    }

    /**
     * Records a second fixed card list, some entries of which depend on gameType. It does not
     * reset DealerEngine itself; resetStatistics does that before calling it. Leaving out a
     * conditional card moves every later card one place earlier. Of the calls, 453 are
     * unconditional. Blackjack records 470 cards, Spanish21 463 and SingleDeckBlackJack 460, each
     * plus one ace for every requiresExtraAce() check that returns true, up to five more.
     */
    public final void stackDeckVariant() {
        // Alternate fixed card sequence; some cards depend on the game variant.
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            // Left out for Spanish21, as are the two 7c checks below. After all three, the cards
            // that follow sit three places earlier for Spanish21 than for other variants.
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            // The 5h here and in the five similar checks below is recorded only for variants
            // outside Blackjack, SingleDeckBlackJack and Spanish21. Those three variants therefore
            // get no 5h from this part of the list.
            if (!Arrays.asList(new GameType[]{GameType.Blackjack, GameType.SingleDeckBlackJack, GameType.Spanish21}).contains(gameType)) {
                DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            if (!Arrays.asList(new GameType[]{GameType.Blackjack, GameType.SingleDeckBlackJack, GameType.Spanish21}).contains(gameType)) {
                DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            if (!Arrays.asList(new GameType[]{GameType.Blackjack, GameType.SingleDeckBlackJack, GameType.Spanish21}).contains(gameType)) {
                DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            if (!Arrays.asList(new GameType[]{GameType.Blackjack, GameType.SingleDeckBlackJack, GameType.Spanish21}).contains(gameType)) {
                DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            }
            // SingleDeckBlackJack skips this block and the next one entirely, five or six cards
            // each depending on the inner 5h check.
            if (gameType != GameType.SingleDeckBlackJack) {
                DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
                DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
                DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
                DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
                DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
                if (!Arrays.asList(new GameType[]{GameType.Blackjack, GameType.SingleDeckBlackJack, GameType.Spanish21}).contains(gameType)) {
                    DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
                }
            }
            if (gameType != GameType.SingleDeckBlackJack) {
                DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
                DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
                DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
                DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
                DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
                if (!Arrays.asList(new GameType[]{GameType.Blackjack, GameType.SingleDeckBlackJack, GameType.Spanish21}).contains(gameType)) {
                    DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
                }
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            // The run of low cards starting here recurs several times below, each time with
            // different cards between the copies; each copy is recorded separately.
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            // Only ZombieBlackjack records this extra card; every later card sits one place later
            // for that variant.
            if (gameType == GameType.ZombieBlackjack) {
                DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            // Spanish21 skips this card and the three similar checks near the end of the list.
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            // requiresExtraAce() is checked five times in this list, and each true answer adds one
            // ace at that point.
            if (gameType.requiresExtraAce()) {
                DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            if (gameType.requiresExtraAce()) {
                DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            if (gameType.requiresExtraAce()) {
                DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            if (gameType.requiresExtraAce()) {
                DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            if (gameType.requiresExtraAce()) {
                DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            // With the two checks below, Spanish21 leaves out three cards here, so its last cards
            // sit three places earlier than for other variants.
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            if (gameType != GameType.Spanish21) {
                DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            }
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            // Last card of the list. As in resetStatistics, an exception from any call stops
            // recording at that point and the method returns normally.
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
        } catch (Exception ex) {
        }
    }

    /**
     * Shows the zombie image on each registered fragment. It sets the zombie board logo, picks the
     * image by stage, puts the image view in front and makes it fully opaque, then scales it in X
     * and Y to the fragment's zombieScaleOutFactor over 1200 ms. It changes views and starts
     * animators, so it has to run on the main thread.
     */
    public final void animateZombie(int stage) {
        ArrayList views = this.views;
        int size = views.size();
        int i = 0;
        while (i < size) {
            Object view = views.get(i);
            i++;
            BlackjackFragment fragment = (BlackjackFragment) view;
            fragment.logo.setImageResource(R.drawable.board_logo_zombie_blackjack_svg);
            // Stage 1 shows the grave image; every other value, including 0 and negatives, shows
            // the head image.
            if (stage == 1) {
                fragment.zombieImage.setImageResource(R.drawable.zombie_from_grave);
            } else {
                fragment.zombieImage.setImageResource(R.drawable.zombie_head);
            }
            // Z of 1000 and alpha 1 are set before the animation starts, so the image draws above
            // sibling views with lower Z and is visible from the first frame.
            fragment.zombieImage.setZ(1000.0F);
            fragment.zombieImage.setAlpha(1.0F);
            // With one value per property, ObjectAnimator animates from the view's current scale
            // to that value, so a repeated call starts from wherever the last animation left the
            // scale.
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(fragment.zombieImage,
                    PropertyValuesHolder.ofFloat("scaleX", fragment.zombieScaleOutFactor), PropertyValuesHolder.ofFloat("scaleY", fragment.zombieScaleOutFactor));
            animator.setDuration(1200L);
            animator.setRepeatCount(0);
            // The listener is built with the fragment and 1 and is attached before start(), so it
            // receives the start callback as well as the end.
            animator.addListener(new AnimatorListener(fragment, 1));
            animator.start();
        }
    }

    /**
     * Builds a round for the given variant; split limits, wording, bonus texts and the optional
     * cards in stackDeckVariant all read this gameType.
     */
    public BlackjackRound(GameType gameType) {
        super(gameType);
    }
}
