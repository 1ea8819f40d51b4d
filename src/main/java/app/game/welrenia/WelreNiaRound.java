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

import app.format.MoneyFormat;

import app.state.ResultEvent;

import app.payout.RunnableDispatch;

import achievements.ActionRequest;

public final class WelreNiaRound extends BaseGame
{
    @Override
    public final void resetRound()
    {
        // The base class sets hand.result first; the ante and bonus payouts below depend on it.
        super.resetRound();

        Hand hand;

        // A win (1) or a tie (4) pays the ante at even money, so a tie still pays here.
        if((hand = player.hand).result == 1 ||
            hand.result == 4)
        {
            wager.antePayout = 1.0d;
        }

        HandRank rankValue = hand.rank;
        int strength = rankValue.strength;
        HandRank notRanked = HandRank.NotRanked;

        // Ranks below strength 4 earn no ante bonus, and anteBonusPayout keeps whatever it held
        // before.
        if(strength >= 4)
        {
            int ordinal = rankValue.ordinal();

            if(ordinal != 4)
            {
                switch (ordinal)
                {
                    case 8:
                        wager.anteBonusPayout = 25.0d;
                        break;

                    case 9:
                    case 10:
                        wager.anteBonusPayout = 20.0d;
                        break;

                    default:
                        // A negative payout marks a rank with no ante bonus in this table.
                        wager.anteBonusPayout = -1.0d;
                        break;
                }
            }
            else
            {
                wager.anteBonusPayout = 2.0d;
            }
        }

        // The bonus bet pays on the player's hand alone, whatever the dealer holds.
        if(wager.betAmount(BetType.Bonus) > 0.0d)
        {
            HandRank bonusRank = player.hand.rank;

            if(bonusRank.strength >= 2)
            {
                switch (bonusRank.ordinal())
                {
                    // For ordinal 2, only the entry picked by WagerFilter(19) counts, and it pays
                    // 1 only when its key is 14; get() throws if no entry matches.
                    case 2:
                        // Pays only when the counted rank is 14 (aces)
                        Map.Entry entry = (Map.Entry) DealerEngine
                                .constructCounts(player.hand.cards)
                                .entrySet()
                                .stream()
                                .filter(new WagerFilter(19))
                                .findFirst()
                                .get();

                        if(((Integer) entry.getKey()).intValue() == 14)
                        {
                            wager.bonusPayout = 1.0d;
                        }
                        break;

                    case 3:
                        wager.bonusPayout = 2.0d;
                        // These cases return at once, but that only skips the end of the method.
                        return;

                    case 4:
                        wager.bonusPayout = 9.0d;
                        return;

                    case 5:
                        wager.bonusPayout = 4.0d;
                        return;

                    case 6:
                        wager.bonusPayout = 6.0d;
                        return;

                    case 8:
                        wager.bonusPayout = 50.0d;
                        return;

                    case 9:
                    case 10:
                        wager.bonusPayout = 40.0d;
                        return;

                    default:
                        wager.bonusPayout = -1.0d;
                        return;
                }
            }
        }
    }

    @Override
    public final void canStartDeal()
    {
        notifyListenersWith(new RunnableDispatch(this, 12));
    }

    @Override
    public final void resetStatistics()
    {
        // Rebuilds a fixed deck of four 11-card blocks; blocks three and four differ only in their
        // eighth card.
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

        // Fold (16) is checked first; a result outside 16, 1, 4 and 2 leaves the prompt unset.
        switch (player.hand.result)
        {
            case 16:
                r.prompt = "Player Folded";
                break;
            case 1:
                r.prompt = "Player Wins " + player.hand.rank.getLongName() + ": " + MoneyFormat.format(wager.mainWinnings(), gameType);
                break;
            case 4:
                r.prompt = "Tie. Player Wins " + player.hand.rank.getLongName() + ": " + MoneyFormat.format(wager.mainWinnings(), gameType);
                break;
            case 2:
                r.prompt = "Dealer Wins ".concat(dealer.hand.rank.getLongName());
                break;
        }

        // With an ante, the bonus lines are added beside the main prompt; without one, the bonus
        // message replaces the prompt.
        if(wager.betAmount(BetType.Ante) > 0.0d)
        {
            if(wager.anteBonusPayout > 0.0d)
            {
                r.handBonus = "Ante Bonus Wins " + player.hand.rank.getLongName() + ": " + MoneyFormat.format(wager.anteBonusWinnings(), gameType);
            }

            if(wager.bonusPayout > 0.0d)
            {
                r.lanvoNor = "Aces Up Bonus Wins " + player.hand.rank.getLongName() + ": " + MoneyFormat.format(wager.bonusWinnings(), gameType);
            }
        }
        else
        {
            if(wager.betAmount(BetType.Bonus) > 0.0d &&
                    wager.bonusTotal() == 0.0d)
            {
                r.prompt = "No Aces Up Bonus Win";
            }
            else
            {
                r.prompt = "Aces Up Bonus Wins " + player.hand.rank.getLongName() + ": " + MoneyFormat.format(wager.bonusWinnings(), gameType);
            }
        }

        // The net value and the request are taken before the statistics update, so they see this
        // round's settled result.
        r.netValue = getNetCreditNote();

        CreditTracker seat;
        Hand hand;

        ActionRequest c = new ActionRequest(seat = player,
                hand = seat.hand,
                hand,
                wager,
                hand.result,
                false);

        submitRequest(c);

        if(wager.totalWinnings() > 0.0d)
        {
            com.google.android.gms.internal.vision.a_2.m(wager, player);
        }

        updateStatistics(player.hand.result);
        handleError(this, r);
    }

    @Override
    public final void onRoundEnd()
    {
        // The player's hand is ranked with 4 passed in first, so the comparisons below see its
        // current rank.
        DealerEngine.evaluate(player.hand, 4, gameType);

        Hand playerHand = player.hand;

        // A folded hand keeps its result and is not compared to the dealer.
        if(playerHand.result == 16)
        {
            return;
        }

        Hand dealerHand = dealer.hand;
        HandRank dealerRank = dealerHand.rank;
        HandRank playerRank = playerHand.rank;

        // Three of a kind beats a straight or a flush
        if (playerRank == HandRank.ThreeOfAKind &&
                (dealerRank == HandRank.Straight || dealerRank == HandRank.Flush))
        {
            playerHand.result = 1;
            return;
        }

        if (dealerRank == HandRank.ThreeOfAKind &&
                (playerRank == HandRank.Straight || playerRank == HandRank.Flush))
        {
            playerHand.result = 2;
            return;
        }

        if (playerRank.strength > dealerRank.strength)
        {
            playerHand.result = 1;
            return;
        }

        if(playerRank.strength < dealerRank.strength)
        {
            playerHand.result = 2;
            return;
        }

        // Hands of equal strength fall through to compareHands, which settles the tie.
        DealerEngine.compareHands(playerHand, dealerHand, gameType);
    }

    @Override
    public final void onResultEvent(ResultEvent n)
    {
        // On the first street the next deal starts straight away; otherwise cards are dealt only
        // when the bankroll check passes.
        if (wager.street == BetType.FirstStreet)
        {
            canStartDeal();
        }
        else
        {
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
