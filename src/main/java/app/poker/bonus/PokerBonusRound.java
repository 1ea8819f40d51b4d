/*
 * Settles a poker round with ante, six-card and pair side bets, and then turns the result into
 * text. The outcome code on the player's tracker hand carries the result between the steps: 1 is a
 * player win, 2 a dealer win, 4 a push and 16 a fold. resetRound sets that code and the payout
 * multipliers on the shared game logic. onRoundStart then reads them to build the summary lines,
 * so it must run after resetRound. onGameState deals new cards when an opening bet is placed, and
 * finishes the round for any other bet kind.
 */
package app.poker.bonus;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.state.RoundResult;
import app.state.ResultEvent;

import achievements.ActionRequest;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import text.Strings;

public final class PokerBonusRound extends BaseGame {
    /**
     * Player and dealer cards merged in resetRound; onRoundStart reads it for the best hand and
     * the six-card line, so it is null until resetRound has run.
     */
    public Hand communityHand;

    @Override // app.casino.game.BaseGame
    public final void resetRound() {
        super.resetRound();
        Hand hand = this.primaryHand.tracker;
        Hand hand2 = this.dealerHand.tracker;
        // The merged hand is scored as five cards with wilds for this game type, while the two
        // source hands keep their own ranks.
        this.communityHand = hand.merge(hand2, true);
        DealerEngine.cyraLiaWithWilds(this.communityHand, 5, this.gameType);
        hand.sortCommunityCards();
        hand2.sortCommunityCards();
        this.communityHand.sortCommunityCards();
        // An empty stream would make getAsInt below throw, so with no dealer community cards the
        // rest of the settlement is skipped.
        if (hand2.communityCards.isEmpty()) {
            return;
        }
        int highestCard = hand2.communityCards.stream().mapToInt(new IntExtractor(14)).max().getAsInt();
        // If an ante is placed, the player has not folded (16), and the dealer's rank value is at
        // most 1 with its top extracted card below 12, then first street is resolved as won and
        // the outcome becomes 1.
        if (this.gameLogic.getWagerTotal(BetType.Ante) > 0.0d && hand.bits != 16 && hand2.rank.value <= 1 && highestCard < 12) {
            this.gameLogic.resolveBonus(BetType.FirstStreet, true);
            hand.bits = 1;
        }
        if (this.gameLogic.getWagerTotal(BetType.SixCardBonus) > 0.0d) {
            // The multiplier comes from the merged hand's rank ordinal; ordinals outside 4 to 10
            // leave sixCardBonus unchanged.
            switch (this.communityHand.rank.ordinal()) {
                case 4:
                    this.gameLogic.sixCardBonus = 5.0d;
                    break;
                case 5:
                    this.gameLogic.sixCardBonus = 10.0d;
                    break;
                case 6:
                    this.gameLogic.sixCardBonus = 15.0d;
                    break;
                case 7:
                    this.gameLogic.sixCardBonus = 25.0d;
                    break;
                case 8:
                    this.gameLogic.sixCardBonus = 50.0d;
                    break;
                case 9:
                    this.gameLogic.sixCardBonus = 200.0d;
                    break;
                case 10:
                    this.gameLogic.sixCardBonus = 1000.0d;
                    break;
            }
        }
        if (this.gameLogic.getWagerTotal(BetType.LanvoNorBonus) > 0.0d) {
            // The pair bet pays on the player's own rank. Ordinals 0, 1, 3, 7 and 8 set nothing,
            // and ordinal 4 pays more than ordinals 5 or 6.
            switch (hand.rank.ordinal()) {
                case 2:
                    this.gameLogic.lanvoNorBonus = 1.0d;
                    break;
                case 4:
                    this.gameLogic.lanvoNorBonus = 30.0d;
                    break;
                case 5:
                    this.gameLogic.lanvoNorBonus = 6.0d;
                    break;
                case 6:
                    this.gameLogic.lanvoNorBonus = 3.0d;
                    break;
                case 9:
                    this.gameLogic.lanvoNorBonus = 50.0d;
                    break;
                case 10:
                case 11:
                    this.gameLogic.lanvoNorBonus = 100.0d;
                    break;
            }
        }
        // Only outcome 8 goes to the showdown below; every other outcome keeps what the earlier
        // steps set.
        if (hand.bits == 8) {
            HandRank dealerRank = hand2.rank;
            int dealerValue = dealerRank.value;
            HandRank playerRank = hand.rank;
            int playerValue = playerRank.value;
            HandRank threeOfAKind = HandRank.ThreeOfAKind;
            // Three of a kind, straight and flush get the fixed values 7, 6 and 5, so they rank in
            // that order whatever values they store. For example, a dealer flush (5) against a
            // player straight (6) sets outcome 1.
            if (dealerRank == threeOfAKind) {
                dealerValue = 7;
            } else if (dealerRank == HandRank.Straight) {
                dealerValue = 6;
            } else if (dealerRank == HandRank.Flush) {
                dealerValue = 5;
            }
            if (playerRank == threeOfAKind) {
                playerValue = 7;
            } else if (playerRank == HandRank.Straight) {
                playerValue = 6;
            } else if (playerRank == HandRank.Flush) {
                playerValue = 5;
            }
            if (hand.bits == 16) {
                this.gameLogic.anteBet = -1.0d;
            } else if (this.gameLogic.getWagerTotal(BetType.Ante) == 0.0d) {
                hand.bits = 64;
                this.gameLogic.anteBet = -1.0d;
            } else if (dealerValue > playerValue) {
                hand.bits = 2;
            } else if (dealerValue < playerValue) {
                hand.bits = 1;
            } else {
                // Equal values go to the engine's full comparison, and the outcome is read back
                // from hand.bits below.
                DealerEngine.compareHands(hand, hand2, this.gameType);
            }
        }
        int result = hand.bits;
        // zenlarelWager becomes 1 on a win, 0 on a push (4), and -1 for any other outcome, such as
        // 2, 16 or 64.
        if (result != 1) {
            if (result == 4) {
                this.gameLogic.zenlarelWager = 0.0d;
            } else {
                this.gameLogic.zenlarelWager = -1.0d;
            }
        } else {
            this.gameLogic.zenlarelWager = 1.0d;
        }
        // A fold, or a round with no ante, keeps whatever anteBet already holds.
        if (result == 16 || this.gameLogic.getWagerTotal(BetType.Ante) <= 0.0d) {
            return;
        }
        switch (hand.rank.ordinal()) {
            case 4:
                this.gameLogic.anteBet = 4.0d;
                return;
            case 5:
                this.gameLogic.anteBet = 1.0d;
                return;
            case 9:
                this.gameLogic.anteBet = 5.0d;
                return;
            case 10:
            case 11:
                this.gameLogic.anteBet = 10.0d;
                return;
            default:
                // Ranks without an ante bonus give 0 on a win and -1 otherwise.
                this.gameLogic.anteBet = hand.bits == 1 ? 0.0d : -1.0d;
                return;
        }
    }

