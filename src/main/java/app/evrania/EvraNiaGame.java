/*
 * Drives one round of a card game on top of BaseGame. onGameState deals the opening cards once the
 * bankroll check passes. resetRound ranks a bonus hand copied from the primary hand's community
 * cards, picks gameLogic.bonus from that rank and sets gameLogic.zenlarelWager from table2's
 * result. onRoundStart turns those same values into an action request, a RoundResult of texts and
 * a statistics update, so it describes the current round only when resetRound ran first.
 * resetStatistics resets the dealer engine's deck state and records a fixed list of named cards,
 * and the static createHand ranks any card list.
 */
package app.evrania;

import android.util.Log;

import app.casino.game.BaseGame;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;

import dalnotro.AsiaHandSplit;

import poker.filters.CardFilter;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import java.util.List;

/**
 * Final, and every override below is also final, so no subclass can replace these round hooks.
 * Round state lives in the inherited primaryHand and gameLogic plus the table2 holder declared
 * here, and the round methods pass data to each other only through those objects.
 */
public final class EvraNiaGame extends BaseGame
{
    // ---------- Fields -----------------

    public AsiaHandSplit table2;
    public AsiaHandSplit sideTable;

    // ---------- Constructor ------------

    public EvraNiaGame(final GameType game_type)
    {
        // Forwards game_type unchanged to BaseGame; no field declared in this class is initialised
        // here, so both table fields start out null.
        super(game_type);
    }

    /**
     * Builds a standalone ranked hand from any card list without touching instance state, so it
     * can be called before any round exists. Each call constructs a new Hand, so results from
     * separate calls never share a card collection.
     */
    public static Hand createHand(final List<Card> cards, final int size)
    {
        // The Hand is always built with 2 regardless of size; size only controls how many cards
        // cyraLiaWithWilds ranks.
        final var hand = new Hand(2);
        // addAll copies the element references into the hand's own collection and does not modify
        // the caller's list; an empty list simply leaves the community cards empty before ranking.
        hand.communityCards.addAll(cards);
        // Ranking always uses FenreVexPoker rules, whatever game type this instance was built with.
        DealerEngine.cyraLiaWithWilds(hand, size, GameType.FenreVexPoker);
        // The hand is returned only after ranking, so whatever cyraLiaWithWilds writes into it is
        // already in place when the caller receives it.
        return hand;
    }

