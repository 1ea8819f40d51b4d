/*
 * Models one blackjack hand: its cards, its bet and stake, and the per-variant rules for totals,
 * display text, special hands and payouts. Cards enter through addCard, which records a
 * display-text snapshot in emojis and then sets flags from the new total. Many predicates, such as
 * isBlackjack, isMixedBlackjack and isEightCardTrick, are computed from getTotal over the card
 * list. winAgainst combines those predicates with flags, the variant and the free split and free
 * double markers to produce a return amount, and getEdge subtracts an adjusted stake from that
 * amount. bestThreeCardHand builds candidate hands from a three-card deal and returns a
 * top-scoring one.
 */
package blackjack;

import app.model.GameType;

import app.model.Suit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import app.poker.straight.DealerEngine;
import app.poker.straight.CardFilter;
import app.poker.straight.Card;

import belmetro.BelmetroFilter;

import app.casino.game.IntExtractor;

import text.Strings;

public final class Hand {
    public boolean canSurrender;
    public final ArrayList<Card> cards;
    public boolean doubled;
    public double bet;
    public boolean finished;
    /**
     * The constructor sets this to 64 and each addCard sets it to 8, then to 2 when the new total
     * exceeds 21 or to 128 when it is exactly 21. winAgainst branches on the values 2 and 4, and
     * getDisplayText shows a two-value total only while this is 8.
     */
    public int flags;
    public final int handId;
    public boolean hasDealerPeek;
    public final boolean freeSplit;
    public boolean freeDouble;
    /**
     * Holds one getDisplayText result per addCard call, in the order the cards were added.
     */
    public final ArrayList emojis;
    /**
     * shouldHit applies its hit-below-17 rule only when this is 1, and getDisplayText picks its
     * output by comparing this with 1 and 2.
     */
    public final int seat;
    public boolean soft;
    /**
     * Starts equal to bet; winAgainst scales every payout from stake, while the free split and
     * free double deductions use bet.
     */
    public double stake;
    public int splitCount;
    public boolean surrendered;
    public final GameType variant;

    public Hand(GameType variant, double bet, int seat) {
        // The short form uses hand id 0 and turns off both dealer peek and free split.
        this(variant, bet, seat, 0, false, false);
    }

    /**
     * handType is stored as seat, and the hand starts with no cards, flags 64, and doubled,
     * canSurrender and freeDouble all false.
     */
    public Hand(GameType variant, double bet, int handType, int handId, boolean hasDealerPeek, boolean freeSplit) {
        this.cards = new ArrayList();
        this.soft = false;
        this.emojis = new ArrayList();
        this.flags = 64;
        this.doubled = false;
        this.canSurrender = false;
        this.freeDouble = false;
        this.stake = bet;
        this.bet = bet;
        this.handId = handId;
        this.hasDealerPeek = hasDealerPeek;
        this.seat = handType;
        this.variant = variant;
        this.freeSplit = freeSplit;
    }

    // Builds hands from each pair of the three dealt cards and from all three, returns one with the highest value
    public static Hand bestThreeCardHand(double bet, app.poker.straight.Hand deal) {
        GameType variant = GameType.ThreeCardBlackjack;
        // All four candidates take the deal's capacity (1 dealer, 2 player) as their seat, so
        // seat-based rules apply to whichever one wins.
        Hand firstSecond = new Hand(variant, bet, deal.capacity);
        Hand firstThird = new Hand(variant, bet, deal.capacity);
        Hand secondThird = new Hand(variant, bet, deal.capacity);
        Hand allThree = new Hand(variant, bet, deal.capacity);
        firstSecond.addCard((Card) deal.communityCards.get(0));
        firstSecond.addCard((Card) deal.communityCards.get(1));
        firstThird.addCard((Card) deal.communityCards.get(0));
        firstThird.addCard((Card) deal.communityCards.get(2));
        secondThird.addCard((Card) deal.communityCards.get(1));
        secondThird.addCard((Card) deal.communityCards.get(2));
        allThree.addCard((Card) deal.communityCards.get(0));
        allThree.addCard((Card) deal.communityCards.get(1));
        allThree.addCard((Card) deal.communityCards.get(2));
        ArrayList hands = new ArrayList();
        hands.add(firstSecond);
        hands.add(firstThird);
        hands.add(secondThird);
        hands.add(allThree);
        // Keeps the candidates that pass BelmetroFilter(6) and takes their largest
        // IntExtractor(21) value; getAsInt throws NoSuchElementException if no candidate passes.
        // The deal must hold at least three community cards, or the get calls above throw first.
        int best = hands.stream().filter(new BelmetroFilter(6)).mapToInt(new IntExtractor(21)).max().getAsInt();
        // Returns any candidate that CardFilter matches against that best value, and get throws if
        // none matches; when several tie, findAny does not promise which one is returned.
        return (Hand) hands.stream().filter(new CardFilter(best, 7)).findAny().get();
    }

