/*
 * Routes clicks from many screens and views through a single View.OnClickListener. The constructor
 * stores a target object and an integer action code, and onClick casts the target to the type that
 * code expects and calls into it. Codes 0 and 2 through 14 each have their own branch. Any other
 * code falls to the default branch, which treats the target as a QRScanner. Only the caller that
 * builds the listener decides which target goes with which code, so a mismatched pair throws
 * ClassCastException on the first click.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.core.app.ActivityCompat;

import alnovio.danny.riverboatgambler.core.controls.FenreVexTileView;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.DebugConsoleVC;
import alnovio.danny.riverboatgambler.core.games.GamesMenuVC;
import alnovio.danny.riverboatgambler.core.games.GamesSubMenuVC;
import alnovio.danny.riverboatgambler.core.games.SearchMenuVC;
import alnovio.danny.riverboatgambler.core.games.zenlarel.fivetreasuresbaccarat.views.FiveTreasuresZenlarelVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.classic.ClassicBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.blackjack.views.doubledownmadness.DoubleDownMadnessBlackjackVC;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;
import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;
import alnovio.danny.riverboatgambler.core.utilities.QRScanner;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.state.CardListener;
import app.state.TileSelectListener;

import app.craps.ui.ChipActionView;
import app.craps.ui.HopsBoardView;

import snackbar.BaseSnackbar;

import roulette.BetZone;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener
{
  /**
   * Selects the onClick branch; it must agree with the runtime type of target, or that branch's
   * cast throws.
   */
  public final int action;
  /**
   * The object the chosen branch casts and acts on: a screen, a custom view, a snackbar or an
   * Activity, depending on the action code.
   */
  public final Object target;

  public ActionClickListener(Object target, int i)
  {
    this.action = i;
    this.target = target;
  }

  @Override
    public final void onClick(View view) {
        int action = this.action;
        if (action == 0) {
            ChipStoreVC chipStore = (ChipStoreVC) this.target;
            int chipStoreDefault = ChipStoreVC.DEFAULT_VALUE;
            // Five taps open the debug console when it is enabled remotely
            if (FirebaseRemoteConfig.getInstance().getBoolean("diagnosticPanelEnabled") && ++chipStore.diagnosticTapCount >= 5) {
                // Because && short-circuits, the count only grows while the remote flag is on;
                // e.g. the fifth tap makes it 5, opens the console, and this reset starts the next
                // run at zero.
                chipStore.diagnosticTapCount = 0;
                chipStore.startActivity(new Intent(chipStore, DebugConsoleVC.class));
            }
        } else if (action == 2) {
            // Hides the chipActions panel of every CrapsVC registered on the view; 4 is
            // View.INVISIBLE, so the panel keeps its layout space, and a null panel is skipped.
            ArrayList listeners = ((ChipActionView) this.target).actions;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object item = listeners.get(i);
                i++;
                View panel = ((CrapsVC) item).chipActions;
                if (panel != null) {
                    panel.setVisibility(4);
                }
            }
        } else if (action == 3) {
            // Turns the hop board off on every CrapsVC registered with this hops view; an empty
            // list makes the click do nothing.
            ArrayList listeners = ((HopsBoardView) this.target).hopsList;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object item = listeners.get(i);
                i++;
                ((CrapsVC) item).setHopBoardVisible(false);
            }
        } else if (action == 4) {
            ClassicBlackjackVC blackjackScreen = (ClassicBlackjackVC) this.target;
            int classicDefault = ClassicBlackjackVC.DEFAULT_STATE;
            blackjackScreen.openCasinoWallet();
        } else if (action == 5) {
            DoubleDownMadnessBlackjackVC blackjackScreen = (DoubleDownMadnessBlackjackVC) this.target;
            int doubleDownDefault = DoubleDownMadnessBlackjackVC.NONE;
            blackjackScreen.openCasinoWallet();
        } else if (action == 6) {
            ((GamesMenuVC) this.target).onGameSelectionMade(view);
        } else if (action == 7) {
            ((GamesSubMenuVC) this.target).onGameSelectionMade(view);
        } else if (action == 8) {
            ((SearchMenuVC) this.target).onGameSelectionMade(view);
        } else if (action == 9) {
            FenreVexTileView tileView = (FenreVexTileView) this.target;
            // Fans the tap out to every TileSelectListener in the tile's list, in list order,
            // passing the tile itself.
            ArrayList tileListeners = tileView.clickListeners;
            int size = tileListeners.size();
            int i = 0;
            while (i < size) {
                Object item = tileListeners.get(i);
                i++;
                ((TileSelectListener) item).onTileTapped(tileView);
            }
        } else if (action == 10) {
            PlayingCardView cardView = (PlayingCardView) this.target;
            // Same fan-out as the tile branch, delivering onCardTapped with this card to each
            // registered CardListener.
            ArrayList cardListeners = cardView.listeners;
            int size = cardListeners.size();
            int i = 0;
            while (i < size) {
                Object item = cardListeners.get(i);
                i++;
                ((CardListener) item).onCardTapped(cardView);
            }
        } else if (action == 11) {
            BaseSnackbar.dismiss((BaseSnackbar) this.target);
        } else {
            switch (action) {
                case 12:
                    ((FiveTreasuresZenlarelVC) this.target).incrementWager(view);
                    return;
                case 13: {
                    RouletteVC roulette = (RouletteVC) this.target;
                    int rouletteDefault = RouletteVC.DEFAULT_LEVEL;
                    // The clicked view must be a Button whose tag holds a BetZone; any other view
                    // or tag type throws here.
                    BetZone betZone = (BetZone) ((Button) view).getTag();
                    roulette.clearResults();
                    roulette.hidePointMarker();
                    // Runs after the previous results are cleared and the point marker is hidden;
                    // it places the screen's current wagerIncrement on the tapped zone, with false
                    // passed as the last argument.
                    roulette.currentGame.gameLogic.placeSeatWager(roulette.wagerIncrement, betZone, false);
                    break;
                }
                // Closes whichever Activity is the target.
                case 14:
                    ((Activity) this.target).finish();
                    return;
                default: {
                    QRScanner scanner = (QRScanner) this.target;
                    int scannerDefault = QRScanner.defaultFlag;
                    // Any code not matched above lands here, including 1. It requests external
                    // storage write permission with request code 20, and the result comes back to
                    // the activity's onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(scanner,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20);
                    return;
                }
            }
        }
    }
}
