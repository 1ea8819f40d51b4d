/*
 * Shows thirteen rank cards, ace through king, each paired with a counter that tallies how often
 * its card has been moved. onCreate finds the views, gives each card and its counter the same tag
 * from 1 to 13, registers the activity as every card's listener and then posts BoardInitTask.
 * onCardMoved and resetBoard share cardHits: the first advances one rank's count and redraws its
 * counter, the second hides all counters and zeroes every count.
 */
package alnovio.danny.riverboatgambler.core.games.belmetro.views;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.state.CardMoveListener;
import matchers.HandCardMatcher;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import belmetro.BoardInitTask;

import java.util.ArrayList;
import java.util.stream.Stream;

public class BelmetroLivePlayVC extends FontScaleActivity implements CardMoveListener {

    public static final int DEFAULT_INDEX;

    /**
     * The slot is the card tag minus one, so the ace uses 0 and the king 12; onCardMoved keeps
     * each value from 0 to 4.
     */
    public int[] cardHits = new int[13];

    public final ArrayList<PlayingCardView> cardViews = new ArrayList<>();
    /**
     * onCardMoved searches this list and resetBoard hides every entry in it, so a counter missing
     * from it is never updated or cleared.
     */
    public final ArrayList<TextView> counterViews = new ArrayList<>();
    public final ArrayList<PlayingCardView> extraViews = new ArrayList<>();

    public BaseButton resetButton;
    public Button goHomeButton;
    public ViewGroup rootLayout;

    public PlayingCardView aceCard;
    public PlayingCardView deuceCard;
    public PlayingCardView threeCard;
    public PlayingCardView fourCard;
    public PlayingCardView fiveCard;
    public PlayingCardView sixCard;
    public PlayingCardView sevenCard;
    public PlayingCardView eightCard;
    public PlayingCardView nineCard;
    public PlayingCardView tenCard;
    public PlayingCardView jackCard;
    public PlayingCardView queenCard;
    public PlayingCardView kingCard;

