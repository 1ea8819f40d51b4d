/*
 * Runs one step of a zenlarel round on the view's current ZenlarelGame, reading and writing its
 * playerTotal and dealTotal through the hands' trackers. The opening evaluation either finishes
 * the round or deals one card to the player or the bank. Code 2 expects the player's third card to
 * be in place and decides whether the bank draws. Code 3 follows a bank draw. finishRound2 runs on
 * every path that deals no further card.
 */
package zenlarel.actions;

import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;

import java.util.concurrent.atomic.AtomicReference;

import app.poker.straight.Card;
import zenlarel.ZenlarelGame;
import text.Strings;

/**
 * Runnable that performs one step of a zenlarel round on the view, chosen by the action code: 0
 * deals, 1 reports dealing done, 2 settles the player's third card, 3 settles the bank's third
 * card, 4 ends the round, any other code evaluates the opening two-card hands.
 */
public final class ZenlarelStepTask implements Runnable {
    public final ZenlarelVC view;
    public final int action;

    public ZenlarelStepTask(ZenlarelVC zenlarelVC, int action) {
        this.action = action;
        this.view = zenlarelVC;
    }

    @Override
    public final void run() {
        int step = this.action;
        ZenlarelVC viewController = this.view;
        // Stays true only while the player (default code) or the bank (code 2) is still to draw.
        // Each branch clears it when that side stands.
        boolean drawCard = true;
        switch (step) {
            case 0:
                int dealt = viewController.handsPlayed;
                // Deals only while handsPlayed is below handsTotal, counting the hand before
                // dealCards runs.
                if (dealt < viewController.handsTotal) {
                    viewController.handsPlayed = dealt + 1;
                    viewController.dealCards(viewController.dealButton);
                }
                return;
            case 1:
                viewController.onRevealRequired();
                return;
            case 2:
                ZenlarelGame playerDrawGame = (ZenlarelGame) viewController.currentGame;
                playerDrawGame.getClass();
                AtomicReference playerMessage = new AtomicReference("");
                playerDrawGame.playerTotal = ZenlarelGame.handValue(playerDrawGame.primaryHand.tracker);
                playerMessage.set("Player Takes a Card. Total is " + playerDrawGame.playerTotal);
                playerDrawGame.showResult((String) playerMessage.get(), playerDrawGame.primaryHand.tracker);
                // Reads the card at index 2 of the player's tracker, so the player must already
                // hold three cards. Ranks of 10 and above count as 0.
                int thirdCardRank = ((Card) playerDrawGame.primaryHand.tracker.communityCards.get(2)).rank;
                if (thirdCardRank >= 10) {
                    thirdCardRank = 0;
                }
                // Bank drawing rules depend on the player's third card
                switch (thirdCardRank) {
                    // The bank draws when dealTotal is at most the limit for the card: 4 for a 2
                    // or 3, 5 for a 4 or 5, 6 for a 6 or 7, 2 for an 8, and 3 otherwise. For
                    // example, a third card of 5 with bank 5 draws, while bank 6 stands.
                    case 2:
                    case 3:
                        if (playerDrawGame.dealTotal <= 4) {
                            break;
                        }
                        drawCard = false;
                        break;
                    case 4:
                    case 5:
                        if (playerDrawGame.dealTotal <= 5) {
                            break;
                        }
                        drawCard = false;
                        break;
                    case 6:
                    case 7:
                        if (playerDrawGame.dealTotal <= 6) {
                            break;
                        }
                        drawCard = false;
                        break;
                    case 8:
                        if (playerDrawGame.dealTotal <= 2) {
                            break;
                        }
                        drawCard = false;
                        break;
                    default:
                        if (playerDrawGame.dealTotal <= 3) {
                            break;
                        }
                        drawCard = false;
                        break;
                }
                int bankTotal = playerDrawGame.dealTotal;
                // No limit exceeds 6, so a natural of 8 or more always has drawCard false and
                // reaches finishRound2 below.
                if (bankTotal >= 8) {
                    playerDrawGame.showResult(Strings.prefixWithValue(bankTotal, "Bank Stands with Natural "), playerDrawGame.dealerHand.tracker);
                } else if (bankTotal < 6 || drawCard) {
                    if (drawCard) {
                        playerDrawGame.dealer.dealIndividualCard(playerDrawGame.dealerHand);
                    } else {
                        playerDrawGame.showResult(Strings.prefixWithValue(bankTotal, "Bank Stands with "), playerDrawGame.dealerHand.tracker);
                    }
                } else {
                    playerDrawGame.showResult(Strings.prefixWithValue(bankTotal, "Bank Stands with "), playerDrawGame.dealerHand.tracker);
                }
                if (!drawCard) {
                    playerDrawGame.finishRound2();
                    return;
                }
                return;
            case 3:
                ZenlarelGame bankDrawGame = (ZenlarelGame) viewController.currentGame;
                bankDrawGame.getClass();
                AtomicReference bankMessage = new AtomicReference("");
                // The bank total is recomputed from its tracker before the message, and the round
                // closes with no further draws.
                bankDrawGame.dealTotal = ZenlarelGame.handValue(bankDrawGame.dealerHand.tracker);
                bankMessage.set("Bank Takes a Card. Total is " + bankDrawGame.dealTotal);
                bankDrawGame.showResult((String) bankMessage.get(), bankDrawGame.dealerHand.tracker);
                bankDrawGame.finishRound2();
                return;
            case 4:
                viewController.landaRaButton.setEnabled(false);
                viewController.currentGame.endRound();
                viewController.disableWagerButtons();
                return;
            default:
                ZenlarelGame openingGame = (ZenlarelGame) viewController.currentGame;
                // Both totals are computed first because the player's decision reads the bank's
                // total. The player stands on 6 or more, labelled a natural at 8 or more, and also
                // stands when the bank has 8 or more.
                openingGame.playerTotal = ZenlarelGame.handValue(openingGame.primaryHand.tracker);
                openingGame.dealTotal = ZenlarelGame.handValue(openingGame.dealerHand.tracker);
                AtomicReference playerStand = new AtomicReference("");
                AtomicReference bankStand = new AtomicReference("");
                int playerTotal = openingGame.playerTotal;
                if (playerTotal >= 8) {
                    playerStand.set("Player Stands with Natural " + playerTotal);
                    drawCard = false;
                } else if (playerTotal >= 6) {
                    playerStand.set("Player Stands with " + playerTotal);
                    drawCard = false;
                } else if (openingGame.dealTotal >= 8) {
                    playerStand.set("Player has " + playerTotal);
                    drawCard = false;
                }
                int bankerTotal = openingGame.dealTotal;
                // The bank text is set only at 6 or more, so it stays empty whenever the bank is
                // below 6.
                if (bankerTotal >= 8) {
                    bankStand.set("Bank Stands with Natural " + bankerTotal);
                } else if (bankerTotal >= 6) {
                    bankStand.set("Bank Stands with " + bankerTotal);
                }
                String playerText = (String) playerStand.get();
                String bankText = (String) bankStand.get();
                // If the player stands and the bank has 6 or more, the round ends at once. A
                // drawing player gets a card, and the bank's decision is left to code 2.
                if (!drawCard && openingGame.dealTotal >= 6) {
                    openingGame.showResult(playerText, openingGame.primaryHand.tracker);
                    openingGame.showResult(bankText, openingGame.dealerHand.tracker);
                    openingGame.finishRound2();
                } else if (drawCard) {
                    openingGame.dealer.dealIndividualCard(openingGame.primaryHand);
                } else {
                    openingGame.showResult((String) playerStand.get(), openingGame.primaryHand.tracker);
                    int currentBankerTotal = openingGame.dealTotal;
                    if (currentBankerTotal < 6 && openingGame.playerTotal < 8) {
                        openingGame.dealer.dealIndividualCard(openingGame.dealerHand);
                    } else if (((String) bankStand.get()).isEmpty()) {
                        bankStand.set("Bank Stands with " + openingGame.dealTotal);
                        openingGame.showResult((String) bankStand.get(), openingGame.dealerHand.tracker);
                        openingGame.finishRound2();
                    }
                }
                return;
        }
    }
}
