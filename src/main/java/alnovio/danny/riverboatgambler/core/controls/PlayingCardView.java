/*
 * Renders one playing card as a rounded, bordered bitmap and animates its deal and its flips. Each
 * bitmap is built by createCardBitmap from the view's border and rotation fields, so
 * highlightCard, clearCard and resetState change those fields ahead of the next render, and plain
 * renders are shared through a static cache. faceDown, together with faceImageRes and
 * backImageRes, decides which side a redraw uses, so any method that changes the side must keep
 * faceDown in step. The bound Card's held and discarded flags change along with the tap label, and
 * the frame, label, hologram and table frame views are attached through setters after
 * construction.
 */
package alnovio.danny.riverboatgambler.core.controls;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.hand.CardPosition;
import app.model.CardBack;
import app.model.GameType;
import app.state.CardListener;
import app.state.CardMoveListener;
import app.core.BaseApplication;
import app.core.ScreenMetrics;
import app.core.TileAnimation;
import app.base.LongClickHandler;
import app.display.RiverboatDatabaseHelper;
import app.game.CardFlipListener;
import app.game.CompletionCallback;
import app.game.DispatchRunnable;
import app.view.SeatPosition;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import com.applovin.impl.m9;

import app.animation2.ViewAnimator;

import java.util.ArrayList;
import java.util.Hashtable;

import logging.Logger2;

/**
 * Image view for one playing card. The image shows the back while faceDown is true and the front
 * while it is false. The view tracks the bound Card's
 * held and discarded flags and its own border state.
 */
public class PlayingCardView extends AppCompatImageView {

   /**
    * Border width set by highlightCard; any width other than the default keeps createCardBitmap
    * off the cache.
    */
   private static final float BORDER_HIGHLIGHT_WIDTH = 6;
   private static final float BORDER_DEFAULT_WIDTH = 2.5f;

   /**
    * Shared by all instances and keyed by drawable id, so every view showing the same plain image
    * gets the same Bitmap object.
    */
   public static Hashtable bitmapCache = new Hashtable();
   /**
    * Undefined unless CardSpace reads a seat from layout attributes; dimCard and restoreAlpha fade
    * the whole card when Undefined and only the frame otherwise.
    */
   public SeatPosition cardState = SeatPosition.Undefined;
   public View cardFrameView;
   public TextView tapLabel;
   public ImageView spaceHologramImage;
   public TextView spaceHologramLabel;
   public ImageView tableFrameImage;
   public int styleIndex = 3;
   public int backImageRes = R.drawable.back_housesilver;
   /**
    * Front drawable last chosen by applyCard or createFlightAnimation; highlightCard, clearCard
    * and flip reuse it to redraw the front.
    */
   public int faceImageRes = R.drawable.deck_fan_015w;
   public boolean faceDown = true;
   public Card cardRef;
   public final ArrayList listeners = new ArrayList();
   public final ArrayList selectionListeners = new ArrayList();
   public CardPosition originSide = CardPosition.None;
   public CardPosition targetSide = CardPosition.None;
   public boolean discardShown;
   /**
    * Degrees; only values above zero rotate the image, and they also bypass the cache.
    */
   public float imageRotation;
   public float borderWidth = 0.0f;
   public int borderColor = Color.BLACK;
   public boolean preferSmall = false;

   public PlayingCardView(Context context, AttributeSet attrs) {
      super(context, attrs);
      setClipToOutline(true);
      setScaleType(ScaleType.FIT_XY);
      // In the layout editor preview the rest is skipped, including the preference lookup through
      // BaseApplication.
      if (isInEditMode()) return;
      backImageRes = CardBack.getBackDrawable(
         RiverboatDatabaseHelper.getOrCreatePreferences(BaseApplication.prefsStore.gameType).preferredDeckBackStyle);
      // Starts the card invisible with the default border; tapLabel and cardFrameView are always
      // null at this point, which is why resetState checks them for null.
      resetState();
      setOnClickListener(new ActionClickListener(this, 10));
      setOnLongClickListener(new LongClickHandler(this, 3));
   }

