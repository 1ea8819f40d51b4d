/*
 * Runs the Zenlarel table screen: it binds the wager buttons and six card slots, decides when a
 * deal may start, and turns engine callbacks into card animations, hand messages and result
 * panels. onTransition maps each dealt card to a slot by hand capacity and card count, and queues
 * animations in pendingBets. Once both hands have two cards, it starts those animations and
 * schedules the next ZenlarelStepTask. isResolving keeps onPeekRequired from scheduling its step
 * more than once until the banker hand updates again. handMessagesAreVisible records whether hand
 * messages are showing, so they survive onSaveInstanceState and onRestoreInstanceState.
 */
package alnovio.danny.riverboatgambler.core.games.zenlarel.classicbaccarat.views;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.zenlarel.landara.LandaRaVC;

import app.model.BetType;
import app.model.GameType;

import app.state.BetState;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.RoundResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.base.ButtonState;
import app.base.BetGroup;
import app.base.TableActivity;

import app.viewactions.ViewFilter;

import app.game.SavedState;
import app.game.WagerMemory;

import zenlarel.actions.ZenlarelStepTask;

import app.display.RiverboatDatabaseHelper;

import app.anim.CardFlightQueue;

import app.core.BaseApplication;
import app.core.TileAnimation;

import app.casino.game.DoubleExtractor;

import zenlarel.ZenlarelGame;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

/**
 * Zenlarel table screen: banker cards use style 1 and player cards style 2, and hand capacity 1
 * means the banker hand, 2 the player hand.
 */
public class ZenlarelVC extends TableActivity {

    public static final int initialValue = 0;
    public BaseButton playerPairButton;
    public BaseButton tieHandButton;
    public BaseButton bankerPairButton;

    public BaseButton dragonBonusButton;
    public BaseButton playerButton;
    public BaseButton bankerButton;
    public BaseButton landaRaButton;

    public TextView bankHandMessage;
    public TextView playerHandMessage;
    public TextView playerHeader;

    public PlayingCardView bankerCard1;
    public PlayingCardView bankerCard2;
    public PlayingCardView bankerCard3;
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;

    /**
     * Set by onPeekRequired so it schedules its delayed step only once, and cleared in
     * onCardsUpdated when the banker hand (capacity 1) changes.
     */
    public boolean isResolving = false;
    /**
     * Set by showBankMessage and showPlayerMessage only for non-empty text and cleared by endHand;
     * onRestoreInstanceState re-shows the saved texts only when this is true.
     */
    public boolean handMessagesAreVisible = false;

    public GameType getGameType() {
        return GameType.Zenlarel;
    }

