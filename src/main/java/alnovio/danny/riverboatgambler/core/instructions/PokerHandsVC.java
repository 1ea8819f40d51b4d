/*
 * Lays out example hands for the game named in the launching intent. onCreate asks HandExample for
 * a list of HandCategory entries, creates one hand view per entry (three-card, four-card or
 * standard, chosen by the game type's ordinal), fills its card images through
 * DealerEngine.getCardImageRes and dims highlighted cards. Each view is added to a
 * ConstraintLayout and constrained below the previous one, so the entries appear in list order
 * from top to bottom.
 */
package alnovio.danny.riverboatgambler.core.instructions;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import alnovio.danny.riverboatgambler.R;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.core.ScreenMetrics;
import app.model.GameType;
import app.poker.straight.DealerEngine;

import poker.handguide.FourCardHandView;
import poker.handguide.HandCategory;
import poker.handguide.HandExample;
import poker.handguide.PokerHandView;
import poker.handguide.ThreeCardHandView;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class PokerHandsVC extends FontScaleActivity
{
    /**
     * Replaced in onCreate by the intent's game type before the examples are built.
     */
    public GameType gameType = GameType.Undefined;

    public PokerHandsVC() {}

    public void goHome(View v) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TableActivity.applyFullScreen(this);
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_horizontal, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);

        setContentView(R.layout.view_poker_hand_examples);
        
        gameType = ActivityExtras.getGameType(getIntent());
        ArrayList<HandCategory> pokerHands = HandExample.createHandExamples(gameType);

        // 0 marks that no hand view has been placed yet; after that it holds the id of the
        // previous view so the next one can be attached below it.
        int mLastViewId = 0;
        ConstraintLayout mainLayout = findViewById(R.id.pokerHandPanel);

        for (HandCategory handCategory : pokerHands)
        {
            // the hand view layout depends on the game
            PokerHandView cardView;
            // The choice uses enum ordinals: 6 selects the three-card view and 18, 31 or 41 the
            // four-card view, so reordering GameType's constants changes which view a game gets.
            int ordinal = gameType.ordinal();
            if (ordinal == 6)
                cardView = new ThreeCardHandView(this.getBaseContext());
            else if (ordinal == 18 || ordinal == 31 || ordinal == 41)
                cardView = new FourCardHandView(this.getBaseContext());
            else
                cardView = new PokerHandView(this.getBaseContext());

            cardView.caption.setText(handCategory.name);

            // The first three cards are read unconditionally, so each category must have at least
            // three cards or get throws IndexOutOfBoundsException.
            int cardRes1 = DealerEngine.getCardImageRes(
                  handCategory.cards.get(0).card, handCategory.handType, false);
            cardView.exampleCard1.setImageResource(cardRes1);
            // A highlighted card is drawn at 0.3 opacity and any other card at full opacity.
            cardView.exampleCard1.setAlpha(handCategory.cards.get(0).highlighted ? 0.3f : 1f);

            int cardRes2 = DealerEngine.getCardImageRes(
                  handCategory.cards.get(1).card, handCategory.handType, false);
            cardView.exampleCard2.setImageResource(cardRes2);
            cardView.exampleCard2.setAlpha(handCategory.cards.get(1).highlighted ? 0.3f : 1f);

            int cardRes3 = DealerEngine.getCardImageRes(
                  handCategory.cards.get(2).card, handCategory.handType, false);
            cardView.exampleCard3.setImageResource(cardRes3);
            cardView.exampleCard3.setAlpha(handCategory.cards.get(2).highlighted ? 0.3f : 1f);

            // The fourth and fifth cards are nested checks: a four-card category fills
            // exampleCard1 to exampleCard4 and leaves exampleCard5 as the view created it.
            if (handCategory.cards.size() > 3) {

                int cardRes4 = DealerEngine.getCardImageRes(
                      handCategory.cards.get(3).card, handCategory.handType, false);
                cardView.exampleCard4.setImageResource(cardRes4);
                cardView.exampleCard4.setAlpha(handCategory.cards.get(3).highlighted ? 0.3f : 1f);

                if (handCategory.cards.size() > 4) {

                    int cardRes5 = DealerEngine.getCardImageRes(
                            handCategory.cards.get(4).card, handCategory.handType, false);
                    cardView.exampleCard5.setImageResource(cardRes5);
                    cardView.exampleCard5.setAlpha(handCategory.cards.get(4).highlighted ? 0.3f : 1f);
                }
            }

            // A generated id is needed before the view is added and the layout is cloned, because
            // ConstraintSet addresses views only by id.
            cardView.setId(View.generateViewId());
            mainLayout.addView(cardView);

            // The set is cloned after addView so it includes the new view; applyTo then rewrites
            // the constraints of the whole layout, so this work repeats for every entry.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mainLayout);

            // ConstraintSet.connect takes margins in pixels, so this gap is 10 pixels.
            int margin = 10;
            int width = ScreenMetrics.displayMetrics.widthPixels;

            int newViewId = cardView.getId();
            // The first view is connected with a TOP-to-TOP call that passes 0 as the anchor id;
            // every later view goes 10 pixels below the bottom of the one before it.
            if (mLastViewId == 0)
                constraintSet.connect(newViewId, ConstraintSet.TOP, mLastViewId, ConstraintSet.TOP, margin);
            else
                constraintSet.connect(newViewId, ConstraintSet.TOP, mLastViewId, ConstraintSet.BOTTOM, margin);
            // Start and end are tied to the parent with no margin, stretching the view across the
            // panel's width.
            constraintSet.connect(newViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0);
            constraintSet.connect(newViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
            constraintSet.applyTo(mainLayout);
            // Keeping the new id chains the next entry below this one.
            mLastViewId = newViewId;
        }
    }


}
