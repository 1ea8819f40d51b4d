/*
 * Plays one round of a poker game with Wild 5 and Wild 7 side bets on top of BaseGame. onGameState
 * either deals after a bankroll check or finishes through finishRound2, which builds the dealer's
 * kept hand before the base finish. onRoundEnd sets the primary hand's outcome bits, and
 * resetRound turns those bits and the side hands into multipliers on the shared gameLogic.
 * onRoundStart converts the multipliers into result text. Its Wild 5 and Wild 7 text reads
 * wild5Hand and wild7Hand, which only resetRound creates, so resetRound must have run before it.
 */
package valsaria.rank;

import app.core.CreditTracker;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import filters.CardFilter;

import money.MoneyFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import craps.BetMatcher;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import achievements.ActionRequest;

import app.state.ResultEvent;
import app.state.RoundResult;

import text.Strings;

public final class ValsaRiaGameVC extends BaseGame {

    public Hand mainHand;
    /**
     * Side-bet hand built from the primary hand's used cards only and ranked on five cards. Its
     * rank appears in the Wild 5 result text.
     */
    public Hand wild5Hand;
    /**
     * Side-bet hand holding the primary hand's used cards plus the community hand's cards, so it
     * can reach seven cards for the straight-flush check.
     */
    public Hand wild7Hand;
    public ValsaRiaGameVC(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void resetRound() {
        super.resetRound();

        // 0x10 equals 16, the value onRoundStart reports as Player Folded. For any other outcome,
        // a dealer rank value under 2 resolves the Ante with the true flag.
        if (primaryHand.tracker.bits != 0x10) {
            final int rankValue = dealerHand.tracker.rank.value;
            final HandRank notRankedRank = HandRank.NotRanked;
            if (rankValue < 2) {
                this.gameLogic.resolveBonus(BetType.Ante, true);
            }
        }

        // setup bonus engines
        this.mainHand = new Hand(2);
        wild5Hand = new Hand(2);
        this.wild7Hand = new Hand(2);

        this.mainHand.communityCards.addAll(primaryHand.tracker.usedCards);
        wild5Hand.communityCards.addAll(primaryHand.tracker.usedCards);
        this.wild7Hand.communityCards.addAll(primaryHand.tracker.usedCards);

        // the wild 7 hand also gets the community cards
        this.wild7Hand.communityCards.addAll(communityHand.tracker.communityCards);

        // the main hand comes first
        DealerEngine.cyraLiaWithWilds(this.mainHand, 5, gameType);

        Hand m1 = primaryHand.tracker;
        // Sets the main payout fields from the outcome bits. A win (1) sets zenlarelWager to 1.0
        // and a rank-based bonus, a loss (2) sets both fields to -1.0, and a push (4) sets both to
        // 0.0. Any other bits, including a fold, leave both fields as they were.
        switch (m1.bits) {
            case 1:
                this.gameLogic.zenlarelWager = 1.0;
                final int val = m1.rank.ordinal();
                // Ordinal 18 is checked first and pays 100.0. Otherwise ordinal 8 gives 5.0 and
                // ordinal 10 gives 50.0, while ordinals below 5 or from 11 to 17 give 0.0.
                if (val != 18) {
                    switch (val) {
                        case 5:
                            this.gameLogic.bonus = 1.0;
                            break;
                        case 6:
                            this.gameLogic.bonus = 2.0;
                            break;
                        case 7:
                            this.gameLogic.bonus = 3.0;
                            break;
                        case 8:
                            this.gameLogic.bonus = 5.0;
                            break;
                        case 9:
                            this.gameLogic.bonus = 10.0;
                            break;
                        case 10:
                            this.gameLogic.bonus = 50.0;
                            break;
                        default:
                            this.gameLogic.bonus = 0.0;
                            break;
                    }
                } else {
                    this.gameLogic.bonus = 100.0;
                }

                break;
            case 2:
                this.gameLogic.zenlarelWager = -1.0;
                this.gameLogic.bonus = -1.0;
                break;
            case 4:
                this.gameLogic.zenlarelWager = 0.0;
                this.gameLogic.bonus = 0.0;
                break;
        }

        // compute the wild 5 bonus
        BetType wild5;
        wild5 = BetType.Wild5Bonus;
        // Runs only when a Wild 5 wager exists; without one, wild5Bonus keeps its prior value.
        if (this.gameLogic.getWagerTotal(wild5) > 0.0) {
            DealerEngine.cyraLiaWithWilds(wild5Hand, 5, gameType);
            final int val2 = wild5Hand.rank.ordinal();
            // Ordinals 3 and 4 both pay 5.0. Any unlisted ordinal sets -1.0, which onRoundStart
            // shows as a loss because only positive multipliers pay.
            switch (val2) {
                case 3:
                case 4:
                    this.gameLogic.wild5Bonus = 5.0;
                    break;
                case 5:
                    this.gameLogic.wild5Bonus = 10.0;
                    break;
                case 6:
                    this.gameLogic.wild5Bonus = 25.0;
                    break;
                case 7:
                    this.gameLogic.wild5Bonus = 50.0;
                    break;
                case 8:
                    this.gameLogic.wild5Bonus = 100.0;
                    break;
                case 9:
                    this.gameLogic.wild5Bonus = 250.0;
                    break;
                case 10:
                    this.gameLogic.wild5Bonus = 500.0;
                    break;
                case 18:
                    this.gameLogic.wild5Bonus = 1000.0;
                    break;

                default:
                    this.gameLogic.wild5Bonus = -1.0;
                    break;
            }
        }

        // compute the wild 7 bonus
        wild5 = BetType.Wild7Bonus;
        if (this.gameLogic.getWagerTotal(wild5) > 0.0) {
            final double result = 15000.0;
            // this one is a bit different, it uses a full 7 cards (a la Fenrevex)
            DealerEngine.tryStraightFlush(this.wild7Hand, 7, GameType.FenreVexPoker);
            // Both the rank and a seven-entry cards list are required. The early return is safe to
            // take here because this is the last step of resetRound, so it only skips the
            // five-card table.
            if (this.wild7Hand.rank == HandRank.StraightFlush && this.wild7Hand.cards.size() == 7) {
                this.gameLogic.wild7Bonus = result;
                return;
            }

            final double result2 = 1500.0;
            // if it isn't a 7-card straight flush, then we use the best 5
            DealerEngine.cyraLiaWithWilds(this.wild7Hand, 5, gameType);
            final int val3 = this.wild7Hand.rank.ordinal();
            // Ordinals below 7 and any other unlisted ordinal set -1.0, so they pay nothing.
            switch (val3) {
                case 7:
                    this.gameLogic.wild7Bonus = 4.0;
                    break;
                case 8:
                    this.gameLogic.wild7Bonus = 20.0;
                    break;
                case 9:
                    this.gameLogic.wild7Bonus = 100.0;
                    break;
                case 10:
                    this.gameLogic.wild7Bonus = 250.0;
                    break;

                case 18:
                    // pays more when the kicker is an ace
                    this.gameLogic.wild7Bonus = this.wild7Hand.kicker == 14 ? result2 : 500.0;
                    break;

                default:
                    this.gameLogic.wild7Bonus = -1.0;
                    break;
            }

        }
    }


    @Override
    public final void finishRound2() {
        // Phase 1 with no excluded card builds the dealer's kept hand before the base class
        // finishes the round.
        selectKeepCards(null, 1);
        super.finishRound2();
    }


    @Override
    public final void resetStatistics() {
        // Resets the deck state, then records twelve cards by name in this fixed order. An
        // exception from any lookup or record stops the sequence at that card and is ignored, so
        // the cards recorded before it stay recorded.
        DealerEngine.resetDeckState();
        try {
            final Card nextCard1 = DealerEngine.findCardByName("bj");
            DealerEngine.recordCard(nextCard1);
            final Card nextCard2 = DealerEngine.findCardByName("ah");
            DealerEngine.recordCard(nextCard2);
            final Card nextCard3 = DealerEngine.findCardByName("10h");
            DealerEngine.recordCard(nextCard3);
            final Card nextCard4 = DealerEngine.findCardByName("8d");
            DealerEngine.recordCard(nextCard4);
            final Card nextCard5 = DealerEngine.findCardByName("5h");
            DealerEngine.recordCard(nextCard5);
            final Card nextCard6 = DealerEngine.findCardByName("ac");
            DealerEngine.recordCard(nextCard6);
            final Card nextCard7 = DealerEngine.findCardByName("js");
            DealerEngine.recordCard(nextCard7);
            final Card nextCard8 = DealerEngine.findCardByName("4c");
            DealerEngine.recordCard(nextCard8);
            final Card nextCard9 = DealerEngine.findCardByName("5c");
            DealerEngine.recordCard(nextCard9);
            final Card nextCard10 = DealerEngine.findCardByName("8c");
            DealerEngine.recordCard(nextCard10);
            final Card nextCard11 = DealerEngine.findCardByName("7c");
            DealerEngine.recordCard(nextCard11);
            final Card nextCard12 = DealerEngine.findCardByName("2h");
            DealerEngine.recordCard(nextCard12);
        } catch (final Exception ex) {// ignored
        }
    }


    @Override
    public final void onRoundStart() {
        // Filled step by step below and passed to handleError at the end.
        final RoundResult result = new RoundResult();

        submitRequest(
                new ActionRequest(primaryHand, primaryHand.tracker, primaryHand.tracker, this.gameLogic, primaryHand.tracker.bits, false));

        // The a_2.m call runs only when some stake has been placed.
        if (this.gameLogic.getTotalStake() > 0.0) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, primaryHand);
        }

