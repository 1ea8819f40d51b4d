/*
 * Runs one step of the three card poker deal and reveal on a view, selected by stage. Stage 0 asks
 * for a reveal, and 1 deals the next hand up to handsTotal. Stage 2 turns the three dealer cards
 * face up and schedules what follows. Stage 3 finishes the round and 4 adds to the first street
 * wager. Stage 5 and every other stage show the reveal hint.
 */
package app.threecard;

import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;

import app.casino.game.BaseGame;

import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;

import app.poker.straight.Hand;

public final class ThreeCardDealTask implements Runnable {
    public final int stage;
    public final ThreeCardPokerVC view;

    public ThreeCardDealTask(ThreeCardPokerVC view, int stage) {
        this.stage = stage;
        this.view = view;
    }

    @Override
    public final void run() {
        int currentStage = stage;
        ThreeCardPokerVC view = this.view;
        switch (currentStage) {
            case 0:
                view.onRevealRequired();
                return;
            case 1:
                {
                    int zero = ThreeCardPokerVC.ZERO;
                    int dealt = view.handsPlayed;
                    // deal the next card while the limit is not reached
                    if (dealt < view.handsTotal) {
                        view.handsPlayed = dealt + 1;
                        view.dealCards(view.dealButton);
                    }
                    return;
                }
            case 2:
                // without quick reveal the remaining steps run as a delayed chain
                if (RiverboatDatabaseHelper.getOrCreatePreferences(view.gameType).slowRollCards) {
                    ThreeCardDealTask nextTask = new ThreeCardDealTask(view, 5);
                    ViewActionTask step1 = new ViewActionTask(1, view, nextTask);
                    ViewActionTask step2 = new ViewActionTask(2, view, step1);
                    BaseGame game = view.currentGame;
                    Hand dealerHand = game.dealerHand.tracker;
                    Hand communityHand = game.communityHand.tracker;
                    // Both branches first flip all three dealer cards. This branch then posts a
                    // step 0 ViewActionTask after 650 ms, built around step 2, which is built
                    // around step 1, which is built around stage 5 of this task.
                    view.dealerCard1.flip(true, view.gameType, null);
                    view.dealerCard2.flip(true, view.gameType, null);
                    view.dealerCard3.flip(true, view.gameType, null);
                    BaseApplication.postDelayed2(new ViewActionTask(0, view, step2), 650L);
                } else {
                    BaseGame game = view.currentGame;
                    Hand dealerHand = game.dealerHand.tracker;
                    Hand communityHand = game.communityHand.tracker;
                    view.dealerCard1.flip(true, view.gameType, null);
                    view.dealerCard2.flip(true, view.gameType, null);
                    view.dealerCard3.flip(true, view.gameType, null);
                    // Stage 6 has no case of its own, so after 400 ms it falls to default and
                    // shows the reveal hint without the ViewActionTask steps.
                    BaseApplication.postDelayed2(new ThreeCardDealTask(view, 6), 400L);
                }
                return;
            case 3:
                {
                    int zero = ThreeCardPokerVC.ZERO;
                    view.currentGame.finishRound2();
                    return;
                }
            case 4:
                view.incrementWager(view.firstStreetButton);
                return;
            case 5:
                {
                    int zero = ThreeCardPokerVC.ZERO;
                    view.showRevealHint();
                    return;
                }
            default:
                view.showRevealHint();
                return;
        }
    }
}
