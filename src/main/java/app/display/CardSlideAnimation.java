/*
 * Moves card views to the positions of other cards: play builds one X and one Y animator per pair,
 * each aiming at the second view's coordinates. It runs all of them in a single set, then calls
 * onFinished. The targets are read when the UI-thread block runs, not when the object is built.
 */
package app.display;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.View;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.game.tasks.CardPair;
import app.poker.straight.DealerEngine;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Slides each pair's first card view onto its second (the slot it moves to), all together and at
 * the deal speed, then runs the finish step once every card has arrived. Runs on the UI thread.
 */
public final class CardSlideAnimation {
    public final List<CardPair> pairs;

    public CardSlideAnimation(List<CardPair> pairs) {
        this.pairs = pairs;
    }

    public CardSlideAnimation(PlayingCardView card, PlayingCardView target) {
        this(Collections.singletonList(new CardPair(card, target)));
    }

    public void play(Activity activity, Runnable onFinished) {
        activity.runOnUiThread(() -> {
            ArrayList<Animator> slides = new ArrayList<>();
            for (CardPair pair : pairs) {
                // Each target position is read once here, so if the second view moves during the
                // slide, the first still ends at the old spot.
                slides.add(ObjectAnimator.ofFloat(pair.first, View.X, pair.second.getX()));
                slides.add(ObjectAnimator.ofFloat(pair.first, View.Y, pair.second.getY()));
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(slides);
            // The set passes this one duration to every child animator, so all cards take the same
            // time and arrive together.
            set.setDuration(DealerEngine.payTable);
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Android also calls onAnimationEnd after a cancel, so onFinished runs in that
                    // case too.
                    onFinished.run();
                }
            });
            set.start();
        });
    }
}
