/*
 * Shows the roulette how-to-play screen full screen with flip and collapse transitions, and closes
 * it when goHome is called.
 */
package alnovio.danny.riverboatgambler.core.games.roulette.views;

import android.os.Bundle;
import android.view.View;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;
import app.base.TableActivity;

import alnovio.danny.riverboatgambler.R;

public class RouletteHowToPlayVC extends FontScaleActivity {

    /*********************************************************
     * Instance methods
     ********************************************************/

    public void goHome(View view) {
        finish();
    }

    /*********************************************************
     * Class override methods
     ********************************************************/

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);

        // Registers two transition overrides, one using the flip animation and one using the
        // collapse animation, before the layout is inflated.
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.collapse_horizontal);

        setContentView(R.layout.view_roulette_how_to_play);
    }
}