        final String payoutText;
        String bonusText;
        final double payout;
        final GameType g1 = gameType;
        // Payout text is filled only on a win; other outcomes get an empty string, and only case 1
        // reads it.
        if (primaryHand.tracker.bits == 1) {
            final WagerEngine engine = this.gameLogic;
            final double payoutPrimary = engine.computeTotalWagers();
            payoutText = MoneyFormat.format(payoutPrimary, g1);
        } else {
            payoutText = "";
        }

        Hand m1 = primaryHand.tracker;
        // Picks the text by outcome bits. Bits 16 sets only mainResult and leaves bonusResult
        // unset, and any bits other than 1, 2, 4 or 16 set neither field.
        switch (m1.bits) {
            case 1:
                result.mainResult = com.google.android.gms.internal.vision.a_2.i(
                        m1.rank, Strings.startBuilder("Win: ", payoutText, " ("), ")");

                payout = this.gameLogic.bonusPayout();
                // A bonus payout of zero or less is shown as Push, not as a loss.
                if (payout > 0.0) {
                    bonusText = MoneyFormat.format(payout, g1);
                } else {
                    bonusText = "Push";
                }
                result.bonusResult = "Bonus: " + bonusText;
                break;

            case 2:
                final Hand hand = dealerHand.tracker;
                result.mainResult = com.google.android.gms.internal.vision.a_2.i(
                        hand.rank, new StringBuilder("Dealer Win: ("), ")");
                result.bonusResult = "Bonus: Lose";
                break;

            case 4:
                result.mainResult = "Push";
                result.bonusResult = "Bonus: Push";
                break;

            case 16:
                result.mainResult = "Player Folded";
                break;
        }

