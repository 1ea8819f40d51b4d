/*
 * Turns a finger lift on the roulette layout into a wager. It picks the nearest bet spot whose
 * bounds contain the touch point and places the view controller's current wager increment on it.
 */
package roulette.touch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.geometry.DistanceFunction;
import app.geometry.PointInRectPredicate;

import alnovio.danny.riverboatgambler.core.games.roulette.views.RouletteVC;

import roulette.BetZone;
import roulette.SpotBounds;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public final class RouletteTouchListener implements View.OnTouchListener {
    public final RouletteVC vc;

    public RouletteTouchListener(RouletteVC vc) {
        this.vc = vc;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        BetZone bet = null;

        // While the wheel spins, touches are not consumed and no bet can be placed.
        if (this.vc.spinInProgress)
            return false;

        int iAction = motionEvent.getAction();         // iAction == 1 (raised finger), 0 (touch), 2 (move)

        if (iAction == MotionEvent.ACTION_UP) {
            Log.i("PressValue", String.valueOf(iAction));
            // pendingSpin swallows one lift: it skips this placement and is cleared below, so the
            // next lift can bet again.
            if (!this.vc.pendingSpin) {
                MotionEvent.PointerCoords pc = new MotionEvent.PointerCoords();
                motionEvent.getPointerCoords(0, pc);
                final float fX = motionEvent.getX();
                final float fY = motionEvent.getY();

                List<SpotBounds> filteredList = (List<SpotBounds>) this.vc.betLayout.spots.stream().filter(new PointInRectPredicate(fX, fY)).collect(Collectors.toList());

                SpotBounds nearestBounds = null;

                if (! filteredList.isEmpty()) {

                    // When spots overlap, the one closest to the touch point by DistanceFunction
                    // is sorted first and wins.
                    filteredList.sort(Comparator.comparing(new DistanceFunction(fX, fY)));
                    nearestBounds = filteredList.get(0);
                    Log.i("FoundWagerSpace", nearestBounds.type.toString());
                }

                if (nearestBounds != null) {
                    bet = nearestBounds.type;
                    this.vc.clearResults();
                    this.vc.hidePointMarker();
                    this.vc.currentGame.gameLogic.placeSeatWager(this.vc.wagerIncrement, bet, false);
                }
            }

            this.vc.pendingSpin = false;

        }

        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture, and so the
        // ACTION_UP, coming to this listener.
        return true;

    }
}
