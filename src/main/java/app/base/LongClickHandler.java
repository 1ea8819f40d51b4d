/*
 * Single long-click listener whose mode selects how target is cast and what happens. Mode 0
 * toggles a table game's test harness, mode 1 tells a button's listeners its wager was cancelled,
 * modes 2 and 3 forward the press to tile or card listeners, and any other mode passes the pressed
 * button's bet zone to a roulette game. The target must be of the type its mode expects, or the
 * cast fails.
 */
package app.base;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import app.anim.MessageDialog;
import app.casino.game.BaseGame;
import app.core.AppConfig;
import app.state.ButtonListener;
import app.state.CardMoveListener;
import app.state.TileSelectListener;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import roulette.BetZone;

import java.util.ArrayList;
import java.util.List;

public final class LongClickHandler implements View.OnLongClickListener {
    public final KeyEvent.Callback target;
    public final int mode;

    public LongClickHandler(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(final View v) {
        switch (mode) {
            case 0: {
                TableActivity table = (TableActivity)target;
                // Nothing happens unless repeating is allowed; a locked game is unlocked even when
                // the test flag is off, while starting needs the flag and a confirmation dialog
                // whose Yes action is a GameActionRunnable with mode 4.
                if (table.canRepeat) {
                    final BaseGame game = table.currentGame;
                    if(game.isLocked) {
                        game.isLocked = false;
                        table.testHarnessLabel.setText("Test Harness Stopped");
                    } else if (AppConfig.testFlag) {
                        MessageDialog dialog = new MessageDialog (
                                table, "Start Test Harness?",
                                "Do you want to start the test harness process for this game:",
                                "Yes", new GameActionRunnable(table, 4), "No", null, 0
                        );
                        dialog.style = 4;
                        dialog.show();
                    }
                }
                // Returns true even when nothing changed, so the long click is always consumed in
                // this mode.
                return true;
            }
            case 1: {
                BaseButton releasedButton = (BaseButton)target;

                // Notify all the listeners
                for (ButtonListener listener : (List<ButtonListener>) (List) releasedButton.items)
                    listener.onWagerCancelled(releasedButton);
                return true;
            }
            case 2: {
                FenreVexTileView tileView = (FenreVexTileView)target;


                // A tile without a tile reference returns false, so the long click is not
                // consumed.
                if (tileView.tileRef != null) {
                    // Notify all the listeners
                    for (TileSelectListener listener : (List<TileSelectListener>) (List) tileView.clickListeners)
                        listener.onTileTapped(tileView);

                    return true;
                }
                else
                    return false;
            }
            case 3: {
                PlayingCardView cardView = (PlayingCardView)target;

                // Cards follow the same rule: without cardRef the press falls through, and
                // listeners get null as the second argument.
                if (cardView.cardRef != null) {
                    // Notify all the listeners
                    for (CardMoveListener listener : (List<CardMoveListener>) (List) cardView.selectionListeners)
                        listener.onCardMoved(cardView,null);

                    return true;
                }
                else
                    return false;
            }
            default: {
                RouletteVC parent = (RouletteVC)target;
                int initialValue = RouletteVC.DEFAULT_LEVEL;

                Button button = (Button)v;
                parent.pendingSpin = true;

                // Pass the tapped bet zone on to the game
                BetZone zone = (BetZone)button.getTag();
                parent.currentGame.gameLogic.settleSeat(zone);
                return true;
            }
        }
    }
}
