/*
 * Inflates the card_space layout into this RelativeLayout and wires its PlayingCardView to the
 * frame, table frame image, tap label and hologram views from the same layout. The labels and
 * hologram start hidden, and when layout attributes are given, the card's cardState comes from the
 * first themed attribute mapped through SeatPosition.VALUE_MAP.
 */
package alnovio.danny.riverboatgambler.core.controls.boards;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.core.ThemeStyleIds;
import app.view.SeatPosition;

public class CardSpace extends RelativeLayout {

   public final PlayingCardView playingCard;
   public final ViewGroup cardFrame;

   public CardSpace(Context context, AttributeSet attrs) {
      super(context, attrs);

      LayoutInflater inflater = LayoutInflater.from(context);
      View root = inflater.inflate(R.layout.card_space, this, true);

      cardFrame = root.findViewById(R.id.cardFrame);
      TextView tapLabel = root.findViewById(R.id.tapLabel);
      ImageView frameImage = root.findViewById(R.id.frameImage);
      ImageView spaceHologramImage = root.findViewById(R.id.spaceHologramImage);
      TextView spaceHologramLabel = root.findViewById(R.id.spaceHologramLabel);
      // Looks up the same tapLabel view a second time; both variables refer to one object.
      TextView cardFloatText = root.findViewById(R.id.tapLabel);

      cardFloatText.setAlpha(0);
      cardFloatText.setText("");
      spaceHologramLabel.setAlpha(0);
      spaceHologramLabel.setText("");
      spaceHologramImage.setAlpha(0);

      // The card's constructor already ran during inflation, before these setters attach its
      // companion views.
      playingCard = root.findViewById(R.id.playingCard);
      playingCard.setCardFrameReference(cardFrame);
      playingCard.setTableFrameImageView(frameImage);
      playingCard.setOnTapLabel(cardFloatText);
      playingCard.setSpaceHologramLabel(spaceHologramLabel);
      playingCard.setSpaceHologramImage(spaceHologramImage);

      // Without attributes cardState keeps its Undefined default.
      if (attrs != null) {
         TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
            ThemeStyleIds.dialogIds,
            0,
            0);

         try {
            // The integer is the key into SeatPosition.VALUE_MAP; -1 is used when the attribute is
            // absent.
            int dialog = ta.getInteger(0, -1);
            playingCard.cardState = (SeatPosition) SeatPosition.VALUE_MAP.get(dialog);
         } finally {
            // Recycling in finally returns the TypedArray even if the lookup throws.
            ta.recycle();
         }
      }
   }

   public PlayingCardView getPlayingCard() {
      return playingCard;
   }
}
