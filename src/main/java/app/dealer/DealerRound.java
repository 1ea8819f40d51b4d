/*
 * Settles a same-suit round in which the player and dealer are each scored on their best group of
 * cards. onRoundEnd adds the community cards to both trackers and splits each by suit with
 * DealerEngine.splitBySuit. It then combines up to four groups per side and writes the outcome
 * into the player tracker's bits: 1 when the player has the better group, 2 when the dealer has
 * it, 4 for a tie. bits 16 marks a fold. resetRound sets the bonus, blind and zenlarelWager values
 * from that outcome. onRoundStart turns the same bits into RoundResult text and the hand to
 * display, and onGameState either deals the opening cards or finishes the round.
 */
package app.dealer;

import text.Strings;


import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.core.CreditTracker;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.Card;
import app.poker.straight.CardGroup;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.ArrayList;
import java.util.Iterator;

import money.MoneyFormat;

public final class DealerRound extends BaseGame {
    /**
     * Suit groups returned by splitBySuit for the dealer, written only by onRoundEnd and left
     * untouched when the player folded.
     */
    public ArrayList dealerHands;
    public ArrayList playerHands2;
    /**
     * Hand shown as the round's held hand; it stays null unless bits is 1, 2 or 4.
     */
    public Hand result;

    public DealerRound(GameType gameType) {
        super(gameType);
    }

    /**
     * Finds the player's largest ranked group over the community cards, then sets the bonus
     * multiplier if a Bonus wager exists and the blind and zenlarelWager values unless the player
     * folded.
     */
    @Override // app.casino.game.BaseGame
    public final void resetRound() {
        super.resetRound();
        Hand hand = primaryHand.tracker;
        // A fresh Hand gets a copy of the community cards, so tryFlush can rank it without
        // touching the player's tracker.
        Hand hand2 = new Hand(2);
        hand2.communityCards.addAll(hand.communityCards);
        CardGroup cardGroup = new CardGroup(hand.communityCards);
        // The group starts empty, so if no size from 7 to 3 ranks, its size is 0, no bonus applies
        // and the blind falls to the 0 branch.
        cardGroup.cards.clear();
        GameType gameType = this.gameType;
        // Find the largest ranked group, from seven cards down to three
        for (int size = 7; size >= 3; size--) {
            DealerEngine.tryFlush(hand2, size, gameType);
            if (hand2.rank != HandRank.NotRanked) {
                cardGroup.cards.clear();
                cardGroup.cards.addAll(hand2.cards);
                break;
            }
        }
        if (cardGroup.cards.size() == 3 && !cardGroup.isStraightFlush()) {
            Hand hand3 = new Hand(2);
            hand3.communityCards.addAll(hand.communityCards);
            Iterator it = hand2.cards.iterator();
            while (it.hasNext()) {
                hand3.communityCards.remove((Card) it.next());
            }
            DealerEngine.tryFlush(hand3, 3, gameType);
            if (hand3.rank != HandRank.NotRanked && new CardGroup(hand3.cards).isStraightFlush()) {
                cardGroup.cards.clear();
                cardGroup.cards.addAll(hand3.cards);
            }
        }
        // The straight-flush tests come before the size tests for the same count, so a straight
        // flush takes the higher rate. Example: five cards that are not a straight flush pay 10,
        // and five that are pay 20. Three cards or none leave bonus unchanged.
        if (gameLogic.getWagerTotal(BetType.Bonus) > 0.0d) {
            if (cardGroup.isSevenCardStraightFlush()) {
                gameLogic.bonus = 2000.0d;
            } else if (cardGroup.isSevenCardRoyalFlush()) {
                gameLogic.bonus = 2000.0d;
            } else if (cardGroup.cards.size() == 7) {
                gameLogic.bonus = 300.0d;
            } else if (cardGroup.isSixCardStraightFlush()) {
                gameLogic.bonus = 100.0d;
            } else if (cardGroup.cards.size() == 6) {
                gameLogic.bonus = 50.0d;
            } else if (cardGroup.isFiveCardStraightFlush()) {
                gameLogic.bonus = 20.0d;
            } else if (cardGroup.cards.size() == 5) {
                gameLogic.bonus = 10.0d;
            } else if (cardGroup.cards.size() == 4) {
                gameLogic.bonus = 1.0d;
            }
        }
        // For sizes 7, 6, 5 and 4 the blind is 250, 50, 5 and 1; any smaller group gets 0.
        if (hand.bits != 16) {
            if (cardGroup.cards.size() == 7) {
                gameLogic.blind = 250.0d;
            } else if (cardGroup.cards.size() == 6) {
                gameLogic.blind = 50.0d;
            } else if (cardGroup.cards.size() == 5) {
                gameLogic.blind = 5.0d;
            } else if (cardGroup.cards.size() == 4) {
                gameLogic.blind = 1.0d;
            } else {
                gameLogic.blind = 0.0d;
            }
            int i = hand.bits;
            // bits 1 (player win) keeps the size-based blind and sets zenlarelWager to 1. bits 2
            // sets both to -1. Any other value, such as a push, zeroes both.
            if (i != 1) {
                if (i != 2) {
                    gameLogic.zenlarelWager = 0.0d;
                    gameLogic.blind = 0.0d;
                    return;
                }
                gameLogic.zenlarelWager = -1.0d;
                gameLogic.blind = -1.0d;
                return;
            }
            gameLogic.zenlarelWager = 1.0d;
        }
    }

