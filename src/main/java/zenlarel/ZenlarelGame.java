/*
 * Scores a two-hand card round between a player side and a banker side, then reports and pays it.
 * resetRound reads both hands' card lists and the totals held in playerTotal and dealTotal. From
 * these it sets the side-bet flags and writes payout multipliers into gameLogic, but only for
 * wagers that were placed. onRoundStart reads those multipliers back to build the result messages,
 * pay the primary hand and record statistics, so it relies on resetRound having run first for the
 * same round. A newest-first bead history of up to 75 results is kept across rounds.
 */
package zenlarel;

import android.util.Log;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import app.model.BetType;
import app.model.GameType;

import app.state.ResultEvent;
import app.state.RoundResult;

import app.core.CreditTracker;

import app.landara.BeadResult;

import achievements.ActionRequest;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import money.MoneyFormat;

import java.util.ArrayList;

public class ZenlarelGame extends BaseGame {
    /**
     * Default constructor fixes the game type to GameType.Zenlarel.
     */
    public ZenlarelGame() {
        super(GameType.Zenlarel);

    }

    /**
     * Lets a variant pass its own type; resetRound's isVariant and ordinal checks on gameType
     * decide the banker payout rules from it.
     */
    public ZenlarelGame(GameType gameType) {
        super(gameType);

    }

    /**
     * resetRound and onRoundStart only read these totals, so they must already hold the round's
     * hand totals before resetRound runs.
     */
    public int playerTotal = 0, dealTotal = 0;

    /**
     * Every flag is recomputed in each resetRound call, so none of them carries a value over from
     * an earlier round.
     */
    public boolean
            playerPair = false, dealerPair = false, isDragon7 = false,
            isPanda8 = false, isFrog7 = false, isKoi8 = false,
            isAny8or6 = false, isNatural9or7 = false,
            isThree9or7 = false, isFortune7 = false,
            isSix8 = false, isTie7 = false,
            isThreeCard9 = false;

    /**
     * Newest result is at index 0; resetRound trims the list to 75 entries.
     */
    public final ArrayList<BeadResult> beadResults = new ArrayList<>();


    /**
     * Sums the per-card values that IntExtractor(12) maps from the community cards and keeps the
     * last digit by subtracting 20 or 10; for example a sum of 23 gives 3 and a sum of 15 gives 5,
     * so sums from 0 to 29 give a result from 0 to 9.
     */
    public static int handValue(Hand tracker) {
        int sum = tracker.communityCards.stream()
                .mapToInt(new IntExtractor(12))
                .sum();
        if (sum > 19)
            sum -= 20;
        else if (sum > 9)
            sum -= 10;
        return sum;
    }

