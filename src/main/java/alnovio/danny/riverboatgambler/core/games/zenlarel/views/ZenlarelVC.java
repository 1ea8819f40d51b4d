/*
 * Runs the zenlarel table screen, turning game events into card animations, result badges and hand
 * messages, and moving a round from bets to resolution. prepareRound locks the buttons, and
 * onNewRound deals after 1.5 s. onCardDealt queues card animations in pendingAnimations and starts
 * them once a hand fills. onCardFlipped and scheduleDealerActions then deal the player hand and
 * resolve the bank and player bets through ZenlarelGame, and onRoundReset unlocks the buttons.
 * roundStarted and flipOnArrival link these callbacks across the bank's phase. Hand-message text
 * and visibility survive activity recreation through the saved-instance bundle.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import animation.AnimationSequence;

import app.CardAnimation;
import app.Ids;
import app.Layouts;
import app.UiScheduler;

import zenlarel.ZenlarelGame;

import base.GameVC;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.controls.ResultBadge;

import cards.CardFlipInfo;
import app.poker.straight.Hand;

import events.BetResultEvent;
import events.CardDealtEvent;
import events.GameStateEvent;
import events.WagerStatsEvent;

import java.util.ArrayList;
import java.util.List;

import app.model.GameType;
import model.WagerType;

/**
 * Zenlarel table screen. Hand owner 1 is the bank and owner 2 is the player. Cards go into fixed
 * slots picked by how many cards the hand holds.
 */
public class ZenlarelVC extends GameVC {
    /**
     * Set when either hand message is shown and cleared along with them; it is saved and restored
     * so the messages come back after recreation.
     */
    boolean handMessagesAreVisible = false;
    /**
     * Guards scheduleDealerActions so the player hand is dealt only once per round; onPhaseChanged
     * clears it when the bank's phase (owner 1) begins.
     */
    boolean roundStarted = false;
    TextView bankHandMessageView;
    TextView playerHandMessageView;
    TextView totalView;

    PlayingCardView playerCard1;
    PlayingCardView playerCard2;
    PlayingCardView playerCard3;
    PlayingCardView bankCard1;
    PlayingCardView bankCard2;
    PlayingCardView bankCard3;

    BaseButton bonusButton;
    BaseButton blindButton;
    BaseButton firstStreetButton;
    BaseButton boardBonusButton;
    BaseButton thirdStreetButton;
    BaseButton dealButton;

    /**
     * Deals cardsPerDeal cards only while dealRound is below dealRoundCount; once the two are
     * equal, calls do nothing. onNewRound schedules this 1.5 s after each new round.
     */
    private void dealNextCard() {
        if (this.dealRound < this.dealRoundCount) {
            this.dealRound++;
            this.dealCards(this.cardsPerDeal);
        }
    }

    /**
     * True for a card in animation state 2 that is still face down and flippable; onCardFlipped
     * takes a count of zero such cards to mean every card has been flipped.
     */
    private static boolean isCardSettled(PlayingCardView cardView) {
        return cardView.animationState == 2 && cardView.faceDown && cardView.isFlippable();
    }


    private void resolveBankBets() {
        ((ZenlarelGame)this.game).resolveBank();
    }

    private void resolvePlayerBets() {
        ((ZenlarelGame)this.game).resolvePlayer();
    }

    /**
     * Used as the completion step of the player's card animation queue in onCardDealt.
     */
    private void finishRound() {super.finishDealing();}

    private void dealPlayerCards() {
        ((ZenlarelGame)this.game).dealPlayerHand();
    }

    /**
     * Empty text is ignored, so a blank message, including one restored from saved state, never
     * marks the messages visible; a Z of 100 draws the view above views with lower Z.
     */
    void showBankMessage(String message) {
        if (message.equals("")) return;
        this.handMessagesAreVisible = true;
        this.bankHandMessageView.setText(message);
        this.bankHandMessageView.setZ(100);
        this.bankHandMessageView.setAlpha(1);        // Show bank hand won/lost message
    }

    @Override
    protected void onRoundReset() {
        super.onRoundReset();

        this.setPlayButtonsEnabled(true);
        this.dealButton.setEnabled(true);
    }

