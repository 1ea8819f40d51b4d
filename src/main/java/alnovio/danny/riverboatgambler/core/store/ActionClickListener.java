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

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import state.CardClickListener;
import state.TileClickListener;

import app.craps.ui.ChipActionView;
import app.craps.ui.HopsBoardView;

import snackbar.BaseSnackbar;

import roulette.BetZone;

import java.util.ArrayList;

/**
 * One listener class for many buttons; action selects which cast of target runs, and a wrong
 * pairing throws ClassCastException on the tap.
 */
public final class ActionClickListener implements View.OnClickListener
{
  public final int action;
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
                chipStore.diagnosticTapCount = 0;
                chipStore.startActivity(new Intent(chipStore, DebugConsoleVC.class));
            }
        } else if (action == 1) {
            MaxNativeAdView.b((MaxNativeAd) this.target, view);
        } else if (action == 2) {
            // Every listener here must be a CrapsVC; a null chip action panel is skipped.
            ArrayList listeners = ((ChipActionView) this.target).listeners;
            int size = listeners.size();
            int i = 0;
            while (i < size) {
                Object item = listeners.get(i);
                i++;
                View panel = ((CrapsVC) item).chipActionPanel;
                if (panel != null) {
                    // 4 is View.INVISIBLE, which keeps the panel's layout space.
                    panel.setVisibility(4);
                }
            }
        } else if (action == 3) {
            ArrayList listeners = ((HopsBoardView) this.target).listeners;
            int size = listeners.size();
            int i = 0;
            // Size is read once before the loop, so listeners added during the callbacks are not
            // called on this tap.
            while (i < size) {
                Object item = listeners.get(i);
                i++;
                ((CrapsVC) item).showHopsBoard(false);
            }
        } else if (action == 4) {
            ClassicBlackjackVC blackjackScreen = (ClassicBlackjackVC) this.target;
            int classicDefault = ClassicBlackjackVC.DEFAULT_VALUE;
            blackjackScreen.handleButtonTap();
        } else if (action == 5) {
            DoubleDownMadnessBlackjackVC blackjackScreen = (DoubleDownMadnessBlackjackVC) this.target;
            int doubleDownDefault = DoubleDownMadnessBlackjackVC.DEFAULT_VALUE;
            blackjackScreen.handleButtonTap();
        } else if (action == 6) {
            ((GamesMenuVC) this.target).onGameSelectionMade(view);
        } else if (action == 7) {
            ((GamesSubMenuVC) this.target).onGameSelectionMade(view);
        } else if (action == 8) {
            ((SearchMenuVC) this.target).onGameSelectionMade(view);
        } else if (action == 9) {
            FenreVexTileView tileView = (FenreVexTileView) this.target;
            ArrayList tileListeners = tileView.tileListeners;
            int size = tileListeners.size();
            int i = 0;
            while (i < size) {
                Object item = tileListeners.get(i);
                i++;
                ((TileClickListener) item).onTileClicked(tileView);
            }
        } else if (action == 10) {
            PlayingCardView cardView = (PlayingCardView) this.target;
            ArrayList cardListeners = cardView.cardListeners;
            int size = cardListeners.size();
            int i = 0;
            while (i < size) {
                Object item = cardListeners.get(i);
                i++;
                ((CardClickListener) item).onCardClicked(cardView);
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
                    int rouletteDefault = RouletteVC.DEFAULT_VALUE;
                    // The tapped button's tag must hold the BetZone that receives the bet.
                    BetZone betZone = (BetZone) ((Button) view).getTag();
                    // The board is refreshed and the marker hidden before the bet is placed.
                    roulette.refreshBoard();
                    roulette.hidePointMarker();
                    // Bets the screen's current wager increment on the tagged zone.
                    roulette.game.gameLogic.placeBet(roulette.wagerIncrement, betZone, false);
                    break;
                }
                case 14:
                    ((Activity) this.target).finish();
                    return;
                // Any action number not matched above, including negatives, is treated as the QR
                // scanner.
                default: {
                    QRScanner scanner = (QRScanner) this.target;
                    int scannerDefault = QRScanner.DEFAULT_VALUE;
                    ActivityCompat.requestPermissions(scanner,
                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 20);
                    return;
                }
            }
        }
    }
}
