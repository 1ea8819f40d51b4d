/*
 * Displays a list of LandaRaEntry values received through an Intent as bead views arranged by a
 * ConstraintLayout Flow. onCreate reads the list under the "entries" key, sizes each cell, and
 * then calls buildBeadViews. buildBeadViews creates a BeadView for each entry, gives it a
 * generated id, adds it to the container and hands all the ids to the Flow, which places them.
 * goHome simply finishes the activity.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.views;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.Ids;
import app.Layouts;
import app.ScreenUtils;

import base.BaseActivity;

import landara.LandaRaEntry;
import landara.BeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows zenlarel bead road entries as a grid of square cells, six per screen width.
 */
public class LandaRaVC extends BaseActivity {
    /**
     * onCreate replaces this with the list from the launching intent; the empty list is only the
     * starting value.
     */
    List<LandaRaEntry> entries = new ArrayList<>();
    int cellHeight;
    int cellWidth;

    /**
     * cellWidth and cellHeight must be set before this runs, because every bead's layout params
     * are built from them; an empty list gives the Flow no referenced ids.
     */
    protected void buildBeadViews() {
        ConstraintLayout layout = this.findViewById(Ids.landaRaContainer);

        List<Integer> beadViewIds = new ArrayList<>();
        for (LandaRaEntry e: this.entries) {
            ConstraintLayout.LayoutParams beadParams = new ConstraintLayout.LayoutParams(this.cellWidth, this.cellHeight);
            BeadView client = new BeadView(this.getBaseContext(), null);
            // The Flow places views by id, and ids are collected in entry order, so the beads
            // appear in list order.
            client.setId(View.generateViewId());
            beadViewIds.add(client.getId());
            client.bind(e, beadParams);
            layout.addView(client);
        }

        Flow innerFlow = this.findViewById(Ids.landaRaLayoutFlow);
        innerFlow.setReferencedIds(beadViewIds.stream().mapToInt(i -> i).toArray());
    }

    public void goHome(View view) {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(Layouts.bead_road_vc);

        // The entries come from ZenlarelVC.showLandaRa under the key "entries".
        this.entries = this.getIntent().getParcelableArrayListExtra("entries");
        int baseSize = ScreenUtils.getScreenWidth();
        int xCount = 6;
        // Integer division: a 1080 px wide screen gives 180 px square cells, and a 1085 px screen
        // also gives 180, leaving 5 px unused.
        this.cellHeight = this.cellWidth = baseSize / xCount;

        this.buildBeadViews();
    }
}