    /**
     * Settles the round: it records the bead result, derives each bonus flag from the totals and
     * card counts, then sets the matching gameLogic multiplier only where a wager of that type
     * exists. Multipliers whose condition fails are left untouched here.
     */
    @Override
    public final void resetRound() {
        super.resetRound();

        // A pair means the first two cards share a rank; both hands need at least two cards or
        // get(1) throws.
        playerPair = (primaryHand.tracker.communityCards.get(0).rank == primaryHand.tracker.communityCards.get(1).rank);
        dealerPair = (dealerHand.tracker.communityCards.get(0).rank == dealerHand.tracker.communityCards.get(1).rank);

        BeadResult results = new BeadResult(playerTotal, dealTotal, playerPair, dealerPair);

        // keep only the 75 most recent results
        beadResults.add(0, results);
        // Because new results go in at the front, removing from the end drops the oldest entries
        // first.
        int size = beadResults.size();
        while (size>75) {
            beadResults.remove(size-1);
            size--;
        }


        // Requires a banker total of 7 reached with exactly three cards that beats the player;
        // isFrog7 applies the same test on the next lines, and isPanda8 and isKoi8 are the
        // player-side mirror on a total of 8.
        isDragon7 = ((dealTotal == 7) && (dealerHand.tracker.communityCards.size() == 3) && (dealTotal > playerTotal));  // winning banker 3 cards bonus on 7
        isPanda8 = ((playerTotal == 8) && (primaryHand.tracker.communityCards.size() == 3) && (playerTotal > dealTotal)); // winner player 3 cards bonus on 8
        isFrog7 = ((dealTotal == 7) && (dealerHand.tracker.communityCards.size() == 3) && (dealTotal > playerTotal)); // banker 3 cards bonus on 7
        isKoi8 = ((playerTotal == 8) && (primaryHand.tracker.communityCards.size() == 3) && (playerTotal > dealTotal)); // player 3 cards bonus on 8
        // Same banker three-card 7 win as isDragon7, but it also needs a banker main wager; isSix8
        // likewise needs a player wager.
        isFortune7 = ((dealTotal == 7) && (dealerHand.tracker.communityCards.size() == 3) && (dealTotal > playerTotal) && (gameLogic.getWagerTotal(BetType.ZenlarelBankerWager) > 0)); // banker 3 cards bonus on 7
        isSix8 = ((playerTotal == 8) && (primaryHand.tracker.communityCards.size() == 3) && (playerTotal > dealTotal) && (gameLogic.getWagerTotal(BetType.ZenlarelPlayerWager) > 0)); // player 3 cards bonus on 8
        // Both sides total 7 and hold the same number of cards, for example 2 against 2 or 3
        // against 3.
        isTie7 = ((playerTotal == 7) && (playerTotal == dealTotal) && (primaryHand.tracker.communityCards.size() == dealerHand.tracker.communityCards.size())); // equal cards bonus on 7
        // True when either side reaches 9 with three cards, whoever wins.
        isThreeCard9 = ((playerTotal == 9 && primaryHand.tracker.communityCards.size() == 3) || (dealTotal == 9 && dealerHand.tracker.communityCards.size() == 3));

        isAny8or6 = ((playerTotal == 8 && dealTotal == 6) || (dealTotal == 8 && playerTotal == 6));

        // Cleared here because the block below only ever sets these two flags to true.
        isNatural9or7 = false;
        isThree9or7 = false;

        // && binds tighter than ||, so this reads as a 7 against a 9 on either side; if one hand
        // has two cards and the other three, neither flag is set.
        if ((playerTotal == 7) && (dealTotal == 9) || (playerTotal == 9) && (dealTotal == 7)) {
            if (primaryHand.tracker.communityCards.size() == 3 && dealerHand.tracker.communityCards.size() == 3)
                isThree9or7 = true;
            else if (primaryHand.tracker.communityCards.size() == 2 && dealerHand.tracker.communityCards.size() == 2)
                isNatural9or7 = true;
        }

        // Each bonus pays only when its wager exists and its flag holds; for example a player 8
        // against a banker 6 with an Any 8/6 wager sets a multiplier of 25.
        if ((gameLogic.getWagerTotal(BetType.AnyEightOverSixBonusWager) > 0) && (isAny8or6))
            gameLogic.anyEightOverSixBonus = 25;

        if ((gameLogic.getWagerTotal(BetType.NaturalNineOverSevenBonusWager) > 0) && (isNatural9or7))
            gameLogic.naturalNineOverSevenBonus = 50;

        if ((gameLogic.getWagerTotal(BetType.ThreeCardsNineOverSevenBonusWager) > 0) && (isThree9or7))
            gameLogic.threeCardsNineOverSevenBonus = 200;


        if ((gameLogic.getWagerTotal(BetType.FrogSevenBonusWager) > 0) && (isFrog7))
            gameLogic.frogSevenBonus = 40;

        if ((gameLogic.getWagerTotal(BetType.KoiEightBonusWager) > 0) && (isKoi8))
            gameLogic.koiEightBonus = 25;

        if ((gameLogic.getWagerTotal(BetType.DragonSevenBonusWager) > 0) && (isDragon7))
            gameLogic.dragonSevenBonus = 40;

        if ((gameLogic.getWagerTotal(BetType.PandaEightBonusWager) > 0) && (isPanda8))
            gameLogic.pandaEightBonus = 25;

        if ((gameLogic.getWagerTotal(BetType.PlayerPairBonusWager) > 0) && playerPair)
            gameLogic.playerPairBonus = 11;

        if ((gameLogic.getWagerTotal(BetType.BankerPairBonusWager) > 0) && dealerPair)
            gameLogic.bankerPairWager = 11;

        // The player branch is checked first. A round with both a player and a banker wager gets
        // its main multiplier from the player side when the player wins. If neither branch matches
        // and the hands differ, zenlarelWager keeps its earlier value.
        if ((gameLogic.getWagerTotal(BetType.ZenlarelPlayerWager) > 0) && (playerTotal > dealTotal)) {
            gameLogic.zenlarelWager = 1.0;
        } else if ((gameLogic.getWagerTotal(BetType.ZenlarelBankerWager) > 0) && (playerTotal < dealTotal)) {
            // For a variant type with ordinal 78 or 79, a banker win on a three-card 7 pays 0.0;
            // for ordinal 17 or 81 it pays 0.95; any other banker win pays 1.0.
            if ((gameType.isVariant()) &&
                    (gameType.ordinal() == 78 || gameType.ordinal() == 79) &&
                    (isDragon7 || isFrog7))
                gameLogic.zenlarelWager = 0.0; // push when the banker wins with a 3 card 7
            else if ((gameType.isVariant()) && (gameType.ordinal() == 17 || gameType.ordinal() == 81))
                gameLogic.zenlarelWager = 0.95; // banker wins pay less a 5% commission
            else
                gameLogic.zenlarelWager = 1.0;
        } else if (playerTotal == dealTotal) {
            // A tie sets the main multiplier to 0.0, which onRoundStart reports as a push.
            gameLogic.zenlarelWager = 0.0;
        }

        if (isFortune7 && gameLogic.getWagerTotal(BetType.FortuneSevenBonus) > 0)
            gameLogic.fortuneSevenBonus = 40;

        if (isSix8 && gameLogic.getWagerTotal(BetType.GoldenEightBonus) > 0)
            gameLogic.sixCardWager = 25;

        // The cover-all bet pays 6 if any one of the four flags holds, for example a player 9 made
        // with three cards.
        if ((gameLogic.getWagerTotal(BetType.FiveTreasuresCoverAllBonus) > 0) &&
                (isFortune7 || isSix8 || isThreeCard9 || isTie7))
            gameLogic.fiveTreasuresBonus = 6;

        if ((gameLogic.getWagerTotal(BetType.ZenlarelTieWager) > 0) && (playerTotal == dealTotal))
            gameLogic.zenlarelTieWager = 8;

        // A tie at 8 or 9 pushes the dragon bonus with 0; otherwise it is scored only when the
        // main multiplier is positive.
        if ((gameLogic.getWagerTotal(BetType.DragonBonusWager) > 0)) {
            if ((dealTotal == playerTotal) && (dealTotal >= 8))
                gameLogic.dragonBonus = 0;
            else if (gameLogic.zenlarelWager > 0) {

                // Takes the winning hand: the banker when it is higher, else the player.
                Hand hand = (dealTotal > playerTotal) ?
                        dealerHand.tracker :
                        primaryHand.tracker;

                // Ranks of 10 and above count as zero here, and the two ranks are added without
                // the mod-10 step that handValue uses.
                int first = hand.communityCards.get(0).rank;
                if (first >= 10)
                    first = 0;
                int second = hand.communityCards.get(1).rank;
                if (second >= 10)
                    second = 0;
                int sum = first + second;

                // Margins below 4 match no case and leave dragonBonus unchanged.
                switch (Math.abs(playerTotal - dealTotal)) {
                    case 4, 5:
                        // A two-card winner whose first two ranks sum to 8 or more gets 1;
                        // otherwise the margin sets the rate, for example a three-card 9 against 2
                        // is a margin of 7 and pays 6.
                        gameLogic.dragonBonus = (hand.communityCards.size() == 2 && sum >= 8) ? 1 : 2;
                        break;

                    case 6:
                        gameLogic.dragonBonus = (hand.communityCards.size() == 2 && sum >= 8) ? 1 : 4;
                        break;

                    case 7:
                        gameLogic.dragonBonus = (hand.communityCards.size() == 2 && sum >= 8) ? 1 : 6;
                        break;

                    case 8:
                        gameLogic.dragonBonus = (hand.communityCards.size() == 2 && sum >= 8) ? 1 : 10;
                        break;

                    case 9:
                        gameLogic.dragonBonus = (hand.communityCards.size() == 2 && sum >= 8) ? 1 : 30;
                        break;
                }
            }
        }
        // Encodes the outcome as 1 for a positive main multiplier, 2 for a negative one and 4 for
        // zero; onRoundStart passes these bits to the achievement request and updateStatistics.
        primaryHand.tracker.bits = gameLogic.zenlarelWager > 0.0 ? 1 : gameLogic.zenlarelWager < 0.0 ? 2 : 4;
    }


