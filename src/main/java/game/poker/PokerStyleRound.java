/*
 * Plays a poker-style round against the dealer in which the lower rank value wins. onGameState
 * either deals a new hand or finishes the round, depending on whether street wagers are down.
 * onRoundEnd then folds the filtered players, adds community cards, ranks both hands and stores
 * the outcome in the player's tracker.bits. resetRound turns bits and the player's high-card rank
 * into zenlarelWager and the blind and low-down multipliers, and onRoundStart formats the result
 * text from the same state. Each step depends on the bits and multipliers written by the step
 * before it.
 */
package game.poker;

import android.util.Log;

import achievements.ActionRequest;
import app.casino.game.BaseGame;
import app.core.CreditTracker;
import money.MoneyFormat;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.viewactions.ViewFilter;

import java.util.List;
import java.util.stream.Collectors;

public final class PokerStyleRound extends BaseGame {

    public PokerStyleRound(GameType gameType) {
        super(gameType);
    }

    @Override
    public void resetRound() {
        super.resetRound();

        // Counts the distinct suits in the player's cards; the top-value-5 high-card payouts
        // compare this count with 1 (a suited wheel).
        final long pairCount = DealerEngine.countSuits(primaryHand.tracker.cards).size();

        // bits holds the round outcome as seen here: 1 player win, 2 dealer win, 16 folded. Other
        // values leave zenlarelWager as it was.
        switch (primaryHand.tracker.bits) {
            case 1:
                gameLogic.zenlarelWager = 1;
                break;

            case 2:
                gameLogic.zenlarelWager = -1;
                break;
        }

        // Blind multipliers apply only to a hand that was not folded. For a high-card hand topped
        // by 5, one suit gives 100 and more suits give 20; values 6 to 10 step down from 10 to 1;
        // any other top value gives 0 on a win and -1 otherwise.
        if (primaryHand.tracker.bits != 16) {
            if (primaryHand.tracker.rank == HandRank.HighCard) {
                switch (primaryHand.tracker.topValue) {
                    case 5:
                        gameLogic.blind = pairCount == 1 ? 100 : 20;
                        break;

                    case 6:
                        gameLogic.blind = 10;
                        break;

                    case 7:
                        gameLogic.blind = 5;
                        break;

                    case 8:
                        gameLogic.blind = 3;
                        break;

                    case 9:
                        gameLogic.blind = 2;
                        break;

                    case 10:
                        gameLogic.blind = 1;
                        break;

                    default:
                        gameLogic.blind = primaryHand.tracker.bits == 1 ? 0 : -1;
                        break;
                }
            } else if (primaryHand.tracker.bits == 1) {
                gameLogic.blind = 0;
            }
        }

        // This runs with no fold check. Only high-card hands are scored: top value 5 gives 500
        // when suited and 100 otherwise, 6 to 11 step from 40 down to 1, and higher values give
        // -1. Ranked hands leave the multiplier unchanged.
        if (gameLogic.getWagerTotal(BetType.CaliLowDownBonus) > 0) {
            if (primaryHand.tracker.rank == HandRank.HighCard) {
                switch (primaryHand.tracker.topValue) {
                    case 5:
                        gameLogic.caliLowDownBonus = pairCount == 1 ? 500 : 100;
                        break;

                    case 6:
                        gameLogic.caliLowDownBonus = 40;
                        break;

                    case 7:
                        gameLogic.caliLowDownBonus = 25;
                        break;

                    case 8:
                        gameLogic.caliLowDownBonus = 10;
                        break;

                    case 9:
                        gameLogic.caliLowDownBonus = 5;
                        break;

                    case 10:
                        gameLogic.caliLowDownBonus = 3;
                        break;

                    case 11:
                        gameLogic.caliLowDownBonus = 1;
                        break;

                    default:
                        gameLogic.caliLowDownBonus = -1;
                        break;
                }
            }
        }

    }