    void showPlayerMessage(String message) {
        if (message.equals("")) return;
        this.handMessagesAreVisible = true;
        this.playerHandMessageView.setText(message);
        this.playerHandMessageView.setZ(100);
        this.playerHandMessageView.setAlpha(1);        // Show player hand won/lost message
    }
    
    @Override
    protected void clearHandMessages() {
        super.clearHandMessages();

        this.bankHandMessageView.setAlpha(0);        // Hide bank hand won/lost message
        this.bankHandMessageView.setText("");
        this.playerHandMessageView.setAlpha(0);        // Hide player hand won/lost message
        this.playerHandMessageView.setText("");
        this.handMessagesAreVisible = false;
    }
    
    @Override
    protected void scheduleDealerActions() {
        if (this.roundStarted) return;
        this.roundStarted = true;

        // Deal the player cards
        long initialDelay = ((ZenlarelGame)this.game).getDealDelayLevel(this.game.settings.speed) < 6 ? 1000 : 800;
        if (quickDeal) initialDelay = 200;
        UiScheduler.runDelayed(this::dealPlayerCards, initialDelay);
    }

    @Override
    protected boolean prepareRound() {
        boolean okToContinue = super.prepareRound();
        if (!okToContinue) return false;

        this.setPlayButtonsEnabled(false);
        dealButton.setEnabled(false);
        return true;
    }

    @Override
    public void onStateUpdate(Object sender, GameStateEvent state) {
        if (state.isStatusUpdate) {
            this.showStatus(state.status);
            return;
        }

        if (state.isBankResult) {
            // Trigger the banker's hand result
            this.showBankMessage(state.resultMessage);
            return;
        }

        if (state.isPlayerResult) {
            // Trigger the player's hand result
            this.showPlayerMessage(state.resultMessage);
            return;
        }

        List<ResultBadge> rankings = new ArrayList<>();

        if (!state.rankDescription.equals("")) {
            rankings.add(new ResultBadge(state.rankDescription, 1));
        }

        if (!state.sideBetDescription.equals("")) {
            rankings.add(new ResultBadge(state.sideBetDescription, 1));
        }

        if (!state.bonusDescription.equals("")) {
            rankings.add(new ResultBadge(state.bonusDescription, 1));
        }

        if (!state.payoutDescription.equals("")) {
            rankings.add(new ResultBadge(state.payoutDescription, 1));
        }


        // The result badge always comes last and gets style 2 when the message contains "Lose"
        // (case-sensitive), otherwise 1; for example, rank "Pair" with result "You Lose" gives two
        // badges with styles 1 then 2.
        rankings.add(new ResultBadge(state.resultMessage, state.resultMessage.contains("Lose") ? 2 : 1));
        this.showResultBadges(rankings, state.resultDetails);
    }

    @Override
    public void onCardDealt(Object sender, CardDealtEvent update) {
        PlayingCardView cardView = null;

        if (update.hand.owner == 1) {
            // Banker is dealt
            switch (update.hand.getCardCount()) {
                case 1: cardView = this.bankCard1; break;
                case 2: cardView = this.bankCard2; break;
                case 3: cardView = this.bankCard3; break;
            }
        } else {
            switch (update.hand.getCardCount()) {
                case 1: cardView = this.playerCard1; break;
                case 2: cardView = this.playerCard2; break;
                case 3: cardView = this.playerCard3; break;
            }
        }

        if (cardView == null) return;

        // Every bank card and the player's third card flip at once; for owner 2, cards 1 and 2
        // stay face down only during quick deal.
        boolean flipImmediately = update.hand.owner == 1 || cardView == this.playerCard3 || (update.hand.owner == 2 && !quickDeal);

        this.pendingAnimations.add(cardView.deal(update.card, animationSpeed, flipImmediately));

        // Queued animations start when the player hand reaches two cards or any hand reaches
        // three.
        if ((update.hand.owner == 2 && update.hand.getCardCount() == 2) || update.hand.getCardCount() == 3) {
            AnimationSequence holeCardInfo = new AnimationSequence(this.pendingAnimations, animationRoot, this.animationSpeed);

            if (update.hand.getCardCount() == 3) {
                // A three-card hand starts its queue with no completion step.
                holeCardInfo.start();
            } else {
                // Reorder the pending card animations
                CardAnimation thirdCard = (CardAnimation) this.pendingAnimations.get(0);
                CardAnimation firstCard = (CardAnimation) this.pendingAnimations.get(1);
                CardAnimation secondCard = (CardAnimation) this.pendingAnimations.get(2);
                CardAnimation bottomCard = (CardAnimation) this.pendingAnimations.get(3);
                this.pendingAnimations.clear();
                this.pendingAnimations.add(secondCard);
                this.pendingAnimations.add(thirdCard);
                this.pendingAnimations.add(bottomCard);
                this.pendingAnimations.add(firstCard);

                // Finish the round once the animations are completed
                holeCardInfo.startThen(this::finishRound);
            }
        }
    }

