/*
 * A base blackjack table fragment. onCreateView inflates the layout a subclass names, looks up
 * nine dealer and nine player card views and the point bubbles, registers itself as a listener on
 * every card, and takes the shared game object from BaseApplication. The card callbacks then drive
 * it: onPayout queues a deal animation per card and plays the queue once no chips remain, and
 * onCardHeld reacts to the dealer's hole card. updateTable, updateWagerButton and onSetup report
 * back through six delegate interfaces that onAttach requires the host activity to implement,
 * while subclasses supply getLayoutId, buttonFor and onViewInflated.
 */
package app.blackjack2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.anim.CardFlightQueue;
import blackjack.Hand;
import blackjack.Table;
import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import com.applovin.impl.m9;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.core.CreditTracker;
import app.core.TileAnimation;
import craps.BetMatcher;
import events.DealEvent;
import state.Event;
import app.gambling.hand.FenreVexRound;
import app.casino.game.BaseGame;
import app.casino.game.WagerEngine;
import util.CardIndex;
import logging.Logger2;
import app.model.BetType;
import app.model.GameType;
import payout.Payout;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.render.CubeTextures;
import app.saved.SavedWagerKind;
import app.saved.SavedWager;
import app.state.BetState;
import app.state.GameAction;
import app.state.WagerRequest;
import app.state.CardListener;
import app.state.ChipState;
import app.state.CounterState;
import app.state.DeckEvent;
import app.state.EmitWrapper;
import app.state.GameCallbacks;
import app.state.HandState;
import app.state.ObjectEvent;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.ResultEvent;
import app.state.RoundResult;
import app.state.SetEvent;
import app.state.StatsEvent;
import app.state.StatsState;
import app.state.ViewCallbacks;
import app.state.WagerEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Most callback methods here are final with empty bodies, so subclasses cannot react to those
 * events; the hooks a subclass can override are getLayoutId, onViewInflated, buttonFor,
 * bindButtons, onTeardown, onSetup and onPayout.
 */
public class BlackjackFragment extends Fragment implements ViewCallbacks, CardListener, GameCallbacks {

    /*
     * Button Delegates
     */
    public ButtonCallback addFreeBetDelegate;
    /**
     * The six delegates are all the host activity itself, cast in onAttach; they stay null until
     * then, and also when the fragment is attached to a context that is not an Activity.
     */
    public ItemCallback wagerButtonDelegate;
    public Action fragmentCompletedDelegate;
    public EventCallback dealAnimationDelegate;
    public Updatable initialDealDelegate;
    public ValueCallback activeHandDelegate;

    /**
     * Deal animations appended by onPayout, one per card; the same list object is handed to each
     * CardFlightQueue, and nothing in this class removes entries from it.
     */
    public final ArrayList<TileAnimation> dealTasks = new ArrayList<>();
    /**
     * Copied from the shared game in onCreateView and compared against GameType constants
     * throughout; it is null before the view is created.
     */
    public GameType gameType;

    /**
     * The application-wide game object from BaseApplication.prefsStore; it is cast to Table here
     * and to BaseGame in several methods, so the stored object must be both.
     */
    public Table game;

    // views
    public View rootView;
    /**
     * Looked up by id in onCreateView and passed to registerCard without a null check, so every
     * layout must contain all nine player and all nine dealer card ids.
     */
    public PlayingCardView playerCard1, playerCard2, playerCard3,
                    playerCard4, playerCard5, playerCard6, playerCard7,
                    playerCard8, playerCard9;
    public PlayingCardView dealerCard1, dealerCard2, dealerCard3, dealerCard4, dealerCard5,
            dealerCard6, dealerCard7, dealerCard8, dealerCard9;

    /**
     * Filled by registerCard in registration order, dealer slots 1 to 9 and then player slots 1 to
     * 9; resetTable hides these and onSaveInstanceState saves a filtered subset.
     */
    public final ArrayList<PlayingCardView> cardViews = new ArrayList<>();
    /**
     * Every button here is saved in onSaveInstanceState; this class never adds to the list itself.
     */
    public final ArrayList<BaseButton> wagerButtons = new ArrayList<>();
    public TextView bankrollLabel;
    public ImageView logo;
    public ImageView zombieImage;
    /**
     * Defaults only: onCreateView replaces both with the zombie_image_scaleout_factor and
     * zombie_image_scaleback_factor dimens.
     */
    public float zombieScaleOutFactor = 300;
    public float zombieScaleBackFactor = 200;
    public TextView dealerPointBubble, playerPointBubble, playerPointBubble2;
    public TextView playerPointBubble3, playerPointBubble4;
    /**
     * Holds the first player bubble plus whichever of bubbles 2 to 4 the layout has; the dealer
     * bubble is kept apart and handled separately in resetTable.
     */
    public final ArrayList<TextView> pointBubbles = new ArrayList<>();


    /**
     * Deals a split hand its second card; only the multi-hand layouts do this, and then finish
     * every hand already at 21.
     */
    @Override
    public void onTeardown() {

    }

    @Override
    public final void onReset() {

    }

    @Override
    public final void onObject(ObjectEvent result) {

    }

    @Override
    public final void onClear() {

    }

