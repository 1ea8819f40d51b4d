package holdem;

import alnovio.danny.riverboatgambler.core.games.texasholdembonus.views.TexasHoldemBonusVC;

/**
 * Runnable posted by the TexasHoldemBonusVC screen; the kind selects the step: 1 deals the next
 * hand of an autoplay run while hands remain, 0 offers the reveal once the dealt cards have
 * landed.
 */
public final class TexasHoldemBonusAction implements Runnable {
    public final TexasHoldemBonusVC view;
    public final int kind;

    public TexasHoldemBonusAction(TexasHoldemBonusVC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                view.onRevealRequired();
                return;
            default:
                // Deals only while hands remain; the counter goes up before the deal starts.
                if (view.handsPlayed < view.handsTotal) {
                    view.handsPlayed++;
                    view.dealCards(view.dealButton);
                }
        }
    }
}