    @Override
    public void resetStatistics() {
        // Clears the deck state, then records 21 named cards in the order listed.
        DealerEngine.resetDeckState();

        // records a fixed sequence of cards
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));

            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));

            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));

            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));

            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
        } catch (Exception ex) {
            // One failing lookup or record ends the sequence, leaving the cards recorded so far in
            // place; the message is only logged.
            Log.e("Exception", ex.getMessage());
        }
    }

    @Override
    public void onRoundStart() {
        String resultText;
        String presideReason;
        final RoundResult result = new RoundResult();

        // The player's tracker is passed as both the hand and the evaluated hand.
        submitRequest(
                new ActionRequest(
                        primaryHand,
                        primaryHand.tracker,
                        primaryHand.tracker,
                        gameLogic,
                        primaryHand.tracker.bits,
                        false));

        resultText = primaryHand.tracker.rank.getLongName();
        presideReason = dealerHand.tracker.rank.getLongName();

        // A high-card label becomes the rank name of the first card after Card.sortForHand with 1,
        // followed by " High"; the dealer's label is built the same way.
        if (primaryHand.tracker.rank == HandRank.HighCard) {
            Card.sortForHand(primaryHand.tracker.cards, 1);

            resultText = primaryHand.tracker.cards.get(0).rankName() + " High";
        }

        if (dealerHand.tracker.rank == HandRank.HighCard) {
            Card.sortForHand(dealerHand.tracker.cards, 1);

            presideReason = dealerHand.tracker.cards.get(0).rankName() + " High";
        }

        if (gameLogic.getTotalStake() > 0) {
            // Called only when some stake is on the table.
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }

        String winningsText = "";

        // Winnings text is filled only for a player win, from computeTotalWagers().
        if (primaryHand.tracker.bits == 1) {
            winningsText = MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
        }

        double payoutAmount = gameLogic.blindPayout();

        // A win always shows the X-tra Bonus line, with "Push" when blindPayout() is not positive;
        // a dealer win shows it only when positive; any other bits value leaves the text unset.
        switch (primaryHand.tracker.bits) {
            case 1:
                result.resultText = "Win: " + winningsText + " (" + resultText + ")";
                result.sideResultText = "X-tra Bonus: " + (payoutAmount > 0 ? MoneyFormat.format(payoutAmount, gameType) : "Push");
                break;

            case 2:
                result.resultText = "Dealer Win: (" + presideReason + ")";

                if (payoutAmount > 0) {
                    result.sideResultText = "X-tra Bonus Pays: " + MoneyFormat.format(payoutAmount, gameType);
                }
                break;

            case 16:
                result.resultText = "Player Folded";
                break;
        }

        if (gameLogic.getWagerTotal(BetType.CaliLowDownBonus) > 0) {
            if (gameLogic.caliLowDownBonus > 0) {
                // The wager total times the multiplier, for example a wager of 5 with multiplier
                // 40 (top value 6) pays 200; a multiplier of zero or -1 becomes 0 and adds no
                // line.
                payoutAmount = gameLogic.getWagerTotal(BetType.CaliLowDownBonus) * gameLogic.caliLowDownBonus;
            } else {
                payoutAmount = 0;
            }

            if (payoutAmount > 0) {
                result.extraResultText = "Low Down Bonus Pays: " + MoneyFormat.format(payoutAmount, gameType);
            }
        }

        result.totalWon = getNetWinText();

        // Statistics take the raw bits code, including 16 for a fold.
        updateStatistics(primaryHand.tracker.bits);

        handleError(this, result);
    }

    @Override
    public void onRoundEnd() {
        // The cast narrows the collected stream to CreditTracker so each selected player's tracker
        // can be marked below.
        final List<CreditTracker> cutOffPlayers =
                (List<CreditTracker>) playerHands
                        .stream()
                        .filter(new ViewFilter(29))
                        .collect(Collectors.toList());

        // mark these players as folded
        for (CreditTracker cutOffPlayer : cutOffPlayers) {
            cutOffPlayer.tracker.bits = 16;
        }

        // Community cards must be added to both hands before ranking, or each would be ranked on
        // its own hole cards alone.
        primaryHand.tracker.communityCards.addAll(communityHand.tracker.communityCards);
        dealerHand.tracker.communityCards.addAll(communityHand.tracker.communityCards);

        // The player is ranked even after a fold, but a folded player returns before the dealer is
        // ranked or compared.
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, gameType);

        if (primaryHand.tracker.bits == 16) {
            return;
        }

        DealerEngine.cyraLiaWithWilds(dealerHand.tracker, 5, gameType);

        // The dealer qualifies only with a rank value of at most 2 that is not a one pair with
        // countUnits 11 or more. Otherwise the Ante is resolved with true and the player is marked
        // the winner.
        if ((!(dealerHand.tracker.rank == HandRank.OnePair && dealerHand.tracker.countUnits >= 11)) &&
                dealerHand.tracker.rank.value <= 2) {
            // A lower rank value wins, so a dealer below the player makes bits 2 (dealer win).
            if (dealerHand.tracker.rank.value < primaryHand.tracker.rank.value) {
                primaryHand.tracker.bits = 2;
            } else {
                if (dealerHand.tracker.rank.value > primaryHand.tracker.rank.value) {
                    primaryHand.tracker.bits = 1;
                } else {
                    // equal ranks: the outcome of the comparison is reversed
                    DealerEngine.compareHands(primaryHand.tracker, dealerHand.tracker, gameType);

                    if (primaryHand.tracker.bits == 1) {
                        primaryHand.tracker.bits = 2;
                    } else {
                        primaryHand.tracker.bits = 1;
                    }
                }
            }
        } else {
            gameLogic.resolveBonus(BetType.Ante, true);
            primaryHand.tracker.bits = 1;
        }
    }

    @Override
    public void onGameState(ResultEvent resultEvent) {
        // With neither FirstStreet nor SecondStreet wagers down, a new hand is dealt with counts
        // 2, 2 and 3 after a bankroll check; any wager on either street finishes the round
        // instead.
        double bonusWagerTotal = gameLogic.getWagerTotal(BetType.FirstStreet);

        if (gameLogic.getWagerTotal(BetType.SecondStreet) + bonusWagerTotal == 0) {
            if (super.checkBankroll()) {
                dealInitialCards(2, 2, 3);
            }
        } else {
            finishRound2();
        }
    }
}