        // try Wild 5 and Wild 7
        BetType betType;
        betType = BetType.Wild5Bonus;
        // Wild 5 pays the wager total times the multiplier. For example, a 2.0 wager with
        // multiplier 25.0 shows 50.0 formatted. A multiplier of -1.0 or 0.0 gives 0.0 and the text
        // Lose.
        if (this.gameLogic.getWagerTotal(betType) > 0.0) {
            final WagerEngine engine0 = this.gameLogic;
            final double wild5bonus;
            if (engine0.wild5Bonus > 0.0) {
                wild5bonus = engine0.getWagerTotal(betType) * engine0.wild5Bonus;
            } else {
                wild5bonus = 0.0;
            }
            bonusText = "Wild 5 Bonus: ";
            String payoutText0 = bonusText;
            if (wild5bonus > 0.0) {
                final StringBuilder amountText = new StringBuilder().append(MoneyFormat.format(wild5bonus, g1)).append(" (");
                payoutText0 += com.google.android.gms.internal.vision.a_2.i(this.wild5Hand.rank, amountText, ")");
            } else {
                payoutText0 += "Lose";
            }
            result.wild5Result = payoutText0;
        }

        betType = BetType.Wild7Bonus;
        // Same rule as Wild 5. A 1.0 wager in the seven-card straight-flush case pays 1.0 ×
        // 15000.0 = 15000.0.
        if (this.gameLogic.getWagerTotal(betType) > 0.0) {
            final WagerEngine engine1 = this.gameLogic;
            final double payableL;
            if (engine1.wild7Bonus > 0.0) {
                payableL = engine1.getWagerTotal(betType) * engine1.wild7Bonus;
            } else {
                payableL = 0.0;
            }
            bonusText = "Wild 7 Bonus: ";
            String payoutText1 = bonusText;

            if (payableL > 0.0) {
                final StringBuilder amountText = new StringBuilder().append(MoneyFormat.format(payableL, g1)).append(" (");
                payoutText1 += com.google.android.gms.internal.vision.a_2.i(this.wild7Hand.rank, amountText, ")");
            } else {
                payoutText1 += "Lose";
            }
            result.wild7Result = payoutText1;
        }

