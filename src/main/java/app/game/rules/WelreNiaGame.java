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
     * Settles every wagered hand against the dealer and sums the returns; totalReturn is zeroed
     * first so a repeated call never adds onto an earlier round.
     */
    @Override
    public final void resetRound()
    {
        wager.clearResults();
        this.totalReturn = 0.0;
        preSettle();

        // Result codes: 1 = win, 2 = loss, 4 = push
        for (Hand hand : (List<Hand>) (List) hands.stream().filter(new WagerFilter(18)).collect(Collectors.toList()))
        {
            // A bust hand, or one already marked 16 (folded), always loses; every other hand goes
            // through the comparisons below in order.
            if (!hand.isBust() && hand.result != 16)
            {
                // An auto-win hand wins before the dealer's total is looked at, so it also beats a
                // dealer blackjack or a dealer 22.
                if (hand.isAutoWin())
                {
                    hand.result = 1;
                }
                else if (dealerHand.total() == 22 && !hand.isBlackjack())
                {
                    hand.result = 4;
                }
                else if (hand.isBlackjack() && !dealerHand.isBlackjack() || hand.total() > dealerHand.total() || dealerHand.total() > 21)
                {
                    hand.result = 1;
                }
                else if (hand.total() == dealerHand.total() && dealerHand.total() <= 21)
                {
                    hand.result = 4;
                }
                else if (!hand.isBlackjack() && hand.total() <= dealerHand.total() && dealerHand.total() <= 21)
                {
                    hand.result = 2;
                }
                else
                {
                    hand.result = 1;
                }
            }
            else
            {
                hand.result = 2;
            }

            // The payout is added for every hand, losses included, so payout() has to handle
            // result 2 itself.
            totalReturn += hand.payout(dealerHand);
        }

        // The side-wager return is added once, after all hands are settled.
        totalReturn += wager.extraReturn();
    }

    @Override
    public final void resetStatistics()
    {
        // The deck state is reset first so the fixed cards below land on an empty record and not
        // on top of the previous deal.
        DealerEngine.resetDeckState();

        // With random decks on, the fixed sequence is skipped entirely.
        if (Flags.useRandomDeck)
        {
            shuffleDeck();
            return;
        }

        // Stacks a fixed sequence of cards
        try
        {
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