    /**
     * Resets DealerEngine's deck state and then records a fixed list of cards by name. If any
     * lookup or record throws, the cards after it are not recorded and the message is logged under
     * the tag "Exception".
     */
    @Override
    public void resetStatistics() {
        DealerEngine.resetDeckState();
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4c"));
        }  catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
    }


    /**
     * Turns the multipliers left by resetRound into a RoundResult; each bonus message shows that
     * bet's wager total times its multiplier, then the primary hand is paid and statistics are
     * updated.
     */
    @Override
    public final void onRoundStart() {
        RoundResult result = new RoundResult();
        GameType gameType = this.gameType;
        double value;

        // The amount shown is whatever playerPairPayout and bankerPairPayout return, which is not
        // derived from the multipliers in this class.
        if ((value = gameLogic.playerPairPayout()) > 0) {
            result.playerPairMessage = "Player Pair Wins " + MoneyFormat.format(gameLogic.playerPairPayout(), gameType);
        }
        if ((value = gameLogic.bankerPairPayout()) > 0) {
            result.bankPairMessage = "Bank Pair Wins " + MoneyFormat.format(gameLogic.bankerPairPayout(), gameType);
        }
        if (gameLogic.zenlarelTieWager > 0) {
            value = (gameLogic.zenlarelTieWager > 0 ?
                    gameLogic.getWagerTotal(BetType.ZenlarelTieWager) * gameLogic.zenlarelTieWager : 0.0);
            result.tieMessage = "Tie Wins " + MoneyFormat.format(value, gameType);
        }
        // A dragonBonus of 0 reports a push, and a negative value adds no dragon message; for
        // example a 10 wager at a rate of 6 shows a win of 60.
        if ((value = gameLogic.dragonBonus) > 0) {
            value = (gameLogic.dragonBonus > 0 ? gameLogic.getWagerTotal(BetType.DragonBonusWager) *
                    gameLogic.dragonBonus : 0.0);
            result.dragonBonusMessage = "Dragon Bonus Wins " + MoneyFormat.format(value, gameType);
        } else if (value == 0.0) {
            result.dragonBonusMessage = "Dragon Bonus Pushes";
        }
        // Every bonus below follows the same pattern: a message is added only when its multiplier
        // is positive.
        if ((value = gameLogic.frogSevenBonus) > 0)
            result.frogSevenMessage = "Frog 7 Bonus Wins " + MoneyFormat.format((gameLogic.frogSevenBonus > 0 ? gameLogic.getWagerTotal(BetType.FrogSevenBonusWager) *
                            gameLogic.frogSevenBonus : 0.0),
                    gameType);
        if ((value = gameLogic.koiEightBonus) > 0)
            result.koiEightMessage = "Koi 8 Bonus Wins " + MoneyFormat.format((gameLogic.koiEightBonus > 0 ? gameLogic.getWagerTotal(BetType.KoiEightBonusWager) *
                            gameLogic.koiEightBonus : 0.0),
                    gameType);
        if ((value = gameLogic.dragonSevenBonus) > 0)
            result.dragonSevenMessage = "Dragon 7 Bonus Wins " + MoneyFormat.format((gameLogic.dragonSevenBonus > 0 ? gameLogic.getWagerTotal(BetType.DragonSevenBonusWager) *
                            gameLogic.dragonSevenBonus : 0.0),
                    gameType);
        if ((value = gameLogic.pandaEightBonus) > 0)
            result.pandaEightMessage = "Panda 8 Bonus Wins " + MoneyFormat.format((gameLogic.pandaEightBonus > 0 ? gameLogic.getWagerTotal(BetType.PandaEightBonusWager) *
                            gameLogic.pandaEightBonus : 0.0),
                    gameType);
        if ((value = gameLogic.anyEightOverSixBonus) > 0)
            result.anyEightOverSixMessage = "Any 8/6 Bonus Wins " + MoneyFormat.format((gameLogic.anyEightOverSixBonus > 0 ? gameLogic.getWagerTotal(BetType.AnyEightOverSixBonusWager) *
                            gameLogic.anyEightOverSixBonus : 0.0),
                    gameType);
        if ((value = gameLogic.naturalNineOverSevenBonus) > 0)
            result.naturalNineOverSevenMessage = "Natural 9/7 Bonus Wins " + MoneyFormat.format((gameLogic.naturalNineOverSevenBonus > 0 ? gameLogic.getWagerTotal(BetType.NaturalNineOverSevenBonusWager) *
                            gameLogic.naturalNineOverSevenBonus : 0.0),
                    gameType);
        if ((value = gameLogic.threeCardsNineOverSevenBonus) > 0)
            result.threeCardsNineOverSevenMessage = "Three Cards 9/7 Bonus Wins " + MoneyFormat.format((gameLogic.threeCardsNineOverSevenBonus > 0 ? gameLogic.getWagerTotal(BetType.ThreeCardsNineOverSevenBonusWager) *
                            gameLogic.threeCardsNineOverSevenBonus : 0.0),
                    gameType);
        if ((value = gameLogic.fortuneSevenBonus) > 0)
            result.fortuneSevenMessage = "Fortune 7 Bonus Wins " + MoneyFormat.format((gameLogic.fortuneSevenBonus > 0 ? gameLogic.getWagerTotal(BetType.FortuneSevenBonus) *
                            gameLogic.fortuneSevenBonus : 0.0),
                    gameType);
        if ((value = gameLogic.sixCardWager) > 0)
            result.goldenEightMessage = "Golden 8 Bonus Wins " + MoneyFormat.format((gameLogic.sixCardWager > 0 ? gameLogic.getWagerTotal(BetType.GoldenEightBonus) *
                            gameLogic.sixCardWager : 0.0),
                    gameType);
        if ((value = gameLogic.heavenlyNineBonus) > 0)
            result.heavenlyNineMessage = "Heavenly 9 Bonus Wins " + MoneyFormat.format((gameLogic.heavenlyNineBonus > 0 ? gameLogic.getWagerTotal(BetType.HeavenlyNineBonus) *
                            gameLogic.heavenlyNineBonus : 0.0),
                    gameType);
        if ((value = gameLogic.blazingSevensBonus) > 0)
            result.blazingSevensMessage = "Blazing 7s Bonus Wins " + MoneyFormat.format((gameLogic.blazingSevensBonus > 0 ? gameLogic.getWagerTotal(BetType.BlazingSevensBonus) *
                            gameLogic.blazingSevensBonus : 0.0),
                    gameType);
        if ((value = gameLogic.fiveTreasuresBonus) > 0)
            result.coverAllMessage = "Cover All Bonus Wins " + MoneyFormat.format((gameLogic.fiveTreasuresBonus > 0 ? gameLogic.getWagerTotal(BetType.FiveTreasuresCoverAllBonus) *
                            gameLogic.fiveTreasuresBonus : 0.0),
                    gameType);
        // With no wagers the message only names the winner; otherwise the sign of zenlarelWager
        // picks win, push or loss.
        if (gameLogic.wagers.isEmpty()) {
            result.handMessage = "No Action - " + (playerTotal > dealTotal ? "Player Wins" : (playerTotal < dealTotal ? "Bank Wins" : "Hands Tie"));
        } else if ((gameLogic.zenlarelWager > 0.0)) {
            // The win message shows computeTotalWagers() rather than the stake times
            // zenlarelWager.
            result.handMessage = "Hand Wager Wins " + MoneyFormat.format(gameLogic.computeTotalWagers(), gameType);
        } else if (gameLogic.zenlarelWager == 0.0) {
            result.handMessage = "Hands Push";
        } else {
            result.handMessage = "Hand Wager Loses";
        }

        // Copies the net-win text that getNetWinText produces into the result.
        result.netWinText = getNetWinText();

        // primaryHand is the credit holder, and its tracker field is the hand whose bits
        // resetRound set.
        CreditTracker tracker = primaryHand;
        submitRequest(new ActionRequest(tracker, tracker.tracker, tracker.tracker, gameLogic, tracker.tracker.bits,
                false)); //queue achievements

        // The stakes that stand and their winnings are paid only when the total stake is
        // positive. This happens after the achievement request, which is built from the same bits
        // value.
        double totalStake = gameLogic.getTotalStake();
        if (totalStake > 0.0)
            tracker.payout(gameLogic.getTotalReturn());

        // Records the same outcome bits that were given to the achievement request.
        updateStatistics(tracker.tracker.bits);

        // Passes the finished result to handleError together with this game.
        handleError(this, result);
    }


    /**
     * Gives the primary hand's tracker, the count 5 and the game type to
     * DealerEngine.cyraLiaWithWilds.
     */
    @Override
    public final void onRoundEnd() {
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, gameType);
    }

    /**
     * Deals only when super.checkBankroll() returns true; otherwise the event does nothing.
     */
    @Override
    public final void onGameState(ResultEvent event) {
        if (super.checkBankroll())
            dealInitialCards(2, 2, 0);
    }


    /**
     * A hand capacity of 1 marks the message as the bank's and 2 as the player's; any other
     * capacity sets neither flag.
     */
    public final void showResult(String message, Hand hand) {
        RoundResult result = new RoundResult();
        result.isBankMessage = hand.capacity == 1;
        result.isPlayerMessage = hand.capacity == 2;
        result.handMessage = message;
        handleError(this, result);
    }
}
