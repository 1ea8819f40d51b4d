/*
 * Screen that reads a PlayerSpotBonus from the launching intent under "bonus" and shows its note
 * and formatted amount. On first creation it also credits the amount and passes the bonus to
 * FirestoreDatabaseManager.fetchSpotBonus. Transitions and layout handling follow the community
 * bonus screen, but with a per-player layout.
 */
package alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.views;

import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.firebase.database.spotbonuses.PlayerSpotBonus;

import app.base.FontScaleActivity;

import app.anim.ActivityExtras;
import app.anim.OverlayButtons;

import app.core.CreditTracker;

import firestore.sync.FirestoreDatabaseManager;

import money.MoneyFormat;

public class PlayerSpotBonusAwardVC extends FontScaleActivity {

    public ViewGroup rootLayout;
    public PlayerSpotBonus bonus;
    public TextView noteView;
    public TextView amountView;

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

        setContentView(R.layout.view_player_spot_bonus);

        rootLayout = findViewById(R.id.rootLayout);
        noteView = findViewById(R.id.bonusNote);
        amountView = findViewById(R.id.spotBonusAmount);

        // The typed lookup exists only from Android 13; earlier versions fall back to the untyped
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bonus = getIntent().getParcelableExtra("bonus", PlayerSpotBonus.class);
        } else {
            bonus = getIntent().getParcelableExtra("bonus");
        }

        // bonus is read without a null check, so the launching intent must carry a "bonus" extra.
        noteView.setText(bonus.note);
        amountView.setText(MoneyFormat.formatAmount(bonus.amount, 0));

        OverlayButtons.addInvisibleButton(this, rootLayout);
        // Credit is added on first open; the fetch below runs after it.
        if (savedInstances == null) {
            CreditTracker.addWinnings(bonus.amount);

            FirestoreDatabaseManager.instance
                    .fetchSpotBonus(bonus);
        }
    }
}