    // Add a card to hand and update state based on total
    public void addCard(Card card) {
        // flags is set to 8 before the snapshot so getDisplayText can still produce a two-value
        // total for this card; the bust or 21 flag is applied only afterwards.
        this.flags = 8;
        this.cards.add(card);
        this.emojis.add(getDisplayText());
        if (getTotal() > 21) {
            this.flags = 2;
        } else if (getTotal() == 21) {
            this.flags = 128;
        }
    }

    // Whether this hand should hit (dealer logic or seven-total trigger)
    public boolean shouldHit() {
        // Hits when the seat is 1 and the hand is a non-blackjack under 17, or, for variants whose
        // hitsSoftSeventeen is true, whenever isSevenTotal holds, whatever the seat.
        return (this.seat == 1 && !isBlackjack() && getTotal() < 17)
                || (this.variant.hitsSoftSeventeen() && isSevenTotal());
    }

    public boolean canDoubleDown() {
        if (this.variant != GameType.FreeBetBlackjack) {
            return false;
        }
        ArrayList list = this.cards;
        // Applies only to FreeBetBlackjack and needs exactly two non-ace cards whose ranks sum to
        // 9, 10 or 11; ranks 4 and 5 sum to 9 and qualify, while 6 and 6 give 12 and do not.
        return list.size() == 2 && ((Card) list.get(0)).rank + ((Card) list.get(1)).rank > 8
                && ((Card) list.get(0)).rank + ((Card) list.get(1)).rank <= 11
                && !((Card) list.get(0)).isAce()
                && !((Card) list.get(1)).isAce();
    }

    public boolean isPair() {
        if (this.variant != GameType.FreeBetBlackjack) {
            return false;
        }
        ArrayList list = this.cards;
        // Needs two cards of equal rank below 10, so two 9s qualify and two cards of rank 10 do
        // not.
        return list.size() == 2 && ((Card) list.get(0)).rank < 10
                && ((Card) list.get(0)).rank == ((Card) list.get(1)).rank;
    }

    // Calculate payout for a win based on payout multipliers
    public double calculateWin() {
        double winAmount = 0.0;
        double multiplier;

        // The switch matches on the variant's ordinal, so reordering the GameType constants
        // changes which variants pay what. Each case computes profit and the stake is added back
        // at the end: a stake of 10 under ordinal 40 returns 12 + 10 = 22.
        switch (this.variant.ordinal()) {
            case 2:
            case 5:
            case 24:
            case 36:
                multiplier = 1.5;
                winAmount = this.stake * multiplier;
                break;

            case 35:
                winAmount = this.stake * 1.5;
                break;

            case 34:
                winAmount = this.stake * 1.0;
                break;

            case 40:
                winAmount = this.stake * 1.2;
                break;

            case 75:
                winAmount = this.stake * 1.5;
                break;

            case 76:
                // Reads the first two cards, so at least two are needed. Suited cards return 2
                // times stake plus the stake (30 on a stake of 10); otherwise 1.5 times plus the
                // stake (25).
                if (((Card) this.cards.get(0)).suit == ((Card) this.cards.get(1)).suit) {
                    winAmount = this.stake * 2.0;
                } else {
                    winAmount = (this.stake / 2.0) * 3.0;
                }
                break;

            default:
                // Variants not listed return 0 and skip adding back the stake.
                return 0.0;
        }

        return winAmount + this.stake;
    }