    @Override // app.casino.game.BaseGame
    public final void onRoundStart() {
        // Every line here is built from fields that resetRound set, so resetRound has to run
        // first.
        RoundResult roundResult = new RoundResult();
        Hand hand = this.dealerHand.tracker;
        roundResult.bestHand = this.communityHand;
        submitRequest(new ActionRequest(this.primaryHand, this.communityHand, this.primaryHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false));
        if (this.gameLogic.getTotalStake() > 0.0d) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }
        if (this.gameLogic.lanvoNorPayout() > 0.0d) {
            roundResult.sideSummary = "Pair Plus: " + MoneyFormat.format(this.gameLogic.lanvoNorPayout(), this.gameType);
            // The rank goes in parentheses only when the player did not win the main hand.
            if (this.primaryHand.tracker.bits != 1) {
                StringBuilder builder = new StringBuilder().append(roundResult.sideSummary).append(" (");
                roundResult.sideSummary = com.google.android.gms.internal.vision.a_2.i(this.primaryHand.tracker.rank, builder, ")");
            }
        }
        if (this.gameLogic.getWagerTotal(BetType.Ante) > 0.0d) {
            // str holds the ante bonus text only when anteBet is positive. Below, it is added for
            // outcomes other than a win or a fold, because the win branch adds its own copy.
            String str = this.gameLogic.anteBet > 0.0d ? "  Ante Bonus: " + MoneyFormat.format(this.gameLogic.antePayout(), this.gameType) : "";
            int outcome = this.primaryHand.tracker.bits;
            // Outcome 1 gives the win line with the total wagers, 2 gives the dealer's rank, 4
            // gives a push and 16 gives a fold; any other value, such as 64, leaves the summary
            // unchanged.
            if (outcome != 1) {
                if (outcome != 2) {
                    if (outcome != 4) {
                        if (outcome == 16) {
                            roundResult.summary = "Player Folded";
                        }
                    } else {
                        roundResult.summary = "Hands Push";
                    }
                } else {
                    roundResult.summary = "Dealer Wins: ".concat(hand.rank.getLongName());
                }
            } else {
                StringBuilder builder = new StringBuilder("Player Wins: ").append(MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType)).append(" (");
                roundResult.summary = com.google.android.gms.internal.vision.a_2.i(this.primaryHand.tracker.rank, builder, ")");
                if (this.gameLogic.anteBet > 0.0d) {
                    roundResult.bonusSummary = roundResult.bonusSummary + "Ante Bonus: " + MoneyFormat.format(this.gameLogic.antePayout(), this.gameType);
                }
            }
            int finalOutcome = this.primaryHand.tracker.bits;
            if (finalOutcome != 16 && finalOutcome != 1) {
                roundResult.bonusSummary = Strings.concatText(new StringBuilder(), roundResult.bonusSummary, str);
            }
        } else if (this.primaryHand.tracker.bits == 16) {
            roundResult.summary = "Player Folded";
        }
        if (this.gameLogic.sixCardPayout() > 0.0d) {
            StringBuilder sb2 = new StringBuilder("6 Card Bonus: ");
            sb2.append(MoneyFormat.format(this.gameLogic.sixCardPayout(), this.gameType));
            sb2.append(" (");
            roundResult.extraSummary = com.google.android.gms.internal.vision.a_2.i(this.communityHand.rank, sb2, ")");
        }
        roundResult.resultValue = getNetWinText();
        // The round is labeled a loss only when there is no ante and the summary, extra and side
        // lines are all empty.
        if (this.gameLogic.getWagerTotal(BetType.Ante) == 0.0d && roundResult.summary.isEmpty() && roundResult.extraSummary.isEmpty() && roundResult.sideSummary.isEmpty()) {
            roundResult.summary = "Not a Winner";
        }
        // Statistics and the hand-off of the result come last, after every text field is set.
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, roundResult);
    }

    @Override // app.casino.game.BaseGame
    public final void onRoundEnd() {
    }

    @Override // app.casino.game.BaseGame
    public final void onGameState(ResultEvent resultEvent) {
        // Placing an ante, six-card or pair bet deals with the counts 3, 3 and 0 once the bankroll
        // check passes; any other bet kind finishes the round instead.
        BetType betType = (BetType) resultEvent.kind;
        if (betType == BetType.Ante || betType == BetType.SixCardBonus || betType == BetType.LanvoNorBonus) {
            if (super.checkBankroll()) {
                dealInitialCards(3, 3, 0);
            }
        } else {
            finishRound2();
        }
    }

    public PokerBonusRound(GameType gameType) {
        super(gameType);
    }
}