        result.summary = getNetWinText();

        // Statistics use the final outcome bits before the finished result goes to handleError.
        updateStatistics(primaryHand.tracker.bits);
        handleError(this, result);
    }

    @Override
    public final void onRoundEnd() {
        // mark the matching players as folded
        final Iterator iterator = ((List) playerHands.stream().filter(new BetMatcher(28)).collect(Collectors.toList())).iterator();
        while (iterator.hasNext()) {
            ((CreditTracker) iterator.next()).tracker.bits = 16;
        }

        // If the primary hand was not folded, the higher rank value decides the outcome. For
        // example, dealer 3 against player 5 sets bits 1, and dealer 5 against player 3 sets bits
        // 2. Equal values are passed to DealerEngine.compareHands.
        if (primaryHand.tracker.bits != 16) {
            final int ranki0 = dealerHand.tracker.rank.value;
            final Hand rank1 = primaryHand.tracker;
            final int ranki1 = rank1.rank.value;
            if (ranki0 > ranki1) {
                primaryHand.tracker.bits = 2;
            } else
                if (ranki0 < ranki1) {
                    primaryHand.tracker.bits = 1;
                } else {
                    final Hand primary = primaryHand.tracker;
                    final GameType g1 = gameType;
                    DealerEngine.compareHands(primary, dealerHand.tracker, g1);
                }
        }
    }

    @Override
    public final void onGameState(final ResultEvent s2) {

        ResultEvent m10 = s2;
        // Any kind other than FirstStreet deals 5, 5 and 2 cards, but only after checkBankroll
        // passes. FirstStreet finishes the round instead.
        if ((BetType) m10.kind != BetType.FirstStreet) {
            if (super.checkBankroll()) {
                dealInitialCards(5, 5, 2);
            }

        } else {
            finishRound2();
        }
    }


    /**
     * Builds a kept hand for one side and copies it into that side's tracker. Phase 2 starts from
     * the primary hand's cards and writes to primaryHand. Any other phase starts from the dealer's
     * cards, but only phase 1 writes back. An excluded card is removed through CardFilter kind 4
     * and skips the automatic hold logic, which runs only for phase 1.
     */
    public final void selectKeepCards(final Card excluded, final int phase) {

        final Hand hand = new Hand(phase);
        if (phase == 2) {
            final List cards1;
            final Hand tracker = primaryHand.tracker;
            cards1 = tracker.communityCards;
            hand.communityCards.addAll(cards1);
        } else {
            final List cards0;
            cards0 = dealerHand.tracker.communityCards;
            hand.communityCards.addAll(cards0);
        }
        final GameType type = gameType;
        if (excluded != null) {
            final List list1 = hand.communityCards;
            list1.removeIf(new CardFilter(excluded, 4));
        } else if (phase == 1) {
            DealerEngine.cyraLiaWithWilds(hand, 5, type);

            // made hands are kept as they are
            final HandRank[] fastAr = new HandRank[5];

            final HandRank rank1 = HandRank.Flush;
            fastAr[0] = rank1;
            final HandRank rank0 = HandRank.FullHouse;
            fastAr[1] = rank0;
            final HandRank rank5 = HandRank.RoyalFlush;
            fastAr[2] = rank5;
            final HandRank rank4 = HandRank.StraightFlush;
            fastAr[3] = rank4;
            final HandRank rank3 = HandRank.FiveOfAKind;
            fastAr[4] = rank3;
            if (!Arrays.asList(fastAr).contains(hand.rank)) {
                final List cards = hand.cards;
                // cards.get(4) relies on the five-card ranking above having filled at least five
                // ranked cards.
                final Card c1 = (Card) cards.get(4);
                final int i0 = c1.sortValue();
                // Example: a pair whose fifth ranked card has sortValue 9 drops that exact card by
                // identity through CardMatchPredicate kind 0. With sortValue 12, all five cards
                // are kept.
                if (Arrays.asList(new HandRank[]{HandRank.OnePair, HandRank.TwoPairs, HandRank.ThreeOfAKind, HandRank.FourOfAKind}).contains(hand.rank)
                        && i0 <= 10) {
                    hand.communityCards.removeIf(new CardMatchPredicate(hand, 0));
                } else if (hand.rank == HandRank.HighCard) {
                    // high card: look for a four-card flush or straight
                    DealerEngine.cyraLiaWithWilds(hand, 4, type);
                    final HandRank drawRank = hand.rank;
                    // When the four-card ranking is neither a flush nor a straight, the card at
                    // index 4 of the dealt cards is dropped, leaving four cards.
                    if (drawRank != rank1 && drawRank != HandRank.Straight) {
                        final List list4;
                        list4 = hand.communityCards;
                        list4.remove(4);
                    } else {
                        // keep the draw, drop the cards outside it
                        final ArrayList cards2;
                        cards2 = hand.cards;
                        final List cards1;
                        cards1 = hand.communityCards;
                        ArrayList unmatchedCards = DealerEngine.getUnmatchedCards(cards1, cards2);
                        int unmatchedCount = unmatchedCards.size();
                        // Each card outside the draw is removed through CardFilter kind 5, with
                        // one removeIf pass per card.
                        for (int index = 0; index < unmatchedCount; ) {
                            Object element = unmatchedCards.get(index);
                            index = index + 1;
                            Card toDelete = (Card) element;
                            final List list2;
                            list2 = hand.communityCards;
                            list2.removeIf(new CardFilter(toDelete, 5));
                        }
                    }
                }
            }
        }

        // fill a four-card hand with the community cards
        final List cc1 = hand.communityCards;
        // A hand of any other size, such as five kept cards or three, is not topped up.
        if (cc1.size() == 4) {
            final List communityCards1;
            final Hand communityHand0 = communityHand.tracker;
            communityCards1 = communityHand0.communityCards;
            hand.communityCards.addAll(communityCards1);
        }

        // This final five-card ranking sets the rank and cards just before they are copied.
        DealerEngine.cyraLiaWithWilds(hand, 5, type);

        // Any phase other than 1 or 2 ranks the hand but stores it nowhere.
        switch (phase) {
            case 1:
                dealerHand.tracker.copyFrom(hand);
                break;
            case 2:
                primaryHand.tracker.copyFrom(hand);
                break;
        }
    }
}