    // Determine win/loss based on dealer hand
    public double winAgainst(Hand dealerHand) {
        double winnings = 0.0;
        double losses = 0.0;

        // Each free split or free double reduces the base payout by the full bet, not by the stake.
        if (freeSplit) {
            losses += this.bet;
        }
        if (freeDouble) {
            losses += this.bet;
        }
        // addCard sets flags to 2 on a total above 21. Such a hand returns 1.5 times the stake
        // only when canSurrender is set and the dealer has blackjack; otherwise it returns
        // nothing.
        if (this.flags == 2) {
            if (canSurrender && dealerHand.isBlackjack()) {
                winnings = (this.stake / 2.0) * 3.0;
            } else {
                winnings = 0.0;
            }

        } else if (this.flags == 4) {
            if (isBlackjack() && canSurrender) {
                winnings = this.stake * 2.0;
            } else {
                // For a stake of 10 with both a free split and a free double on a bet of 10, this
                // returns 10 - 20 = -10.
                winnings = this.stake - losses;
            }

        } else {
            // Spanish21 checks these cases in order: blackjack through calculateWin, an eight-card
            // trick, a non-soft 21 of five or more cards, soft, mixed blackjack or three sevens,
            // and finally twice the stake.
            if (this.variant == GameType.Spanish21) {
                double stake = this.stake;
                if (isBlackjack()) {
                    winnings = calculateWin();
                } else if (isEightCardTrick()) {
                    winnings = stake + (getPayoutMultiplier() * stake);
                } else if (getTotal() == 21 && !soft && this.cards.size() >= 5) {
                    // Five cards return 2.5 times stake, six return 3 times and seven or more
                    // return 4 times, so 25, 30 or 40 on a stake of 10. An eight-card 21 never
                    // gets here because isEightCardTrick catches it earlier.
                    int size = this.cards.size();
                    if (size == 5) {
                        winnings = stake + (1.5 * stake);
                    } else if (size != 6) {
                        winnings = (stake * 3.0) + stake;
                    } else {
                        winnings = (stake * 2.0) + stake;
                    }
                } else if (soft) {
                    winnings = this.stake * 2.0;
                } else if (isMixedBlackjack() || isThreeSevens()) {
                    // A single-suit 21 returns 4 times stake when the first card is a spade and 3
                    // times otherwise; mixed suits return 2.5 times.
                    if (isSuitedTwentyOne()) {
                        if (isSuitedTwentyOne() && ((Card) this.cards.get(0)).suit == Suit.Spades) {
                            winnings = (stake * 3.0) + stake;
                        } else {
                            winnings = (stake * 2.0) + stake;
                        }

                    } else {
                        winnings = stake + (1.5 * stake);
                    }

                } else {
                    winnings = this.stake * 2.0;
                }

            } else if ((isBlackjack() && canSurrender) || (isBlackjack() && hasDealerPeek)) {
                winnings = this.stake * 2.0;
            } else if (isSpecialHand()) {
                if (isSpecialBlackjack()) {
                    winnings = (this.stake * 10.0) + this.stake;
                } else if (isEightCardTrick()) {
                    double stake = this.stake;
                    // In FreeBetBlackjack, once a free split or free double has been deducted, the
                    // stake is not added back: a stake of 10 with multiplier 100 returns 1000
                    // instead of 1010.
                    if (this.variant != GameType.FreeBetBlackjack || losses <= 0.0) {
                        winnings = stake + (getPayoutMultiplier() * stake);
                    } else {
                        winnings = stake * getPayoutMultiplier();
                    }

                } else {
                    winnings = this.stake * 2.0;
                }

            } else if (isBlackjack() && !dealerHand.isBlackjack()) {
                if (hasDealerPeek) {
                    winnings = (this.stake * 2.0) - losses;
                } else {
                    winnings = calculateWin();
                }

            } else {
                // Returns twice the stake less any free-bet deductions, so a stake of 10 with one
                // free split on a bet of 10 returns 10.
                winnings = (this.stake * 2.0) - losses;
            }
        }

        return winnings;
    }

