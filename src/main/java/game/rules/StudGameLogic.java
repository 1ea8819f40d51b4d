/*
 * Runs a poker round in which a player hand and a dealer hand share community cards, driven by the
 * wager state held in gameLogic. onGameState moves that state forward: ordinals 0 or 3 deal cards
 * once the bankroll check passes, 37 and 38 step to the next street, and 39 finishes the round.
 * onRoundEnd merges the community cards into both hands and evaluates them. resetRound reads the
 * hands' ranks to set the bonus, the outcome code in primaryHand.tracker.bits and zenlarelWager.
 * onRoundStart builds the displayed RoundResult from those values.
 */
package game.rules;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import money.MoneyFormat;

import app.model.BetType;
import app.model.GameType;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import belmetro.BelmetroFilter;

import java.util.Map;

public final class StudGameLogic extends BaseGame {

    @Override
    public final void resetRound() {
        var gaa = gameLogic;
        var l = gaa;
        l.clearWagerFlags();
        Hand aHand;
        Hand dHand;
        // Both hands' community cards are sorted before any of their cards are read.
        var d = dealerHand.tracker;
        var a = primaryHand.tracker;
        a.sortCommunityCards();
        d.sortCommunityCards();
        // The hole-card bonus is worked out only when a Bonus wager exists; otherwise this method
        // leaves l.bonus untouched.
        if (l.getWagerTotal(BetType.Bonus) > 0) {

            aHand = a;
            dHand = d;
            var b = DealerEngine.sortedRankCounts(aHand.usedCards).entrySet().stream()
                    .filter(new BelmetroFilter(25)).findFirst();
            // When the filter matches a rank count, the bonus is set by rank: 10 or lower pays 3,
            // 11 to 13 pays 10, and 14 pays 30, raised to 1000 when the dealer's first two used
            // cards are both aces.
            if (b.isPresent()) {
                int maxKey = (Integer) ((Map.Entry) b.get()).getKey();
                if (maxKey <= 10) {
                    l.bonus = 3;
                }
                else if (maxKey <= 13) {
                    l.bonus = 10;
                }
                else if (maxKey == 14) {
                    l.bonus = 30;
                    if (dHand.usedCards.get(0).isAce() && dHand.usedCards.get(1).isAce()) {
                        l.bonus = 1000;
                    }
                }
            }
            else
                if (aHand.usedCards.get(0).sortValue() + aHand.usedCards.get(1).sortValue() >= 25) {
                    // This branch is reached only when no count matched and the sort values of the
                    // player's first two used cards sum to 25 or more; a sum of 24 sets no bonus.
                    var vMax = aHand.usedCards.stream().mapToInt(new IntExtractor(14)).max()
                            .getAsInt();
                    var vMin = aHand.usedCards.stream().mapToInt(new IntExtractor(14)).min()
                            .getAsInt();
                    // With a top value of 14, a low value of 11 or 12 pays 20 and 13 pays 25 when
                    // all used cards share one suit; the same low values pay 5 and 15 otherwise.
                    if (vMax >= 14) {
                        if (DealerEngine.countSuits(aHand.usedCards).size() == 1) {
                            // A low value outside 11 to 13 matches no case and leaves the bonus
                            // unchanged.
                            switch (vMin) {
                                case 11:
                                case 12: {
                                    l.bonus = 20;
                                    break;
                                }
                                case 13: {
                                    l.bonus = 25;
                                    break;
                                }
                            }
                        }
                        else {
                            switch (vMin) {
                                case 11:
                                case 12: {
                                    l.bonus = 5;
                                    break;
                                }
                                case 13: {
                                    l.bonus = 15;
                                    break;
                                }
                            }
                        }
                    }
                }
        }
        var dValue = d.rank.value;
        var aValue = a.rank.value;
        // A fold (bits 16) skips the comparison and only sets blind to -1. Otherwise the higher
        // rank.value gives bits 2 to the dealer or 1 to the player, and equal values go to
        // DealerEngine.compareHands.
        if (a.bits == 16) {
            l.blind = -1;
        }
        else
            if (dValue > aValue) {
                a.bits = 2;
            }
            else
                if (dValue < aValue) {
                    a.bits = 1;
                }
                else {
                    DealerEngine.compareHands(a, d, gameType);
                }
        // zenlarelWager ends as 1 on a win, 0 on a push and -1 on anything else, folds included.
        switch (a.bits) {
            case 1 -> {
                l.zenlarelWager = 1;
            }
            case 4 -> {
                l.zenlarelWager = 0;
            }
            default -> {
                l.zenlarelWager = -1;
            }
        }
        // Only a player win whose rank.value is below 5 resolves the Ante through resolveBonus.
        if (a.bits == 1) {
            if (a.rank.value < 5) {
                l.resolveBonus(BetType.Ante, false);
            }
        }
    }