    @Override
    public final void onHandState(HandState handState) {

    }

    @Override
    public final void onRoundOutcome(Object sender, RoundResult result) {

    }

    @Override
    public final void onRoundResult(RoundResult result) {

    }

    @Override
    public final void onReshuffle(DealerEngine dealerEngine, ReshuffleEvent reshuffleEvent) {

    }

    @Override
    public final void onDealEvent(DealEvent event) {

    }

    @Override
    public final void onObjectChanged(ObjectEvent event) {

    }

    @Override
    public final void onRoundReset() {

    }

    @Override
    public final void onRound(FenreVexRound result) {

    }

    /**
     * Responsible for animating transition to free bet the button that adds a new free bet.
     * @param transferAmount The wager amount
     * @param wagerButton The standard wager button
     * @param animatedButton The free bet button to animate
     * @param freeBetButton The target free bet button
     * @param callback The completion handler
     */
    public static void moveWagerButton(double transferAmount, BaseButton wagerButton, BaseButton animatedButton,
                                       BaseButton freeBetButton, Runnable callback) {

        // MOVE BUTTON FROM ORIGINAL X, Y, directly to the target free bet button
        animatedButton.setVisibility(View.INVISIBLE);
        // The button starts from the wager button's x position. A free bet wager starts 500 px
        // above the top, so it appears to drop in.
        animatedButton.setX(wagerButton.getX());

        if (animatedButton.wagerType == BetType.FreeBetWager) {
            animatedButton.setY(-500);
        } else {
            animatedButton.setY(wagerButton.getY());
        }
        // The amount is set while the button is still invisible, so it appears already showing the
        // transferred value.
        animatedButton.setAmount(transferAmount);
        animatedButton.setVisibility(View.VISIBLE);

        int[] freeBetCoords = new int[2];
        // The target's window position is read at this moment, so the free bet button must already
        // be laid out for the flight to end in the right place.
        freeBetButton.getLocationInWindow(freeBetCoords);

        // Translation is set to the target's window coordinates. This adds to the x and y set
        // above, so the end position lands on the target only when the parent sits at the window
        // origin.
        PropertyValuesHolder valuesX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, freeBetCoords[0]);
        PropertyValuesHolder valuesY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, freeBetCoords[1]);
        ObjectAnimator translationAnimation = ObjectAnimator.ofPropertyValuesHolder(animatedButton, valuesX, valuesY);

        // Add a listener to get called when the animation is complete
        translationAnimation.addListener(new ButtonRevealListener(transferAmount, freeBetButton, animatedButton,
                wagerButton, callback));

        // The flight lasts 500 ms; the reveal listener added above gets the amount, all three
        // buttons and the callback, and this method never runs the callback itself.
        translationAnimation.setDuration(500);
        translationAnimation.start();
    }

    // METHODS

    /**
     * Gets the fragment for the given table layout.
     * @return Fragment for the correct blackjack variation, or null.
     */
    public static BlackjackFragment fragmentForType(int gameType) {
        // Ordinals 0 to 3 map to one to four hand layouts (the one-hand fragment adds nothing to
        // this base class). Any other value returns null, and callers must handle that.
        return switch (CardIndex.ordinal(gameType)) {
            case 0 -> new BlackjackSingleHandFragment();
            case 1 -> new BlackjackDoubleHandFragment();
            case 2 -> new TripleHandBlackjackFragment();
            case 3 -> new BlackjackQuadHandFragment();
            default -> null;
        };
    }

    /**
     * Builds a square wager button half the template's height but neither adds it to a parent nor
     * shows it; addWagerButtonToLayout adds it to this fragment's view, while updateWagerButton's
     * one-hand case gives it to addFreeBetDelegate instead.
     */
    public final BaseButton createWagerButton(BaseButton wagerButton) {

        // Create the new button
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so base_button's layout_ attributes are not applied and the
        // LayoutParams set below are the ones that count.
        BaseButton button = (BaseButton) inflater.inflate(R.layout.base_button, null, false);
        // A generated id does not clash with the ids declared in the layout resources.
        int id = View.generateViewId();
        button.setId(id);
        TextViewCompat.setTextAppearance(button, R.style.RBGTheme_WagerButton);
        button.setButtonRole(134);
        // fontScale follows the template's z plus 5, which keeps the new button layered above the
        // template.
        button.fontScale = wagerButton.getZ() + 5;

        // The new button is half the template's measured height. The template must therefore
        // already be measured, or the size is 0.
        final int size = wagerButton.getMeasuredHeight()/2;
        // Square: a template measured 120 px tall gives a 60 by 60 px button, with
        // ConstraintLayout params for a ConstraintLayout parent.
        ConstraintLayout.LayoutParams layoutParams =  new ConstraintLayout.LayoutParams(size, size);
        button.setLayoutParams(layoutParams);
        // Kept hidden; the caller decides when it becomes visible.
        button.setVisibility(View.INVISIBLE);

        // Re-position once the template button has a defined width and height
        button.post(new Runnable() {

            @Override
            public void run() {

                // The x position is set after a layout pass, so the new button is centred
                // horizontally on the template button.
                button.setX(wagerButton.getMeasuredWidth()/2 + wagerButton.getX() - size);
            }
        });

        // Returned before the posted x is applied, which happens only after a layout pass.
        return button;
    }

    /**
     * Only visibility changes here: texts, card faces and the logo keep their values until the
     * next update writes them.
     */
    public final void resetTable() {

        // Reset point bubbles
        if (dealerPointBubble != null) {
            dealerPointBubble.setVisibility(View.INVISIBLE);
        }
        pointBubbles.forEach(bubble -> bubble.setVisibility(View.INVISIBLE));

        // GONE rather than INVISIBLE, so the hidden cards take no space in the layout.
        cardViews.forEach(card -> card.setVisibility(View.GONE));
    }

    /**
     * @return The wager button of the given hand, or null.
     */
    @Override
    public BaseButton buttonFor(Hand hand) {
        // Subclasses return the button for a hand; with this base result updateWagerButton falls
        // back to wagerButtonDelegate, while updateMatchingWagers has no fallback.
        return null;
    }

    /**
     * For use with free bet wager button event.
     */
    @Override
    public void bindButtons(BaseButton freeBetButton, BaseButton payoutButton,
                                com.google.firebase.firestore.core.b_2 onFinish) {

    }

    /**
     * Hook for subclasses, called from onCreateView after every base view is found and registered;
     * the base version does nothing.
     */
    public void onViewInflated(View view) {

    }

    // Blackjack Game Delegate and Base Fragment methods
    public int getLayoutId() {
        // Read once at the start of onCreateView; whatever layout is returned must contain
        // dealerPointBubble, playerPointBubble and the eighteen card ids, which are used without
        // null checks.
        return R.layout.fragment_blackjack_single_player_hand;
    }

    public final void registerCard(PlayingCardView view) {

        // The view is added on every call, but the listener only once, so registering the same
        // card twice lists it twice in cardViews.
        cardViews.add(view);

        // Add this as listener
        if (!view.listeners.contains(this)) {
            // Adding itself here lets the card call this fragment's CardListener methods.
            view.listeners.add(this);
        }
    }

    @Override
    public final void onBalanceChanged(double amount) {

    }

    @Override
    public final void onSetChanged(SetEvent result) {

    }

    @Override
    public final void onCardsCollected(ArrayList hands) {

    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onCounter(Object sender, CounterState state) {

    }

    @Override
    public final void onWager(WagerEngine wager, BetState wageringState) {

    }

    /**
     * Adds an additional wager button to the Activity relative to a provided template.
     * The template determines the z-index of the new button, and handles contraint requirements.
     */
    public final void addWagerButtonToLayout(BaseButton wagerButton) {

        // The template must already be measured, because the new button's size comes from its
        // measured height.
        BaseButton freeBetButton2 = createWagerButton(wagerButton);

        // getView() can be null before or after the view exists. The cast or addView then throws,
        // and the error is only logged.
        try {
            ((ViewGroup)getView()).addView(freeBetButton2);
        } catch (Exception ex) {
            Logger2.log("FreeBetBlackjack", "Can't find parent");
        }
    }

    /**
     * Prompts the next action for the active hand; the multi-hand layouts first redraw their hand
     * indicators and finish a hand at 21.
     */
    @Override
    public void onSetup() {

        // The bubbles are refreshed before the prompt, and the game must hold at least one hand,
        // since the last one is read for the delay.
        this.updatePlayerPointBubbles();

        // The delay check uses the last hand in the list, but the delegate or the delayed action
        // reports getActiveHand(). These two can differ once there is more than one hand.
        Hand activeHand = game.getHands().get(game.getHands().size() - 1);

        long promptDelay = 0;
        // A soft total or a total of 21 holds the prompt for 800 ms so the dealt card can be seen
        // first. Otherwise the active hand is reported at once.
        if (activeHand.soft || activeHand.getTotal() == 21) {

            // e.g. a soft 17 or a hard 21 waits 800 ms, while a hard 15 is reported at once.
            promptDelay = 800L;
        }

        if (promptDelay > 0) {
            // DelayedAction kind 0 is the delayed report; kind 1 is the one posted from
            // onCreateView.
            BaseApplication.postDelayed2(new DelayedAction(this, 0), promptDelay);
        } else {
            activeHandDelegate.accept(game.getActiveHand());
        }
    }

    /**
     * Once the active hand is finished, the next hand is prompted for its action; with no hand
     * left the screen finishes the round. The screens call this under either name.
     */
    public final void advanceHand() {
        onSetup();
    }

    public final void finishTurn() {
        // Both names only call onSetup, so a subclass that overrides onSetup changes all three.
        onSetup();
    }

    /**
     * Refreshes the main wager button once the deal is finished and then, except in two games,
     * prompts the next action through onSetup.
     */
    public final void updateWagerButton() {

        // Every branch below reads the game's dealer hand: its variant and free-bet flags choose
        // the branch, and its bet or stake becomes the amount shown.
        Hand dealerHand = game.getDealerHand();
        // reset wager button amount after deal is finished
        BaseButton primaryWagerButton = this.buttonFor(dealerHand);
        // If the subclass has no button for the dealer hand, the activity supplies one through the
        // ObjectEvent's value. If that is still null, only a log line is written.
        if (primaryWagerButton == null) {
            // The activity answers by writing its button into arg.value, which starts null, so no
            // answer leaves the value null.
            ObjectEvent arg = new ObjectEvent();
            arg.value = null;
            wagerButtonDelegate.onOption(arg);
            primaryWagerButton = (BaseButton)arg.value;
        }

        if (primaryWagerButton != null) {
            if (dealerHand.variant == GameType.FreeBetBlackjack) {

                if (dealerHand.freeDouble) {
                    // A free double adds a second wager button to the layout when there are
                    // several hands. With one hand, the activity places the new button itself.
                    if (game.getHands().size() > 1) {

                        this.addWagerButtonToLayout(primaryWagerButton);
                    } else {

                        BaseButton wagerButton = this.createWagerButton(primaryWagerButton);
                        addFreeBetDelegate.onButton(wagerButton);
                    }
                } else if (dealerHand.freeSplit) {

                    // A free split clears the wager type and shows bet rather than stake before a
                    // second button is made from this one; the new button takes only its size, x
                    // position and z from it, not these values.
                    primaryWagerButton.wagerType = BetType.None;
                    primaryWagerButton.setAmount(dealerHand.bet);
                    this.addWagerButtonToLayout(primaryWagerButton);
                } else {

                    // With neither free flag set, the stake is shown as it is.
                    primaryWagerButton.setAmount(dealerHand.stake);
                }
            } else {

                primaryWagerButton.setAmount(dealerHand.stake);
            }
        } else {
            Logger2.log("Blackjack", "Null Wager Button Reference - throw exception!");
        }

        // Spanish 21 and Double Down Madness do not prompt here, so the next action for those
        // games has to be started elsewhere.
        if (gameType != GameType.Spanish21 && gameType != GameType.DoubleDownMadnessBlackjack) {
            this.onSetup();
        }
    }

    /**
     * Updates the wager button of every hand that the filter built from the two given hands
     * accepts; each button shows bet, stake or half the stake according to the hand's free flags
     * and flag value.
     */
    public final void updateMatchingWagers(Hand hand1, Hand hand2) {

        // FilterPredicate kind 0 holds both hands and is tested on every hand in the game's order,
        // so buttons are updated in that order.
        List<Hand> matchingHands = (List<Hand>) game.getHands().stream().filter(new FilterPredicate(0, hand1, hand2))
                .collect(Collectors.toList());
        for (Hand candidate : matchingHands) {
            BaseButton wagerButton = buttonFor(candidate);

            // wagerButtonForHand returns null here, so this loop needs a subclass that supplies
            // real buttons. Otherwise setAmount throws.
            if (candidate.freeSplit || candidate.freeDouble) {

                if (candidate.freeSplit) {

                    wagerButton.wagerType = BetType.FreeBetWager;
                }

                if (candidate.freeDouble) {

                    // A free double, with or without a free split, shows bet and adds another
                    // button modelled on this one; a free split alone shows stake after switching
                    // to FreeBetWager.
                    wagerButton.setAmount(candidate.bet);
                    this.addWagerButtonToLayout(wagerButton);
                } else {

                    wagerButton.setAmount(candidate.stake);
                }
            } else {

                // Flag value 16 shows half of the stake, for example a stake of 20 shows 10.
                if (candidate.flags == 16) {

                    wagerButton.setAmount(candidate.stake / 2);
                } else {

                    wagerButton.setAmount(candidate.stake);
                }
            }
        }
    }

    /**
     * Restores the game type's own logo, which also replaces any dealer-card logo updateTable set
     * for Down Under or Zombie Blackjack.
     */
    public final void updateDealerImage() {
        logo.setImageResource(this.gameType.getLogoResId());

        // if zombie blackjack, make the image hidden
        if (gameType == GameType.ZombieBlackjack) {

            zombieImage.setScaleX(1);
            zombieImage.setScaleY(1);
            // Scale 1 and alpha 0 reset the zombie image to normal size and fully transparent,
            // whatever state an earlier animation left it in.
            zombieImage.setAlpha(0.0f);
        }
    }

    public final void showDealerPoints() {

        // The first hand is used as the dealer's, as in updateTable's dealer path.
        dealerPointBubble.setText(game.getFirstHand().getDisplayText());
        dealerPointBubble.setVisibility(View.VISIBLE);

        // A hole card already face up is left alone, so a second call only rewrites the bubble.
        if (this.dealerCard2.faceDown) {

            dealerCard2.flip(true, gameType, null);
        }
    }

    /**
     * Updates the point bubbles and the logo after a card was dealt or revealed.
     * @param finishEvent The event of the card.
     * @param reset Whether to update as for a player card.
     */
    @SuppressWarnings("ExtractMethodRecommender")
    public final void updateTable(PayoutEvent finishEvent, boolean reset) {

        // Set on both paths and sent with the event at the end.
        Hand updateHand;
        // Capacity 2 or a reset takes the player path, which updates the player bubbles and the
        // logo hints and reports the active hand. Every other group is treated as a dealer reveal
        // and reports the dealer's first hand.
        if (finishEvent.hand.capacity == 2 || reset) {

            Hand activeHand = game.getActiveHand();
            // The initial-deal delegate fires only for a single first hand, and only when its card
            // count matches the variation's opening count. Variations in the default branch need 0
            // cards, so for them it fires only if the hand is empty.
            if (game.getHands().size() == 1 && activeHand != null && activeHand.handId == 0) {
                int numCards = game.getActiveHand().cards.size();

                // Number of player cards that completes the initial deal for this variation
                int initialDealCards;
                // e.g. for ordinal 34 the delegate fires on the player's second card, for ordinal
                // 76 on the first.
                switch (this.gameType.ordinal()) {
                    case 2:
                    case 5:
                    case 24:
                    case 34:
                    case 35:
                    case 36:
                    case 75:
                        initialDealCards = 2;
                        break;

                    case 76:
                        initialDealCards = 1;
                        break;

                    default:
                        initialDealCards = 0;
                        break;
                }

                // Exact match, not at least, so only the card that makes the count equal fires the
                // delegate; later cards in the same hand do not.
                if (numCards == initialDealCards) {
                    this.initialDealDelegate.update();
                }
            }

            this.updatePlayerPointBubbles();
            if (this.gameType == GameType.DownUnderBlackjack) {
                // Index 1 is the dealer's second card. A sort value of 10 or more picks the large
                // image, 6 to 9 the medium one, and anything lower the small one.
                Card faceUpCard = this.game.getFirstHand().cards.get(1);
                // The dealer hand must hold at least two cards here; e.g. a card that sorts at 8
                // shows the medium image.
                if (faceUpCard.sortValue() >= 10) {
                    this.logo.setImageResource(R.drawable.down_under_blackjack_dealer_card_large);
                } else if (faceUpCard.sortValue() >= 6) {
                    this.logo.setImageResource(R.drawable.down_under_blackjack_dealer_card_medium);
                } else {
                    this.logo.setImageResource(R.drawable.down_under_blackjack_dealer_card_small);
                }
            } else if (this.gameType == GameType.ZombieBlackjack) {
                // Index 0 is the dealer's first card; 7 or more shows the can-qualify logo, and
                // anything lower leaves the current logo in place.
                Card hiddenUpCard = this.game.getFirstHand().cards.get(0);
                if (hiddenUpCard.sortValue() >= 7) {
                    this.logo.setImageResource(R.drawable.board_logo_zombie_blackjack_dealer_can_qualify);
                }
            }
            updateHand = game.getActiveHand();
        } else {

            if (this.gameType == GameType.ZombieBlackjack) {
                // The zombie logo goes back to the plain board image only when no hand matches bet
                // rule 24.
                final boolean noMatchingHand = this.game.getHands().stream().noneMatch(new BetMatcher(24));
                if (noMatchingHand) {
                    logo.setImageResource(R.drawable.board_logo_zombie_blackjack_svg);
                }
            }
            // The dealer path shows the first hand's total like showDealerPoints, but flips no
            // card.
            dealerPointBubble.setText(game.getFirstHand().getDisplayText());
            dealerPointBubble.setVisibility(View.VISIBLE);
            updateHand = game.getFirstHand();
        }

        // Both paths end here: the activity receives the updated hand, the hand count and 2,
        // whichever path chose the hand.
        Event tableEvent = new Event(updateHand, game.getHands().size(), 2);
        dealAnimationDelegate.onEvent(tableEvent);
    }

    /**
     * Writes each hand's display text into the matching bubble, hand 1 into bubble 1 through hand
     * 4 into bubble 4; hands beyond four get no bubble.
     */
    public final void updatePlayerPointBubbles() {

        try {
            if (!game.getHands().isEmpty()) {

                // Chosen once and applied to every bubble this call fills.
                int visibleState = View.VISIBLE;
                // The bubbles are shown only when ads are enabled. Otherwise their text is updated
                // but they stay invisible.
                if (!AppConfig.adsEnabled) {
                    visibleState = View.INVISIBLE;
                }
                // e.g. three hands fill bubbles 1 to 3 and leave bubble 4 with whatever text and
                // visibility it had.
                playerPointBubble.setText(game.getHands().get(0).getDisplayText());
                playerPointBubble.setVisibility(visibleState);

                // The nested checks fill one bubble per hand for up to four hands. A layout
                // without bubbles 2 to 4 leaves those fields null, and the catch below then
                // swallows the exception.
                if (game.getHands().size() >= 2) {

                    playerPointBubble2.setText(game.getHands().get(1).getDisplayText());
                    playerPointBubble2.setVisibility(visibleState);

                    if (game.getHands().size() >= 3) {

                        playerPointBubble3.setText(game.getHands().get(2).getDisplayText());
                        playerPointBubble3.setVisibility(visibleState);

                        if (game.getHands().size() >= 4) {

                            playerPointBubble4.setText(game.getHands().get(3).getDisplayText());
                            playerPointBubble4.setVisibility(visibleState);
                        }
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("BlackjackFragment.updatePlayerPointBubbles", ex.getMessage());
        }
    }

    @Override
    public final void onCardsDealt(ArrayList hands) {

    }

    @Override
    public final void onShuffle() {

    }

    @Override
    public final void onAction(GameAction update) {

    }

    @Override
    public final void onWager(Object sender, WagerEvent result) {

    }

    @Override
    public final void onUpdate(Object sender, app.poker.straight.Hand group) {

    }

    @Override
    public final void onHandReceived(Object sender, app.poker.straight.Hand group) {

    }

    @Override
    public final void onChipsChanged(ChipState chip) {

    }

    @Override
    public final void onNewHand(Object sender, CreditTracker tracker) {

    }

    @Override
    public final void onStart(Object sender, DeckEvent d) {

    }

    @Override
    public final void onStatsState(StatsState result) {

    }

    /**
     * Reacts only to the dealer's hole card, and only once no hand is active; any other held card
     * is ignored.
     */
    @Override
    public final void onCardHeld(PlayingCardView tile, Card card) {

        // Watches for the flip of the dealer's hole card
        if (card != null && card.equals(dealerCard2.cardRef) && game.getActiveHand() == null) {
            // The event pairs the dealer hand's tracker with the card; updateTable reads its hand
            // to choose a path.
            PayoutEvent result = new PayoutEvent(((BaseGame) game).dealerHand.tracker, card);

            // Inside this branch the active hand is already null, so reset is always false and
            // updateTable takes the dealer path.
            final boolean reset = game.getActiveHand() != null &&
                    Arrays.asList(8, 32, 64).contains(game.getActiveHand().flags);
            updateTable(result, reset);
        }
    }


    /**
     * Turns each dealt card into a queued deal animation on the slot that matches the card's
     * position in its group, then plays the whole queue once the game's chip count is 0.
     */
    @Override
    public void onPayout(Object sender, PayoutEvent event) {

        // For the peek flag below: the dealer's second card in a normal game without two face
        // cards gives false and is dealt without waiting, while every player card gives true.
        app.poker.straight.Hand cards = event.hand;

        // The deal animation waits for a peek unless this is the dealer's second card. Face Up
        // Blackjack, or a dealer first hand of two face cards, also keeps the wait on, even for
        // the dealer's second card.
        boolean waitingForPeek = cards.capacity != 1 || cards.communityCards.size() != 2 ||
                this.gameType == GameType.FaceUpBlackjack || (this.game.getFirstHand().isTwoFaceCards());

        final PlayingCardView view;
        // Capacity 1 marks a dealer card group and anything else a player group. The count of
        // cards already in the group picks the view slot, so the nth card dealt lands in view n. A
        // count of 0 or over 9 gives a null view and then a NullPointerException at setZ.
        if (cards.capacity == 1) {

            // Dealer
            view = switch (cards.communityCards.size()) {
                case 1 -> dealerCard1;
                case 3 -> dealerCard3;
                case 4 -> dealerCard4;
                case 5 -> dealerCard5;
                case 6 -> dealerCard6;
                case 7 -> dealerCard7;
                case 8 -> dealerCard8;
                case 9 -> dealerCard9;
                case 2 -> dealerCard2;
                default -> null;
            };
        } else {

            // player
            view = switch (cards.communityCards.size()) {
                case 1 -> playerCard1;
                case 3 -> playerCard3;
                case 4 -> playerCard4;
                case 5 -> playerCard5;
                case 6 -> playerCard6;
                case 7 -> playerCard7;
                case 8 -> playerCard8;
                case 9 -> playerCard9;
                case 2 -> playerCard2;
                default -> null;
            };
        }
        // Give the player cards a slightly higher index
        view.setZ((cards.capacity == 1 ? 75 : 85) + cards.communityCards.size());

        // The z set just above gives dealer cards 76 to 84 and player cards 86 to 94, so each
        // later card sits over the one before and all stay below the bubbles at 100; event.rank is
        // cast to Card, so a payout event for a dealt card must carry the Card there.
        TileAnimation op = view.buildDealAnimation((Card) event.rank, gameType, waitingForPeek);
        // Only player cards in Double Down Madness get an end action, built with kind 14, this
        // fragment and the card view.
        if (cards.capacity == 2 && gameType == GameType.DoubleDownMadnessBlackjack) {

            // On card flip logic for Double Down Madness Blackjack
            op.onEnd = new com.google.firebase.firestore.core.b_2(14, this, view);
        }
        this.dealTasks.add(op);

        // Animations pile up in dealTasks while chips remain. The queued flights start only when
        // the chip count reaches 0, and then they run in the order they were added.
        if (game.getChipCount() == 0) {

            // Only the dealer's second card marks a new hand for the completion handler.
            boolean newHand = cards.capacity == 1 && cards.communityCards.size() == 2;

            // The queue is given the whole dealTasks list, so every card queued since the last
            // start flies in this batch.
            CardFlightQueue batch = new CardFlightQueue(dealTasks, null, gameType);
            final FragmentActivity activity = getActivity();
            // The finish handler gets this fragment, the last card's event and newHand, and is set
            // before the first flight starts.
            batch.onFinished = new m9(this, event, newHand);

            batch.startNextFlight(activity);
        }
    }
    /*
     * View Lifecycle
     */
    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first, as Fragment requires, before the delegates are read from the
        // host.
        super.onAttach(context);

        // This makes sure that the host activity has implemented
        // the callback interfaces. If not, it throws an exception
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                // Each cast sits in its own try, so the first one that fails throws with its own
                // message and the delegates after it stay unset.
                this.addFreeBetDelegate = (ButtonCallback) activity;

            } catch (ClassCastException e) {
                throw new ClassCastException(activity
                        + " must implement AddFreeBetGoldCoinDelegate");
            }

            try {
                this.wagerButtonDelegate = (ItemCallback) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity
                        + " must implement BlackjackWagerButtonRequestDelegate");
            }

            try {
                this.fragmentCompletedDelegate = (Action) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity
                        + " must implement FragmentCompletedDelegate");
            }

            try {
                this.dealAnimationDelegate = (EventCallback) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity
                        + " must implement DealAnimationCompletedDelegate");
            }


            try {
                this.initialDealDelegate = (Updatable) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity
                        + " must implement InitialDealCompletedDelegate");
            }

            try {
                this.activeHandDelegate = (ValueCallback) activity;
            } catch (ClassCastException e) {
                throw new ClassCastException(activity
                        + " must implement ActiveHandChangedDelegate");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The fragment is removed from the game's listener list so the game does not keep calling
        // it after it is destroyed.
        BaseGame baseGame =(BaseGame) game;
        baseGame.listeners.remove(this);
    }

    /**
     * Saves the filtered card views and every wager button as SavedWager items under one key, plus
     * whether the hole card is face up; onViewStateRestored reads both back.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only cards that match rule 29 are saved, together with every wager button. Each one is
        // restored by its view id.
        List<PlayingCardView> views = cardViews.stream().filter(new BetMatcher(29)).collect(Collectors.toList());
        ArrayList<SavedWager> storedWagers = new ArrayList<>();
        for (final PlayingCardView view : views) {
            // Cards go in before buttons, but the restore looks each item up by viewId, so the
            // order does not matter there.
            SavedWager wager = new SavedWager(view);
            storedWagers.add(wager);
        }

        for (final BaseButton button : wagerButtons) {
            SavedWager wager = new SavedWager(button);
            storedWagers.add(wager);
        }

        // The key must match the one read back in onViewStateRestored.
        savedInstanceState.putParcelableArrayList("userControlBundleKey_BlackjackFragment", storedWagers);
        // A face-up dealer hole card is saved as handWasCalled.
        savedInstanceState.putBoolean("handWasCalled", !dealerCard2.faceDown);
    }

    /**
     * Order matters: the layout is inflated and every base view found and registered before the
     * game is read, then onViewInflated runs, and only then is the post-layout action posted.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(getLayoutId(), container, false);
        this.rootView = rootView;

        this.dealerPointBubble = rootView.findViewById(R.id.dealerPointBubble);
        dealerPointBubble.setVisibility(View.INVISIBLE);
        // Z 100 keeps each bubble above the card views, whose z set in onPayout stays below 95.
        dealerPointBubble.setZ(100);

        this.playerPointBubble = rootView.findViewById(R.id.playerPointBubble);
        playerPointBubble.setVisibility(View.INVISIBLE);
        playerPointBubble.setZ(100);
        // The first bubble is required and always listed; bubbles 2 to 4 join pointBubbles only
        // when this layout has them.
        pointBubbles.add(playerPointBubble);

        this.playerPointBubble2 = rootView.findViewById(R.id.playerPointBubble2);
        if (this.playerPointBubble2 != null) {

            this.playerPointBubble2.setVisibility(View.INVISIBLE);
            this.playerPointBubble2.setZ(100);
            pointBubbles.add(playerPointBubble2);
        }

        this.playerPointBubble3 = rootView.findViewById(R.id.playerPointBubble3);
        if (this.playerPointBubble3 != null) {

            this.playerPointBubble3.setVisibility(View.INVISIBLE);
            this.playerPointBubble3.setZ(100);
            pointBubbles.add(playerPointBubble3);
        }

        this.playerPointBubble4 = rootView.findViewById(R.id.playerPointBubble4);
        if (this.playerPointBubble4 != null) {

            this.playerPointBubble4.setVisibility(View.INVISIBLE);
            this.playerPointBubble4.setZ(100);
            pointBubbles.add(playerPointBubble4);
        }

        this.dealerCard1 = rootView.findViewById(R.id.dealerCard1);
        this.dealerCard2 = rootView.findViewById(R.id.dealerCard2);
        this.dealerCard3 = rootView.findViewById(R.id.dealerCard3);
        this.dealerCard4 = rootView.findViewById(R.id.dealerCard4);
        this.dealerCard5 = rootView.findViewById(R.id.dealerCard5);
        this.dealerCard6 = rootView.findViewById(R.id.dealerCard6);
        this.dealerCard7 = rootView.findViewById(R.id.dealerCard7);
        this.dealerCard8 = rootView.findViewById(R.id.dealerCard8);
        this.dealerCard9 = rootView.findViewById(R.id.dealerCard9);

        this.playerCard1 = rootView.findViewById(R.id.playerCard1);
        this.playerCard2 = rootView.findViewById(R.id.playerCard2);
        this.playerCard3 = rootView.findViewById(R.id.playerCard3);
        this.playerCard4 = rootView.findViewById(R.id.playerCard4);
        this.playerCard5 = rootView.findViewById(R.id.playerCard5);
        this.playerCard6 = rootView.findViewById(R.id.playerCard6);
        this.playerCard7 = rootView.findViewById(R.id.playerCard7);
        this.playerCard8 = rootView.findViewById(R.id.playerCard8);
        this.playerCard9 = rootView.findViewById(R.id.playerCard9);

        this.bankrollLabel = rootView.findViewById(R.id.bankrollLabel);
        this.logo = rootView.findViewById(R.id.logo);
        this.zombieImage = rootView.findViewById(R.id.zombieImage);

        // Register cards
        this.registerCard(dealerCard1);
        this.registerCard(dealerCard2);
        this.registerCard(dealerCard3);
        this.registerCard(dealerCard4);
        this.registerCard(dealerCard5);
        this.registerCard(dealerCard6);
        this.registerCard(dealerCard7);
        this.registerCard(dealerCard8);
        this.registerCard(dealerCard9);

        this.registerCard(playerCard1);
        this.registerCard(playerCard2);
        this.registerCard(playerCard3);
        this.registerCard(playerCard4);
        this.registerCard(playerCard5);
        this.registerCard(playerCard6);
        this.registerCard(playerCard7);
        this.registerCard(playerCard8);
        this.registerCard(playerCard9);

        // Set up game
        this.game = (Table) BaseApplication.prefsStore;
        // The game object is shared application state, so every table fragment sees the same
        // table.
        this.gameType = ((BaseGame) game).gameType;

        if (this.gameType == GameType.ZombieBlackjack) {

            this.game.setObserver(this);
        }

        // Called after every base lookup and registration, so subclasses may use those fields, but
        // before the zombie scale factors are read.
        this.onViewInflated(rootView);

        // scale
        TypedValue typedValue = new TypedValue();
        // The same TypedValue is reused for both dimens; getFloat reads each as a plain float,
        // replacing the defaults 300 and 200.
        BaseApplication.instance.getResources().getValue(R.dimen.zombie_image_scaleout_factor, typedValue, true);
        zombieScaleOutFactor = typedValue.getFloat();
        BaseApplication.instance.getResources().getValue(R.dimen.zombie_image_scaleback_factor, typedValue, true);
        zombieScaleBackFactor = typedValue.getFloat();

        // Work that needs measured views is posted to run after the first layout pass.
        this.rootView.post(new DelayedAction(this, 1));
        return rootView;
    }

    /**
     * Puts back what onSaveInstanceState stored, matching each item to a view by id, then
     * refreshes the player bubbles and, if the hole card had been shown, the dealer bubble.
     */
    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        if (savedInstanceState != null) {

            // A state saved without this key gives null and skips the whole restore, bubbles
            // included.
            List<SavedWager> storedWagers = BundleCompat.getParcelableArrayList(savedInstanceState,
                    "userControlBundleKey_BlackjackFragment", SavedWager.class);
            if (storedWagers != null) {
                for (SavedWager item : storedWagers) {

                    View view = rootView.findViewById(item.viewId);
                    // Saved views that this layout lacks, for example a fourth-hand view restored
                    // into a single-hand layout, are skipped.
                    if (view == null) {
                        continue;
                    }

                    // Items of any other kind are skipped without error.
                    if (item.kind == SavedWagerKind.Card) {

                        // Cards also get the shared game; buttons restore from the saved item
                        // alone.
                        item.restoreCard((PlayingCardView)view, (BaseGame) game);
                    } else if (item.kind == SavedWagerKind.WagerButton) {

                        item.restoreButton((BaseButton) view);
                    }
                }
                this.updatePlayerPointBubbles();

                // The dealer total is shown again only when the saved state was handWasCalled and
                // a first hand exists.
                if (savedInstanceState.getBoolean("handWasCalled") && game.getFirstHand() != null) {
                    this.dealerPointBubble.setText(game.getFirstHand().getDisplayText());
                    this.dealerPointBubble.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public final void onPayoutEvent(PayoutEvent result) {

    }

    @Override
    public final void onCardTapped(PlayingCardView tile) {

    }

    @Override
    public final void onRoundEnd() {

    }

    @Override
    public final void onPayoutComputed(Payout result) {

    }

    @Override
    public final void onHandChanged(HandState handState) {

    }

    @Override
    public final void onDealt(CubeTextures textures, EmitWrapper emit) {

    }

    @Override
    public final void onStats(StatsEvent result) {

    }

    @Override
    public final void onOutcome(ResultEvent result) {

    }

    @Override
    public final void onPayoutReady(PayoutEvent payoutEvent) {
        // Besides onPayout and onCardHeld, this is the one listener callback here that acts: it
        // runs the event on the calling thread.
        payoutEvent.run();
    }

    @Override
    public final void onDispatch(app.game.DispatchRunnable runnable) {

    }

    @Override
    public final void onWagerRequest(Object target, WagerRequest wager) {

    }
}