    // Payout multiplier for special hands
    public double getPayoutMultiplier() {
        // Keyed on the ordinal like calculateWin, returning 100 or 4 for the listed variants and 0
        // for all others; with 0, an eight-card trick returns just the stake.
        switch (this.variant.ordinal()) {
            case 2:
            case 5:
            case 34:
            case 36:
            case 75:
            case 76:
                return 100.0;
            case 24:
            case 35:
                return 4.0;
            default:
                return 0.0;
        }
    }

    // Actual hand total computation considering soft aces
    public int getTotal() {
        // Counts the cards that pass BelmetroFilter(9) and sums their IntExtractor(24) values.
        // Each matching card beyond the first takes 10 off, and one more 10 comes off if the
        // result is still above 21: a sum of 32 with two matches gives 22, then 12. With one match
        // a sum of 25 becomes 15, and with no match the raw sum is returned.
        int size = (int) this.cards.stream().filter(new BelmetroFilter(9)).count();
        int SortValue = this.cards.stream().mapToInt(new IntExtractor(24)).sum();
        if (size > 1) {
            int aceAdjustment = (size - 1) * 10;

            int total = SortValue - aceAdjustment;
            return total > 21 ? total - 10 : total;
        } else if (size != 1) {
            return SortValue;
        } else {
            return SortValue > 21 ? SortValue - 10 : SortValue;
        }

    }

    // UI-friendly text representation of hand value
    public String getDisplayText() {
        int i = 1;
        // A zero total, as with a hand of no cards, shows an empty string.
        if (getTotal() == 0) {
            return "";
        } else if (isBlackjack() && this.seat == 2 && this.hasDealerPeek) {
            return "21";
        } else if (isBlackjack() && this.seat == 2) {
            return "\ud83e\udd11";
        } else if (isBlackjack() && this.seat == i) {
            return "\ud83d\ude31";
        } else if (getTotal() >= 17 && getTotal() <= 21 && this.seat == i) {
            return String.valueOf(getTotal());
        } else if (getTotal() == 21) {
            return "21";
        } else if (isBust() && this.seat == 2) {
            return "\ud83e\udd2f";
        } else if (isBust() && this.seat == i) {
            // A seat-1 bust of exactly 22 in the four listed variants chooses between two fixed
            // strings depending on whether the variant is ZombieBlackjack; every other seat-1 bust
            // shows a third string.
            return (Arrays.asList(GameType.FreeBetBlackjack, GameType.DoubleDownMadnessBlackjack, GameType.ZombieBlackjack, GameType.DownUnderBlackjack).contains(this.variant) && getTotal() == 22)
                    ? (this.variant == GameType.ZombieBlackjack ? "\ud83e\udddf\u200d" : "\ud83e\udd2f")
                    : "\ud83e\udd70";
        } else {
            String str = String.valueOf(getTotal());
            String str2 = "";
            // A lower value, the total minus 10, is offered when some card passes
            // BelmetroFilter(5) and the IntExtractor(23) sum plus 10 stays within 21. A total of
            // 17 then reads 7/17, but only while flags is 8.
            if (this.cards.stream().anyMatch(new BelmetroFilter(5))) {
                if ((this.cards.stream().mapToInt(new IntExtractor(23)).sum() + 10) <= 21) {
                    str2 = String.valueOf(getTotal() - 10);
                }
            }
            return (str2.isEmpty() || this.flags != 8)
                    ? str
                    : Strings.concat(str2, "/", str);
        }
    }

    // Returns display text for the hand made of the first cards up to the given count
    public String getDisplayTextUpTo(int cardIndex) {
        // The copy gets its cards appended directly rather than through addCard, so its flags
        // stays 64 and it never shows a two-value total; it also starts with dealer peek off. A
        // cardIndex beyond the hand size simply uses every card.
        Hand tempHand = new Hand(this.variant, this.bet, this.seat);
        for (int i = 0; i < cardIndex; i++) {
            if (i >= this.cards.size()) break;
            Card card = (Card) this.cards.get(i);
            tempHand.cards.add(card);
        }
        return tempHand.getDisplayText();
    }