    /**
     * Looks the buttons up in the inflated layout, so it must run after inflateTableLayout; the
     * numbers go to setupWagerButton unchanged, one per button.
     */
    public void bindWagerButtons() {
        playerPairButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.playerPairWagerButton);
        tieHandButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.tieHandWagerButton);
        bankerPairButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.bankerPairWagerButton);
        playerButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.playerWagerButton);
        dragonBonusButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.dragonBonusWagerButton);
        bankerButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.bankerWagerButton);
        setupWagerButton(playerPairButton, 6);
        setupWagerButton(bankerPairButton, 7);
        setupWagerButton(playerButton, 8);
        setupWagerButton(tieHandButton, 9);
        setupWagerButton(bankerButton, 10);
        setupWagerButton(dragonBonusButton, 137);
        playerPairButton.setEnabled(true);
        tieHandButton.setEnabled(true);
        bankerPairButton.setEnabled(true);
        playerButton.setEnabled(true);
        dragonBonusButton.setEnabled(true);
        bankerButton.setEnabled(true);
    }

    @Override
    public final boolean canStartDeal() {
        // Returns false without touching any button; only on success are the filtered wager
        // buttons made unclickable, so wagers cannot change once a deal begins.
        if (hasAnyWager() == false)
            return false;
        // disable wager buttons
        List<BaseButton> ww = (List<BaseButton>) wagerButtons.stream().filter(new ViewFilter(5)).collect(Collectors.toList());
        for (BaseButton wwl : ww) {
            wwl.setClickable(false); // make it unclickable
        }
        return true;
    }

    // true when a main bet exists or no bonus bet is placed
    public final boolean hasAnyWager() {
        // sw sums the player, tie and banker totals; sw0 sums every bonus and side-bet total.
        double sw = table.getWagerTotal(BetType.ZenlarelPlayerWager);
        sw = table.getWagerTotal(BetType.ZenlarelTieWager) + sw;
        sw = table.getWagerTotal(BetType.ZenlarelBankerWager) + sw;
        double sw0 = table.getWagerTotal(BetType.FortuneSevenBonus);
        sw0 = table.getWagerTotal(BetType.GoldenEightBonus) + sw0;
        sw0 = table.getWagerTotal(BetType.BlazingSevensBonus) + sw0;
        sw0 = table.getWagerTotal(BetType.HeavenlyNineBonus) + sw0;
        sw0 = table.getWagerTotal(BetType.FiveTreasuresCoverAllBonus) + sw0;
        sw0 = table.getWagerTotal(BetType.PlayerPairBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.BankerPairBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.DragonBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.DragonSevenBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.FrogSevenBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.PandaEightBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.KoiEightBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.AnyEightOverSixBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.NaturalNineOverSevenBonusWager) + sw0;
        sw0 = table.getWagerTotal(BetType.ThreeCardsNineOverSevenBonusWager) + sw0;
        // Example: a 5 bonus with no main bet gives sw0 5 and sw 0, so the result is false; an
        // empty table gives sw0 0 and returns true; a 10 banker bet plus that bonus gives sw 10
        // and returns true.
        if (sw0 == 0.0 || sw > 0.0)
            return true;
        return false;
    }

    @Override
    public final void onCardsUpdated(Object sender, Hand hand) {
        super.onCardsUpdated(sender, hand);
        // A banker-hand update ends any pending resolve step, marks the hand as in play and blocks
        // a second deal.
        if (hand.capacity == 1) {
            isResolving = false;
            handInPlay = true;
            setDealEnabled(false);
        }
    }

    @Override
    public void resetWagersThen(Runnable runnable) {
        // The bead-road button stays off while the previous wagers are replayed;
        // enableWagerButtons turns it back on.
        landaRaButton.setEnabled(false);
        ArrayList<BetGroup> bets = new ArrayList<>();
        bets.add(new BetGroup(playerButton.wagerType, new ButtonState[]{new ButtonState(playerButton)}));
        bets.add(new BetGroup(tieHandButton.wagerType, new ButtonState[]{new ButtonState(tieHandButton)}));
        bets.add(new BetGroup(bankerButton.wagerType, new ButtonState[]{new ButtonState(bankerButton)}));
        bets.add(new BetGroup(playerPairButton.wagerType, new ButtonState[]{new ButtonState(playerPairButton)}));
        bets.add(new BetGroup(bankerPairButton.wagerType, new ButtonState[]{new ButtonState(bankerPairButton)}));
        bets.add(new BetGroup(dragonBonusButton.wagerType, new ButtonState[]{new ButtonState(dragonBonusButton)}));
        // One BetGroup per button, in the order player, tie, banker, player pair, banker pair,
        // dragon bonus; quickReplay gets them together with the runnable to run afterwards.
        BetGroup[] bs = bets.toArray(new BetGroup[0]);
        quickReplay(bs, runnable);
    }

    public void inflateTableLayout() {
        // The stored right-handed preference for this game type picks the mirrored table layout.
        if (RiverboatDatabaseHelper.getOrCreatePreferences(gameType).rightHandedMode)
            setLayout(alnovio.danny.riverboatgambler.R.layout.view_bacarrat_right);
        else
            setLayout(alnovio.danny.riverboatgambler.R.layout.view_bacarrat_left);
    }

    public final void clearBonusWagers() {
        // Settles each listed bonus type with the false flag; onBetResolved calls this when a main
        // bet resolves and hasAnyWager then returns false.
        table.settleWagerType(BetType.DragonSevenBonusWager, false);
        table.settleWagerType(BetType.PandaEightBonusWager, false);
        table.settleWagerType(BetType.AnyEightOverSixBonusWager, false);
        table.settleWagerType(BetType.DragonBonusWager, false);
        table.settleWagerType(BetType.PlayerPairBonusWager, false);
        table.settleWagerType(BetType.BankerPairBonusWager, false);
        table.settleWagerType(BetType.FrogSevenBonusWager, false);
        table.settleWagerType(BetType.KoiEightBonusWager, false);
        table.settleWagerType(BetType.AnyEightOverSixBonusWager, false);
        table.settleWagerType(BetType.NaturalNineOverSevenBonusWager, false);
        table.settleWagerType(BetType.ThreeCardsNineOverSevenBonusWager, false);
        table.settleWagerType(BetType.FortuneSevenBonus, false);
        table.settleWagerType(BetType.GoldenEightBonus, false);
        table.settleWagerType(BetType.BlazingSevensBonus, false);
        table.settleWagerType(BetType.HeavenlyNineBonus, false);
        table.settleWagerType(BetType.FiveTreasuresCoverAllBonus, false);
    }

    public final void showBankMessage(String message) {
        // Empty text leaves the message hidden and does not set handMessagesAreVisible, so a blank
        // message is not restored later.
        if (message.isEmpty())
            return;
        handMessagesAreVisible = true;
        bankHandMessage.setText(message);
        // Raised Z and full alpha bring the message above the card views; endHand sets alpha back
        // to 0.
        bankHandMessage.setZ(100);
        bankHandMessage.setAlpha(1);
    }

    public final void showPlayerMessage(String message) {
        if (message.isEmpty())
            return;
        handMessagesAreVisible = true;
        playerHandMessage.setText(message);
        playerHandMessage.setZ(100);
        playerHandMessage.setAlpha(1);
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // Step 0 is posted 1500 ms after the base class has updated the count.
        BaseApplication.postDelayed2(new ZenlarelStepTask(this, 0), 1500);
    }

    @Override
    public final void onBetResult(DealerEngine band, ReshuffleEvent result) {
        showShuffleMessage(result.message);
    }

    @Override
    public final void dealActivities(View view) {
        Runnable morph = new ZenlarelStepTask(this, 4);
        // A repeat deal first clears the finished hand, then replays the remembered wagers before
        // the deal step; if the remembered total is 0, it deals at once.
        if (canRepeat) {
            endHand();
            double bets = WagerMemory.wagers.values().stream().mapToDouble(new DoubleExtractor(1)).sum();
            if (bets == 0.0)
                morph.run();
            else
                resetWagersThen(morph);
        }
        // can start hand
        else if (canStartDeal())
            morph.run();
    }

    @Override
    public final void onTransition(Object sender, PayoutEvent event) {
        Hand h = event.hand;
        PlayingCardView c = null;
        // Capacity 1 is the banker hand and anything else the player hand; the hand's card count
        // after this card picks the slot, so a second banker card goes to bankerCard2.
        if (h.capacity == 1) {
            int size = h.communityCards.size();
            if (size == 1)
                c = bankerCard1;
            else if (size == 2)
                c = bankerCard2;
            else if (size == 3)
                c = bankerCard3;
        }
        else {
            int s3 = h.communityCards.size();
            if (s3 == 1)
                c = playerCard1;
            else if (s3 == 2)
                c = playerCard2;
            else if (s3 == 3)
                c = playerCard3;
        }
        // A count outside 1 to 3 has no slot, so nothing is animated.
        if (c == null)
            return;
        // Banker cards and the player's third card are shown face up; player cards 1 and 2 are
        // face up only when no reveal is pending, otherwise they wait for a tap or hold.
        boolean flip = h.capacity == 1 || c == playerCard3;
        if (h.capacity == 2 && !revealPending)
            flip = true;
        TileAnimation animation = c.buildDealAnimation((Card) event.rank, gameType, flip);
        // Animations collect in pendingBets until a group is ready to run.
        pendingBets.add(animation);
        // && binds tighter than ||, so this runs on the player hand's second card or on any hand's
        // third card.
        if (h.capacity == 2 && h.communityCards.size() == 2 || h.communityCards.size() == 3) {
            CardFlightQueue queue = new CardFlightQueue(pendingBets, rootLayout, gameType);
            int cardCount = h.communityCards.size();
            // A third card runs through reset on its queue instead of the reordering below.
            if (cardCount == 3)
                queue.reset();
            else {
                // deal order alternates between the two hands
                TileAnimation a0 = (TileAnimation) pendingBets.get(0);
                TileAnimation a1 = (TileAnimation) pendingBets.get(1);
                TileAnimation a2 = (TileAnimation) pendingBets.get(2);
                TileAnimation a3 = (TileAnimation) pendingBets.get(3);
                // Needs at least four pending animations here; the list is rebuilt in place as
                // indices 2, 0, 3, 1, so [a0, a1, a2, a3] becomes [a2, a0, a3, a1].
                pendingBets.clear();
                pendingBets.add(a2);
                pendingBets.add(a0);
                pendingBets.add(a3);
                pendingBets.add(a1);
                // Step 1 is scheduled to run once the queued card flights finish.
                queue.runAfterFlights(new ZenlarelStepTask(this, 1));
            }
        }
    }

    public void incrementWager(@NonNull View target) {
        // Taps on views that are not BaseButton do nothing.
        if (target instanceof BaseButton) {
            BaseButton wagerButton = (BaseButton) target;
            // The base class's cancel handling runs on the button before the amount is chosen.
            super.onWagerCancelled(wagerButton);
            BetType type = wagerButton.wagerType;
            double maxBonus = 0.0;
            List<BetType> zenlarelBonusTypes = Arrays.asList(BetType.FortuneSevenBonus, BetType.GoldenEightBonus, BetType.BlazingSevensBonus,
                    BetType.HeavenlyNineBonus, BetType.FiveTreasuresCoverAllBonus, BetType.DragonBonusWager, BetType.DragonSevenBonusWager,
                    BetType.FrogSevenBonusWager, BetType.PandaEightBonusWager, BetType.KoiEightBonusWager, BetType.AnyEightOverSixBonusWager,
                    BetType.NaturalNineOverSevenBonusWager, BetType.ThreeCardsNineOverSevenBonusWager, BetType.ZenlarelTieWager,
                    BetType.PlayerPairBonusWager, BetType.BankerPairBonusWager);
            List<BetType> zenlarelHandTypes = Arrays.asList(BetType.ZenlarelPlayerWager, BetType.ZenlarelBankerWager);
            // The tie wager falls in the bonus list and gets maxWager; player and banker get
            // minWager; any other type keeps 0.0.
            if (zenlarelBonusTypes.contains(type)) {
                maxBonus = maxWager;
            }
            else if (zenlarelHandTypes.contains(type)) {
                maxBonus = minWager;
            }
            // The chosen amount and the button's bet type go to the current game.
            currentGame.getPayout(maxBonus, type);
        }
    }

    @Override
    public final void onRoundResult(Object sender, RoundResult res) {
        // Checks run in order: notice, then banker message, then player message; only when none
        // apply is the round summary built.
        if (res.hasNotice) {
            showRoundMessage(res);
        }
        else if (res.isBankMessage) {
            showBankMessage(res.handMessage);
        }
        else {
            if (res.isPlayerMessage) {
                showPlayerMessage(res.handMessage);
            }
            else {
                ArrayList<SavedState> s = new ArrayList<SavedState>();
                // Example: "Player Wins" contains neither phrase and gets 1; a text containing
                // "Lose" gets 2, and one containing "No Action" gets 6.
                int strikethrough = res.handMessage.contains("Lose") ? 2 : res.handMessage.contains("No Action") ? 6 : 1;
                s.add(new SavedState(res.handMessage, strikethrough));
                for (String line : new String[]{res.playerPairMessage, res.bankPairMessage, res.tieMessage,
                        res.dragonBonusMessage, res.frogSevenMessage, res.koiEightMessage, res.dragonSevenMessage,
                        res.pandaEightMessage, res.anyEightOverSixMessage, res.naturalNineOverSevenMessage,
                        res.threeCardsNineOverSevenMessage, res.fortuneSevenMessage, res.goldenEightMessage,
                        res.heavenlyNineMessage, res.blazingSevensMessage, res.coverAllMessage}) {
                    // Only non-empty side-bet lines are added, each with style 1, after the main
                    // result line.
                    if (line.isEmpty() == false)
                        s.add(new SavedState(line, 1));
                }

                // The summary lines and the net win text go to showResults with false.
                showResults(s, res.netWinText, false);
            }
        }
    }

    @Override
    public void onBetResolved(BetState stateUpdate) {
        // Main-bet resolutions are the only ones that can clear the bonus wagers.
        if ((stateUpdate.type == BetType.ZenlarelPlayerWager || stateUpdate.type == BetType.ZenlarelBankerWager || stateUpdate.type == BetType.ZenlarelTieWager)
                && hasAnyWager() == false) {
            clearBonusWagers();
        }
        setDealEnabled(hasAnyWager()); // double check that any bet exists
    }

    @Override
    public final void positionResultView(View root, View target) {
        int horizPosition;
        int vertPosition;
        // UNSPECIFIED specs measure the view at its natural content size, so its measured width
        // and height are valid before centring.
        target.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // horizPosition ends up as the Y coordinate and vertPosition as the X coordinate.
        int logoY = (int) (logoView.getY() + logoView.getHeight() / 2);
        int playerHeaderY = (int) (playerHeader.getY() + playerHeader.getHeight() / 2);
        int playerMessageX = (int) (playerHandMessage.getX() + playerHandMessage.getWidth() / 2);
        // With no root layout, or a root no wider than tall, the view is centred vertically on the
        // logo and horizontally in root.
        if (rootLayout == null || rootLayout.getMeasuredWidth() <= rootLayout.getMeasuredHeight()) {
            horizPosition = logoY - target.getMeasuredHeight() / 2;
            vertPosition = root.getMeasuredWidth() / 2 - target.getMeasuredWidth() / 2;
        }
        else {
            // In a wider-than-tall layout, the view is centred on the player header's vertical
            // middle and the player message's horizontal middle.
            horizPosition = playerHeaderY - target.getMeasuredHeight() / 2;
            vertPosition = playerMessageX - target.getMeasuredWidth() / 2;
        }
        target.setX(vertPosition);
        target.setY(horizPosition);
    }

    @Override
    public void enableWagerButtons() {
        super.enableWagerButtons();
        // Reopening wagers also allows a deal and the bead-road button again.
        setDealEnabled(true);
        landaRaButton.setEnabled(true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The game type must be set before inflateTableLayout reads its preferences, and the
        // layout must be inflated before any findViewById below.
        super.onCreate(savedInstanceState);
        setGame(this.getGameType());
        inflateTableLayout();

        playerHeader = (TextView) findViewById(alnovio.danny.riverboatgambler.R.id.playerHeader);
        bankHandMessage = (TextView) findViewById(alnovio.danny.riverboatgambler.R.id.bankHandMessage);
        // Hand messages start invisible and appear only through showBankMessage or
        // showPlayerMessage.
        bankHandMessage.setAlpha(0);
        playerHandMessage = (TextView) findViewById(alnovio.danny.riverboatgambler.R.id.playerHandMessage);
        playerHandMessage.setAlpha(0);

        landaRaButton = (BaseButton) findViewById(alnovio.danny.riverboatgambler.R.id.landaRaButton);

        bankerCard1 = (PlayingCardView) findViewById(alnovio.danny.riverboatgambler.R.id.bankerCard1);
        bankerCard2 = (PlayingCardView) findViewById(alnovio.danny.riverboatgambler.R.id.bankerCard2);
        bankerCard3 = (PlayingCardView) findViewById(alnovio.danny.riverboatgambler.R.id.bankerCard3);

        playerCard1 = (PlayingCardView) findViewById(alnovio.danny.riverboatgambler.R.id.playerCard1);
        playerCard2 = (PlayingCardView) findViewById(alnovio.danny.riverboatgambler.R.id.playerCard2);
        playerCard3 = (PlayingCardView) findViewById(alnovio.danny.riverboatgambler.R.id.playerCard3);

        // Banker slots register with style 1 and player slots with style 2, which onCardHeld reads
        // through styleIndex; the last flag is true only for player cards 1 and 2.
        addCard(bankerCard1, findViewById(alnovio.danny.riverboatgambler.R.id.bankerFrame1), 1, false);
        addCard(bankerCard2, findViewById(alnovio.danny.riverboatgambler.R.id.bankerFrame2), 1, false);
        addCard(bankerCard3, findViewById(alnovio.danny.riverboatgambler.R.id.bankerFrame3), 1, false);
        addCard(playerCard1, findViewById(alnovio.danny.riverboatgambler.R.id.playerFrame1), 2, true);
        addCard(playerCard2, findViewById(alnovio.danny.riverboatgambler.R.id.playerFrame2), 2, true);
        addCard(playerCard3, findViewById(alnovio.danny.riverboatgambler.R.id.playerFrame3), 2, false);

        landaRaButton.setEnabled(true);

        // Both third-card slots show their image turned 90 degrees.
        bankerCard3.setImageRotation(90);
        playerCard3.setImageRotation(90);

        // Buttons are bound before initGame, so the game state restored from savedInstanceState
        // finds them ready.
        bindWagerButtons();

        setDealEnabled(true);

        initGame(savedInstanceState);

        if (logoView != null) {
            // Starts from the game type's own logo; ordinals that match no case keep it.
            int headerResource = gameType.getLogoResource();
            // ordinals of the game types that have their own header art
            switch (this.getGameType().ordinal()) {
            case 17: {
                headerResource = alnovio.danny.riverboatgambler.R.drawable.board_logo_zenlarel_text_only_svg;
                break;
            }
            case 79: {
                headerResource = alnovio.danny.riverboatgambler.R.drawable.board_logo_golden_frog_text_only;
                break;
            }
            case 81: {
                headerResource = alnovio.danny.riverboatgambler.R.drawable.five_treasures_zenlarel_game_header;
                break;
            }
            case 78: {
                headerResource = alnovio.danny.riverboatgambler.R.drawable.board_logo_ez_zenlarel_text_only_svg;
                // The rebrand check changes only the art chosen for ordinal 78.
                if (GameType.useRebrandAssets()) {
                    headerResource = alnovio.danny.riverboatgambler.R.drawable.board_logo_ez_zenlarel_text_only_rebrand_svg;
                }
                break;
            }
            }
            logoView.setImageResource(headerResource);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key reads as false, so a fresh bundle shows no hand messages.
        handMessagesAreVisible = savedInstanceState.getBoolean("handMessagesAreVisible");
        if (handMessagesAreVisible) {
            String bankHandMsg = savedInstanceState.getString("bankHandMessage");
            if (bankHandMsg != null)
                showBankMessage(bankHandMsg);
            String playerHandMsg = savedInstanceState.getString("playerHandMessage");
            if (playerHandMsg != null)
                showPlayerMessage(playerHandMsg);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean("handMessagesAreVisible", handMessagesAreVisible);
        // Both texts are saved even when hidden; endHand sets them to empty, and an empty text is
        // not shown on restore.
        savedInstanceState.putString("bankHandMessage", bankHandMessage.getText().toString());
        savedInstanceState.putString("playerHandMessage", playerHandMessage.getText().toString());
    }

    @Override
    public final void onCardTapped(PlayingCardView card) {
        // Results are cleared on every tap, even when no hand is in play or the slot has no card.
        clearResults();
        if (!handInPlay || card.cardRef == null)
            return;
        // A tap only turns a face-down card face up.
        if (card.faceDown)
            card.flip(true, gameType, null);
    }

    @Override
    public final void onCardHeld(PlayingCardView card, Card hints) {
        // shouldContinue is true only when no card view passes the filter.
        long cardsLeft = playingCards.stream().filter(new ViewFilter(4)).count();
        boolean shouldContinue = cardsLeft == 0;
        // Holding the second banker card with no reveal pending starts the peek step straight
        // away.
        if (card == bankerCard2 && !revealPending) {
            onPeekRequired();
        }
        else if (card.styleIndex == 2) {
            // The player's third card posts step 2; other player cards start a peek only when a
            // reveal is pending and the filter count is 0; player cards never reach the
            // banker-third-card branch.
            if (card == playerCard3) {
                BaseApplication.postDelayed2(new ZenlarelStepTask(this, 2), 0);
            }
            else if (revealPending && shouldContinue)
                onPeekRequired();
            return;
        }
        else if (card == bankerCard3)
            BaseApplication.postDelayed2(new ZenlarelStepTask(this, 3), 0);
    }

    @Override
    public void endHand() {
        super.endHand();
        // Messages are hidden and emptied so a later save does not carry them into the next hand.
        bankHandMessage.setAlpha(0);
        bankHandMessage.setText("");
        playerHandMessage.setAlpha(0);
        playerHandMessage.setText("");
        handMessagesAreVisible = false;
    }

    public void showLandaRa(View view) {
        Intent landaRaView = new Intent(this, LandaRaVC.class);
        // currentGame must be a ZenlarelGame here or the cast fails; its bead results go to the
        // bead-road screen under the key "entries".
        ArrayList entries = ((ZenlarelGame) currentGame).beadResults;
        landaRaView.putParcelableArrayListExtra("entries", entries);
        startActivity(landaRaView);
    }

    @Override
    public final void onPeekRequired() {
        // Later calls are ignored until onCardsUpdated clears the flag for the next banker update.
        if (isResolving)
            return;
        isResolving = true;
        int handValue = ZenlarelGame.handValue(currentGame.primaryHand.tracker);
        // Example: a banker hand value of 4 waits 1000 ms and a value of 7 waits 800 ms; a pending
        // reveal cuts either to 200 ms.
        long waitTime = (handValue < 6 ? 1000 : 800);
        if (revealPending)
            waitTime = 200;
        BaseApplication.postDelayed2(new ZenlarelStepTask(this, 5), waitTime);
    }
}