    @Override
    public void onBetResult(Object sender, BetResultEvent e) {
        showBetResult(e.result);
    }

    @Override
    protected void onNewRound() {
        super.onNewRound();
        // Dealing waits 1.5 s after the base class starts the new round.
        UiScheduler.runDelayed(this::dealNextCard, 1500);
    }

    @Override
    protected boolean collectBetsThen(@NonNull Runnable callback) {
        List<WagerGroup> inputs = new ArrayList<>();

        WagerGroup bonusGroup = new WagerGroup(WagerType.Bonus,
                new WagerInput[]{new WagerInput(bonusButton)});
        WagerGroup blindGroup = new WagerGroup(WagerType.Blind,
                new WagerInput[]{new WagerInput(blindButton)});
        WagerGroup firstStreetGroup = new WagerGroup(WagerType.FirstStreet,
                new WagerInput[]{new WagerInput(firstStreetButton)});
        WagerGroup boardBonusGroup = new WagerGroup(WagerType.BoardBonus,
                new WagerInput[]{new WagerInput(boardBonusButton)});
        WagerGroup thirdStreetGroup = new WagerGroup(WagerType.ThirdStreet,
                new WagerInput[]{new WagerInput(thirdStreetButton)});

        inputs.add(bonusGroup);
        inputs.add(blindGroup);
        inputs.add(firstStreetGroup);
        inputs.add(boardBonusGroup);
        inputs.add(thirdStreetGroup);

        return this.collectWagers(inputs.toArray(new WagerGroup[0]), callback);
    }

    public void incrementWager(@NonNull View view) {
        // Views other than BaseButton are ignored, so only wager buttons place bets.
        if (view instanceof BaseButton) {
            BaseButton button = (BaseButton)view;
            this.onBetPlaced(button);
        }
    }

    @Override
    public void onPhaseChanged (Object sender, Hand phase){
        super.onPhaseChanged(sender, phase);

        // When the bank's phase (owner 1) begins, this lets scheduleDealerActions run again, makes
        // onCardMoved turn cards face up as they land, and locks the play buttons.
        if (phase.owner == 1) {
            this.roundStarted = false;
            this.flipOnArrival = true;
            this.setPlayButtonsEnabled(false);
        }
    }

