/*
 * Mode 0 walks the screen's card views, maps each view's integer tag 1 to 13 to the spade card of
 * that rank, and appends that view's deal animation to the screen's extraViews list. When the view
 * tagged 13 is reached, a CardFlightQueue flies everything in extraViews and afterwards runs this
 * task in mode 1, which re-enables the reset and home buttons.
 */
package app.belmetro.ui;

import app.anim.CardFlightQueue;
import logging.Logger2;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.belmetro.views.BelmetroLivePlayVC;

import java.util.ArrayList;

/**
 * Deals the spade board on the live Faro table. {@code mode == 0} deals the
 * cards; any other mode re-enables the table buttons after the deal.
 */
public final class DealBoardTask implements Runnable {

    /** 0 = deal the board; otherwise re-enable the buttons. */
    public final int mode;
    public final BelmetroLivePlayVC screen;

    public DealBoardTask(BelmetroLivePlayVC screen, int mode) {
        this.mode = mode;
        this.screen = screen;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Animate flight from deck to the board
                ArrayList cardViews = screen.cardViews;
                int size = cardViews.size();
                for (int i = 0; i < size; i++) {
                    PlayingCardView view = (PlayingCardView) cardViews.get(i);
                    // extraViews is not cleared here, so anything already in it joins the flight
                    // along with this deal's animations.
                    ArrayList extraViews = screen.extraViews;
                    try {
                        Card card;
                        // Casting the Object tag to int unboxes an Integer. A missing tag throws
                        // NullPointerException and a non-Integer tag throws ClassCastException;
                        // both are caught below, so the loop moves on to the next view.
                        switch ((int) view.getTag()) {
                            case 1:
                                card = DealerEngine.findCardByName("as");
                                break;
                            case 2:
                                card = DealerEngine.findCardByName("2s");
                                break;
                            case 3:
                                card = DealerEngine.findCardByName("3s");
                                break;
                            case 4:
                                card = DealerEngine.findCardByName("4s");
                                break;
                            case 5:
                                card = DealerEngine.findCardByName("5s");
                                break;
                            case 6:
                                card = DealerEngine.findCardByName("6s");
                                break;
                            case 7:
                                card = DealerEngine.findCardByName("7s");
                                break;
                            case 8:
                                card = DealerEngine.findCardByName("8s");
                                break;
                            case 9:
                                card = DealerEngine.findCardByName("9s");
                                break;
                            case 10:
                                card = DealerEngine.findCardByName("10s");
                                break;
                            case 11:
                                card = DealerEngine.findCardByName("js");
                                break;
                            case 12:
                                card = DealerEngine.findCardByName("qs");
                                break;
                            case 13:
                                card = DealerEngine.findCardByName("ks");
                                break;
                            default:
                                // Tags outside 1 to 13 skip the view; continue here resumes the
                                // for loop, not the switch.
                                continue;
                        }

                        // If last card, re-enable the buttons when the animations stop
                        extraViews.add(view.buildDealAnimation(card, GameType.Belmetro, true));
                        // The flight starts as soon as the view tagged 13 is processed, so only
                        // views that come before it in cardViews are in extraViews at that point.
                        // The tag-13 view must be last for all thirteen to fly together; for
                        // example, the order 1 through 13 queues all thirteen.
                        if ((int) view.getTag() == 13)
                            new CardFlightQueue(extraViews, screen.rootLayout, GameType.Belmetro).runAfterFlights(new DealBoardTask(screen, 1));
                    } catch (Exception e) {
                        // Catching per view keeps one failed card from stopping the others. A
                        // failure on the tag-13 view means the queue never starts and the buttons
                        // stay disabled.
                        Logger2.log("Exception", "Exception occurred dealing Faro Board", e, true);
                    }
                }
                return;
            }
            default:
                // Re-enable controls
                screen.resetButton.setEnabled(true);
                screen.goHomeButton.setEnabled(true);
                return;
        }
    }
}