    /**
     * The superclass reset runs before anything here, so whatever it resets is done before the
     * bonus hand is built. The bonus block is skipped entirely when no Bonus wager exists, and in
     * that case this method does not assign gameLogic.bonus at all; the zenlarelWager step at the
     * end runs in every case.
     */
    @Override
    public final void resetRound()
    {
        // Ranks the bonus hand and sets the bonus payout, then sets the player's result.
        super.resetRound();

        // The test is strictly greater than 0.0: a zero total skips the whole bonus evaluation,
        // including the rank overrides below, so table2.table.rank then keeps whatever value it
        // already had.
        if(gameLogic.getWagerTotal(BetType.Bonus) > 0.0)
        {
            // Copies the primary hand's community cards into the bonus hand so that both are
            // judged from the same cards; the primary hand's tracker list is only read here.
            table2.table.communityCards.addAll(primaryHand.tracker.communityCards);
            // Ranks five cards under QuasaNex rules rather than the game type this instance was
            // built with, and the rank it leaves in table2.table.rank drives the downgrade check
            // and every branch of the switch below.
            DealerEngine.cyraLiaWithWilds(table2.table, 5, GameType.QuasaNex);

            // Computed once, before any rank override, and reused both in the check just below and
            // in the size test of the ordinal-8 case. It is built from communityCards, whereas the
            // ordinal-8 and ordinal-9 cases filter the separate cards list.
            final var rankCountMap = DealerEngine.sortedRankCounts(table2.table.communityCards);

            // A Straight is downgraded when exactly three community cards pass CardFilter(2), or
            // when any entry of the rank-count map passes CardFilter(3). The count test is an
            // exact match, so two or four passing cards do not satisfy the first half. Ranks other
            // than Straight are never changed by this check.
            if((table2.table.rank == HandRank.Straight) && (table2.table.communityCards.stream().filter(new CardFilter(2)).count() == 3 || rankCountMap.entrySet().stream().anyMatch(new CardFilter(3))))
            {
                // Because the override happens before the switch, a downgraded hand is paid at
                // ThreeOfAKind's ordinal, not at Straight's; for example a Straight with three
                // cards passing CardFilter(2) ends up in whichever case matches
                // ThreeOfAKind.ordinal().
                table2.table.rank = HandRank.ThreeOfAKind;
            }

            // Payouts are chosen by the ordinal of the hand rank
            switch(table2.table.rank.ordinal())
            {
                // Case labels are raw ordinals, so inserting, removing or reordering HandRank
                // constants moves hands to different payouts without any compile error; this table
                // has to stay in step with the enum order. Ordinals 0, 2, 3, 11, 12 and anything
                // above 13 fall to the default.
                case 1:
                    // For ordinal 1 the community cards are sorted with mode 1, and only the card
                    // at index 0 afterwards is inspected.
                    Card.sortForHand(table2.table.communityCards, 1);
                    // Only a first card whose sortValue() is exactly 9 pays; for any other value
                    // this case breaks without assigning gameLogic.bonus and without changing the
                    // rank.
                    if(table2.table.communityCards.get(0).sortValue() == 9)
                    {
                        gameLogic.bonus = 10.0;
                        // The rank is relabeled after the payout is chosen, so later readers such
                        // as the bonus text built in onRoundStart see NineHighRags instead of the
                        // rank the engine produced.
                        table2.table.rank = HandRank.NineHighRags;
                    }
                    break;
                // Ordinals 4 through 7 pay fixed values with no further checks: 4 gives 3.0, 5
                // gives 2.0, 6 gives 4.0 and 7 gives 5.0, so across this range the payout does not
                // rise steadily with the ordinal.
                case 4: gameLogic.bonus = 3.0; break;
                case 5: gameLogic.bonus = 2.0; break;
                case 6: gameLogic.bonus = 4.0; break;
                case 7: gameLogic.bonus = 5.0; break;
                case 8:

                    // The top payout for ordinal 8 needs both conditions: exactly four cards in
                    // table2.table.cards pass CardFilter(5), and the rank-count map has exactly
                    // two entries. For instance four passing cards with a three-entry map, or five
                    // passing cards with a two-entry map, fall through to 25.0.
                    if(table2.table.cards.stream().filter(new CardFilter(5)).count() == 4 && rankCountMap.size() == 2)
                    {
                        gameLogic.bonus = 5000.0;
                        // Relabeling here only changes what later readers of the rank see, such as
                        // the bonus text in onRoundStart; the 5000.0 value is already stored.
                        table2.table.rank = HandRank.QuadEightsAndTrips;
                    }
                    else gameLogic.bonus = 25.0;
                    break;

                case 9:
                    // anyMatch stops at the first passing card, so a single card passing
                    // CardFilter(4) is enough. A hand with such a card is paid 40.0 and relabeled,
                    // while a hand with none keeps its rank and is paid the higher 50.0.
                    if(table2.table.cards.stream().anyMatch(new CardFilter(4)))
                    {
                        gameLogic.bonus = 40.0;
                        table2.table.rank = HandRank.WildStraightFlush;
                    }
                    else gameLogic.bonus = 50.0;
                    break;
                // Ordinals 10 and 13 pay 200.0 and 800.0 with no extra checks; ordinals 11 and 12
                // have no case of their own and so take the default.
                case 10: gameLogic.bonus = 200.0; break;
                case 13: gameLogic.bonus = 800.0; break;
                // Every ordinal without its own case, including 0, assigns -1.0 rather than
                // leaving the field alone, so apart from the non-paying ordinal-1 path each bonus
                // evaluation ends with gameLogic.bonus assigned.
                default: gameLogic.bonus = -1.0; break;
            }
        }

        // Runs whether or not a bonus was placed. getResult() maps 1 to 1.0, 2 to -1.0 and any
        // other code to 0.0; these are the same 1/2/other codes that onRoundStart labels Player
        // Wins, Dealer Wins and Push for the sub-hands, and the 0.0 value is what later lets
        // onRoundStart show Hands Push.
        if(table2.getResult() == 1) gameLogic.zenlarelWager = 1.0;
        else if(table2.getResult() == 2) gameLogic.zenlarelWager = -1.0;
        else gameLogic.zenlarelWager = 0.0;
    }

    /**
     * Resets the dealer engine's deck state and then records a fixed list of card names through
     * DealerEngine, one recordCard call per name in source order; no instance field of this game
     * is read or written.
     */
    @Override
    public final void resetStatistics()
    {
        // The reset sits before the try block, so it still happens when a later lookup fails, and
        // every recordCard call below comes after it.
        DealerEngine.resetDeckState();

        // Records a fixed sequence of cards

        try {
            // The calls run strictly in order, so each name's position in this list matters; names
            // repeat throughout, and every repetition is a separate lookup and a separate record.
            // This first run has ten names.
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));


