/*
 * Screen that shows a community spot bonus passed in the launching intent under the key "bonus".
 * It displays the bonus note and amount and credits the amount to the player. The credit and a
 * single read of the community-bonuses-android database node happen only when the activity is
 * first created.
 */
package alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import timing.BonusTimer;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.CommunitySpotBonus;

import app.base.FontScaleActivity;

import app.anim.ActivityExtras;
import app.anim.OverlayButtons;

import app.core.CreditTracker;

import firestore.sync.FirestoreDatabaseManager;

import money.MoneyFormat;

public class CommunitySpotBonusAwardVC extends FontScaleActivity {

    public ViewGroup rootLayout;
    public CommunitySpotBonus bonus;
    public TextView noteView;
    public TextView amountView;

    /**
     * Has the single View-parameter signature that an XML onClick handler needs, and simply closes
     * the screen.
     */
    public void closeWindow(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstances) {
        super.onCreate(savedInstances);

        ActivityExtras.overrideTransition(this,
            0,
            R.anim.flip_vertical,
            0);
        ActivityExtras.overrideTransition(this,
            1,
            0,
            R.anim.collapse_vertical);

        setContentView(R.layout.view_community_spot_bonus);

        rootLayout = findViewById(R.id.rootLayout);
        noteView = findViewById(R.id.bonusNote);
        amountView = findViewById(R.id.spotBonusAmount);

        // Android 13 and later use the type-checked getParcelableExtra; older releases only offer
        // the untyped form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bonus = getIntent().getParcelableExtra("bonus", CommunitySpotBonus.class);
        } else {
            bonus = getIntent().getParcelableExtra("bonus");
        }

        noteView.setText(bonus.note);
        amountView.setText(MoneyFormat.formatAmount(bonus.amount, 0));

        OverlayButtons.addInvisibleButton(this, rootLayout);
        // savedInstances is null only on first creation, so a recreated activity, such as after
        // rotation, shows the bonus again without crediting it a second time.
        if (savedInstances == null) {
            CreditTracker.addWinnings(bonus.amount);
            FirestoreDatabaseManager.instance.realtimeDatabase
                .getReference("community-bonuses-android")
                .addListenerForSingleValueEvent(new BonusTimer(bonus, 15));
        }
    }
}