    /**
     * Builds the round summary from the bits set in onRoundEnd and the values set in resetRound,
     * picks the hand to display, updates statistics and passes the result on.
     */
    @Override // app.casino.game.BaseGame
    public final void onRoundStart() {
        this.result = null;
        RoundResult roundResult = new RoundResult();
        Hand hand = dealerHand.tracker;
        Hand hand2 = primaryHand.tracker;
        // The player's best group is the one the achievements read.
        ActionRequest actionRequest = new ActionRequest(primaryHand, hand2, hand2, gameLogic, hand2.bits, false);
        CardGroup cardGroup = new CardGroup(hand2.cards);
        actionRequest.roundState.cardGroup = cardGroup;
        submitRequest(actionRequest);
        // Called only when the total stake is positive.
        if (gameLogic.getTotalStake() > 0.0d) {
            CreditTracker creditTracker = primaryHand;
            com.google.android.gms.internal.vision.a_2.m(gameLogic, creditTracker);
        }
        int i = hand2.bits;
        GameType gameType = this.gameType;
        if (i == 16) {
            roundResult.summary = "Player Folded";
            if (gameLogic.bonus > 0.0d) {
                roundResult.sideSummary = "Same Suit Bonus: " + MoneyFormat.format(gameLogic.bonusPayout(), gameType);
            }
        } else {
            // The win amount text stays empty unless the player won (bits 1).
            String str = "";
            if (i == 1) {
                str = MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
            }
            double blindResult = gameLogic.blind;
            // A blind of 0 gives the push line, a positive blind gives the pay line, and a
            // negative blind (dealer win) adds no detail line at all.
            if (blindResult == 0.0d) {
                roundResult.detail = "X-tra Bonus Pushes";
            } else if (blindResult > 0.0d) {
                roundResult.detail = "X-tra Bonus Pays: " + MoneyFormat.format(gameLogic.blindPayout(), gameType);
            }
            if (gameLogic.bonus > 0.0d) {
                roundResult.sideSummary = "Same Suit Bonus: " + MoneyFormat.format(gameLogic.bonusPayout(), gameType);
            }
            // Bits 2 reports the dealer's card count, bits 1 reports the total wagers and the
            // player's card count, and any other value reads as a push.
            roundResult.summary = hand2.bits == 2 ? Strings.wrap(hand.cards.size(), "Dealer Wins: ", " Cards") : hand2.bits == 1 ? "Player Wins: " + str + " (" + hand2.cards.size() + " Cards) " : "Hands Push";
        }
        int i2 = hand2.bits;
        if (i2 == 1) {
            this.result = hand2;
        } else if (i2 == 2) {
            this.result = hand;
        } else if (i2 == 4) {
            // On a push, show the player's cards followed by the dealer's
            Hand hand3 = new Hand(2);
            Iterator it = hand2.cards.iterator();
            while (it.hasNext()) {
                Card card = (Card) it.next();
                hand3.communityCards.add(card);
                hand3.cards.add(card);
            }
            Iterator it2 = hand.cards.iterator();
            while (it2.hasNext()) {
                Card card2 = (Card) it2.next();
                // Cards already copied from the player, such as shared community cards, are
                // skipped so each card appears once.
                if (!hand3.communityCards.contains(card2)) {
                    hand3.communityCards.add(card2);
                    hand3.cards.add(card2);
                }
            }
            this.result = hand3;
        }
        roundResult.heldHand = this.result;
        // The net win text is read after resetRound has set the payout values.
        roundResult.payout = getNetWinText();
        updateStatistics(hand2.bits);
        handleError(this, roundResult);
    }

