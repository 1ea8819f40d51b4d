/*
 * Runs a five-card poker game with wild cards and side bets on top of BaseGame. onGameState turns
 * bet events into dealing, and the call bet leads to finishRound2, which settles the dealer's
 * hand. resetRound compares the hands, writes the outcome into the player hand's bits and leaves
 * payout multipliers on the shared WagerEngine plus label text in the detail fields. onRoundStart
 * reads those values to credit winnings and fill a RoundResult, so resetRound must run first;
 * until then playerSuperDetail is null and its isEmpty call throws.
 */
package app.fenrevex;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;
import app.core.BaseApplication;
import app.core.CreditTracker;
import money.MoneyFormat;
import app.game.DispatchRunnable;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;

import payout.Payout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public final class FenreVexDorreLix extends BaseGame {
    /**
     * Label shown after the Dealer Super Win amount; filled from evaluateBonus only when the
     * dealer side bet pays.
     */
    public String dealerSuperDetail;
    /**
     * Label shown after the 2nd Hand Winner amount; set only by the six-card search in resetRound.
     */
    public String secondHandDetail;
    /**
     * onRoundStart adds a Player Super Win line only when this is non-empty.
     */
    public String playerSuperDetail;

    /**
     * Bits on the primary tracker carry the outcome: 1 player win, 2 dealer win, 16 fold, anything
     * else is reported as a push.
     */
    @Override // app.casino.game.BaseGame
    public final void onRoundStart() {
        RoundResult roundResult = new RoundResult();
        CreditTracker creditTracker = this.primaryHand;
        Hand hand = BaseApplication.prefsStore.dealerHand.tracker;
        boolean hasQualifyingHand = hasQualifyingHand(hand);
        submitRequest(new ActionRequest(creditTracker, creditTracker.tracker, creditTracker.tracker, this.gameLogic, creditTracker.tracker.bits, false));
        WagerEngine wagerEngine = this.gameLogic;
        double wagerTotal = wagerEngine.getWagerTotal(BetType.CallBet);
        double wagerTotal2 = wagerEngine.getWagerTotal(BetType.Ante);
        // Main win, paid only on a player win: zenlarelWager times the ante, plus the call when
        // the dealer qualifies. E.g. ante 10, call 20, multiplier 2 and a qualifying dealer give 2
        // × 30 = 60; a non-qualifying dealer with multiplier 4 gives 4 × 10 = 40.
        double d = creditTracker.tracker.bits == 1 ? wagerEngine.zenlarelWager * (hasQualifyingHand ? wagerTotal2 + wagerTotal : wagerTotal2) : 0.0d;
        double lunarDealerPayout = wagerEngine.lunarDealerPayout();
        double wagerTotal3 = wagerEngine.getWagerTotal(BetType.CallBet);
        // The second-hand bonus counts only when positive, so the -1 set for an unlisted rank adds
        // nothing.
        double d2 = (wagerEngine.bonus > 0.0d ? wagerEngine.bonus * wagerTotal3 : 0.0d) + lunarDealerPayout;
        double total = wagerEngine.lunarPlayerPayout() + d2 + d;
        GameType gameType = this.gameType;
        // Winnings are capped at the game's maximum payout, when one is set
        double max = gameType.getMaxPayout() > 0.0d && total > gameType.getMaxPayout() ? gameType.getMaxPayout() : total;
        // Side-bet stakes are added after the cap, so a capped win still returns each super stake
        // whose payout is positive.
        double d3 = max
                + (this.gameLogic.lunarDealerPayout() > 0.0d ? this.gameLogic.getWagerTotal(BetType.LunarDealerSuper) : 0.0d)
                + (this.gameLogic.lunarPlayerPayout() > 0.0d ? this.gameLogic.getWagerTotal(BetType.LunarPlayerSuper) : 0.0d);
        // The call stake returns when either multiplier is positive, the ante only when
        // zenlarelWager is; a loss (-1) or push (0) returns neither. E.g. ante 10, call 20,
        // zenlarelWager 1, qualifying dealer: 30 + 20 + 10 = 60.
        double d4 = d3 + ((wagerEngine.bonus > 0.0d || wagerEngine.zenlarelWager > 0.0d) ? wagerEngine.getWagerTotal(BetType.CallBet) : 0.0d);
        d4 += wagerEngine.zenlarelWager > 0.0d ? wagerEngine.getWagerTotal(BetType.Ante) : 0.0d;
        if (d4 > 0.0d) {
            creditTracker.payout(d4);
        }
        String format = creditTracker.tracker.bits == 1 ? MoneyFormat.format(d, gameType) : "";
        if (this.gameLogic.getWagerTotal(BetType.LunarDealerSuper) > 0.0d && this.gameLogic.lunarDealerPayout() > 0.0d) {
            roundResult.detail = "Dealer Super Win: " + MoneyFormat.format(this.gameLogic.lunarDealerPayout(), gameType) + " (" + this.dealerSuperDetail + ")";
        }
        if (!this.playerSuperDetail.isEmpty()) {
            roundResult.sideBetText = "Player Super Win: " + MoneyFormat.format(this.gameLogic.lunarPlayerPayout(), gameType) + " (" + this.playerSuperDetail + ")";
        }
        // A fold replaces the outcome message and skips the 2nd Hand Winner text; the super win
        // lines above are still set.
        if (creditTracker.tracker.bits == 16) {
            roundResult.message = "Player Folded";
        } else {
            if (wagerEngine.bonus > 0.0d) {
                roundResult.bonusText = "2nd Hand Winner: " + MoneyFormat.format(wagerEngine.getWagerTotal(BetType.CallBet) * wagerEngine.bonus, gameType) + " (" + this.secondHandDetail + ")";
            }
            if (creditTracker.tracker.bits == 2) {
                roundResult.message = "Dealer Wins: ".concat(hand.rank.getLongName());
            } else if (creditTracker.tracker.bits == 1) {
                roundResult.message = "Player Wins: " + format + " (" + creditTracker.tracker.rank.getLongName() + ")";
            } else {
                roundResult.message = "Hands Push";
            }
        }
        roundResult.resultStyle = getNetWinText();
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, roundResult);
    }

    @Override // app.casino.game.BaseGame
    public final void onRoundEnd() {
    }

    @Override // app.casino.game.BaseGame
    public final void onGameState(ResultEvent resultEvent) {
        // The numeric check runs first, so the named bet types are reached only with a value of 14
        // or more; a new deal needs checkBankroll to pass, and unmatched types do nothing.
        BetType betType = (BetType) resultEvent.kind;
        if (betType.value < 14) {
            if (super.checkBankroll()) {
                dealInitialCards(5, 5, 0);
            }
        } else if (betType == BetType.LunarDraw) {
            dealer.dealIndividualCard(BaseApplication.prefsStore.primaryHand);
            dealer.dealIndividualCard(BaseApplication.prefsStore.primaryHand);
            dealer.dealIndividualCard(BaseApplication.prefsStore.primaryHand);
            dealer.dealIndividualCard(BaseApplication.prefsStore.primaryHand);
            dealer.dealIndividualCard(BaseApplication.prefsStore.primaryHand);
        } else if (betType == BetType.LunarBuy) {
            dealer.dealIndividualCard(BaseApplication.prefsStore.primaryHand);
        } else if (betType == BetType.CallBet) {
            finishRound2();
        }
    }

    @Override // app.casino.game.BaseGame
    public final void finishRound2() {
        // After cyraLiaWithWilds runs on the dealer hand, communityCards is cleared and refilled
        // from cards, so hasQualifyingHand and evaluateBonus read just what cards holds, with no
        // earlier cards left beside them.
        DealerEngine.cyraLiaWithWilds(BaseApplication.prefsStore.dealerHand.tracker, 5, this.gameType);
        BaseApplication.prefsStore.dealerHand.tracker.communityCards.clear();
        BaseApplication.prefsStore.dealerHand.tracker.communityCards.addAll(BaseApplication.prefsStore.dealerHand.tracker.cards);
        notifyListenersWith(new DispatchRunnable(this, 4));
    }

    @Override // app.casino.game.BaseGame
    public final void resetRound() {
        // Both detail strings are cleared, so a side bet that does not pay shows no leftover
        // label.
        super.resetRound();
        this.dealerSuperDetail = "";
        this.playerSuperDetail = "";
        Hand hand = BaseApplication.prefsStore.primaryHand.tracker;
        Hand hand2 = this.dealerHand.tracker;
        hand.sortCommunityCards();
        hand2.sortCommunityCards();
        // Must come before evaluateBonus on the same hand, since it refills the usedCards that
        // evaluateBonus reads.
        boolean hasQualifyingHand = hasQualifyingHand(hand2);
        WagerEngine gameLogic = this.gameLogic;
        if (gameLogic.getWagerTotal(BetType.LunarDealerSuper) > 0.0d) {
            Payout payout = evaluateBonus(gameLogic.getWagerTotal(BetType.LunarDealerSuper), hand2);
            double multiplier = payout.multiplier;
            // Only a positive multiplier is stored; otherwise lunarDealerSuper keeps its earlier
            // value.
            if (multiplier > 0.0d) {
                gameLogic.lunarDealerSuper = multiplier;
                this.dealerSuperDetail = payout.label;
            }
        }
        int dealerValue = hand2.rank.value;
        int playerValue = hand.rank.value;
        // bits: 1 player wins, 2 dealer wins, 4 push, 16 folded
        if (hand.bits == 16) {
            gameLogic.progressiveBonus = -1.0d;
        } else if (!hasQualifyingHand) {
            // A non-qualifying dealer gives the player the win whatever the ranks.
            gameLogic.resolveBonus(BetType.CallBet, true);
            hand.bits = 1;
        } else if (dealerValue > playerValue) {
            hand.bits = 2;
        } else if (dealerValue < playerValue) {
            hand.bits = 1;
        } else {
            // Equal rank values: compareHands breaks the tie by writing the player hand's bits.
            DealerEngine.compareHands(hand, hand2, this.gameType);
        }
        switch (hand.bits) {
            case 1:
                // Starts at 0, so a win with a rank ordinal outside 1 to 10 pays no main
                // multiplier. Ordinal 1 pays only with exactly one rank-13 and one rank-1 card
                // among cards; ordinals 2 to 10 pay 1, 2, 3, 4, 5, 7, 20, 50, 100.
                gameLogic.zenlarelWager = 0.0d;
                if (hasQualifyingHand) {
                    switch (hand.rank.ordinal()) {
                        case 1:
                            if (hand.cards.stream().filter(new CardFilter(8)).count() == 1 && hand.cards.stream().filter(new CardFilter(9)).count() == 1) {
                                gameLogic.zenlarelWager = 1.0d;
                            }
                            break;
                        case 2:
                            gameLogic.zenlarelWager = 1.0d;
                            break;
                        case 3:
                            gameLogic.zenlarelWager = 2.0d;
                            break;
                        case 4:
                            gameLogic.zenlarelWager = 3.0d;
                            break;
                        case 5:
                            gameLogic.zenlarelWager = 4.0d;
                            break;
                        case 6:
                            gameLogic.zenlarelWager = 5.0d;
                            break;
                        case 7:
                            gameLogic.zenlarelWager = 7.0d;
                            break;
                        case 8:
                            gameLogic.zenlarelWager = 20.0d;
                            break;
                        case 9:
                            gameLogic.zenlarelWager = 50.0d;
                            break;
                        case 10:
                            gameLogic.zenlarelWager = 100.0d;
                            break;
                    }
                    if (gameLogic.zenlarelWager > 0.0d && hand.communityCards.size() == 6) {
                        // The sixth card is swapped into each position of the best hand to find a second winning hand
                        Card card = null;
                        // card becomes the first community card not found in cards.
                        Iterator it = hand.communityCards.iterator();
                        while (it.hasNext()) {
                            Card card2 = (Card) it.next();
                            if (!hand.cards.contains(card2)) {
                                card = card2;
                                break;
                            }
                        }
                        ArrayList arrayList = new ArrayList();
                        // One candidate per position: remove(i) drops by index, then the spare
                        // card is appended, e.g. i = 2 turns [c0, c1, c2, c3, c4] into [c0, c1,
                        // c3, c4, x].
                        for (int i = 0; i <= 4; i++) {
                            Hand hand3 = new Hand(2);
                            hand3.communityCards.addAll(hand.cards);
                            hand3.communityCards.remove(i);
                            hand3.communityCards.add(card);
                            DealerEngine.cyraLiaWithWilds(hand3, 5, this.gameType);
                            int value = hand3.rank.value;
                            // Kept when its rank value beats the dealer's, or on equal value when
                            // compareHands marks it a win (bits 1).
                            if (value > dealerValue) {
                                arrayList.add(hand3);
                            } else if (value == dealerValue) {
                                DealerEngine.compareHands(hand3, hand2, this.gameType);
                                if (hand3.bits == 1) {
                                    arrayList.add(hand3);
                                }
                            }
                        }
                        if (!arrayList.isEmpty()) {
                            // After the list is reversed and sorted by rank value, highest first,
                            // element 0 is the best kept hand, and its rank sets the bonus.
                            Collections.reverse(arrayList);
                            // The sort is stable, so among kept hands of equal rank the one built
                            // with the higher i comes first.
                            Collections.sort(arrayList, (a, b) -> Integer.compare(((Hand) b).rank.value, ((Hand) a).rank.value));
                            // With HighCard best, bonus 1 is paid only if a candidate holds two
                            // cards with code 1 or 13, and the return ends the reset; with none,
                            // bonus is left unchanged.
                            if (((Hand) arrayList.get(0)).rank == HandRank.HighCard) {
                                Iterator it2 = arrayList.iterator();
                                while (it2.hasNext()) {
                                    if (((Hand) it2.next()).cards.stream().filter(new CardFilter(10)).count() == 2) {
                                        gameLogic.bonus = 1.0d;
                                        this.secondHandDetail = "Ace, King";
                                        return;
                                    }
                                }
                            } else {
                                // Same table as the main win; ordinal 1 needs a candidate with two
                                // code 1 or 13 cards, and any ordinal outside 1 to 10 sets -1.
                                switch (((Hand) arrayList.get(0)).rank.ordinal()) {
                                    case 1:
                                        Iterator it3 = arrayList.iterator();
                                        while (it3.hasNext()) {
                                            if (((Hand) it3.next()).cards.stream().filter(new CardFilter(0)).count() == 2) {
                                                gameLogic.bonus = 1.0d;
                                                this.secondHandDetail = "Ace, King";
                                                break;
                                            }
                                        }
                                        break;
                                    case 2:
                                        gameLogic.bonus = 1.0d;
                                        break;
                                    case 3:
                                        gameLogic.bonus = 2.0d;
                                        break;
                                    case 4:
                                        gameLogic.bonus = 3.0d;
                                        break;
                                    case 5:
                                        gameLogic.bonus = 4.0d;
                                        break;
                                    case 6:
                                        gameLogic.bonus = 5.0d;
                                        break;
                                    case 7:
                                        gameLogic.bonus = 7.0d;
                                        break;
                                    case 8:
                                        gameLogic.bonus = 20.0d;
                                        break;
                                    case 9:
                                        gameLogic.bonus = 50.0d;
                                        break;
                                    case 10:
                                        gameLogic.bonus = 100.0d;
                                        break;
                                    default:
                                        gameLogic.bonus = -1.0d;
                                        break;
                                }
                                this.secondHandDetail = ((Hand) arrayList.get(0)).rank.getLongName();
                            }
                        }
                    }
                } else {
                    // Rank value 5 or more pays 4, lower pays 1, e.g. value 3 gives 1 × ante,
                    // since the call is not multiplied when the dealer does not qualify.
                    gameLogic.zenlarelWager = hand.rank.value >= 5 ? 4.0d : 1.0d;
                }
                break;
            case 4:
                // A push gives 0 and dealer wins or folds give -1; neither is positive, so
                // onRoundStart pays no main win and returns no ante.
                gameLogic.zenlarelWager = 0.0d;
                break;
            default:
                gameLogic.zenlarelWager = -1.0d;
                break;
        }
    }

    /**
     * Qualifies on rank value 2 or more, or when isAce cards plus sortValue-13 cards number at
     * least two, e.g. one of each is 1 + 1 = 2. usedCards is replaced by the community cards as a
     * side effect.
     */
    public final boolean hasQualifyingHand(Hand hand) {
        hand.usedCards.clear();
        hand.usedCards.addAll(hand.communityCards);
        long count = hand.communityCards.stream().filter(new CardFilter(18)).count();
        long count2 = hand.communityCards.stream().filter(new CardFilter(1)).count();
        return hand.rank.value >= 2 || count + count2 >= 2;
    }

    /**
     * Builds a Payout from the stake d; early returns leave it as built. A capacity-2 hand with
     * rank value 9 or more gets nothing. Checks run in order, so four of a kind (250) beats All
     * Face Cards (150), which beats the rank table, e.g. a full house of five face cards pays 150.
     */
    public final Payout evaluateBonus(double d, Hand hand) {
        Payout payout = new Payout(d);
        HandRank cyraLiaWithWilds = DealerEngine.cyraLiaWithWilds(hand, 5, this.gameType);
        if (hand.capacity == 2 && cyraLiaWithWilds.value >= 9) {
            return payout;
        }
        if (cyraLiaWithWilds == HandRank.FourOfAKind) {
            payout.multiplier = 250.0d;
            payout.label = cyraLiaWithWilds.getLongName();
        } else if (hand.communityCards.stream().filter(new CardFilter(2)).count() == 5) {
            payout.multiplier = 150.0d;
            payout.label = "All Face Cards";
        } else {
            // Rank value 4 or more sets the label, but only ordinals 4 to 7 set a multiplier (8,
            // 30, 60, 100); other ordinals keep the label alone.
            if (cyraLiaWithWilds.value >= 4) {
                payout.label = cyraLiaWithWilds.getLongName();
                switch (cyraLiaWithWilds.ordinal()) {
                    case 4:
                        payout.multiplier = 8.0d;
                        payout.label = cyraLiaWithWilds.getLongName();
                        break;
                    case 5:
                        payout.multiplier = 30.0d;
                        payout.label = cyraLiaWithWilds.getLongName();
                        break;
                    case 6:
                        payout.multiplier = 60.0d;
                        payout.label = cyraLiaWithWilds.getLongName();
                        break;
                    case 7:
                        payout.multiplier = 100.0d;
                        payout.label = cyraLiaWithWilds.getLongName();
                        break;
                }
            } else if (hand.usedCards.stream().anyMatch(new CardFilter(3)) && hand.usedCards.stream().anyMatch(new CardFilter(4)) && hand.usedCards.stream().anyMatch(new CardFilter(5))) {
                payout.multiplier = 5.0d;
                payout.label = "A,K,Q";
            } else {
                if (hand.usedCards.stream().filter(new CardFilter(6)).count() != 5) {
                    if (hand.usedCards.stream().filter(new CardFilter(7)).count() != 5) {
                        return payout;
                    }
                }
                payout.multiplier = 2.0d;
                payout.label = "Same color";
            }
        }
        return payout;
    }

    public FenreVexDorreLix(GameType gameType) {
        super(gameType);
    }
}
