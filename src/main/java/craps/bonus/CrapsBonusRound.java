/*
 * Settles a blackjack-style round and queues cards for the next deal. resetRound clears wager
 * flags, zeroes totalPayout, lets applyBonuses add any bonus amounts, then grades each bet-checked
 * hand against dealer2 and adds its winAgainst amount, and finally adds the total stake.
 * totalPayout is shared by resetRound and applyBonuses, so the bonuses count only because
 * applyBonuses runs after the reset to zero. resetStatistics resets the deck, then either stacks a
 * deck variant or records a fixed card list.
 */
package craps.bonus;

import app.blackjack3.BlackjackRound;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;
import blackjack.Hand;
import casino.filters.BetCheckPredicate;

import java.util.List;
import java.util.stream.Collectors;

public final class CrapsBonusRound extends BlackjackRound {
    @Override
    public final void resetRound() {
        double subtotal;
        this.gameLogic.clearWagerFlags();
        // Must come before applyBonuses, which adds onto totalPayout; moving the reset later would
        // drop the bonus amounts.
        this.totalPayout = 0;
        applyBonuses();
        // Only hands accepted by BetCheckPredicate(8) are graded; the others add nothing here.
        for (Hand hand : (List<Hand>) (List) this.hands.stream().filter(new BetCheckPredicate(8)).collect(Collectors.toList())) {
            // The checks run in order: a bust loses (2) even if the dealer busts, then blackjack,
            // special hand or 21 wins (1), then a higher total or a dealer over 21 wins, an equal
            // total pushes (4), and anything else loses; for example 19 against 22 gives 1, and 18
            // against 18 gives 4.
            if (hand.isBust()) {
                hand.flags = 2;
            } else if (hand.isSpecialHand() || hand.isBlackjack() || hand.getTotal() == 21) {
                hand.flags = 1;
            } else if (hand.isBlackjack() || hand.getTotal() > this.dealer2.getTotal() || this.dealer2.getTotal() > 21) {
                hand.flags = 1;
            } else if (hand.getTotal() == this.dealer2.getTotal() && this.dealer2.getTotal() <= 21) {
                hand.flags = 4;
            } else {
                hand.flags = 2;
            }
            subtotal = hand.winAgainst(this.dealer2);
            this.totalPayout = subtotal + this.totalPayout;
        }
        subtotal = this.totalPayout;
        // The stake is added once, after every graded hand.
        subtotal += this.gameLogic.getTotalStake();
        this.totalPayout = subtotal;
    }

    @Override
    public final void resetStatistics() {
        DealerEngine.resetDeckState();
        // When stackDeck is set, the fixed card list below is never recorded.
        if (Flags.stackDeck) {
            stackDeckVariant();
            return;
        }
        // Queue a fixed sequence of cards
        try {
            // An exception from any lookup or record ends the list quietly, keeping the cards
            // already recorded.
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
        } catch (Exception e) {
        }
    }

    public double bonusPayout;

    public CrapsBonusRound(GameType gameType) {
        super(gameType);
    }

    @Override
    public final void applyBonuses() {
        double dealerMatchPayout;
        // Needs exactly one hand that is both three sevens and suited twenty-one, plus a dealer
        // second card whose sortValue is 7.
        if (this.hands.size() == 1 && ((Hand) this.hands.get(0)).isThreeSevens() && ((Hand) this.hands.get(0)).isSuitedTwentyOne()) {
            Card card = null;
            if (this.dealer2.cards.size() > 1) {
                card = (Card) this.dealer2.cards.get(1);
            }
            if (card.sortValue() == 7) {
                if (!((Hand) this.hands.get(0)).soft) {
                    // An ante below 25 pays 1000, and 25 or more pays 5000.
                    if (this.gameLogic.getWagerTotal(BetType.Ante) < 25.0d) {
                        this.bonusPayout = 1000.0d;
                    } else {
                        this.bonusPayout = 5000.0d;
                    }
                    this.totalPayout += this.bonusPayout;
                } else {
                    // A soft hand records -1 and adds nothing to totalPayout.
                    this.bonusPayout = -1.0d;
                }
            }
        }
        if (this.gameLogic.hasWager(BetType.DealerMatchBonus)) {
            // Both side cards are checked against the dealer's first card: a matching code scores
            // 12 and a matching value only scores 3, and the two scores add, so a code match plus
            // a value match gives 15.
            if (((Card) this.sideCards.get(0)).code == ((Card) this.dealer2.cards.get(0)).code) {
                this.gameLogic.dealerMatchBonus = 12.0d;
            } else if (((Card) this.sideCards.get(0)).value == ((Card) this.dealer2.cards.get(0)).value) {
                this.gameLogic.dealerMatchBonus = 3.0d;
            }
            if (((Card) this.sideCards.get(1)).code == ((Card) this.dealer2.cards.get(0)).code) {
                if (this.gameLogic.dealerMatchBonus > 0.0d) {
                    this.gameLogic.dealerMatchBonus += 12.0d;
                } else {
                    this.gameLogic.dealerMatchBonus = 12.0d;
                }
            } else if (((Card) this.sideCards.get(1)).value == ((Card) this.dealer2.cards.get(0)).value) {
                if (this.gameLogic.dealerMatchBonus > 0.0d) {
                    this.gameLogic.dealerMatchBonus += 3.0d;
                } else {
                    this.gameLogic.dealerMatchBonus = 3.0d;
                }
            }
            // Only a positive dealer match payout is added to totalPayout.
            if (this.gameLogic.dealerMatchPayout() > 0.0d) {
                dealerMatchPayout = this.totalPayout;
                dealerMatchPayout += this.gameLogic.dealerMatchPayout();
                this.totalPayout = dealerMatchPayout;
            }
        }
    }
}