    /**
     * Adds the community cards to both trackers, and unless the player folded, compares the two
     * sides' combined suit groups to set the player tracker's bits.
     */
    @Override // app.casino.game.BaseGame
    public final void onRoundEnd() {
        dealerHand.tracker.communityCards.addAll(communityHand.tracker.communityCards);
        primaryHand.tracker.communityCards.addAll(communityHand.tracker.communityCards);
        // A fold returns after the merge, so the card lists and bits stay as they were.
        if (primaryHand.tracker.bits == 16) {
            return;
        }
        this.dealerHands = DealerEngine.splitBySuit(dealerHand.tracker, gameType);
        this.playerHands2 = DealerEngine.splitBySuit(primaryHand.tracker, gameType);
        // The first two groups are combined, and each group that follows is added in order, up to
        // four in all (one per suit).
        CardGroup dealerBest = this.dealerHands.size() > 1 ? ((CardGroup) this.dealerHands.get(0)).combine((CardGroup) this.dealerHands.get(1)) : this.dealerHands.size() == 1 ? (CardGroup) this.dealerHands.get(0) : null;
        if (this.dealerHands.size() > 2) {
            dealerBest = dealerBest.combine((CardGroup) this.dealerHands.get(2));
        }
        if (this.dealerHands.size() > 3) {
            dealerBest = dealerBest.combine((CardGroup) this.dealerHands.get(3));
        }
        // resolveBonus(Ante, true) runs when the dealer's best group has fewer than three cards,
        // or exactly three with a first card whose sortValue is below 9.
        if (dealerBest.cards.size() < 3 || (dealerBest.cards.size() == 3 && ((Card) dealerBest.cards.get(0)).sortValue() < 9)) {
            gameLogic.resolveBonus(BetType.Ante, true);
        }
        CardGroup playerBest = this.playerHands2.size() > 1 ? ((CardGroup) this.playerHands2.get(0)).combine((CardGroup) this.playerHands2.get(1)) : this.playerHands2.size() == 1 ? (CardGroup) this.playerHands2.get(0) : null;
        if (this.playerHands2.size() > 2) {
            playerBest = playerBest.combine((CardGroup) this.playerHands2.get(2));
        }
        if (this.playerHands2.size() > 3) {
            playerBest = playerBest.combine((CardGroup) this.playerHands2.get(3));
        }
        primaryHand.tracker.cards.addAll(playerBest.cards);
        dealerHand.tracker.cards.addAll(dealerBest.cards);
        // The longer group wins outright. Example: a player group of 5 against a dealer group of 4
        // sets bits to 1.
        if (playerBest.cards.size() > dealerBest.cards.size()) {
            primaryHand.tracker.bits = 1;
        } else if (playerBest.cards.size() < dealerBest.cards.size()) {
            primaryHand.tracker.bits = 2;
        } else {
            primaryHand.tracker.bits = 4;
            // With equal counts, cards are compared from index 0, and the first unequal sortValue
            // decides. If every pair matches, bits stays 4.
            for (int i = 0; i < playerBest.cards.size(); i++) {
                int compare = Integer.compare(((Card) playerBest.cards.get(i)).sortValue(), ((Card) dealerBest.cards.get(i)).sortValue());
                if (compare == 1) {
                    primaryHand.tracker.bits = 1;
                    return;
                } else if (compare == -1) {
                    primaryHand.tracker.bits = 2;
                    return;
                }
            }
        }
    }

    /**
     * Any event other than the three street bets deals 3, 3 and 4 cards, but only if checkBankroll
     * passes. A street bet finishes the round.
     */
    @Override // app.casino.game.BaseGame
    public final void onGameState(ResultEvent resultEvent) {
        BetType betType = (BetType) resultEvent.kind;
        if (betType != BetType.FirstStreet && betType != BetType.SecondStreet && betType != BetType.ThirdStreet) {
            if (super.checkBankroll()) {
                dealInitialCards(3, 3, 4);
                return;
            }
            return;
        }
        finishRound2();
    }
}