            // Fourteen names, with 5d appearing twice inside this one run.
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));

            // ac, ad and ah are followed, after a blank line, by 3c; the same four names recur in
            // the same order at the end of the next run.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));

            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));

            // Its first eight names match those of the run above from 10d onward, then js takes
            // the place 10c held there, followed by 5s and the ac, ad, ah, 3c sequence: fourteen
            // calls in all.
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));

            // Nine names matching the first ten-name run except that 10d stands where that run had
            // 10h, and the trailing 7d is absent.
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));

            // Thirty-four calls ending in bj, built from a five-name sequence (4c or 4d, 5c, 5d,
            // 3d, 2c or 2d) that appears three times, with the nine names js through jh recorded
            // between the first and second and again between the second and third.
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));

            // Thirteen names; the identical thirteen, in the same order, are recorded again much
            // later straight after a bj.
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            // Forty-three calls; the four names 2h, 2s, ac, bj occur three times in this run, and
            // so does the six-name sequence 3h, 9h, 9d, as, ks, qs.
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));

            // Twelve names, with bj in tenth place.
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));


            // The longest unbroken run. It opens with a fourteen-name sequence that is immediately
            // repeated with ac in place of the leading 3h; later names such as 5d, 3d and the ah,
            // as, ad trio also repeat, so the number of recordCard calls per name differs from the
            // number of distinct names.
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            // These seven names, kc through 8c, repeat the seven recorded shortly before that also
            // begin with kc, in the same order.
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            // The fourteen names from jc through qs here reappear later in the same order, split
            // there by a blank line after 4s.
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));

            // From here up to the ac, 3c pair the names follow one fourteen-name cycle (kc, 8d,
            // 8c, kh, ad, 2c, 4s, 3h, 9d, 9h, jc, as, qh, js) repeated several times, with bj
            // sometimes in the kc or 2c slot and 10s in the as slot; the blank lines split it at
            // varying points rather than at cycle boundaries.
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));

            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));

            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));

            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));

            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));

            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));

            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));

            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));

            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));

            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));

            // ac and 3c stand alone as a pair between the cycling runs above and the twelve-name
            // run that follows.
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));

            // Twelve names; the same twelve, in the same order, come again right after the single
            // ah and the 3c recorded next.
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));

            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));

            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));

            // Fourteen names whose middle seven, 10d, qh, 9h, 9s, 8s, 4s, 2s, match the endings of
            // the two runs before it, before the run closes on 10s.
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));

            // Seven names ending with 8h.
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));

            // Thirteen names; its last seven, jc through 4s, continue after a blank line as the
            // same fourteen-name sequence recorded earlier from jc through qs.
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));

            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));

            // Five names with bj in the middle.
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));

            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));

            // Fourteen names opening with bj; its last thirteen differ from the thirteen-name run
            // recorded near the top of the list only in their first name, 4h instead of qh.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            // Sixteen names, opening with bj and ending with ks and 4s.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));

            // Eighteen names, ending in bj, 9d and 7h.
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));

            // Thirty-seven calls; the nine names 8c, 10d, 10h, jc, jd, 7c, 6d, kc, bj appear
            // twice, and the run ends with as and qs.
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));

            // Twenty names, opening with bj and closing with ac.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));

            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));

            // Twenty names; its eight names from qd through bj are recorded again, in the same
            // order, as the run that follows.
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));

            // Thirteen names that recur unchanged at the very end of the list, straight after its
            // final bj.
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            // Fourteen names that are repeated exactly, as a whole run, a few runs later.
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));

            // The same thirteen names recorded as a run near the top of the list, here preceded by
            // bj.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            // Three fourteen-name runs start here, each opening with bj, and all three end in the
            // same eleven names, 8d through 2h; they differ only in their second and third names.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            // An exact repeat of the fourteen-name run beginning 8c, 8d, 4d, 7d recorded earlier.
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));

            // Fourteen names opening with bj; its tail from 10c on matches the next run's tail
            // except that this one has 4h where the next has 4d.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

            // The final run: bj followed by the thirteen names beginning 4h, ah, 8h recorded
            // earlier, so the list ends on 2h.
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ac"));
            DealerEngine.recordCard(DealerEngine.findCardByName("6c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));

        } catch(Exception e) {
            // Catching Exception means any failure in a lookup or a record stops all remaining
            // calls, keeps the records already made and logs only the exception's message under
            // the tag Exception; the method still returns normally afterwards.
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Turns the state resetRound left behind into outputs in a fixed order: the action request is
     * submitted first, then the jackpot call, then bonus, sub-hand and net-win texts go into a
     * fresh RoundResult, and that result is handed on only after statistics are updated.
     */
    @Override
    public final void onRoundStart()
    {
        // A new RoundResult is made on every call, so texts from an earlier round never carry
        // over; any field not assigned below keeps whatever the RoundResult constructor gives it.
        var result = new RoundResult();
        // The request bundles the primary hand, its tracker, the bonus hand table2.table,
        // gameLogic and the tracker's bits with a false flag; the bonus hand passed here carries
        // any rank relabeling made in resetRound.
        var request = new ActionRequest(primaryHand, primaryHand.tracker, table2.table, gameLogic, primaryHand.tracker.bits, false);
        // Set after construction but before submission, so the submitted request carries it; it is
        // true only for result code 1, and 2, 0 or any other code all give false.
        request.isPlayerFirst = (table2.getResult() == 1);
        submitRequest(request);

        // Only a strictly positive progressive jackpot payout leads to this call with gameLogic
        // and primaryHand; a zero payout skips it.
        if(gameLogic.progressiveJackpotPayout() > 0.0) com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);

        // The bonus text is built only when bonusPayout() is strictly positive; otherwise
        // bonusText keeps its constructed value.
        if(gameLogic.bonusPayout() > 0.0)
        {
            // Starts the text with the label, the payout formatted for this game's gameType and an
            // opening parenthesis; the closing parenthesis goes to the call below together with
            // the rank, which is table2.table.rank as resetRound left it, relabeling included.
            final var builder = new StringBuilder("Bonus Paid: ").append(MoneyFormat.format(gameLogic.bonusPayout(), gameType)).append(" (");
            // Whatever this call returns becomes bonusText; the builder is not turned into a
            // string in this method.
            result.bonusText = com.google.android.gms.internal.vision.a_2.i(table2.table.rank, builder, ")");
        }

        // Each of the three labels is assigned in every path because each switch below has a
        // default, so Java's definite-assignment rule is met without initialisers.
        String l, m, h;
        // Sub-result codes: 1 reads Player Wins, 2 reads Dealer Wins, and every other value,
        // including 0 or a negative code, reads Push. For example lowResult 2 gives Low Hand:
        // Dealer Wins.
        switch(table2.lowResult)
        {
            case 1: l = "Player Wins"; break;
            case 2: l = "Dealer Wins"; break;
            default: l = "Push"; break;
        }

        result.lowHandText = "Low Hand: " + l;

        // Same mapping as the low hand; for example mediumResult 1 produces Medium Hand: Player
        // Wins.
        switch(table2.mediumResult)
        {
            case 1: m = "Player Wins"; break;
            case 2: m = "Dealer Wins"; break;
            default: m = "Push"; break;
        }

        result.mediumHandText = "Medium Hand: " + m;

        // Same mapping again for the high hand; a code of 3 would read High Hand: Push.
        switch(table2.highResult)
        {
            case 1: h = "Player Wins"; break;
            case 2: h = "Dealer Wins"; break;
            default: h = "Push"; break;
        }

        result.highHandText = "High Hand: " + h;

        // Net-win text takes priority whenever the summed payouts are positive. Otherwise Hands
        // Push appears only when resetRound stored 0.0 in zenlarelWager; for example with zero
        // payouts and zenlarelWager at -1.0, neither branch runs and netWinText keeps its
        // constructed value.
        if(gameLogic.sumAllPayouts() > 0.0) result.netWinText = getNetWinText();
        else if(gameLogic.zenlarelWager == 0.0) result.netWinText = "Hands Push";

        // Statistics are recorded from table2's overall result code, the same code that set
        // isPlayerFirst above and zenlarelWager in resetRound.
        updateStatistics(table2.getResult());
        // Runs last, so the RoundResult handed over already carries every text set above.
        handleError(this, result);
    }

    /**
     * Does nothing; in this class all per-round output is produced in onRoundStart.
     */
    @Override
    public final void onRoundEnd()
    {}

    /**
     * Ignores the event it is given; whether anything happens depends only on the inherited
     * bankroll check.
     */
    @Override
    public final void onGameState(final ResultEvent result_event)
    {
        // When checkBankroll() returns false, nothing is dealt and gameLogic.state is left
        // unchanged.
        if(super.checkBankroll())
        {
            // Deals with the arguments 7, 7 and 0 before the betting state changes.
            dealInitialCards(7, 7, 0);
            // The state moves to FirstStreet only after dealInitialCards returns, so anything that
            // reads gameLogic.state during the deal still sees the previous state.
            gameLogic.state = BetType.FirstStreet;
        }
    }
}
