/*
 * Runs a quiz in which five dealer cards are dealt and the user picks the hand's rank from five
 * buttons. dealActivities hides the choices and calls endRound. onTransition queues each dealt
 * card's animation. When the fifth card arrives, it builds five distinct rank choices that include
 * the real rank, tags and labels the buttons, and starts the flights. onDealComplete then shows
 * the group and enables the buttons. outcomeChoiceMade styles the correct and chosen buttons,
 * highlights the cards that form the rank and calls finishRound2.
 */
package alnovio.danny.riverboatgambler.core.games.rbgacademy.rank_a_hand;

import app.anim.CardFlightQueue;
import app.anim.GameColors;
import app.base.TableActivity;
import app.games.tasks.CloseGameTask;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.state.PayoutEvent;
import app.view.BoardView;
import cyralia.CardMatcher;
import cyralia.CyraLiaGame;
import valsaria.rank.CardMatchPredicate;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import com.google.firebase.firestore.core.f;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.stream.Collectors;

public class RBGU_RankAHandVC
    extends TableActivity
{
    public static final int NO_SELECTION;
    
    static {
        NO_SELECTION = 0;
    }
    
    public AppCompatButton choiceButtonOne;
    public AppCompatButton choiceButtonTwo;
    public AppCompatButton choiceButtonThree;
    public AppCompatButton choiceButtonFour;
    public AppCompatButton choiceButtonFive;
    /**
     * Parent of the five choice buttons; its visibility hides or shows them all at once.
     */
    public LinearLayoutCompat choiceButtonsGroup;
    
    /**
     * Buttons in display order one to five; after the shuffle in onTransition, the button at index
     * i is tagged with rankChoices.get(i).
     */
    public final ArrayList choiceButtons = new ArrayList();
    
    /**
     * Reused each round: cleared and refilled with five distinct ranks when the fifth card is
     * dealt.
     */
    public final ArrayList<HandRank> rankChoices = new ArrayList<>();
    
    public PlayingCardView dealerCard1;
    public PlayingCardView dealerCard2;
    public PlayingCardView dealerCard3;
    public PlayingCardView dealerCard4;
    public PlayingCardView dealerCard5;
    
    public final void setButtonsEnabled(boolean enabled) {
        choiceButtons.forEach((b) -> {
            BaseButton.applyEnabledStyle((AppCompatButton) b, enabled);
        });
    }
    
    @Override
    public final PlayingCardView getAcePeekCard() {
        // The last dealer slot doubles as the peek card, matching the slot checked in onCardHeld.
        return dealerCard5;
    }
    
    @Override
    public final void dealActivities(
            View v
                                 ) {
        setDealEnabled(false);
        // The choices are hidden while cards are dealt and shown again in onDealComplete, once the
        // cards' flights end.
        choiceButtonsGroup.setVisibility(View.INVISIBLE);
        currentGame.endRound();
    }
    
    @Override
    public final void onDealComplete() {
        this.setButtonsEnabled(true);
        this.choiceButtonsGroup.setVisibility(View.VISIBLE);
    }
    
    @Override
    public final void onTransition(
            Object state,
            PayoutEvent context
                               ) {
        
        
        var communityCards = context.hand.communityCards;
        var deferredCard = context.rank;
        PlayingCardView deferredCardView = null;
        // Every card goes to a dealer slot chosen by how many community cards exist, e.g. three
        // gives dealerCard3; other counts leave no view, so no animation is queued.
        switch (communityCards.size()) {
            case 1: {
                deferredCardView = dealerCard1;
                break;
            }
            case 2: {
                deferredCardView = dealerCard2;
                break;
            }
            case 3: {
                deferredCardView = dealerCard3;
                break;
            }
            case 4: {
                deferredCardView = dealerCard4;
                break;
            }
            case 5: {
                deferredCardView = dealerCard5;
                break;
            }
        }
        
        if (deferredCardView == null) {
            return;
        }
        
        pendingBets.add(deferredCardView.buildDealAnimation((Card) deferredCard, gameType, true));
        
        
        // Choices are built only once the hand is complete, since the true rank is read from the
        // dealer's tracker.
        if (communityCards.size() == 5) {
            var rank = this.currentGame.dealerHand.tracker.rank;
            
            ArrayList<HandRank> hands;
            // Clearing first keeps ranks from the previous round from carrying over, and the true
            // rank is always the first entry before the shuffle.
            hands = this.rankChoices;
            hands.clear();
            hands.add(rank);
            
            // Add ranks that are easily confused with the dealt one
            switch (rank.ordinal()) {
                // Ordinals 6 to 10 add fixed distractors. For example, ordinal 7 yields the rank
                // plus ThreeOfAKind and OnePair, three entries, leaving two for the random fill.
                // Other ordinals get only random ones.
                case 6: {
                    hands.add(HandRank.StraightFlush);
                    break;
                }
                case 7: {
                    hands.add(HandRank.ThreeOfAKind);
                    hands.add(HandRank.OnePair);
                    break;
                }
                case 8: {
                    hands.add(HandRank.TwoPairs);
                    hands.add(HandRank.ThreeOfAKind);
                    break;
                }
                case 9:
                case 10: {
                    hands.add(HandRank.Flush);
                    hands.add(HandRank.Straight);
                    break;
                }
            }
            
            // Draws random ranks from the game's handRanks until five distinct ones exist. The
            // cast requires currentGame to be a CyraLiaGame, and handRanks must supply enough
            // ranks not already in the list or the loop never ends.
            while (hands.size() < 5) {
                var gtx = (CyraLiaGame) this.currentGame;
                var rand = new Random();
                
                var handRank = (HandRank) gtx
                        .handRanks
                        .get(rand.nextInt(gtx.handRanks.size()));
                
                if (!hands.contains(handRank)) {
                    hands.add(handRank);
                }
                
            }
            
            // Shuffling moves the true rank to a random index, so its button position gives
            // nothing away.
            Collections.shuffle(hands);
            
            // Each tag stores the rank's numeric value as an Integer; the lambda below reads it
            // back through toString and parseInt.
            choiceButtonOne.setTag(Integer.valueOf(hands.get(0).value));
            choiceButtonTwo.setTag(Integer.valueOf(hands.get(1).value));
            choiceButtonThree.setTag(Integer.valueOf(hands.get(2).value));
            choiceButtonFour.setTag(Integer.valueOf(hands.get(3).value));
            choiceButtonFive.setTag(Integer.valueOf(hands.get(4).value));
            
            choiceButtons.forEach((b) -> {
                var button = (AppCompatButton) b;
                var tag = Integer.parseInt(
                        button.getTag().toString());
                // Labels come from the tag round-trip rather than from hands, so each button's
                // text matches the rank its tag holds.
                var handRank = HandRank.fromValue(tag);
                button.setText(handRank.getLongName());
                // Buttons stay disabled until the flights finish and onDealComplete, onCardHeld or
                // onPeekRequired enable them.
                BaseButton.applyEnabledStyle(button, false);
            });
            
            
            // Flights start only after the fifth card's animation is queued, so the whole deal
            // runs from pendingBets in one queue.
            new CardFlightQueue(pendingBets, rootLayout, gameType).runAfterFlights(new f(this, 24));
        }
        
    }
    
    @Override
    public final void onReset() {
        super.onReset();
        
        // Only deal is re-enabled here; the choice group stays as it is until dealActivities hides
        // it on the next deal.
        setDealEnabled(true);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        
        setGame(GameType.RBGU_RankAHand);
        setLayout(R.layout.view_rbgu_rank_a_hand);
        
        dealButton = (BaseButton) findViewById(R.id.dealButton);
        
        var gameBoard = (BoardView) findViewById(R.id.gameBoard);
        
        dealerCard1 = gameBoard.getDealerCard1();
        dealerCard2 = gameBoard.getDealerCard2();
        dealerCard3 = gameBoard.getDealerCard3();
        dealerCard4 = gameBoard.getDealerCard4();
        dealerCard5 = gameBoard.getDealerCard5();
        
        // Slots use owner code 1, which the other screen's comment marks as dealer cards, and all
        // five are registered before initGame runs.
        addCard(dealerCard1, null, 1, false);
        addCard(dealerCard2, null, 1, false);
        addCard(dealerCard3, null, 1, false);
        addCard(dealerCard4, null, 1, false);
        addCard(dealerCard5, null, 1, false);
        
        choiceButtonOne = findViewById(R.id.choiceButtonOne);
        choiceButtonTwo = findViewById(R.id.choiceButtonTwo);
        choiceButtonThree = findViewById(R.id.choiceButtonThree);
        choiceButtonFour = findViewById(R.id.choiceButtonFour);
        choiceButtonFive = findViewById(R.id.choiceButtonFive);
        choiceButtons.add(choiceButtonOne);
        choiceButtons.add(choiceButtonTwo);
        choiceButtons.add(choiceButtonThree);
        choiceButtons.add(choiceButtonFour);
        choiceButtons.add(choiceButtonFive);
        
        initGame(savedInstanceState);
        
        // The group is looked up only after initGame returns.
        choiceButtonsGroup = findViewById(R.id.choiceButtonsGroup);
        
        // Post to the UI event queue
        rootLayout.post(new CloseGameTask(gameBoard, 4));
        
        // Hidden at startup so no choices show before the first deal; onDealComplete reveals the
        // group.
        choiceButtonsGroup.setVisibility(View.INVISIBLE);
        setDealEnabled(true);
    }
    
    public void outcomeChoiceMade(View v) {
        
        // Buttons are locked first so no further tap is taken while the result is shown.
        setButtonsEnabled(false);
        
        var dealerHand = currentGame.dealerHand;
        var handRank = dealerHand.tracker.rank;
        
        // Finds the first button accepted by a CardMatcher built from the true rank's value; if
        // none matches, no button is styled, but the highlighting still runs.
        var correctButton =
                choiceButtons.stream().filter(new CardMatcher(handRank.value, 0))
                        .findFirst();
        
        if (correctButton.isPresent()) {
            
            BaseButton.applyDisabledStyle((AppCompatButton) correctButton.get(), true);
            
            // A right pick gets only the correct style; a wrong one also marks the tapped view
            // with the wrong style.
            if (!(v).equals(correctButton.get())) {
                BaseButton.applyDisabledStyle((AppCompatButton) v, false);
            }
        }
        
        var cards = dealerHand.tracker;
        ArrayList<PlayingCardView> playingCards = this.playingCards;
        
        // Highlight the cards that make up the ranked hand
        switch (cards.rank.ordinal()) {
            case 1: {
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 8))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonGreen));
                break;
            }
            case 2: {
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 7))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonGreen));
                break;
            }
            case 3: {
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 5))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonGreen));
                
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 6))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonBlue));
                break;
            }
            case 4: {
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 4))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonGreen));
                break;
            }
            case 5:
            case 6:
            case 9:
            case 10:
            case 18: {
                playingCards.forEach((card) -> card.highlightCard(GameColors.neonGreen));
                break;
            }
            case 7: {
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 2))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonGreen));
                
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 3))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonBlue));
                break;
            }
            case 8: {
                ((List<PlayingCardView>) playingCards.stream().filter(new CardMatchPredicate(cards, 1))
                        .collect(Collectors.toList()))
                        .forEach((card) -> card.highlightCard(GameColors.neonGreen));
                break;
            }
        }
        
        // finishRound2 runs after the styling and highlighting, so both are in place when the
        // round closes.
        currentGame.finishRound2();
    }
    
    @Override
    public final void onCardHeld(
            PlayingCardView plv,
            Card card
                             ) {
        
        // Only a hold on the fifth dealer slot unlocks the choices.
        if (plv == dealerCard5) {
            this.setButtonsEnabled(true);
        }
    }
    
    @Override
    public final void onPeekRequired() {
        // A peek unlocks the choices without waiting for the hold on dealerCard5.
        this.setButtonsEnabled(true);
    }
    
}
