/*
 * Displays an earned achievement: it reads an AchievementAward parcel from the launching intent's
 * achievement extra, hides the tap-to-close hint, and posts an AchievementTask onto the root
 * layout so it runs on the UI thread once the view is attached.
 */
package alnovio.danny.riverboatgambler.core.achievements;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;

import achievements.AchievementAward;
import achievements.AchievementTask;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import app.anim.ActivityExtras;

/**
 * Shows an achievement passed in through the intent.
 */
public class AchievementEarnedVC extends FontScaleActivity {

    public ViewGroup rootLayout;
    public AchievementAward achievement = null;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
        setContentView(R.layout.view_achievement_earned);


        rootLayout = findViewById(R.id.rootLayout);

        TextView tapToCloseText = findViewById(R.id.tapToCloseText);
        tapToCloseText.setVisibility(View.INVISIBLE);

        // Android 13 (TIRAMISU) adds the typed getParcelableExtra, and the untyped form is
        // deprecated from that level on. A missing extra leaves achievement null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            achievement = getIntent().getParcelableExtra("achievement", AchievementAward.class);
        } else {
            achievement = getIntent().getParcelableExtra("achievement");
        }

        rootLayout.post(new AchievementTask(this, 0));
    }
}
