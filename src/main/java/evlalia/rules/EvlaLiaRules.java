/*
 * Settles a player-versus-dealer poker round using state inherited from BaseGame: the trackers of
 * the two hands and the WagerEngine gameLogic. onRoundEnd evaluates both trackers, compares their
 * rank values and writes the player's result into tracker.bits. resetRound turns those bits and
 * the player's rank into bonus, blind, call and zenlarel values on the engine. onRoundStart reads
 * the same bits and the engine's payouts to fill in a RoundResult. onGameState either deals or
 * calls finishRound2, depending on the event kind.
 */
package evlalia.rules;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import com.google.android.gms.internal.vision.a_2;

import java.util.List;

import text.Strings;

import money.MoneyFormat;

public final class EvlaLiaRules extends BaseGame {

    /**
     * Assigned only in resetRound, and only when a Bonus wager exists, then read by onRoundStart
     * for its bonus text; it therefore keeps the rank from the last round that had a Bonus wager.
     */
    public HandRank handRank;

    @Override
    public final void resetRound() {
        super.resetRound();

        Hand primaryCommunity = primaryHand.tracker;
        List primaryCards = primaryCommunity.cards;
        Hand dealerCommunity = dealerHand.tracker;
        List dealerCards = dealerCommunity.communityCards;

        // With no dealer community cards the method returns here, so no bonus, blind, call or
        // zenlarel value is set and the engine keeps its earlier ones.
        if (dealerCards.isEmpty()) return;

        // Check and resolve ante bonus
        WagerEngine engine = gameLogic;
        // All three conditions must hold: a positive Ante wager, player bits other than 16 (the
        // value onRoundStart reports as Player Folded), and a dealer rank value below 2.
        if (engine.getWagerTotal(BetType.Ante) > 0
                && primaryCommunity.bits != 16
                && dealerCommunity.rank.value < 2) {
            engine.resolveBonus(BetType.Ante, true);
        }

        // When isWild is true, the call table below sets callBet to 1.0 for every listed ordinal
        // except 18, which leaves callBet unchanged.
        boolean isWild = primaryCommunity.canWinWith(GameType.WildCardStud);
        // This is the size of what countByRank returns for the player's cards, and it matters only
        // for ordinal 9, where a value above 1 also drops callBet to 1.0.
        int distinctCount = DealerEngine.countByRank(primaryCards).size();

        // Resolve bonus bet payouts based on player's hand rank
        if (engine.getWagerTotal(BetType.Bonus) > 0.0) {
            handRank = primaryHand.tracker.rank;
            // Maps the rank's ordinal to the Bonus multiplier; for example, ordinal 9 sets 25.0
            // and 17 sets 2000.0. Ordinals 0 to 3, 11 to 16 and above 18 fall to default and leave
            // engine.bonus as it was.
            switch (handRank.ordinal()) {
                case 17:
                    engine.bonus = 2000.0;
                    break;
                case 18:
                    engine.bonus = 70.0;
                    break;
                case 4:
                    engine.bonus = 1.0;
                    break;
                case 5:
                    engine.bonus = 3.0;
                    break;
                case 6:
                    engine.bonus = 4.0;
                    break;
                case 7:
                    engine.bonus = 5.0;
                    break;
                case 8:
                    engine.bonus = 6.0;
                    break;
                case 9:
                    engine.bonus = 25.0;
                    break;
                case 10:
                    engine.bonus = 90.0;
                    break;
                default:
                    break;
            }
        }

        // Set zenlarel wager based on player hand status
        switch (primaryHand.tracker.bits) {
            // Bits 1 gives 1.0 and bits 4 gives 0.0; every other value, 2 and 16 among them, gives
            // -1.0.
            case 1:
                engine.zenlarelWager = 1.0;
                break;
            case 4:
                engine.zenlarelWager = 0.0;
                break;
            default:
                engine.zenlarelWager = -1.0;
                break;
        }

        // Set blind and call bet multipliers based on hand rank
        if (primaryHand.tracker.bits == 1) {
            // Reached only for bits 1, the value onRoundStart reports as a player win; any other
            // result leaves blind and callBet unchanged.
            switch (primaryHand.tracker.rank.ordinal()) {
                // Ordinal 17 sets only callBet and ordinal 18 sets only blind, so each keeps the
                // other field's earlier value.
                case 17:
                    engine.callBet = isWild ? 1.0 : 1000.0;
                    break;
                case 18:
                    engine.blind = 40.0;
                    break;
                case 4:
                    engine.blind = 0.0;
                    engine.callBet = isWild ? 1.0 : 6.0;
                    break;
                case 5:
                    engine.blind = 2.0;
                    engine.callBet = isWild ? 1.0 : 20.0;
                    break;
                case 6:
                    engine.blind = 3.0;
                    engine.callBet = isWild ? 1.0 : 25.0;
                    break;
                case 7:
                    engine.blind = 4.0;
                    engine.callBet = isWild ? 1.0 : 30.0;
                    break;
                // Example: ordinal 8 without a wild gives blind 5.0 and callBet 60.0; with isWild
                // true, blind stays 5.0 and callBet becomes 1.0.
                case 8:
                    engine.blind = 5.0;
                    engine.callBet = isWild ? 1.0 : 60.0;
                    break;
                case 9:
                    engine.blind = 25.0;
                    // Without a wild, the 200.0 call pays only when distinctCount is 0 or 1; with
                    // distinctCount 2, callBet is 1.0.
                    engine.callBet = isWild || distinctCount > 1 ? 1.0 : 200.0;
                    break;
                case 10:
                    engine.blind = 100.0;
                    engine.callBet = isWild ? 1.0 : 1000.0;
                    break;
                default:
                    // Unlisted ordinals reset blind to 0.0 and callBet to 1.0.
                    engine.blind = 0.0;
                    engine.callBet = 1.0;
                    break;
            }
        }
    }

