/*
 * Runnable that performs one step on a GalmeVel poker view, either dealing a capped next hand or
 * asking the view to reveal.
 */
package galmevel;

import alnovio.danny.riverboatgambler.core.games.bonussixstudpoker.views.GalmeVelPokerVC;

public final class GalmeVelDealTask implements Runnable {
    public final GalmeVelPokerVC view;
    public final int action; // 0 = deal next hand, anything else = reveal

    public GalmeVelDealTask(GalmeVelPokerVC view, int which) {
        this.action = which;
        this.view = view;
    }

    @Override
    public void run() {
        int n = GalmeVelPokerVC.defaultIndex;
        GalmeVelPokerVC galmeVelPokerVC = view;
        switch (action) {
            case 0: {
                // Both branches return, so action 0 at the cap does nothing instead of falling
                // through to the reveal; with handsPlayed 5 of 5 no hand is dealt.
                if (galmeVelPokerVC.handsPlayed < galmeVelPokerVC.handsTotal) {
                    galmeVelPokerVC.handsPlayed = galmeVelPokerVC.handsPlayed + 1;
                    galmeVelPokerVC.dealCards(galmeVelPokerVC.dealButton);
                    return;
                }
                return;
            }
        }
        galmeVelPokerVC.onRevealRequired();
    }
}
