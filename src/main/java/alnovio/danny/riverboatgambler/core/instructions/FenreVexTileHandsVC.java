/*
 * Full-screen activity that shows the fixed fenrevex_tiles_pair layout, registers the
 * flip_horizontal and fade_out transitions, and closes through goHome, which takes a View so a
 * layout click handler can call it.
 */
package alnovio.danny.riverboatgambler.core.instructions;

import android.os.Bundle;
import android.view.View;

import alnovio.danny.riverboatgambler.R;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;
import app.base.TableActivity;

@SuppressWarnings("ALL")
public class FenreVexTileHandsVC extends FontScaleActivity
{
    // ctor
    public FenreVexTileHandsVC() {}

    public void goHome(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);

        // The layout is static; no data is loaded or bound afterwards.
        setContentView(R.layout.fenrevex_tiles_pair);
    }
}