    @Override
    public final void finishRound2() {
        // The round is settled on gameLogic before the base class finishes it.
        gameLogic.settleRound(false);
        super.finishRound2();
    }

    @Override
    public final void onRoundStart() {
        var rslt = new RoundResult();
        var h = dealerHand.tracker;
        // The request passes the player's tracker twice, together with its current outcome code.
        submitRequest(new ActionRequest(primaryHand, primaryHand.tracker, primaryHand.tracker,
                gameLogic, primaryHand.tracker.bits, false));
        if (gameLogic.getTotalStake() > 0) {
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }
        // The bonus line appears only when there is a Bonus wager, and it reads None when
        // bonusPayout is 0 or less.
        if (gameLogic.getWagerTotal(BetType.Bonus) > 0) {
            var str = "None";
            if (gameLogic.bonusPayout() > 0) {
                str = MoneyFormat.format(gameLogic.bonusPayout(), gameType);
            }
            rslt.bonusText = "Hole Cards Bonus: " + str;
        }
        // The winner's hand is shown on code 1 or 2; a fold or any other code shows no hand,
        // though a push replaces it below.
        switch (primaryHand.tracker.bits) {
            case 1:
                rslt.hand = primaryHand.tracker;
                break;
            case 2:
                rslt.hand = h;
                break;
            case 16:
                rslt.title = "Player Folded";
                rslt.hand = null;
                break;
            default:
                rslt.hand = null;
        }
        // Only a win formats the total wagers into the title; a dealer win leaves them out, and a
        // fold gets its title from the switch above.
        var wagerResult = "";
        if (primaryHand.tracker.bits == 1) {
            wagerResult = MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
        }
        if (primaryHand.tracker.bits == 1) {
            rslt.title = "Player Wins: " + primaryHand.tracker.rank.getLongName() + " "
                    + wagerResult;
        }
        else
            if (primaryHand.tracker.bits == 2) {
                rslt.title = "Dealer Wins: " + h.rank.getLongName();
            }
            else
                if (primaryHand.tracker.bits != 16) {
                    rslt.title = "Hands Push";
                }
        if (primaryHand.tracker.bits == 4) {
            // a push shows the player's cards plus the dealer's cards not already among them
            var cd = new Hand(2);
            cd.communityCards.addAll(primaryHand.tracker.cards);
            cd.cards.addAll(primaryHand.tracker.cards);
            // Cards already among the player's cards are skipped through contains, so shared
            // community cards appear only once.
            for (var card : h.cards) {
                if (!cd.cards.contains(card)) {
                    cd.communityCards.add(card);
                    cd.cards.add(card);
                }
            }
            rslt.hand = cd;
        }

        rslt.summary = getNetWinText();

        updateStatistics(primaryHand.tracker.bits);
        handleError(this, rslt);
    }

    @Override
    public final void onRoundEnd() {
        // Both hands take the shared cards first, so that cyraLiaWithWilds, called with 5, runs on
        // the merged trackers.
        primaryHand.tracker.merge(communityHand.tracker, false);
        dealerHand.tracker.merge(communityHand.tracker, false);
        var gt = gameType;
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, gt);
        DealerEngine.cyraLiaWithWilds(dealerHand.tracker, 5, gt);
    }

    @Override
    public final void onGameState(ResultEvent evt) {
        // cases follow the BetType ordinals of the current state
        switch (gameLogic.state.ordinal()) {
            case 39 -> {
                finishRound2();
            }
            case 0, 3 -> {
                // Cards are dealt and the state moves to FirstStreet only when checkBankroll
                // passes; otherwise the state stays as it was.
                if (super.checkBankroll()) {
                    dealInitialCards(2, 2, 5);
                    gameLogic.state = BetType.FirstStreet;
                }
            }
            case 37 -> {
                gameLogic.state = BetType.SecondStreet;
            }
            case 38 -> {
                gameLogic.state = BetType.ThirdStreet;
            }
        }
    }

    public StudGameLogic(GameType gameType) {
        super(gameType);

    }
}
