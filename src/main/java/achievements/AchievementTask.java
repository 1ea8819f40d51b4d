/*
 * Runnable that drives an achievement banner shown in AchievementEarnedVC through timed phases.
 * Phase 0 fills in the banner's text and images, picks a particle tier, and for unclaimed awards
 * that earn particles starts a 75-particle burst from the root layout. It then posts phase 1 after
 * 2800 ms. Otherwise it posts phase 2 after 1000 ms. Every later phase only dismisses the root
 * layout with ViewAnimations. The award's claimed flag is the state shared across runs: once set,
 * the banner skips particles and takes the short dismissal path.
 */
package achievements;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.achievements.AchievementEarnedVC;

import app.core.BaseApplication;
import app.model.GameType;
import money.MoneyFormat;
import initializers.PresetInitializer;
import initializers.SpeedInitializer;
import particles.EmitterListener;
import particles.ParticleEmitter;
import particles.ParticleField;
import transitions.ViewAnimations;

public final class AchievementTask implements Runnable {
    public final int phase;
    public final AchievementEarnedVC preview;

    public AchievementTask(final AchievementEarnedVC preview1, int phase) {
        this.phase = phase;
        this.preview = preview1;
    }

    @Override
    public void run() {
        // Phase 0 builds the banner and schedules its own dismissal, and each other phase value
        // dismisses it.
        switch (phase) {
            case 0:
                ((TextView) preview.findViewById(R.id.achievementMessage)).setText(preview.achievement.message);
                ImageView bannerEmoji = (ImageView) preview.findViewById(R.id.bannerEmoji);
                // Ordinals 70 to 73 each get their own emoji, and every other achievement shows
                // the default banner image.
                switch (preview.achievement.achievement.ordinal()) {
                    case 70:
                        bannerEmoji.setImageResource(R.drawable.emoji_grumpy);
                        break;
                    case 71:
                        bannerEmoji.setImageResource(R.drawable.emoji_steamed);
                        break;
                    case 72:
                        bannerEmoji.setImageResource(R.drawable.emoji_arrgh);
                        break;
                    case 73:
                        bannerEmoji.setImageResource(R.drawable.emoji_angry);
                        break;
                    default:
                        bannerEmoji.setImageResource(R.drawable.danny_well_done);
                }
                TextView bonusChipsMessage = (TextView) preview.findViewById(R.id.bonusChipsMessage);
                double reward = preview.achievement.achievement.getReward();
                // A zero or negative reward shows no chip amount, and the message view's
                // visibility is changed instead.
                if (reward > 0.0d) {
                    bonusChipsMessage.setText(MoneyFormat.format(reward, GameType.Undefined) + " bonus chips awarded!");
                } else {
                    bonusChipsMessage.setVisibility(8);
                }
                ((ImageView) preview.findViewById(R.id.achievementImage)).setImageResource(preview.achievement.achievement.getIconResId());
                Achievement earned = preview.achievement.achievement;
                // 2 = dust particles, 1 = coin particles, 3 = no particle effect
                int achievementTier;
                switch (earned.ordinal()) {
                    case 70:
                    case 71:
                    case 72:
                    case 73:
                        achievementTier = 2;
                        break;
                    default:
                        // Outside ordinals 70 to 73, the tier depends only on the reward: any
                        // positive reward gives coins, and anything else gives no particles.
                        if (earned.getReward() > 0.0d) {
                            achievementTier = 1;
                            break;
                        }
                        achievementTier = 3;
                        break;
                }

                // Checking and setting claimed here means a second phase-0 run for the same award
                // plays no particles and falls through to the 1000 ms dismissal.
                if (achievementTier != 3 && !preview.achievement.claimed) {
                    preview.achievement.claimed = true;
                    int springAnimation = achievementTier == 2 ? R.drawable.dust : R.drawable.dollar_coin;
                    // The dismissal is posted before the emitter is built, so it fires 2800 ms
                    // later whether or not the burst finishes first.
                    BaseApplication.postDelayed2(new AchievementTask(preview, 1), 2800L);
                    ParticleEmitter fVar = new ParticleEmitter(preview, springAnimation);
                    float scale = fVar.densityScale;
                    // Speeds are multiplied by the emitter's densityScale, so the burst covers a
                    // similar screen distance on different pixel densities.
                    fVar.initializers.add(new SpeedInitializer(0.15F * scale, 0.5F * scale));
                    fVar.initializers.add(new PresetInitializer(1));
                    fVar.initializers.add(new PresetInitializer(0));
                    View b = preview.rootLayout;
                    LinearInterpolator fillEffect1 = new LinearInterpolator();
                    View viewSource1 = b;
                    int[] iArr = new int[2];
                    // Window coordinates of the root layout are read here; each bound below
                    // subtracts the emitter's parentLocation to turn them into parent-relative
                    // coordinates.
                    viewSource1.getLocationInWindow(iArr);
                    // The branches pin X to the left edge, the right edge or the horizontal
                    // centre, or else span the full width. For example, with the view at window
                    // x=100, width 200 and parent at x=20, these give 80, 280 or 180, or a range
                    // of 80 to 280.
                    if (ParticleEmitter.hasGravity(8388611)) {
                        fVar.emitterMinX = iArr[0] - fVar.parentLocation[0];
                        fVar.emitterMaxX = fVar.emitterMinX;
                    } else if (ParticleEmitter.hasGravity(8388613)) {
                        fVar.emitterMinX = (iArr[0] + viewSource1.getWidth()) - fVar.parentLocation[0];
                        fVar.emitterMaxX = fVar.emitterMinX;
                    } else if (ParticleEmitter.hasGravity(1)) {
                        fVar.emitterMinX = ((viewSource1.getWidth() / 2) + iArr[0]) - fVar.parentLocation[0];
                        fVar.emitterMaxX = fVar.emitterMinX;
                    } else {
                        fVar.emitterMinX = iArr[0] - fVar.parentLocation[0];
                        fVar.emitterMaxX = (iArr[0] + viewSource1.getWidth()) - fVar.parentLocation[0];
                    }
                    // The vertical branches mirror the horizontal ones, using the top, bottom,
                    // middle or full height of the view.
                    if (ParticleEmitter.hasGravity(48)) {
                        fVar.emitterMinY = iArr[1] - fVar.parentLocation[1];
                        fVar.emitterMaxY = fVar.emitterMinY;
                    } else if (ParticleEmitter.hasGravity(80)) {
                        fVar.emitterMinY = (iArr[1] + viewSource1.getHeight()) - fVar.parentLocation[1];
                        fVar.emitterMaxY = fVar.emitterMinY;
                    } else if (ParticleEmitter.hasGravity(16)) {
                        fVar.emitterMinY = ((viewSource1.getHeight() / 2) + iArr[1]) - fVar.parentLocation[1];
                        fVar.emitterMaxY = fVar.emitterMinY;
                    } else {
                        fVar.emitterMinY = iArr[1] - fVar.parentLocation[1];
                        fVar.emitterMaxY = (iArr[1] + viewSource1.getHeight()) - fVar.parentLocation[1];
                    }
                    fVar.activatedCount = 0;
                    long timeToLive = fVar.timeToLive;
                    fVar.emittingTime = timeToLive;
                    // All particles are activated at time 0 as a single burst, capped at 75 and at
                    // the emitter's maxParticles.
                    for (int i = 0; i < 75 && i < fVar.maxParticles; i++) {
                        fVar.activateParticle(0L);
                    }
                    fVar.drawingView = new ParticleField(fVar.parentView.getContext());
                    fVar.parentView.addView(fVar.drawingView);
                    // The drawing view reads the emitter's active particle list directly rather
                    // than a copy made here.
                    fVar.drawingView.particles = fVar.activeParticles;
                    // Running from 0 to timeToLive over timeToLive milliseconds with a linear
                    // interpolator makes each animated value equal to the elapsed milliseconds.
                    fVar.animator = ValueAnimator.ofInt(0, (int) timeToLive);
                    fVar.animator.setDuration(timeToLive);
                    fVar.animator.addUpdateListener(new com.google.android.material.motion.c(fVar, 3));
                    fVar.animator.addListener(new EmitterListener(fVar, 0));
                    fVar.animator.setInterpolator(fillEffect1);
                    fVar.animator.start();
                    return;
                }
                // Reached when there are no particles or the award was already claimed, so the
                // banner stays only 1000 ms.
                BaseApplication.postDelayed2(new AchievementTask(preview, 2), 1000L);
                return;
            case 1:
                ViewAnimations.dismiss(preview, preview.rootLayout);
                return;
            // Phase 2, posted by the no-particle path, and any other value dismiss the same way
            // phase 1 does.
            default:
                ViewAnimations.dismiss(preview, preview.rootLayout);
                return;
        }
    }
}
