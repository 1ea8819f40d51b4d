/*
 * Blackjack round variant that settles each wagered hand against dealer2 into a result code. It
 * sums the per-hand returns, plus the total stake, into totalPayout. It can also load a named card
 * sequence into DealerEngine. Settlement uses first-match order, so a dealer total of 22 pushes
 * ordinary hands rather than paying them as wins.
 */
package app.game.rules;

import app.blackjack3.BlackjackRound;
import app.round.WagerFilter;

import app.model.GameType;

import blackjack.Hand;

import java.util.List;
import java.util.stream.Collectors;

import app.poker.straight.DealerEngine;
import app.poker.straight.Flags;

public final class WelreNiaGame extends BlackjackRound
{
    /**
     * Settles every wagered hand against the dealer and sums the returns; totalPayout is zeroed
     * first so a repeated call never adds onto an earlier round.
     */
    @Override
    public final void resetRound()
    {
        this.gameLogic.clearWagerFlags();
        this.totalPayout = 0.0;
        applyBonuses();

        // Result codes: 1 = win, 2 = loss, 4 = push
        for (Hand hand : (List<Hand>) (List) hands.stream().filter(new WagerFilter(18)).collect(Collectors.toList()))
        {
            // A busted hand, or one already holding flags 16, skips the comparison and is marked
            // as a loss.
            if (!hand.isBust() && hand.flags != 16)
            {
                // Special hands win before any dealer total is looked at.
                if (hand.isSpecialHand())
                {
                    hand.flags = 1;
                }
                else if (dealer2.getTotal() == 22 && !hand.isBlackjack())
                {
                    hand.flags = 4;
                }
                else if (hand.isBlackjack() && !dealer2.isBlackjack() || hand.getTotal() > dealer2.getTotal() || dealer2.getTotal() > 21)
                {
                    hand.flags = 1;
                }
                else if (hand.getTotal() == dealer2.getTotal() && dealer2.getTotal() <= 21)
                {
                    hand.flags = 4;
                }
                else if (!hand.isBlackjack() && hand.getTotal() <= dealer2.getTotal() && dealer2.getTotal() <= 21)
                {
                    hand.flags = 2;
                }
                else
                {
                    hand.flags = 1;
                }
            }
            else
            {
                hand.flags = 2;
            }

            // winAgainst is called for every filtered hand, losses included, after that hand's
            // flags are set.
            totalPayout += hand.winAgainst(dealer2);
        }

        // The stakes are added back once, after all hands are settled.
        totalPayout += this.gameLogic.getTotalStake();
    }

    @Override
    public final void resetStatistics()
    {
        DealerEngine.resetDeckState();

        // When useRandomDeck is set, stackDeckVariant replaces the named sequence entirely.
        if (Flags.useRandomDeck)
        {
            stackDeckVariant();
            return;
        }

        // Stacks a fixed sequence of cards
        try
        {
            // Cards are recorded in call order, and names may repeat. Any exception stops
            // recording at the failing card, while the earlier cards remain.
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
        }
        catch (Exception ignored)
        {
        }
    }

    public WelreNiaGame(GameType gameType)
    {
        super(gameType);
    }
}