    @Override
    public final void resetStatistics() {
        // The deck state is reset before any card below is recorded.
        DealerEngine.resetDeckState();

        // The 80 recordCard calls run in order, and names such as "10c" and "2h" repeat, so the
        // same card is recorded more than once. The first exception from a lookup or record skips
        // every later call and is discarded, while the calls already made stay in effect.
        try {
            // Queue a fixed card sequence
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("as"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qs"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ks"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("5h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onRoundStart() {
        // Builds the round's messages from the player's bits and the engine's payouts, then
        // updates statistics and passes the result on.
        RoundResult result = new RoundResult();
        Hand dealerCommunity = dealerHand.tracker;

        submitRequest(new ActionRequest(
            primaryHand, primaryHand.tracker, primaryHand.tracker, gameLogic, primaryHand.tracker.bits, false));

        if (gameLogic.getTotalStake() > 0.0) {
            a_2.m(gameLogic, primaryHand);
        }

        // Build result message
        int resultBits = primaryHand.tracker.bits;
        GameType type = gameType;

        // Bits 16 sets only the fold message and leaves secondaryMessage untouched. Every other
        // value gets an outcome line and a secondary line, and the secondary line is empty unless
        // bits is 1.
        if (resultBits == 16) {
            result.primaryMessage = "Player Folded";
        } else {
            String playerWinMsg = "";
            // The amount is formatted only for bits 1; otherwise playerWinMsg stays empty, and
            // only the bits 1 branch below reads it.
            if (resultBits == 1) {
                double totalWagers = gameLogic.computeTotalWagers();
                playerWinMsg = MoneyFormat.format(totalWagers, type);
            }

            // Determine result string
            String outcomeMsg;
            // Bits 2 reads as a dealer win and bits 1 as a player win; any other non-fold value, 4
            // included, reads Hands Push.
            if (primaryHand.tracker.bits == 2) {
                outcomeMsg = "Dealer Wins: ".concat(dealerCommunity.rank.getLongName());
            } else if (primaryHand.tracker.bits == 1) {
                StringBuilder sb = Strings.startBuilder("Player Wins: ", playerWinMsg, " (");
                outcomeMsg = a_2.i(primaryHand.tracker.rank, sb, ")");
            } else {
                outcomeMsg = "Hands Push";
            }
            result.primaryMessage = outcomeMsg;

            // Blind bonus text
            String blindMsg = "";
            if (primaryHand.tracker.bits == 1) {
                StringBuilder sb = new StringBuilder("Blind Bonus: ");
                // A payout of 0.0 or less shows Push instead of an amount.
                if (gameLogic.blindPayout() > 0.0) {
                    sb.append(MoneyFormat.format(gameLogic.blindPayout(), type));
                } else {
                    sb.append("Push");
                }
                blindMsg = sb.toString();
            }
            result.secondaryMessage = blindMsg;
        }

        // Bonus message
        if (gameLogic.bonusPayout() > 0.0) {
            // The text uses the handRank field from resetRound, not the tracker's current rank, so
            // it names the rank that chose the Bonus multiplier.
            StringBuilder sb = new StringBuilder("Bonus: ");
            sb.append(MoneyFormat.format(gameLogic.bonusPayout(), type));
            sb.append(" (");
            result.extraMessage = a_2.i(handRank, sb, ")");
        }

        // Profit and statistics
        result.title = getNetWinText();
        // Statistics are updated with the final bits after all messages are set, and then the
        // finished result is passed, along with this game, to handleError.
        updateStatistics(primaryHand.tracker.bits);
        handleError(this, result);
    }

    @Override
    public final void onRoundEnd() {
        Hand dealerCommunity = dealerHand.tracker;
        GameType type = gameType;
        // Both trackers go through cyraLiaWithWilds with 5 and the game type before any rank is
        // read, so the scores below are the ranks that call leaves.
        DealerEngine.cyraLiaWithWilds(dealerCommunity, 5, type);
        DealerEngine.cyraLiaWithWilds(primaryHand.tracker, 5, type);

        Hand player = primaryHand.tracker;
        Hand dealer = dealerHand.tracker;
        // Both hands' community cards are sorted before the rank values are compared or
        // compareHands is called.
        player.sortCommunityCards();
        dealer.sortCommunityCards();

        int dealerScore = dealer.rank.value;
        int playerScore = player.rank.value;
        int playerBits = player.bits;

        // Player bits of 16 are left as they are; otherwise the higher rank value decides, so for
        // example a dealer at 3 against a player at 5 sets bits 1.
        if (playerBits != 16) {
            if (dealerScore > playerScore) {
                player.bits = 2;
            } else if (dealerScore < playerScore) {
                player.bits = 1;
            } else {
                // Equal rank values leave the outcome to DealerEngine.compareHands, which gets
                // both hands and the game type.
                DealerEngine.compareHands(player, dealer, type);
            }
        }
    }

    @Override
    public final void onGameState(ResultEvent result) {
        // result.kind is cast to BetType, so any other kind throws. Values below 18 deal 5, 5, 0
        // only if checkBankroll passes, while 18 or more call finishRound2.
        if (((BetType) result.kind).value < 18) {
            if (super.checkBankroll()) {
                dealInitialCards(5, 5, 0);
            }
        } else {
            finishRound2();
        }
    }

    public EvlaLiaRules(GameType gameType) {
        super(gameType);
    }
}