   /**
    * Returns a new ARGB_8888 copy clipped to a rounded rectangle of 5 px radius; the corners stay
    * transparent because the canvas is cleared first. Null in, null out.
    */
   public static Bitmap roundCorners(Bitmap bitmap1) {
      if (null == bitmap1) return null;

      Bitmap output = Bitmap.createBitmap(bitmap1.getWidth(), bitmap1.getHeight(), Bitmap.Config.ARGB_8888);

      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      RectF rectf = new RectF(0f, 0f, (float) bitmap1.getWidth(), (float) bitmap1.getHeight());

      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setShader(
         new BitmapShader(bitmap1, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
      canvas.drawRoundRect(rectf, 5f, 5f, paint);

      return output;
   }

   public final void addListener(CardMoveListener l) {
      if (!selectionListeners.contains(l))
         selectionListeners.add(l);
   }

   /**
    * The faceUp parameter is the real orientation, but the stored faceDown field is left untouched
    * here. Callers such as swapFace set the field afterwards.
    */
   public final void applyCard(Card card, GameType gameType, boolean faceUp) {
      cardRef = card;
      int frontRes = DealerEngine.getCardImageRes(card, gameType, preferSmall);
      faceImageRes = frontRes;
      int res = (!faceUp) ? backImageRes : frontRes;
      boolean key = faceUp && gameType.isHighlighted();
      Bitmap newBitmap = createCardBitmap(res, key);
      setImageBitmap(newBitmap);
      for (Object listener1 : this.listeners) {
         CardListener c = (CardListener) listener1;
         c.getClass();
      }
   }

   /**
    * Returns the view to its undealt state; the current bitmap stays until the next render.
    */
   public final void resetState() {
      setAlpha(0);
      if (null != tapLabel)
         tapLabel.setAlpha(0);
      // The old card's flags are cleared before the reference is dropped, otherwise that Card
      // would keep its held or discarded state.
      if (cardRef != null) {
         cardRef.held = false;
         cardRef.discarded = false;
      }
      cardRef = null;
      discardShown = false;
      borderColor = Color.BLACK;
      borderWidth = BORDER_DEFAULT_WIDTH;
      if (null != cardFrameView)
         cardFrameView.setAlpha(1);
   }

   /**
    * Attaches a DispatchRunnable to run when the flight ends, only for a face-up deal in a game
    * type whose usesDealFlip is true.
    */
   public final TileAnimation buildDealAnimation(
      Card card, GameType gameType, boolean faceUp) {
      TileAnimation animation = createFlightAnimation(card, gameType, faceUp);
      if (faceUp && gameType.usesDealFlip())
         animation.onEnd = new DispatchRunnable(this, 1);
      return animation;
   }

   /**
    * Renders the starting side before building the animation. Example: on a 1080 px wide screen a
    * 150 by 210 view starts at x 465, y -210; before layout both sizes are 0, giving x 540, y 0.
    */
   public final TileAnimation createFlightAnimation(Card card, GameType gameType, boolean faceUp) {
      // The field stores the inverse of the parameter, so a card dealt face up gets faceDown false
      // and shows its front.
      this.faceDown = !faceUp;
      this.cardRef = card;
      int frontRes = DealerEngine.getCardImageRes(this.cardRef, gameType, preferSmall);
      faceImageRes = frontRes;
      int imageRes = (this.faceDown) ? backImageRes : frontRes;
      boolean key = faceUp && gameType.isHighlighted();
      Bitmap bmp = createCardBitmap(imageRes, key);
      setImageBitmap(bmp);
      // starts centred horizontally, just above the top edge of the screen
      return new TileAnimation(gameType,
         this,
         (ScreenMetrics.displayMetrics.widthPixels / 2) - (getWidth() / 2),
         -getHeight(),
         faceUp,
         new m9(this, faceUp, gameType, 4));
   }

   /**
    * Sets held, not discarded, while showing Discard; clearDiscard undoes it. tapLabel must be
    * attached first, as it is used without a null check.
    */
   public final void showDiscardLabel() {
      if (cardRef != null)
         cardRef.held = true;
      tapLabel.setText("Discard");
      tapLabel.setAlpha(1);
      discardShown = true;
   }

   public Card getCardRef() {
      return cardRef;
   }

   public float getImageRotationDegrees() {
      return imageRotation;
   }

   public ImageView getSpaceHologramImage() {
      return spaceHologramImage;
   }

   public TextView getSpaceHologramLabel() {
      return spaceHologramLabel;
   }

   /**
    * A card with a seat position keeps its own alpha and only its frame fades; restoreAlpha
    * reverses either case.
    */
   public final void dimCard() {
      if (cardState == SeatPosition.Undefined) {
         setAlpha(0.4f);
         if (null != cardFrameView) {
            cardFrameView.setAlpha(0);
         }
      } else if (null != cardFrameView) {
         cardFrameView.setAlpha(0.4f);
      }
   }

   /**
    * Decodes, optionally rotates, rounds the corners, then draws the image inside a stroked border
    * on a larger canvas. The highlight flag only disables caching; colour and width come from the
    * fields.
    */
   public final Bitmap createCardBitmap(int resId, boolean highlight) {
      // only plain bitmaps with the default border are cached
      boolean useCache = !highlight && borderWidth == BORDER_DEFAULT_WIDTH && imageRotation <= 0;
      // The cached Bitmap is one object for all callers, so drawing on it would change every view
      // showing that image.
      if (useCache && bitmapCache.containsKey(resId)) {
         return (Bitmap) bitmapCache.get(resId);
      }
      Resources res = BaseApplication.instance.getResources();
      Bitmap base = BitmapFactory.decodeResource(res, resId);
      Bitmap picture = null;
      if (imageRotation > 0) {
         Matrix matrix = new Matrix();
         matrix.postRotate(imageRotation);
         Bitmap rotated = Bitmap.createBitmap(base,
            0, 0,
            base.getWidth(), base.getHeight(),
            matrix,
            true);
         picture = roundCorners(rotated);
      } else {
         picture = roundCorners(base);
      }
      int border = borderColor;
      float border_size = borderWidth;
      // Each side gains the border width, truncated to int: a 200 by 300 image with the 2.5
      // default becomes 205 by 305.
      int width = (int) (picture.getWidth() + border_size * 2);
      int height = (int) (picture.getHeight() + border_size * 2);
      Bitmap bmpWithBorder = Bitmap.createBitmap(width, height, picture.getConfig());
      Canvas canvas = new Canvas(bmpWithBorder);
      Paint paint = new Paint();
      paint.setColor(border);
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(border_size);
      paint.setAntiAlias(true);
      // A stroke is centred on its rectangle, so a half-width inset keeps it inside; with 2.5 the
      // inset truncates to 1, giving 1,1 to 204,304.
      Rect rect = new Rect((int) (border_size / 2), (int) (border_size / 2), width - (int) (border_size / 2), height - (int) (border_size / 2));
      canvas.drawRect(rect, paint);
      Rect src = new Rect(0, 0, picture.getWidth(), picture.getHeight());
      // With 2.5 this inset truncates to 2, so a 200 by 300 image is scaled into 2,2 to 203,303.
      Rect dst = new Rect((int) border_size, (int) border_size, width - (int) border_size, height - (int) border_size);
      canvas.drawBitmap(picture, src, dst, null);
      if (useCache)
         bitmapCache.put(resId, bmpWithBorder);
      return bmpWithBorder;
   }

   public final void hideTableFrame() {
      tableFrameImage.setVisibility(INVISIBLE);
   }

   /**
    * Passes the bound card, possibly null, to onCardHeld of each entry; an entry that is not a
    * CardListener throws ClassCastException.
    */
   public final void notifyCardChanged() {
      for (Object listener1 : this.listeners) {
         CardListener l = (CardListener) listener1;
         l.onCardHeld(this, cardRef);
      }
   }

   public final void removeListener(CardMoveListener l) {
      selectionListeners.remove(l);
   }

   public final void restoreAlpha() {
      if (cardState == SeatPosition.Undefined) {
         setAlpha(1f);
         if (null != cardFrameView)
            cardFrameView.setAlpha(getAlpha());
      } else if (null != cardFrameView)
         cardFrameView.setAlpha(1f);
   }

   /**
    * Undoes showDiscardLabel; the discarded flag is left for clearCard.
    */
   public final void clearDiscard() {
      if (cardRef != null)
         cardRef.held = false;
      discardShown = false;
      restoreAlpha();
      if (null != tapLabel) {
         tapLabel.setText("");
         tapLabel.setAlpha(0);
      }
   }

   public void setTapLabelText(String labelText) {
      if (null != tapLabel) {
         tapLabel.setText(labelText);
      }
   }

   /**
    * Sets discarded where showDiscardLabel sets held; without an attached label only the flag
    * changes.
    */
   public final void showTapLabel(String text) {
      if (cardRef != null)
         cardRef.discarded = true;
      if (null != tapLabel) {
         tapLabel.setText(text);
         tapLabel.setAlpha(1);
      }
   }

   public final void showCard(Card card, GameType gameType) {
      // This shows the opposite side of the one currently displayed, because faceDown true means the
      // back is showing.
      final boolean key = faceDown;
      applyCard(card, gameType, !key);
   }

   /**
    * The colour and 6 px width stay in the fields, so later renders keep this border and skip the
    * cache until clearCard or resetState restores the defaults.
    */
   public final void highlightCard(int color) {
      borderColor = color;
      borderWidth = BORDER_HIGHLIGHT_WIDTH;
      // The back is used while faceDown is true and the face otherwise, matching the sense of the
      // flag.
      int resId = (faceDown) ? backImageRes : faceImageRes;
      Bitmap bitmap = createCardBitmap(resId, true);
      setImageBitmap(bitmap);
   }

   /**
    * Turns the card face up with a 50 ms turn to 90 degrees and a 250 ms turn on to 360, handing
    * the prebuilt front to a CardFlipListener; it uses the full-size image set and leaves
    * faceImageRes unchanged.
    */
   public final void flipIn(
      Card card, GameType gameType, Runnable callback) {
      cardRef = card;
      setAlpha(1);
      int resId = DealerEngine.getCardImageRes(card, gameType, false);
      faceDown = false;
      boolean key = gameType.isHighlighted();
      Bitmap bitmap = createCardBitmap(resId, key);
      // turn edge-on, swap the image, then finish the turn
      ViewAnimator firstHalf = ViewAnimator.of(this);
      firstHalf.duration(50L);
      firstHalf.rotationX(90.0f);
      ViewAnimator swapStep = firstHalf.copy();
      swapStep.animator().addUpdateListener(new CardFlipListener(this, bitmap, 1));
      ViewAnimator secondHalf = swapStep.copy();
      secondHalf.duration(250L);
      secondHalf.rotationX(360.0f);
      ViewAnimator finish = secondHalf.copy();
      finish.addEndCallback(new CompletionCallback(this, callback, 0));
      finish.start2();
   }

   /**
    * Turns to the front when back is true and to the back otherwise; asking for the front when it
    * already shows runs callback at once without animating.
    */
   public final void flip(
      boolean back, GameType gameType, Runnable callback) {
      if (back && !faceDown) {
         if (callback != null)
            callback.run();
         return;
      }
      int resId = (back) ? faceImageRes : backImageRes;
      boolean key = (back) && gameType.isHighlighted();
      faceDown = !back;
      Bitmap bitmap = createCardBitmap(resId, key);
      // turn edge-on, swap the image, then finish the turn
      ViewAnimator firstHalf = ViewAnimator.of(this);
      firstHalf.duration(50L);
      firstHalf.rotationX(90.0f);
      ViewAnimator swapStep = firstHalf.copy();
      swapStep.animator().addUpdateListener(new CardFlipListener(this, bitmap, 0));
      ViewAnimator secondHalf = swapStep.copy();
      secondHalf.duration(250L);
      secondHalf.rotationX(360.0f);
      ViewAnimator finish = secondHalf.copy();
      finish.addEndCallback(new CompletionCallback(this, callback, 1));
      finish.start2();
   }

   public void setCardFrameReference(View frameView) {
      this.cardFrameView = frameView;
   }

   public void setHologramText(int resId) {
      if (null != spaceHologramLabel)
         spaceHologramLabel.setText(resId);
   }

   public void setImageRotation(float rotation) {
      imageRotation = rotation;
   }

   /**
    * Hides the label and puts it one z unit above the card; the setZ override keeps that gap
    * later.
    */
   public void setOnTapLabel(TextView tapLabel) {
      this.tapLabel = tapLabel;
      this.tapLabel.setAlpha(0f);
      this.tapLabel.setZ(getZ() + 1.0f);
   }

   public void setSpaceHologramImage(ImageView image) {
      spaceHologramImage = image;
      spaceHologramImage.setAlpha(0f);
   }

   public void setSpaceHologramLabel(TextView label) {
      spaceHologramLabel = label;
      spaceHologramLabel.setAlpha(0f);
   }

   public void setTableFrameImageView(ImageView imageView) {
      this.tableFrameImage = imageView;
   }

   @Override
   public void setZ(float z) {
      super.setZ(z);
      if (null != tapLabel) {
         tapLabel.setZ(z + 1f);
      }
   }

   /**
    * If applyCard throws, the error is logged and alpha and faceDown keep their old values.
    */
   public final void swapFace(Card card, GameType gameType, boolean key) {
      try {
         applyCard(card, gameType, key);
         setAlpha(1);
         faceDown = !key;
      } catch (Exception error) {
         Logger2.logError("Exception", "Playing Card Face Swap Failed!", error, false);
      }
   }

   /**
    * Passing true as highlight rebuilds the default-border image instead of taking it from the
    * cache; nothing is redrawn when no card is bound.
    */
   public final void clearCard() {
      if (cardRef != null) {
         cardRef.discarded = false;
         if (null != tapLabel) {
            tapLabel.setAlpha(0.0f);
            tapLabel.setText("");
         }
      }
      borderColor = Color.BLACK;
      borderWidth = BORDER_DEFAULT_WIDTH;
      if (cardRef != null) {
         int resId = (faceDown) ? backImageRes : faceImageRes;
         Bitmap bitmap = createCardBitmap(resId, true);
         setImageBitmap(bitmap);
      }
   }
}
