package alnovio.danny.riverboatgambler.core.games.craps.rollhistory;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.rolls.RollStats;
import app.rolls.RollEntry;
import app.rolls.RollHistogramView;
import app.rolls.RollHistoryAdapter;

import java.util.ArrayList;

import app.base.TableActivity;
import app.base.FontScaleActivity;

import app.game.BottomSpacingDecoration;

import app.anim.MessageDialog;

/**
 * Screen listing the craps roll history in a five-column grid, with a histogram overlay that stays
 * hidden until enough rolls exist across all sessions.
 */
public class RollHistoryVC extends FontScaleActivity {

    public ArrayList entries = new ArrayList<>();
    public RollStats rollStats = new RollStats();
    public RollHistogramView histogramView;
    public RecyclerView historyList;
    public ViewGroup rootLayout;
    public ImageButton histogramButton;

    public void goHome(View sender) {
        this.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TableActivity.applyFullScreen(this);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.view_roll_history);

        // Reset before reading the intent, so the list always starts empty for this screen.
        entries = new ArrayList<>();

        // Pick up the roll history entries.
        // getParcelableArrayListExtra was deprecated in API level 33, but the new method was only introduced in API level 33.
        // See the deprecation of the older method for more information.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            // If the intent has no "entries" extra, this can set the list to null, and the isEmpty
            // check further down would then throw.
            entries = this.getIntent().getParcelableArrayListExtra("entries", RollEntry.class);
        }
        else {
            entries = this.getIntent().getParcelableArrayListExtra("entries");
        }

        // Find the roll history list useing the ViewID
        historyList = (RecyclerView) this.findViewById(R.id.recyclerView);
        BottomSpacingDecoration itemDecoration = new BottomSpacingDecoration();
        historyList.addItemDecoration(itemDecoration);
        // Arrange the rolls with a 5-column grid
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        historyList.setLayoutManager(gridLayoutManager);
        // Create the adapter for the data
        RollHistoryAdapter adapter = new RollHistoryAdapter();
        // The adapter holds this same list object, so changing entries later changes what the grid
        // shows.
        adapter.entries = entries;
        // Add it to the RecyclerView
        historyList.setAdapter(adapter);

        // Locate the root ConstraintLayout
        rootLayout = findViewById(R.id.rollHistoryRootLayout);

        // We'll create a histogram on this page but it will be initially
        // hidden.  Create a histogram
        histogramView = new RollHistogramView(this.getBaseContext());

        // This histogram needs an ID
        final int histogramId = View.generateViewId();
        // The ConstraintSet below finds the view by this id, so the id must be set before the view
        // is added and constrained.
        histogramView.setId(histogramId);

        // Hide the histogram initially
        histogramView.setVisibility(View.INVISIBLE);

        // Add it as a child element
        rootLayout.addView(histogramView);

        // Set the histogram's location using a ConstraintSet
        // ConstraintSet lets us apply constraints in place of using static x & y coordinates
        // Create a ConstraintSet
        ConstraintSet constraintSet = new ConstraintSet();
        // Add the current state information
        constraintSet.clone((ConstraintLayout) rootLayout);
        // Position the view's top 'TOP' to be constrained to the parent's top
        constraintSet.connect(histogramId, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP, 0);
        // Position the view's start 'START' to be constrained to the parent's start
        constraintSet.connect(histogramId, ConstraintSet.START, ConstraintSet.PARENT_ID,
                ConstraintSet.START, 0);
        // Position the view's end 'END' to be constrained to the parent's end
        constraintSet.connect(histogramId, ConstraintSet.END, ConstraintSet.PARENT_ID,
                ConstraintSet.END, 0);
        // Position the view's bottom 'BOTTOM' to be constrained to the parent's bottom
        constraintSet.connect(histogramId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM,0);
        // Apply the changes
        constraintSet.applyTo((ConstraintLayout) rootLayout);

        // Othewise we won't see it when it is made visible
        histogramView.setZ(310);

        // rollStats is the one created with the field, not reloaded, so this check uses whatever
        // totals it held when the activity was built.
        histogramButton = (ImageButton)findViewById(R.id.showHistogramButton);

        // If there are too few rolls for a histogram
        if (rollStats.totalRolls < FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold")) {
            // Show the button as disabled
            histogramButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.histogram_disabled, null));
        }
        else {
            // This only runs when the roll count meets the threshold, so an empty list opens the
            // chart straight away only when there is data for it.
            if (entries.isEmpty()){
                // With no entries passed in, go straight to the histogram
                showHistogram(histogramButton);
            }
        }
    }

    /**
     * Called from the button and from onCreate. It reloads the stats on every call, so the check
     * uses the current totals.
     */
    public void showHistogram(View sender) {
        // Reload the roll statistics across all sessions
        rollStats = new RollStats();


        // The same remote config threshold as in onCreate. With a value of zero or less, the chart
        // always shows.
        if (rollStats.totalRolls < FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold")) {
            MessageDialog md = new MessageDialog(this, "Insufficient Data for a Chart",
                    "A histogram of the roll history will be created once there have been " + FirebaseRemoteConfig.getInstance().getLong("dailyBonusHandsPlayedThreshold") +
                            " or more rolls across sessions.\n\n" +
                            "You've currently rolled a total of " + rollStats.totalRolls + " times across all of your sessions.",
                    "OK", null);
            // Sets the dialog style before it is shown.
            md.style = 3;
            md.show();
        }
        else {
            // Make the histogram visible
            histogramView.setVisibility(View.VISIBLE);
        }
    }
}
