/*
 * Shows the two cards of each hand stored in BaseApplication.prefsStore.playerHands across up to
 * six hand cells, labelling and highlighting the hand that is not a bonus hand. onCreate reads the
 * game type from the intent and finishes early when that type has no other hands or the store is
 * null. It then flattens the layout into leaf views, hides the ones FilterPredicate selects, and
 * numbers the hands from 1. For each hand it finds the views tagged with that number times ten
 * plus 0, 1 and 2 through SlotFilter, and fills and shows them.
 */
package alnovio.danny.riverboatgambler.core.otherhands;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.store.FilterPredicate;

import app.model.GameType;

import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;

import app.anim.ActivityExtras;
import app.anim.GameColors;
import app.anim.OverlayButtons;

import app.base.FontScaleActivity;
import app.base.TableActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import filters.SlotFilter;

import app.poker.straight.Card;

public class ShowOtherPlayerHandsVC extends FontScaleActivity {
    /**
     * Returned for views with no tag or a blank tag; since hand slot tags start at 10, such views
     * never match a slot.
     */
    public static final int DEFAULT_VALUE = 0;
    public GameType handState = GameType.Undefined;
    public ViewGroup rootLayout;
    /**
     * Filled once in onCreate by collectLeafViews, and it holds every leaf view of the layout, not
     * only card views.
     */
    public final ArrayList<View> cardViews = new ArrayList<>();

    /**
     * Walks depth-first in child order and adds only views that are not ViewGroups; for example, a
     * root holding A and a group of B and C yields A, B, C.
     */
    public final void collectLeafViews(List<View> leaves, ViewGroup viewGroup) {
        for(int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                // If it's a ViewGroup, recursively collect its leaf views
                collectLeafViews(leaves, (ViewGroup) child);
            } else {
                // Otherwise, it's a leaf view (no children), add it directly to the list
                leaves.add(child);
            }
        }
    }

    /**
     * Turns a view tag into an int through its string form; for example, a tag "21" gives 21,
     * while a non-numeric tag makes Integer.parseInt throw NumberFormatException.
     */
    public final int getViewTagValue(View view) {
        Object tagObject = view.getTag();
        if(tagObject == null)
            return DEFAULT_VALUE;

        String tagString = tagObject.toString();
        if(AppConfig.isBlank(tagString))
            return DEFAULT_VALUE;

        return Integer.parseInt(tagString);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TableActivity.applyFullScreen(this);

        ActivityExtras.overrideTransition(this, 0, R.anim.flip_vertical, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.fade_out);
        setContentView(R.layout.view_other_player_hands);

        this.handState = ActivityExtras.getGameType(getIntent());

        // The invisible button is added before the early-exit check below, so it is added even
        // when the activity finishes right away.
        OverlayButtons.addInvisibleButton(this, (ViewGroup) findViewById(R.id.rootLayout));

        if(!this.handState.hasOtherPlayerHands() || (BaseApplication.prefsStore == null)) {
            this.finish();
            return;
        }

        this.rootLayout = findViewById(R.id.rootLayout);
        this.collectLeafViews(this.cardViews, this.rootLayout);

        //hide all card slots initially
        List<View> listOfCardViews = this.cardViews.stream().filter(new FilterPredicate(this, 13)).collect(Collectors.toList());
        // Every slot starts hidden, so a cell keeps only the views that a hand below fills in.
        for(View frameView : listOfCardViews) {
            frameView.setVisibility(View.INVISIBLE);
        }

        // Hand numbers start at 1 so that they match the hand1Cell to hand6Cell ids and the tag
        // scheme.
        int currentHandIndex = 1;
        for(CreditTracker hand : BaseApplication.prefsStore.playerHands) {
            LinearLayoutCompat handView = null;
            // A seventh or later hand matches no case, so handView stays null and the highlight
            // below is skipped.
            switch(currentHandIndex) {
                case 1:
                    handView = findViewById(R.id.hand1Cell);
                    break;
                case 2:
                    handView = findViewById(R.id.hand2Cell);
                    break;
                case 3:
                    handView = findViewById(R.id.hand3Cell);
                    break;
                case 4:
                    handView = findViewById(R.id.hand4Cell);
                    break;
                case 5:
                    handView = findViewById(R.id.hand5Cell);
                    break;
                case 6:
                    handView = findViewById(R.id.hand6Cell);
                    break;
            }

            // For example, hand 3 looks for tags 30 and 31 for its cards and 32 for its label.
            int card1Tag = currentHandIndex * 10;
            int card2Tag = card1Tag+1;
            int messageTag = card1Tag+2;

            // findFirst keeps only the first matching view if more than one matches.
            Optional<View> card1Opt = this.cardViews.stream().filter(new SlotFilter(this, card1Tag, 0)).findFirst();
            if(card1Opt.isPresent()) { //card was defined
                PlayingCardView cardView = (PlayingCardView)card1Opt.get();
                // The first and second entries of the hand's cards go into the first and second
                // slots.
                cardView.flipIn((Card) hand.tracker.cards.get(0), this.handState, null);
                cardView.setVisibility(View.VISIBLE);
            }

            Optional<View> card2Opt = this.cardViews.stream().filter(new SlotFilter(this, card2Tag, 1)).findFirst();
            if(card2Opt.isPresent()) { //card was defined
                PlayingCardView cardView = (PlayingCardView)card2Opt.get();
                cardView.flipIn((Card) hand.tracker.cards.get(1), this.handState, null);
                cardView.setVisibility(View.VISIBLE);
            }

            Optional<View> card3Opt = this.cardViews.stream().filter(new SlotFilter(this, messageTag, 2)).findFirst();
            if(card3Opt.isPresent()) { //label was defined
                TextView labelView = (TextView)card3Opt.get();
                labelView.setVisibility(View.VISIBLE);
                // Only a hand that is not a bonus hand gets the "Your Cards" text and the
                // highlight; a bonus hand's label is shown with whatever text it already has.
                if(!hand.isBonus) {
                    //the player's own hand
                    labelView.setText("Your Cards");
                    labelView.setTextColor(GameColors.black);

                    if(handView != null) { //highlight the player's hand
                        handView.setBackgroundColor(GameColors.paleYellow);
                    }
                }
            }

            // The counter advances for every hand, whether or not any of its views were found.
            currentHandIndex++;
        }
    }
}