    public TextView aceCounter;
    public TextView deuceCounter;
    public TextView threeCounter;
    public TextView fourCounter;
    public TextView fiveCounter;
    public TextView sixCounter;
    public TextView sevenCounter;
    public TextView eightCounter;
    public TextView nineCounter;
    public TextView tenCounter;
    public TextView jackCounter;
    public TextView queenCounter;
    public TextView kingCounter;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * The content view is set before any lookup, since findViewById finds nothing without it, and
     * all thirteen bindings finish before BoardInitTask is posted, so the task runs on a later
     * UI-thread pass with every card already reporting moves.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // override activity transitions
        ActivityExtras.overrideTransition(this, 0, R.anim.flip_vertical, 0);
        ActivityExtras.overrideTransition(this, 1, 0, R.anim.collapse_horizontal);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        TableActivity.applyFullScreen(this);
        setContentView(R.layout.view_belmetro_live_play);
        // find all of the game's buttons
        resetButton = findViewById(R.id.resetButton);
        goHomeButton = findViewById(R.id.goHomeButton);
        // find the root view
        rootLayout = findViewById(R.id.rootLayout);
        // set the background image
        rootLayout.setBackgroundResource(R.drawable.board_background);
        // get a reference to all of the card views
        aceCard = findViewById(R.id.cardAce);
        deuceCard = findViewById(R.id.cardDeuce);
        threeCard = findViewById(R.id.cardThree);
        fourCard = findViewById(R.id.cardFour);
        fiveCard = findViewById(R.id.cardFive);
        sixCard = findViewById(R.id.cardSix);
        sevenCard = findViewById(R.id.cardSeven);
        eightCard = findViewById(R.id.cardEight);
        nineCard = findViewById(R.id.cardNine);
        tenCard = findViewById(R.id.cardTen);
        jackCard = findViewById(R.id.cardJack);
        queenCard = findViewById(R.id.cardQueen);
        kingCard = findViewById(R.id.cardKing);
        // get a reference to all of the counter views
        aceCounter = findViewById(R.id.counterAce);
        deuceCounter = findViewById(R.id.counterDeuce);
        threeCounter = findViewById(R.id.counterThree);
        fourCounter = findViewById(R.id.counterFour);
        fiveCounter = findViewById(R.id.counterFive);
        sixCounter = findViewById(R.id.counterSix);
        sevenCounter = findViewById(R.id.counterSeven);
        eightCounter = findViewById(R.id.counterEight);
        nineCounter = findViewById(R.id.counterNine);
        tenCounter = findViewById(R.id.counterTen);
        jackCounter = findViewById(R.id.counterJack);
        queenCounter = findViewById(R.id.counterQueen);
        kingCounter = findViewById(R.id.counterKing);
        // bind each card to its counter
        bindCardCounter(aceCard, aceCounter, 1);
        // These tags become cardHits indexes in onCardMoved, so each must stay within 1 to 13; the
        // jack's 11, for example, maps to slot 10.
        bindCardCounter(deuceCard, deuceCounter, 2);
        bindCardCounter(threeCard, threeCounter, 3);
        bindCardCounter(fourCard, fourCounter, 4);
        bindCardCounter(fiveCard, fiveCounter, 5);
        bindCardCounter(sixCard, sixCounter, 6);
        bindCardCounter(sevenCard, sevenCounter, 7);
        bindCardCounter(eightCard, eightCounter, 8);
        bindCardCounter(nineCard, nineCounter, 9);
        bindCardCounter(tenCard, tenCounter, 10);
        bindCardCounter(jackCard, jackCounter, 11);
        bindCardCounter(queenCard, queenCounter, 12);
        bindCardCounter(kingCard, kingCounter, 13);
        // initialize the board once the layout has been posted
        rootLayout.post(new BoardInitTask(this, DEFAULT_INDEX));
    }

    /**
     * Both views get the same tag and land in the shared lists in call order, and the counter
     * starts hidden until its first hit; the activity also becomes the card's listener so its
     * moves reach onCardMoved.
     */
    public final void bindCardCounter(PlayingCardView card, TextView text, int value) {
        card.setTag(value);
        cardViews.add(card);
        text.setTag(value);
        counterViews.add(text);
        card.addListener(this);
        card.preferSmall = true;
        text.setVisibility(View.INVISIBLE);
    }

    public void goHome(View v) {
        finish();
    }

    /**
     * Counter text is left as it was, only hidden; the next move for a rank sets fresh text before
     * making it visible.
     */
    public void resetBoard(View v) {
        // make the counters invisible
        for (TextView counterView : counterViews)
            counterView.setVisibility(View.INVISIBLE);
        cardHits = new int[13];
    }

    /**
     * Example: a queen (tag 12) uses slot 11; after four moves its counter reads 4, and a fifth
     * move wraps the count to 0 and hides the counter.
     */
    @Override
    public final void onCardMoved(PlayingCardView card, Runnable listener) {
        // get the card value...
        int idx = ((int) card.getTag()) - 1;
        // increment the counter's value
        cardHits[idx]++;
        // wrap the counter back to zero after four hits
        if (cardHits[idx] == 5)
            cardHits[idx] = 0;
        // filter counterViews to get the desired counter view
        Stream<TextView> stream = counterViews.stream();
        // Optional.get throws NoSuchElementException if no counter passes HandCardMatcher, so
        // every moved card needs a matching counter.
        TextView candidate = stream.filter(new HandCardMatcher(card, 6)).findFirst().get();
        // update the counter
        candidate.setText(String.valueOf(cardHits[idx]));
        // A count of 0, as right after a wrap, hides the counter instead of showing 0; the counter
        // is then lifted 10 above the card's Z so it is drawn over it.
        candidate.setVisibility(cardHits[idx] > 0 ? View.VISIBLE : View.INVISIBLE);
        // adjust counter's Z position...
        candidate.setZ(card.getZ()+10);
    }

    /**
     * Selection changes nothing here; only moves touch the counters.
     */
    @Override
    public final void onCardSelected(PlayingCardView card) {

    }

}
