/*
 * Poker round with a dealer hand that grades the player's primary hand, sets ante and bonus
 * multipliers, and builds the result text. onRoundEnd writes the tracker's bits: per the prompts
 * onRoundStart shows, 1 is a win, 2 a loss and 4 a tie, and 16 means a fold. resetRound turns bits
 * and hand rank into zenlarelWager, anteBet and bonus on gameLogic. onRoundStart reads those
 * values to fill a RoundResult, submit records and update statistics. A negative anteBet or bonus
 * marks a rank with no payout, and the result text checks for values above zero.
 */
package app.game.welrenia;

import app.round.WagerFilter;

import app.casino.game.BaseGame;

import app.model.GameType;
import app.model.HandRank;
import app.model.BetType;

import app.state.RoundResult;

import app.core.CreditTracker;

import java.util.Map;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import app.state.ResultEvent;

import app.payout.RunnableDispatch;

import achievements.ActionRequest;

public final class WelreNiaRound extends BaseGame
{
    @Override
    public final void resetRound()
    {
        // The base class sets hand.bits first; the ante and bonus payouts below depend on it.
        super.resetRound();

        Hand hand;

        // A win (bits 1) or a tie (bits 4) sets zenlarelWager to 1; a loss or fold leaves it
        // unchanged here.
        if((hand = primaryHand.tracker).bits == 1 ||
            hand.bits == 4)
        {
            gameLogic.zenlarelWager = 1.0d;
        }

        HandRank rankValue = hand.rank;
        int strength = rankValue.value;
        HandRank notRanked = HandRank.NotRanked;

        // The gate uses the rank's value, but the payout is chosen by its ordinal; a value below 4
        // leaves anteBet untouched.
        if(strength >= 4)
        {
            int ordinal = rankValue.ordinal();

            // Ordinal 4 pays 2, ordinal 8 pays 25, and ordinals 9 and 10 pay 20. Any other ordinal
            // with value 4 or more gets -1.
            if(ordinal != 4)
            {
                switch (ordinal)
                {
                    case 8:
                        gameLogic.anteBet = 25.0d;
                        break;

                    case 9:
                    case 10:
                        gameLogic.anteBet = 20.0d;
                        break;

                    default:
                        gameLogic.anteBet = -1.0d;
                        break;
                }
            }
            else
            {
                gameLogic.anteBet = 2.0d;
            }
        }

        // The bonus is graded only when a Bonus wager exists and the rank value is at least 2;
        // otherwise bonus keeps its prior value.
        if(gameLogic.getWagerTotal(BetType.Bonus) > 0.0d)
        {
            HandRank bonusRank = primaryHand.tracker.rank;

            if(bonusRank.value >= 2)
            {
                switch (bonusRank.ordinal())
                {
                    // Takes the first rank-count entry that WagerFilter(19) accepts, and get()
                    // throws NoSuchElementException when none is accepted. A key other than 14
                    // leaves bonus unchanged.
                    case 2:
                        // Pays only when the counted rank is 14 (aces)
                        Map.Entry entry = (Map.Entry) DealerEngine
                                .sortedRankCounts(primaryHand.tracker.cards)
                                .entrySet()
                                .stream()
                                .filter(new WagerFilter(19))
                                .findFirst()
                                .get();

                        if(((Integer) entry.getKey()).intValue() == 14)
                        {
                            gameLogic.bonus = 1.0d;
                        }
                        break;

                    // The table runs 2, 9, 4 and 6 for ordinals 3 to 6, 50 for ordinal 8, and 40
                    // for ordinals 9 and 10. Ordinal 7, and any other ordinal, falls to -1.
                    case 3:
                        gameLogic.bonus = 2.0d;
                        return;

                    case 4:
                        gameLogic.bonus = 9.0d;
                        return;

                    case 5:
                        gameLogic.bonus = 4.0d;
                        return;

                    case 6:
                        gameLogic.bonus = 6.0d;
                        return;

                    case 8:
                        gameLogic.bonus = 50.0d;
                        return;

                    case 9:
                    case 10:
                        gameLogic.bonus = 40.0d;
                        return;

                    default:
                        gameLogic.bonus = -1.0d;
                        return;
                }
            }
        }
    }

    @Override
    public final void finishRound2()
    {
        // Hands completion to listeners as a RunnableDispatch with code 12.
        notifyListenersWith(new RunnableDispatch(this, 12));
    }

    @Override
    public final void resetStatistics()
    {
        // Records 44 named cards, in four blocks of eleven, after resetDeckState. The first two
        // blocks are identical, and the last two differ from them only in the eighth name.
        // Recording follows call order, and an exception from any lookup stops the sequence there,
        // keeping earlier cards and reporting nothing.
        DealerEngine.resetDeckState();

        try
        {
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
        }
        catch(Exception ignored)
        {
        }
    }

