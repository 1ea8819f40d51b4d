/*
 * Runs once per board: each card view in view.cardViews gets a Card built from its own tag and is
 * shown face up for the Belmetro game type. The kind field is stored but not read.
 */
package belmetro;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroLivePlayVC;

import app.model.GameType;
import app.poker.straight.Card;

/**
 * Posted once the live-play Faro board has been laid out (kind 0): every rank card shows its face,
 * the spade of the rank its tag names (1 for the ace up to 13 for the king).
 */
public final class BoardInitTask implements Runnable {
    public final BelmetroLivePlayVC view;
    public final int kind;

    public BoardInitTask(BelmetroLivePlayVC view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        for (PlayingCardView cardView : view.cardViews) {
            // The tag must be a boxed Integer: a missing tag throws NullPointerException and any
            // other type throws ClassCastException.
            int rank = (int) cardView.getTag();
            // Card indexes run from 1; the spades are 40 (ace) to 52 (king).
            cardView.applyCard(new Card(39 + rank), GameType.Belmetro, true);
        }
    }
}
