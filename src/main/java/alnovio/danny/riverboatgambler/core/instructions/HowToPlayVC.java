/*
 * Shows a game's instructions as pages that swipe sideways. onCreate sets a watermark logo from
 * the current game, reads the showPayTable extra, and may instead show one of two dialogs about
 * display zoom on foldable devices, driven by Firebase Remote Config flags, a device check and
 * saved flags; in those cases it returns without building the pages. Otherwise populateSections
 * fills the parallel titles and bodies lists, wires them into a horizontal RecyclerView with
 * snapping and a page indicator, and can scroll to the last page.
 */
package alnovio.danny.riverboatgambler.core.instructions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.R;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.base.FontScaleActivity;
import app.base.PageIndicatorDecoration;
import app.base.TableActivity;
import app.core.BaseApplication;
import app.game.HowToPlayAdapter;
import app.model.GameType;
import app.model.ScreenBucket;
import app.proto2.Prefs;
import app.casino.game.BaseGame;
import poker.handguide.AutoScrollObserver;
import poker.handguide.InstructionTask;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class HowToPlayVC extends FontScaleActivity
{
    /**
     * Being static, this outlives the activity, so the second zoom dialog shows at most once while
     * the process lives, even if the screen is opened again.
     */
    public static boolean zoomWarningShown;


    /**
     * titles and bodies are parallel: entry i of each forms page i, and both lists are handed to
     * HowToPlayAdapter together.
     */
    public final ArrayList titles = new ArrayList();
    public final ArrayList bodies = new ArrayList();
    /**
     * -1 means no page was added; each added section increments it, so it ends as the index of the
     * last page, for example 2 when all three sections exist.
     */
    public int lastIndex = -1;

    // ctor
    public HowToPlayVC() {}

    public void goHome(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.collapse_horizontal);

        setContentView(R.layout.view_how_to_play);

        Button goHomeButton = (Button) findViewById(R.id.goHomeButton);

        final ImageView watermarkImageView = (ImageView) findViewById(R.id.backgroundLogo);
        // When there is no prefs store or no game type, the watermark keeps whatever the layout
        // declares.
        BaseGame prefsStore = BaseApplication.prefsStore;
        if (prefsStore != null) {
            GameType gameType = prefsStore.gameType;
            if (gameType != null) {
                // a few games use a dedicated board logo
                int watermarkResource;
                // The switch matches enum ordinals, so reordering GameType's constants would
                // change which games get these dedicated logos; any ordinal not listed uses the
                // game's normal logo resource.
                switch (gameType.ordinal()) {
                    case 8:
                        watermarkResource = R.drawable.board_logo_high_card_flush_svg;
                        break;
                    case 71:
                        watermarkResource = R.drawable.board_logo_three_card_sabotage_svg;
                        break;
                    case 72:
                        watermarkResource = R.drawable.board_logo_omaha_holdem_svg;
                        break;
                    case 73:
                        watermarkResource = R.drawable.board_logo_three_card_prime_svg;
                        break;
                    case 77:
                        watermarkResource = R.drawable.board_logo_keep_it_straight_svg;
                        break;
                    default:
                        watermarkResource = gameType.getLogoResource();
                        break;
                }
                watermarkImageView.setImageResource(watermarkResource);
            }
        }

        // should the pay table be shown first?
        Intent gameStatsIntent = this.getIntent();
        // When the extra is missing this is false and the pages open at the first section.
        boolean showPayTable = gameStatsIntent.getBooleanExtra("showPayTable", false);

        // is this a samsung foldable phone?
        boolean isSamsungFolder = false;
        // The device check runs only when the remote flag is on and the device is not an emulator;
        // it then needs the hinge angle sensor feature and the manufacturer string matching the
        // lowercase literal, since contains is case-sensitive.
        if (FirebaseRemoteConfig.getInstance().getBoolean("samusungZoomEnabled_ANDROID") && !ScreenBucket.isEmulator()) {
            boolean hasHinge = getBaseContext().getPackageManager().hasSystemFeature(
                    "android.hardware.sensor.hinge_angle");
            isSamsungFolder = ScreenBucket.manufacturer.contains("samsung") && hasHinge;
        }

        // This is true only when both remote flags are true; if the first flag is off, the second
        // is never read.
        boolean enableZoomFix = !FirebaseRemoteConfig.getInstance().getBoolean("samusungZoomEnabled_ANDROID") ?
                false : FirebaseRemoteConfig.getInstance().getBoolean("zoomSamsungFlipPhones_ANDROID");

        // The saved zoomSolutionShown flag suppresses this dialog; returning here means
        // populateSections is not called from onCreate, and the dialog's task receives this
        // activity, the showPayTable flag and mode 0.
        if (enableZoomFix && !Prefs.getBoolean("zoomSolutionShown", false)) {
            MessageDialog dialog = new MessageDialog(this, "Samsung Foldable Issue",
                    "The \"best\" solution I was able to develop to work around the " +
                            "OneUI font size issue was to \"zoom\" the screen - a little.\n\n" +
                            "Unfortunately, I cannot zoom in any further without creating " +
                            "other, worse issues.\n\nHopefully, Samsung will address the " +
                            "problem quickly. TBH, though, working with their tech support is " +
                            "a nightmare!\n\nAlex", "ok",
                    new InstructionTask(this, showPayTable, 0));
            dialog.style = 3;
            dialog.show();
            return;
        }

        // This dialog is for matching devices when the zoom fix is not fully enabled, and only
        // once per process because of the static flag.
        if (isSamsungFolder &&
                (!FirebaseRemoteConfig.getInstance().getBoolean("samusungZoomEnabled_ANDROID")
                        || !FirebaseRemoteConfig.getInstance().getBoolean("zoomSamsungFlipPhones_ANDROID"))
                && !zoomWarningShown) {
            // Saving zoomSolutionShown here also suppresses the first dialog on later launches,
            // even though this dialog's own guard is the static flag.
            Prefs.setFlag("zoomSolutionShown");
            zoomWarningShown = true;
            MessageDialog dialog = new MessageDialog(this, "Samsung Foldable Issue",
                    "Some foldable Samsung phones with OneUI 6.1 installed are " +
                            "reducing the size of the instructions to \"Super Tiny\"." + "\n\n" +
                            "If that happens to you, please contact me using \"Send Feedback\" " +
                            "so I can add you to a temporary workaround while they hopefully " +
                            "fix this issue." + "\n\n" + "Alex", "ok",
                    new InstructionTask(this, showPayTable, 1));
            dialog.style = 4;
            dialog.show();
            return;
        }

        // The pages are built directly only when neither dialog was shown.
        this.populateSections(showPayTable);
    }

    public final void populateSections(boolean showPayTable)
    {
        // Unlike onCreate, the title lines read BaseApplication.prefsStore.gameType without a null
        // check, so a store with a game type is required here; an empty section string means that
        // page is skipped.
        String s1 = GameType.getInstructionSection(2);
        if (!s1.equals("")) {
            this.lastIndex++;
            this.titles.add("about " + BaseApplication.prefsStore.gameType.getDisplayName().toLowerCase());
            this.bodies.add(s1);
        }

        // Sections are checked in the order 2, 1, 4, which is the page order; if section 1 is
        // empty, the titles become "about …" and "pay table" and lastIndex ends at 1.
        s1 = GameType.getInstructionSection(1);
        if (!s1.equals("")) {
            this.lastIndex++;
            this.titles.add(BaseApplication.prefsStore.gameType.getDisplayName().toLowerCase());
            this.bodies.add(s1);
        }

        s1 = GameType.getInstructionSection(4);
        if (!s1.equals("")) {
            this.lastIndex++;
            // The pay table is always the last page added, which is why scrolling to lastIndex
            // reaches it; without this section lastIndex points at the last other page instead.
            this.titles.add("pay table");
            this.bodies.add(s1);
        }

        RecyclerView mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.HORIZONTAL));
        mRecyclerView.addItemDecoration(new PageIndicatorDecoration());

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        HowToPlayAdapter mHowToPlayAdapter = new HowToPlayAdapter(this.titles, this.bodies);
        // The observer is registered before setAdapter and is given the showPayTable flag and the
        // RecyclerView.
        AutoScrollObserver observer = new AutoScrollObserver(this, showPayTable, mRecyclerView);
        mHowToPlayAdapter.registerAdapterDataObserver(observer);
        mRecyclerView.setAdapter(mHowToPlayAdapter);
        // The snap helper settles each swipe on the nearest whole page.
        new LinearSnapHelper().attachToRecyclerView(mRecyclerView);

        // With no pages lastIndex is still -1, so the scroll is skipped.
        if (showPayTable && this.lastIndex >= 0)
            mRecyclerView.smoothScrollToPosition(this.lastIndex);
    }
}
