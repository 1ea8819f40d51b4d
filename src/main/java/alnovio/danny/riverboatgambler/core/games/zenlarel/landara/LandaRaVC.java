/*
 * Shows the bead results passed in the "entries" Intent extra as a vertical grid of five columns,
 * with full-screen styling and bottom spacing on the grid.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.landara;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import java.util.ArrayList;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import app.landara.BeadResult;
import app.landara.LandaRaAdapter;

import app.game.BottomSpacingDecoration;

public class LandaRaVC extends FontScaleActivity {

    public ArrayList entries = new ArrayList<>();
    public RecyclerView recyclerView;

    /**
     * Closes this screen and returns to the table that started it.
     */
    public void goHome(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen styling is applied before the layout is set.
        TableActivity.applyFullScreen(this);
        setContentView(R.layout.view_bead_road);

        // On API 33 and later, the typed getter is used; older versions use the untyped one; both
        // return null when the extra is absent, which replaces the empty default list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            entries = getIntent().getParcelableArrayListExtra("entries", BeadResult.class);
        }
        else {
            entries = getIntent().getParcelableArrayListExtra("entries");
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        BottomSpacingDecoration bottomSpacingDecoration = new BottomSpacingDecoration();
        recyclerView.addItemDecoration(bottomSpacingDecoration);
        GridLayoutManager manager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        LandaRaAdapter adapter = new LandaRaAdapter();
        ArrayList messages = new ArrayList();
        // The adapter gets the received list directly.
        adapter.entries = entries;
        recyclerView.setAdapter(adapter);
    }
}