    @Override
    public void onCardFlipped(PlayingCardView view, CardFlipInfo update) {
        // True when no card is left in the state isCardSettled checks: face down and flippable
        // after animation state 2.
        boolean lastCardFlipped = this.cardViews.stream().filter((PlayingCardView v) -> {
            return ZenlarelVC.isCardSettled(v);}).count() == 0;

        // Without quick deal, the bank's second card flipping starts the player deal. In animation
        // state 2, the player's third card triggers bank resolution, and other cards start the
        // player deal only under quick deal once none remain unflipped. Outside state 2, the
        // bank's third card triggers player resolution.
        if (view == this.bankCard2 && !quickDeal) {
            // Begin dealing player cards
            this.scheduleDealerActions();
        } else {
            if (view.animationState == 2) {
                if (view == this.playerCard3) {
                    // Resolve bets for the banker
                    UiScheduler.runDelayed(this::resolveBankBets, 0);
                } else if (!quickDeal || !lastCardFlipped) {
                    return;
                } else {
                    this.scheduleDealerActions();
                }
            } else if (view == this.bankCard3) {
                // Resolve the player's bets
                UiScheduler.runDelayed(this::resolvePlayerBets, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initializeGame runs before the layout is chosen, and restoreGame runs last, once every
        // view field below has been assigned.
        super.onCreate(savedInstanceState);

        // Put common game elements in the right places
        this.initializeGame(GameType.Zenlarel);

        // Handle differences between zenlarel layouts
        if (this.getGameSettings().rightHanded) {
            this.setGameLayout(Layouts.zenlarel_right_handed_view);
        } else {
            this.setGameLayout(Layouts.zenlarel_left_handed_view);
        }

        this.totalView = this.findViewById(Ids.TongitsTotalLabel);
        this.bankHandMessageView = this.findViewById(Ids.TongitsDealerHandMessage);
        this.bankHandMessageView.setAlpha(0);
        this.playerHandMessageView = this.findViewById(Ids.TongitsPlayerHandMessage);
        this.playerHandMessageView.setAlpha(0);

        this.bonusButton = this.findViewById(Ids.bonusButton);
        this.blindButton = this.findViewById(Ids.blindButton);
        this.firstStreetButton = this.findViewById(Ids.firstStreetButton);
        this.boardBonusButton = this.findViewById(Ids.boardbonusButton);
        this.thirdStreetButton = this.findViewById(Ids.thirdStreetButton);
        this.dealButton = this.findViewById(Ids.bottomDealButton);
        
        // Registers the five wager buttons with the base class, each with its WagerType and a
        // distinct number from 6 to 10.
        this.registerWagerButton(this.bonusButton, WagerType.Bonus, 6, true, true);
        this.registerWagerButton(this.blindButton, WagerType.Blind, 7, true, true);
        this.registerWagerButton(this.firstStreetButton, WagerType.FirstStreet, 8, true, true);
        this.registerWagerButton(this.boardBonusButton, WagerType.BoardBonus, 9, true, true);
        this.registerWagerButton(this.thirdStreetButton, WagerType.ThirdStreet, 10, true, true);

        this.bankCard1 = this.findViewById(Ids.tongitsDealerCard1);
        this.bankCard2 = this.findViewById(Ids.tongitsDealerCard2);
        this.bankCard3 = this.findViewById(Ids.tongitsDealerCard3);
        this.playerCard1 = this.findViewById(Ids.tongitsPlayerCard1);
        this.playerCard2 = this.findViewById(Ids.tongitsPlayerCard2);
        this.playerCard3 = this.findViewById(Ids.tongitsPlayerCard3);

        // Bank cards are registered with owner 1 and player cards with owner 2, matching the
        // owners that onCardDealt checks; only the first two player cards go through
        // registerFlippableCardView.
        this.registerCardView(this.bankCard1, this.findViewById(Ids.tongitsDealerValue1), 1);
        this.registerCardView(this.bankCard2, this.findViewById(Ids.tongitsDealerValue2), 1);
        this.registerCardView(this.bankCard3, this.findViewById(Ids.tongitsDealerValue3), 1);
        this.registerFlippableCardView(this.playerCard1, this.findViewById(Ids.tongitsPlayerValue1), 2, true);
        this.registerFlippableCardView(this.playerCard2, this.findViewById(Ids.tongitsPlayerValue2), 2, true);
        this.registerCardView(this.playerCard3, this.findViewById(Ids.tongitsPlayerValue3), 2);

        this.bonusButton.setEnabled(true);
        this.blindButton.setEnabled(true);
        this.firstStreetButton.setEnabled(true);
        this.boardBonusButton.setEnabled(true);
        this.thirdStreetButton.setEnabled(true);
        // The deal button starts disabled; onRoundReset enables it.
        this.dealButton.setEnabled(false);
        // Third cards are drawn sideways, as zenlarel draw cards usually are.
        this.bankCard3.setImageRotation(90.0f);
        this.playerCard3.setImageRotation(90.0f);

        this.restoreGame(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // A missing bundle leaves the fields as onCreate set them.
        if (savedInstanceState == null) {
            return;
        }

        // The flag is restored as saved and then each message is shown again; a hand whose saved
        // text was empty stays hidden.
        this.handMessagesAreVisible = savedInstanceState.getBoolean("handMessagesAreVisible");

        if (this.handMessagesAreVisible) {
            this.showBankMessage(savedInstanceState.getString("bankHandMessage"));
            this.showPlayerMessage(savedInstanceState.getString("playerHandMessage"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("handMessagesAreVisible", this.handMessagesAreVisible);
        // Saves the text as it is displayed; after clearHandMessages this is empty.
        outState.putString("bankHandMessage", this.bankHandMessageView.getText().toString());
        outState.putString("playerHandMessage", this.playerHandMessageView.getText().toString());
    }

    @Override
    public void onCardMoved(PlayingCardView view, Runnable completion) {
        super.onCardMoved(view, completion);

        // Flip the card after it is moved into position onto the table
        if (this.flipOnArrival && view.card != null) {
            if (view.faceDown) {
                view.flip(true, animationSpeed);
            }
        }
    }

    public void showLandaRa(View view) {
        Intent intent = new Intent(this, LandaRaVC.class);
        // The "entries" key here must match the key LandaRaVC reads.
        intent.putParcelableArrayListExtra("entries", ((ZenlarelGame)this.game).landaRaEntries);
        this.startActivity(intent);
    }

    @Override
    protected void onBetPlaced(BaseButton button) {
        // The base handler runs first. Bonus and Blind stake sideWagerUnit, while FirstStreet,
        // BoardBonus and ThirdStreet stake mainWagerUnit, and any other type places 0.0; for
        // example, with mainWagerUnit 5 a FirstStreet tap places 5.
        super.onBetPlaced(button);

        double units = 0.0d;

        WagerType betType = button.wagerType;

        if (betType == WagerType.Bonus) {
            units = this.sideWagerUnit;
        } else if (betType == WagerType.Blind) {
            units = this.sideWagerUnit;
        } else if (betType == WagerType.FirstStreet) {
            units = this.mainWagerUnit;
        } else if (betType == WagerType.BoardBonus) {
            units = this.mainWagerUnit;
        } else if (betType == WagerType.ThirdStreet) {
            units = this.mainWagerUnit;
        }

        this.game.placeWager(units, betType);
    }

    @Override
    protected void updateBetButtons(WagerStatsEvent stats) {
        // The play buttons are enabled only when FirstStreet, BoardBonus and ThirdStreet together
        // total more than zero; Bonus or Blind alone, such as 10 on Bonus, leaves them disabled.
        boolean buttonEnabledValue = (this.wagers.getWagerTotal(WagerType.FirstStreet) + this.wagers.getWagerTotal(WagerType.BoardBonus) + this.wagers.getWagerTotal(WagerType.ThirdStreet)) > 0;
        this.setPlayButtonsEnabled(buttonEnabledValue);
    }

    @Override
    protected void positionOverlay(View bet, View overlay, boolean isBetPlacement) {
        // UNSPECIFIED specs let the overlay measure at its natural size so its measured width and
        // height can be used for centring.
        final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        overlay.measure(widthSpec, heightSpec);

        // Half sizes use integer division; for example, a handView at y 800 with height 201 gives
        // a centre of 800 + 100 = 900.
        int handCenterY = (int) (this.handView.getY() + (this.handView.getHeight() / 2));
        int totalCenterY = (int) (this.totalView.getY() + (this.totalView.getHeight() / 2));
        int handCenterX = (int) (this.playerHandMessageView.getX() + (this.playerHandMessageView.getWidth()/ 2));

        int overlayX;
        int overlayY;
        // In the narrow layout, X centres the overlay across the bet's width (an offset, not the
        // bet's position) and Y centres it on the hand view. In the wide layout, X centres on the
        // player hand message and Y on the total label. For example, a 100 x 40 overlay over a
        // 300-wide bet gives X = 150 - 50 = 100.
        if (!this.isWideLayout()) {
            overlayX = (bet.getMeasuredWidth()/2) - (overlay.getMeasuredWidth()/2);
            overlayY = handCenterY - (overlay.getMeasuredHeight()/2);
        } else {
            overlayX = handCenterX - (overlay.getMeasuredWidth()/2);
            overlayY = totalCenterY - (overlay.getMeasuredHeight()/2);
        }

        if (isBetPlacement) {
            overlay.setX(overlayX);
            overlay.setY(overlayY);
        } else {
            overlay.setX(overlayX);
            overlay.setY(overlayY);
        }
    }
}
