package app.threecard;

import alnovio.danny.riverboatgambler.core.games.threecardpoker.views.ThreeCardPokerVC;

import app.casino.game.BaseGame;

import app.core.BaseApplication;

import poker.Hand;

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
                view.revealIfNeeded();
                return;
            case 1:
                {
                    int zero = ThreeCardPokerVC.ZERO;
                    int dealt = view.dealtCount;
                    // deal the next card while the limit is not reached
                    if (dealt < view.maxDeals) {
                        view.dealtCount = dealt + 1;
                        view.dealCards(view.rebetButton);
                    }
                    return;
                }
            case 2:
                // without quick reveal the remaining steps run as a delayed chain
                if (!view.quickReveal) {
                    ThreeCardDealTask nextTask = new ThreeCardDealTask(view, 5);
                    ViewActionTask step1 = new ViewActionTask(1, view, nextTask);
                    ViewActionTask step2 = new ViewActionTask(2, view, step1);
                    BaseGame game = view.game;
                    Hand dealerHand = game.dealerHand.tracker;
                    Hand communityHand = game.communityHand.tracker;
                    view.dealerCard1.flip(true, view.flipSpeed, null);
                    view.dealerCard2.flip(true, view.flipSpeed, null);
                    view.dealerCard3.flip(true, view.flipSpeed, null);
                    // The 650 ms delay starts the chain after the dealer cards begin to flip.
                    BaseApplication.postDelayed2(new ViewActionTask(0, view, step2), 650L);
                } else {
                    BaseGame game = view.game;
                    Hand dealerHand = game.dealerHand.tracker;
                    Hand communityHand = game.communityHand.tracker;
                    view.dealerCard1.flip(true, view.flipSpeed, null);
                    view.dealerCard2.flip(true, view.flipSpeed, null);
                    view.dealerCard3.flip(true, view.flipSpeed, null);
                    BaseApplication.postDelayed2(new ThreeCardDealTask(view, 6), 400L);
                }
                return;
            case 3:
                {
                    int zero = ThreeCardPokerVC.ZERO;
                    view.game.finishRound2();
                    return;
                }
            case 4:
                view.incrementWager(view.firstStreetButton);
                return;
            case 5:
                {
                    int zero = ThreeCardPokerVC.ZERO;
                    view.presenter.advance();
                    return;
                }
            // Stage 6 and any other stage not listed above show the reveal hint.
            default:
                view.showRevealHint();
                return;
        }
    }
}
