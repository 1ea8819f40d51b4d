/*
 * Wraps the inflated achievement container in a ConstraintLayout and keeps its image and caption
 * views for later use. The constructor does not set presenter.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alnovio.danny.riverboatgambler.R;

import achievements.Achievement;

public final class AchievementView extends ConstraintLayout {
    public final View container;
    public final TextView caption;
    public final ImageView image;
    public Achievement presenter;

    public AchievementView(Context context) {
        super(context, null);
        // The layout is inflated with no parent, so its root layout parameters are not applied. It
        // gets a generated id before being added as this view's child.
        View inflated = LayoutInflater.from(context).inflate(R.layout.achievement_container, null);
        this.container = inflated;
        int viewId = generateViewId();
        inflated.setId(viewId);
        ImageView imageView = (ImageView) inflated.findViewById(R.id.achievementImage);
        this.image = imageView;
        TextView textView = (TextView) inflated.findViewById(R.id.achievementCaption);
        this.caption = textView;
        addView(inflated);
    }
}
