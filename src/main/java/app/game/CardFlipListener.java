/*
 * On each animation frame, sets the held card view's image to the stored bitmap; the kind value
 * picks a branch, but both branches apply the same bitmap.
 */
package app.game;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.Hashtable;

public final class CardFlipListener implements ValueAnimator.AnimatorUpdateListener {
    public final PlayingCardView card;
    public final Bitmap bitmap;
    public final int kind;

    public CardFlipListener(PlayingCardView playingCardView, Bitmap bitmapValue, int kindVal) {
        this.kind = kindVal;
        this.card = playingCardView;
        this.bitmap = bitmapValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Whatever kind holds, each update ends with the stored bitmap on the card, so the final
        // image is the same however many frames the animator runs.
        switch (this.kind) {
            case 0:
                Hashtable scaledCache = PlayingCardView.bitmapCache;
                this.card.setImageBitmap(this.bitmap);
                return;
            default:
                Hashtable linkedCache = PlayingCardView.bitmapCache;
                this.card.setImageBitmap(this.bitmap);
        }
    }
}