    // Edge = Winning amount - stake (accounting for free splits and doubles)
    public double getEdge(Hand dealerHand) {
        // With a stake of 10 and no free bets, a plain win returns 20 from winAgainst, giving an
        // edge of 10.
        double adjustedStake = this.stake;
        if (this.freeSplit) {
            adjustedStake -= this.bet;
        }
        if (this.freeDouble) {
            adjustedStake -= this.bet;
        }
        // Takes the same free split and free double deductions off the stake as winAgainst does, so
        // they cancel out in the edge.
        return winAgainst(dealerHand) - adjustedStake;
    }

    public boolean isSpecialHand() {
        if (!isEightCardTrick()) {
            GameType variants = this.variant;

            // Only Blackjack and SingleDeckBlackJack count mixed blackjack, three sevens and
            // special blackjack as special, and Spanish21 counts any 21; an eight-card trick is
            // special in every variant.
            if ((!isMixedBlackjack() || !Arrays.asList(GameType.Blackjack, GameType.SingleDeckBlackJack).contains(variants)) && (!isThreeSevens() || !Arrays.asList(GameType.Blackjack, GameType.SingleDeckBlackJack).contains(variants)) && (!isSpecialBlackjack() || !Arrays.asList(GameType.Blackjack, GameType.SingleDeckBlackJack).contains(variants)) && (variants != GameType.Spanish21 || getTotal() != 21)) {
                return false;
            }

        }

        return true;
    }

    public boolean isEightCardTrick() {
        return this.cards.size() == 8 && getTotal() < 22;
    }

    public boolean isMixedBlackjack() {
        if (getTotal() == 21) {
            ArrayList arrayList = this.cards;
            // Needs a 21 total with exactly one card each passing BelmetroFilter 10, 11 and 12;
            // any other cards in the hand are not checked.
            if (arrayList.stream().filter(new BelmetroFilter(10)).count() == 1 && arrayList.stream().filter(new BelmetroFilter(11)).count() == 1 && arrayList.stream().filter(new BelmetroFilter(12)).count() == 1) {
                return true;
            }

        }

        return false;
    }

    public boolean isSuitedTwentyOne() {
        Map map = DealerEngine.countSuits(this.cards);
        // True when the total is 21 and DealerEngine.countSuits returns a single entry for the
        // cards.
        return getTotal() == 21 && map.size() == 1;
    }

    public boolean isSpecialBlackjack() {
        if (!isBlackjack()) {
            return false;
        }
        ArrayList list = this.cards;
        // On a blackjack, needs exactly one card passing BelmetroFilter(14) and exactly one
        // passing BelmetroFilter(15).
        return list.stream().filter(new BelmetroFilter(14)).count() == 1
                && list.stream().filter(new BelmetroFilter(15)).count() == 1;
    }

    public boolean isThreeSevens() {
        // Needs a 21 total with exactly three cards passing BelmetroFilter(13).
        return getTotal() == 21 && this.cards.stream().filter(new BelmetroFilter(13)).count() == 3;
    }

    // State checks
    public boolean isBlackjack() {
        // Having doubled, or having hasDealerPeek set, disqualifies an otherwise valid two-card
        // 21.
        return this.cards.size() == 2 && getTotal() == 21 && !this.doubled && !this.hasDealerPeek;
    }

    public boolean isBust() {
        return getTotal() > 21;
    }

    public boolean isTwoFaceCards() {
        if (this.variant != GameType.DownUnderBlackjack) {
            return false;
        }
        ArrayList list = this.cards;
        // Applies only to DownUnderBlackjack and needs two cards, each with a sortValue of 10 or
        // more.
        return list.size() == 2 && ((Card) list.get(0)).sortValue() >= 10
                && ((Card) list.get(1)).sortValue() >= 10;
    }

    public boolean isSixCardCharlie() {
        // Needs exactly six cards without going over 21; five or seven cards do not count.
        return this.cards.size() == 6 && getTotal() <= 21;
    }

    public boolean isSevenTotal() {
        // Takes 10 off the IntExtractor(24) sum for each card passing BelmetroFilter(7) and checks
        // whether 7 remains; a sum of 17 with one such card gives 7. A hand with no such card
        // returns false.
        int count = (int) this.cards.stream().filter(new BelmetroFilter(7)).count();
        if (count == 0) {
            return false;
        }

        int sum = this.cards.stream().mapToInt(new IntExtractor(24)).sum();
        sum -= count * 10;
        return sum == 7;
    }
}