    @Override
    public final void onRoundStart()
    {
        RoundResult r = new RoundResult();
        GameType gameType = this.gameType;

        // Bits values other than 16, 1, 4 and 2 leave prompt unset.
        switch (primaryHand.tracker.bits)
        {
            case 16:
                r.prompt = "Player Folded";
                break;
            case 1:
                // The win and tie lines both show the player's rank and the formatted total from
                // computeTotalWagers.
                r.prompt = "Player Wins " + primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
                break;
            case 4:
                r.prompt = "Tie. Player Wins " + primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
                break;
            case 2:
                r.prompt = "Dealer Wins ".concat(this.dealerHand.tracker.rank.getLongName());
                break;
        }

        // With an ante wager, the prompt is kept. The ante and bonus lines are added only for
        // positive multipliers, so a -1 from resetRound shows nothing.
        if(gameLogic.getWagerTotal(BetType.Ante) > 0.0d)
        {
            if(gameLogic.anteBet > 0.0d)
            {
                r.handBonus = "Ante Bonus Wins " + primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(gameLogic.antePayout(), gameType);
            }

            if(gameLogic.bonus > 0.0d)
            {
                r.lanvoNor = "Aces Up Bonus Wins " + primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(gameLogic.bonusPayout(), gameType);
            }
        }
        else
        {
            // Without an ante wager, the prompt is replaced. Only a Bonus wager with zero payout
            // gives the no-win text, so the bonus win line is also used when there is no Bonus
            // wager at all.
            if(gameLogic.getWagerTotal(BetType.Bonus) > 0.0d &&
                    gameLogic.bonusPayout() == 0.0d)
            {
                r.prompt = "No Aces Up Bonus Win";
            }
            else
            {
                r.prompt = "Aces Up Bonus Wins " + primaryHand.tracker.rank.getLongName() + ": " + MoneyFormat.format(gameLogic.bonusPayout(), gameType);
            }
        }

        r.netValue = getNetWinText();

        CreditTracker seat;
        Hand hand;

        // The same tracker hand is passed twice, together with its bits and false.
        ActionRequest c = new ActionRequest(seat = primaryHand,
                hand = seat.tracker,
                hand,
                gameLogic,
                hand.bits,
                false);

        submitRequest(c);

        if(gameLogic.getTotalStake() > 0.0d)
        {
            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);
        }

        // Statistics take the final bits before handleError receives the completed result.
        updateStatistics(primaryHand.tracker.bits);
        handleError(this, r);
    }

    @Override
    public final void onRoundEnd()
    {
        // cyraLiaWithWilds runs on the player hand before the fold check, so it runs even for a
        // folded hand.
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 4, gameType);

        Hand playerHand = primaryHand.tracker;

        // A fold keeps bits 16 and skips all comparison.
        if(playerHand.bits == 16)
        {
            return;
        }

        Hand dealerHand = this.dealerHand.tracker;
        HandRank dealerRank = dealerHand.rank;
        HandRank playerRank = playerHand.rank;

        // Three of a kind beats a straight or a flush
        if (playerRank == HandRank.ThreeOfAKind &&
                (dealerRank == HandRank.Straight || dealerRank == HandRank.Flush))
        {
            playerHand.bits = 1;
            return;
        }

        // Mirror rule: dealer three of a kind beats a player straight or flush.
        if (dealerRank == HandRank.ThreeOfAKind &&
                (playerRank == HandRank.Straight || playerRank == HandRank.Flush))
        {
            playerHand.bits = 2;
            return;
        }

        // Otherwise rank values decide; for example, a player value of 5 against a dealer value of
        // 3 sets bits 1.
        if (playerRank.value > dealerRank.value)
        {
            playerHand.bits = 1;
            return;
        }

        if(playerRank.value < dealerRank.value)
        {
            playerHand.bits = 2;
            return;
        }

        // Equal values are left to DealerEngine.compareHands, which gets both hands.
        DealerEngine.compareHands(playerHand, dealerHand, gameType);
    }

    @Override
    public final void onGameState(ResultEvent n)
    {
        // On the first street the round is finished; otherwise cards are dealt only
        // when the bankroll check passes.
        if (gameLogic.state == BetType.FirstStreet)
        {
            finishRound2();
        }
        else
        {
            // When checkBankroll fails, nothing is dealt and no round finishes.
            if(super.checkBankroll())
            {
                dealInitialCards(6, 5, 0);
            }
        }
    }

    public WelreNiaRound(GameType gameType)
    {
        super(gameType);
    }
}
