/*
 * Each mode is one step of Faro table setup, run as a Runnable. Mode 0 enables the bonus button
 * and is what BonusAnimatorListener runs after the bonus cards land. Mode 1 gives each of the
 * thirteen card views its spade card face up. It then either starts the table (counters reset,
 * shoe shuffled, deal enabled) on the first pass or calls updateWagerDisplay on later ones, keyed
 * by the game's initialized flag. Other modes start the table unconditionally.
 */
package app.belmetro.ui;

import android.view.View;

import belmetro.BelmetroFilter;
import belmetro.BelmetroGame;
import app.poker.straight.DealerEngine;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroVC;

import java.util.List;
import java.util.stream.Collectors;

/**
 * Table setup steps for the Faro screen: {@code mode == 0} enables the bonus
 * button, {@code mode == 1} lays out the spade cards and starts or restores
 * the table, any other mode starts the table.
 */
public final class SetupCardsTask implements Runnable {

    /** 0 = enable bonus button, 1 = lay out cards, otherwise start the table. */
    public final int mode;
    public final BelmetroVC screen;

    public SetupCardsTask(BelmetroVC screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        // mode chooses one step per run, and each case returns, so no step falls into the next.
        switch (mode) {
            case 0:
                screen.bonusButton.setEnabled(true);
                return;
            case 1:
                // All thirteen assignments and the start-or-restore step share one try. A failure
                // partway leaves later cards unassigned and skips that step entirely.
                try {
                    // Lay out the spade suit, stacked in rank order
                    screen.aceCard.cardRef = DealerEngine.findCardByName("as");
                    screen.aceCard.setAlpha(1.0F);
                    PlayingCardView ace = screen.aceCard;
                    ace.faceDown = false;
                    ace.setZ(1);
                    screen.deuceCard.cardRef = DealerEngine.findCardByName("2s");
                    screen.deuceCard.setAlpha(1.0F);
                    PlayingCardView deuce = screen.deuceCard;
                    deuce.faceDown = false;
                    deuce.setZ(2);
                    screen.threeCard.cardRef = DealerEngine.findCardByName("3s");
                    screen.threeCard.setAlpha(1.0F);
                    PlayingCardView three = screen.threeCard;
                    three.faceDown = false;
                    three.setZ(3);
                    screen.fourCard.cardRef = DealerEngine.findCardByName("4s");
                    screen.fourCard.setAlpha(1.0F);
                    PlayingCardView four = screen.fourCard;
                    four.faceDown = false;
                    four.setZ(4);
                    screen.fiveCard.cardRef = DealerEngine.findCardByName("5s");
                    screen.fiveCard.setAlpha(1.0F);
                    PlayingCardView five = screen.fiveCard;
                    five.faceDown = false;
                    five.setZ(5);
                    screen.sixCard.cardRef = DealerEngine.findCardByName("6s");
                    screen.sixCard.setAlpha(1.0F);
                    PlayingCardView six = screen.sixCard;
                    six.faceDown = false;
                    six.setZ(6);
                    screen.sevenCard.cardRef = DealerEngine.findCardByName("7s");
                    screen.sevenCard.setAlpha(1.0F);
                    PlayingCardView seven = screen.sevenCard;
                    seven.faceDown = false;
                    seven.setZ(7);
                    screen.eightCard.cardRef = DealerEngine.findCardByName("8s");
                    screen.eightCard.setAlpha(1.0F);
                    PlayingCardView eight = screen.eightCard;
                    eight.faceDown = false;
                    eight.setZ(8);
                    screen.nineCard.cardRef = DealerEngine.findCardByName("9s");
                    screen.nineCard.setAlpha(1.0F);
                    PlayingCardView nine = screen.nineCard;
                    nine.faceDown = false;
                    nine.setZ(9);
                    screen.tenCard.cardRef = DealerEngine.findCardByName("10s");
                    screen.tenCard.setAlpha(1.0F);
                    PlayingCardView ten = screen.tenCard;
                    ten.faceDown = false;
                    ten.setZ(10);
                    screen.jackCard.cardRef = DealerEngine.findCardByName("js");
                    screen.jackCard.setAlpha(1.0F);
                    PlayingCardView jack = screen.jackCard;
                    jack.faceDown = false;
                    jack.setZ(11);
                    screen.queenCard.cardRef = DealerEngine.findCardByName("qs");
                    screen.queenCard.setAlpha(1.0F);
                    PlayingCardView queen = screen.queenCard;
                    queen.faceDown = false;
                    queen.setZ(12);
                    screen.kingCard.cardRef = DealerEngine.findCardByName("ks");
                    screen.kingCard.setAlpha(1.0F);
                    PlayingCardView king = screen.kingCard;
                    king.faceDown = false;
                    king.setZ(13);

                    // First time through, set up the table; afterwards restore it
                    if (!((BelmetroGame) screen.currentGame).initialized) {
                        screen.resetCounters();
                        screen.currentGame.dealer.shuffleShoe();
                        // initialized is set only after the counters, shoe and deal button are
                        // ready. A failure before this line leaves the next mode-1 run to try the
                        // full setup again.
                        screen.dealButton.setEnabled(true);
                        ((BelmetroGame) screen.currentGame).initialized = true;
                    } else {
                        // Later passes leave the counters and shoe untouched and only call
                        // updateWagerDisplay.
                        screen.updateWagerDisplay();
                    }
                } catch (Exception e) {
                    // Failures while laying out the board are ignored
                }
                // This runs outside the try, so controls passing BelmetroFilter(16) are enabled
                // even when the layout above fails. The double cast to List<View> is unchecked, so
                // an element that is not a View throws ClassCastException inside the loop.
                for (View view : (List<View>) (List) screen.controls.stream().filter(new BelmetroFilter(16))
                        .collect(Collectors.toList()))
                    view.setEnabled(true);
                return;
            // Mode 2 and above, and negative modes, all land here.
            default:
                // Runs the same steps as the first pass of mode 1 but skips the initialized check.
                // Calling it after setup resets the counters and reshuffles again.
                screen.resetCounters();
                screen.currentGame.dealer.shuffleShoe();
                screen.dealButton.setEnabled(true);
                ((BelmetroGame) screen.currentGame).initialized = true;
                return;
        }
    }
}
