package zenlarel.actions;

import alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views.ZenlarelVC;

import java.util.concurrent.atomic.AtomicReference;

import app.poker.straight.Card;
import zenlarel.ZenlarelGame;
import app.util.Strings;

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
        boolean drawCard = true;
        switch (step) {
            case 0:
                int dealt = viewController.cardsDealt;
                // Deals only while fewer than cardsToDeal cards are out, so an extra post of this
                // step after the last card does nothing.
                if (dealt < viewController.cardsToDeal) {
                    viewController.cardsDealt = dealt + 1;
                    viewController.dealCards(viewController.dealTarget);
                }
                return;
            case 1:
                viewController.onCardsDealt();
                return;
            case 2:
                ZenlarelGame playerDrawGame = (ZenlarelGame) viewController.game;
                playerDrawGame.getClass();
                AtomicReference playerMessage = new AtomicReference("");
                // The total is recomputed here because the player's hand now holds its third card.
                playerDrawGame.playerTotal = ZenlarelGame.handValue(playerDrawGame.playerHand.hand);
                playerMessage.set("Player Takes a Card. Total is " + playerDrawGame.playerTotal);
                playerDrawGame.showResult((String) playerMessage.get(), playerDrawGame.playerHand.hand);
                // This step runs only after a third player card was dealt, so index 2 must exist
                // or get() throws.
                int thirdCardRank = ((Card) playerDrawGame.playerHand.hand.cards.get(2)).rank;
                // Ranks of 10 and above count as zero, so 10, J, Q and K all fall to the default
                // rule, along with ace and 9.
                if (thirdCardRank >= 10) {
                    thirdCardRank = 0;
                }
                // Bank drawing rules depend on the player's third card
                switch (thirdCardRank) {
                    case 2:
                    case 3:
                        if (playerDrawGame.bankerTotal <= 4) {
                            break;
                        }
                        drawCard = false;
                        break;
                    case 4:
                    case 5:
                        if (playerDrawGame.bankerTotal <= 5) {
                            break;
                        }
                        drawCard = false;
                        break;
                    case 6:
                    case 7:
                        if (playerDrawGame.bankerTotal <= 6) {
                            break;
                        }
                        drawCard = false;
                        break;
                    case 8:
                        if (playerDrawGame.bankerTotal <= 2) {
                            break;
                        }
                        drawCard = false;
                        break;
                    default:
                        if (playerDrawGame.bankerTotal <= 3) {
                            break;
                        }
                        drawCard = false;
                        break;
                }
                int bankTotal = playerDrawGame.bankerTotal;
                // A bank natural of 8 or 9 stands whatever drawCard says.
                if (bankTotal >= 8) {
                    playerDrawGame.showResult(Strings.prefixWithValue(bankTotal, "Bank Stands with Natural "), playerDrawGame.dealerHand.hand);
                } else if (bankTotal < 6 || drawCard) {
                    if (drawCard) {
                        playerDrawGame.dealer.dealTo(playerDrawGame.dealerHand);
                    } else {
                        playerDrawGame.showResult(Strings.prefixWithValue(bankTotal, "Bank Stands with "), playerDrawGame.dealerHand.hand);
                    }
                } else {
                    playerDrawGame.showResult(Strings.prefixWithValue(bankTotal, "Bank Stands with "), playerDrawGame.dealerHand.hand);
                }
                // When the bank draws, the round is finished by step 3 once its card arrives, not
                // here.
                if (!drawCard) {
                    playerDrawGame.finishRound2();
                    return;
                }
                return;
            case 3:
                ZenlarelGame bankDrawGame = (ZenlarelGame) viewController.game;
                bankDrawGame.getClass();
                AtomicReference bankMessage = new AtomicReference("");
                // The bank total is refreshed to include the card just dealt before it is shown.
                bankDrawGame.bankerTotal = ZenlarelGame.handValue(bankDrawGame.dealerHand.hand);
                bankMessage.set("Bank Takes a Card. Total is " + bankDrawGame.bankerTotal);
                bankDrawGame.showResult((String) bankMessage.get(), bankDrawGame.dealerHand.hand);
                bankDrawGame.finishRound2();
                return;
            case 4:
                // The bead road button is disabled before the round ends so it cannot be used
                // during teardown.
                viewController.landaRaButton.setEnabled(false);
                viewController.game.endRound();
                viewController.disableWagerButtons();
                return;
            default:
                ZenlarelGame openingGame = (ZenlarelGame) viewController.game;
                openingGame.playerTotal = ZenlarelGame.handValue(openingGame.playerHand.hand);
                openingGame.bankerTotal = ZenlarelGame.handValue(openingGame.dealerHand.hand);
                AtomicReference playerStand = new AtomicReference("");
                AtomicReference bankStand = new AtomicReference("");
                int playerTotal = openingGame.playerTotal;
                // The player stands on 6 or more, or on any total when the bank has a natural;
                // otherwise drawCard stays true and the player draws.
                if (playerTotal >= 8) {
                    playerStand.set("Player Stands with Natural " + playerTotal);
                    drawCard = false;
                } else if (playerTotal >= 6) {
                    playerStand.set("Player Stands with " + playerTotal);
                    drawCard = false;
                } else if (openingGame.bankerTotal >= 8) {
                    playerStand.set("Player has " + playerTotal);
                    drawCard = false;
                }
                int bankerTotal = openingGame.bankerTotal;
                if (bankerTotal >= 8) {
                    bankStand.set("Bank Stands with Natural " + bankerTotal);
                } else if (bankerTotal >= 6) {
                    bankStand.set("Bank Stands with " + bankerTotal);
                }
                String playerText = (String) playerStand.get();
                String bankText = (String) bankStand.get();
                // Both hands stand, so both results are shown and the round closes at once.
                if (!drawCard && openingGame.bankerTotal >= 6) {
                    openingGame.showResult(playerText, openingGame.playerHand.hand);
                    openingGame.showResult(bankText, openingGame.dealerHand.hand);
                    openingGame.finishRound2();
                } else if (drawCard) {
                    openingGame.dealer.dealTo(openingGame.playerHand);
                } else {
                    openingGame.showResult((String) playerStand.get(), openingGame.playerHand.hand);
                    int currentBankerTotal = openingGame.bankerTotal;
                    // The player stood without a natural and the bank has 0 to 5, so the bank
                    // draws even though no player third card exists.
                    if (currentBankerTotal < 6 && openingGame.playerTotal < 8) {
                        openingGame.dealer.dealTo(openingGame.dealerHand);
                    } else if (((String) bankStand.get()).isEmpty()) {
                        bankStand.set("Bank Stands with " + openingGame.bankerTotal);
                        openingGame.showResult((String) bankStand.get(), openingGame.dealerHand.hand);
                        openingGame.finishRound2();
                    }
                }
                return;
        }
    }
}
