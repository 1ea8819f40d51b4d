/*
 * Runs a faro-style table screen that binds thirteen rank cards into wagerSlots, each with a wager
 * button, a chip counter and a copper marker, and finds a slot by rank or by view whenever a tap,
 * long press or game event arrives. Deal events reach it through onTransition, which fills ranks
 * ace to king in order and then runs SetupCardsTask, and through onChipsChanged, which flies cards
 * to the soda, lose, win or hock spots before a ViewActionTask. Settlement comes back through
 * onStatsEvent, onChange and onTableEvent, which redraw chip amounts, counters and coppers from
 * the game's state. While pendingBet holds a ChipState, rank wagers are refused; finishBonusRound
 * hands the three bonus cards to the game and clears it. Card taps and long presses do nothing
 * until the game's initialized flag is set.
 */
package alnovio.danny.riverboatgambler.core.games.belmetro.views;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.casino.game.WagerEngine;
import app.anim.CardFlightQueue;
import app.core.BaseApplication;
import app.base.TableActivity;
import app.display.RiverboatDatabaseHelper;
import app.game.SavedState;
import app.model.BetType;
import app.model.GameType;
import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.BetState;
import app.state.ChipState;
import app.state.PayoutEvent;
import app.state.ReshuffleEvent;
import app.state.RoundResult;
import app.state.StatsEvent;
import app.state.WagerEvent;
import app.threecard.ViewActionTask;
import belmetro.BelmetroBankroll;
import belmetro.BelmetroGame;
import app.belmetro.ui.BelmetroCell;
import app.belmetro.ui.RemoveViewTask;
import app.belmetro.ui.SetupCardsTask;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import java.util.ArrayList;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public class BelmetroVC extends TableActivity {
    // Read by helper tasks to make sure this screen class is loaded.
    public static final int zeroConstant = 0;


    /**
     * One slot per rank, added by addWagerSlot in onCreate from ace to king. Every rank lookup
     * ends in findFirst().get(), so a rank with no slot throws NoSuchElementException.
     */
    public final ArrayList<BelmetroCell> wagerSlots = new ArrayList<>();
    /**
     * Created disabled in onCreate, enabled with the win button only when the win card is held,
     * and disabled again by onShuffle.
     */
    public BaseButton highLoseWagerButton;
    public BaseButton highWinWagerButton;
    public BaseButton shuffleButton;


    /**
     * The three bonus cards form a pick-two swap in onCardTapped; finishBonusRound appends their
     * cards to pendingBet in the order one, two, three.
     */
    public PlayingCardView bonusCardOne;
    public PlayingCardView bonusCardThree;
    public PlayingCardView bonusCardTwo;
    public BaseButton bonusButton;
    public TextView bonusStatusView;
    public TextView bonusTextView;
    /**
     * Non-null only while a bonus round is open. onPlaceCardWager adds no chips while it is set,
     * and finishBonusRound settles it and sets it back to null.
     */
    public ChipState pendingBet = null;
    // Set by the round-state step: a high bet is riding.
    public boolean hasHighBet = false;
    public final ArrayList spareList = new ArrayList<>();
    /**
     * Removed from rootLayout and set to null by onBetResult or onSkipBonus; the null check keeps
     * the second of those from removing it again.
     */
    public View bonusOverlay;
    public PlayingCardView aceCard;
    public PlayingCardView deuceCard;
    public PlayingCardView eightCard;
    /**
     * First and second bonus cards picked for a swap. Both go back to null once the swap is done,
     * so they are only ever set between two taps.
     */
    public PlayingCardView firstSelectedCard = null;
    public PlayingCardView fiveCard;
    public PlayingCardView fourCard;
    public PlayingCardView hockCard;
    public PlayingCardView jackCard;
    public PlayingCardView kingCard;
    public PlayingCardView loseCard;
    public PlayingCardView nineCard;
    public PlayingCardView queenCard;
    public PlayingCardView secondSelectedCard = null;
    public PlayingCardView sevenCard;
    public PlayingCardView sixCard;
    public PlayingCardView sodaCard;
    public PlayingCardView tenCard;
    public PlayingCardView threeCard;
    public PlayingCardView winCard;

    /**
     * Readies the board for a fresh shoe. table.reset runs before computeTotalWagers, so the
     * totals come from the emptied table; resetCounters then sets every slot's counter to 0 and
     * its copper to off, and dealing stays off until a new wager is placed.
     */
    @Override
    public final void onShuffle() {
        this.clearResults();
        this.winCard.resetState();
        this.loseCard.resetState();
        this.hockCard.resetState();
        this.table.reset();
        this.highWinWagerButton.setEnabled(false);
        this.highLoseWagerButton.setEnabled(false);
        this.table.computeTotalWagers();
        this.clearActiveButtons();
        this.resetCounters();
        this.dealButton.setEnabled(false);
    }

    /**
     * With no wagers on the game logic, only the two high buttons are reset. Otherwise a rank
     * slot's button is handled first: its wager is cleared, it is hidden, 0.0 is passed to the
     * bankroll's addToCard for that rank, and the method returns. Any other button is mapped to a
     * bet type; a button that maps to none leaves selection at None and changes nothing.
     */
    @Override
    public final void onWagerCancelled(BaseButton button) {
        if (this.currentGame.gameLogic.wagers.isEmpty()) {
            this.clearActiveButtons();
        } else {
            Optional<BelmetroCell> matchingSlot = this.wagerSlots.stream()
                    .filter(s -> s.button == button)
                    .findFirst();

            if (matchingSlot.isPresent()) {
                matchingSlot.get().button.resetWager();
                matchingSlot.get().button.setVisibility(View.INVISIBLE);
                ((BelmetroBankroll) this.table).addToCard(0.0d, matchingSlot.get().card.cardRef.rank);
                return;
            }

            // For example, the high-lose button maps to FaroHighLose, which placeBet receives
            // before the button is reset and the table totals are recomputed.
            BetType selection = BetType.None;

            if (button == this.highWinWagerButton)
                selection = BetType.FaroHighWin;
            else if (button == this.highLoseWagerButton)
                selection = BetType.FaroHighLose;
            else if (button == this.bonusButton)
                selection = BetType.Bonus;

            if (selection != BetType.None) {
                this.currentGame.placeBet(selection);
                button.resetWager();
                this.table.computeTotalWagers();
                this.clearResults();
            }
        }
    }

    @Override
    public final void showShuffleMessage(String message) {
        this.showSnackbar(message, 3, 3, 3);
    }

    @Override
    public final void raiseControls() {
        // super runs first so its elevations are set before these overrides; soda and hock are
        // lifted to 201 (100 * 2 + 1), well above the buttons at 5.
        super.raiseControls();

        dealButton.setZ(5f);
        shuffleButton.setZ(5f);
        highWinWagerButton.setZ(5f);
        highLoseWagerButton.setZ(5f);
        sodaCard.setZ(100 * 2 + 1);
        hockCard.setZ(100 * 2 + 1);
    }

    /**
     * Registers this activity on the button's items and on the card both through addListener and
     * through its listeners list. Counter, copper and button all start hidden; updateWagerDisplay
     * or resetCounters later shows the counter and copper.
     */
    public final void addWagerSlot(PlayingCardView view, BaseButton button, TextView counter, ImageView copper) {
        var wagerSlot = new BelmetroCell(view, button, counter, copper);
        this.wagerSlots.add(wagerSlot);
        button.items.add(this);
        view.addListener(this);
        view.listeners.add(this);
        view.preferSmall = true;
        counter.setVisibility(View.INVISIBLE);
        copper.setVisibility(View.INVISIBLE);
        button.setVisibility(View.INVISIBLE);
    }

    /**
     * Fetches a fresh round state from the game, then resets every slot before filling it, so a
     * rank missing from the state's maps is left with its button hidden and cleared.
     */
    public final void updateWagerDisplay() {
        ChipState state = ((BelmetroGame) currentGame).newRoundState();

        for (BelmetroCell slot : this.wagerSlots) {
            // One above the king card's elevation, so the counter, copper and button draw over the
            // rank cards.
            slot.counter.setZ(this.kingCard.getZ() + 1);
            slot.counter.setVisibility(View.VISIBLE);
            slot.copper.setZ(this.kingCard.getZ() + 1);
            slot.copper.setVisibility(View.VISIBLE);
            slot.button.setZ(this.kingCard.getZ() + 1);
            slot.button.resetWager();
            slot.button.setVisibility(View.INVISIBLE);
        }

        this.showCounterValues(state);

        // A true entry in pending shows the copper as on, false as off.
        for (var entry : state.pending.entrySet()) {
            Optional<BelmetroCell> slot = this.wagerSlots.stream()
                    .filter(c -> c.card.cardRef.rank == entry.getKey())
                    .findFirst();
            slot.get().copper.setBackgroundResource(entry.getValue() ?
                    R.drawable.faro_copper_on : R.drawable.faro_copper_off);
        }

        // Only positive amounts bring a button back. For example, an entry of rank five with 2.0
        // shows the five slot's button with 2.0; an entry with 0.0 leaves it hidden from the loop
        // above.
        for (var entry : state.indexes.entrySet()) {
            Optional<BelmetroCell> slot = this.wagerSlots.stream()
                    .filter(c -> c.card.cardRef.rank == entry.getKey())
                    .findFirst();
            BaseButton button = slot.get().button;

            if (entry.getValue() > 0.0d) {
                button.setAmount(entry.getValue());
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Puts every slot back to a zero count, copper off, and a cleared, hidden button, and calls
     * resetCardFlags on the game once per slot.
     */
    public final void resetCounters() {
        for (BelmetroCell slot : this.wagerSlots) {
            TextView counter = slot.counter;
            BaseButton button = slot.button;
            ImageView copper = slot.copper;
            counter.setText("0");
            counter.setZ(this.kingCard.getZ() + 1);
            counter.setVisibility(View.VISIBLE);
            copper.setZ(this.kingCard.getZ() + 1);
            copper.setVisibility(View.VISIBLE);
            copper.setBackgroundResource(R.drawable.faro_copper_off);
            ((BelmetroGame) this.currentGame).resetCardFlags();
            button.setZ(this.kingCard.getZ() + 1);
            button.resetWager();
            button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCardTapped(PlayingCardView view) {
        // Results are cleared on every tap, even one ignored because the board is not laid out
        // yet.
        this.clearResults();
        // Taps do nothing until the board is laid out. The three bonus cards then act as a pick-two
        // swap; any other card holding a card adds a chip to its rank's slot (an empty win or lose
        // card is passed over, as a long press passes over a card with none).
        if (((BelmetroGame) this.currentGame).initialized) {
            if (view == this.bonusCardOne || view == this.bonusCardTwo || view == this.bonusCardThree) {
                // A first tap picks and dims a card, a tap on the picked card undoes it, and a tap
                // on a different card becomes the second pick.
                if (this.firstSelectedCard == null) {
                    this.firstSelectedCard = view;
                    view.dimCard();
                } else if (this.firstSelectedCard == view) {
                    view.restoreAlpha();
                    this.firstSelectedCard = null;
                } else if (this.secondSelectedCard == null) {
                    this.secondSelectedCard = view;
                    view.dimCard();
                } else if (this.secondSelectedCard == view) {
                    view.restoreAlpha();
                    this.secondSelectedCard = null;
                }

                // Both card refs are read before either swapFace, so each view receives the
                // other's card as it was before the swap; both picks are then undimmed and
                // cleared.
                if (this.firstSelectedCard != null && this.secondSelectedCard != null) {
                    Card cardOne = this.firstSelectedCard.cardRef;
                    Card cardTwo = this.secondSelectedCard.cardRef;

                    this.firstSelectedCard.swapFace(cardTwo, GameType.Belmetro, true);
                    this.secondSelectedCard.swapFace(cardOne, GameType.Belmetro, true);
                    this.firstSelectedCard.restoreAlpha();
                    this.secondSelectedCard.restoreAlpha();
                    this.firstSelectedCard = null;
                    this.secondSelectedCard = null;
                }
            } else if (view.cardRef != null) {
                Optional<BelmetroCell> slot = this.wagerSlots.stream()
                        .filter(s -> s.card.cardRef.rank == view.cardRef.rank)
                        .findFirst();
                this.onPlaceCardWager(slot.get().button);
            }
        }
    }

    /**
     * Does nothing without a pending bet. Flips lose, win and hock, appends the bonus cards, and
     * settles through the game before clearing pendingBet. It then takes this activity off the
     * bonus cards' listener lists and empties bonusButton's items, so those views no longer call
     * back through those lists.
     */
    public final void finishBonusRound() {
        if (this.pendingBet != null) {
            this.loseCard.flip(true, this.gameType, null);
            this.winCard.flip(true, this.gameType, null);
            this.hockCard.flip(true, this.gameType, null);
            this.pendingBet.moves.add(bonusCardOne.cardRef);
            this.pendingBet.moves.add(bonusCardTwo.cardRef);
            this.pendingBet.moves.add(bonusCardThree.cardRef);

            ((BelmetroGame) this.currentGame).settleRound(this.pendingBet);
            this.pendingBet = null;
            this.bonusCardOne.listeners.remove(this);
            this.bonusCardTwo.listeners.remove(this);
            this.bonusCardThree.listeners.remove(this);
            this.bonusButton.items.clear();
        }
    }

    /**
     * Writes each total into the counter of its rank; ranks absent from totals keep whatever text
     * they had.
     */
    public final void showCounterValues(ChipState state) {
        for (var entry : state.totals.entrySet()) {
            Optional<BelmetroCell> slot = this.wagerSlots.stream()
                    .filter(c -> c.card.cardRef.rank == entry.getKey())
                    .findFirst();
            TextView counter = slot.get().counter;

            counter.setText(entry.getValue().toString());
        }
    }

    @Override
    public final void onBetResult(DealerEngine engine, ReshuffleEvent event) {
        // The bonus overlay is dropped before the bankroll label is updated from the event.
        if (this.bonusOverlay != null) {
            this.rootLayout.removeView(this.bonusOverlay);
            this.bonusOverlay = null;
        }

        this.updateBankrollLabel(event.bankroll);
    }

    /**
     * Picks card targets from the number of community cards after logging that count and the seat.
     */
    @Override
    public final void onChipsChanged(ChipState state) {
        Hand hand = state.hand;

        String message = "Total Cards in Hand: " +
                hand.communityCards.size() +
                ", Total Cards Dealt: " +
                state.seat;

        Log.i("BelmetroCards", message);
        // Cleared first so animations queued earlier are not replayed in this batch.
        this.pendingBets.clear();

        // A locked hand with one card goes to the soda card; two cards go lose then win, by index
        // 0 and 1; any other count takes the three-card branch, which reads indexes 0 to 2 for
        // lose, win and hock with flight animations instead of deal ones.
        if (state.locked && hand.communityCards.size() == 1)
            pendingBets.add(this.sodaCard.buildDealAnimation(hand.communityCards.get(0), GameType.Belmetro, true));
        else if (hand.communityCards.size() == 2) {
            pendingBets.add(this.loseCard.buildDealAnimation(hand.communityCards.get(0), GameType.Belmetro, true));
            pendingBets.add(this.winCard.buildDealAnimation(hand.communityCards.get(1), GameType.Belmetro, true));
        } else {
            pendingBets.add(this.loseCard.createFlightAnimation(hand.communityCards.get(0), GameType.Belmetro, false));
            pendingBets.add(this.winCard.createFlightAnimation(hand.communityCards.get(1), GameType.Belmetro, false));
            pendingBets.add(this.hockCard.createFlightAnimation(hand.communityCards.get(2), GameType.Belmetro, false));
        }
        CardFlightQueue queue = new CardFlightQueue(this.pendingBets, this.rootLayout, this.gameType);
        // The task runs only after every queued flight has finished.
        queue.runAfterFlights(new ViewActionTask(23, this, state));
    }

    /**
     * All bonus controls are disabled first so no swap or further wager lands while the bonus is
     * resolved on the table and then settled by finishBonusRound.
     */
    public void onDealBonus(View view) {
        this.bonusCardOne.setEnabled(false);
        this.bonusCardTwo.setEnabled(false);
        this.bonusCardThree.setEnabled(false);
        this.bonusButton.setEnabled(false);
        this.bonusStatusView.setEnabled(false);
        this.bonusTextView.setEnabled(false);

        this.table.resolveWager(BetType.Bonus);
        this.finishBonusRound();
    }

    @Override
    public final void dealActivities(View view) {
        // The handInPlay guard makes repeated deal taps do nothing until the hand ends.
        if (!this.handInPlay) {
            this.handInPlay = true;
            this.setDealEnabled(false);
            this.shuffleButton.setEnabled(false);
            // With canRepeat set, the last high win and lose bets are placed again if their sum is
            // above zero; with no such bets the round simply ends.
            if (this.canRepeat) {
                this.endHand();
                double winBet = this.currentGame.getBetResult(BetType.FaroHighWin);
                double loseBet = this.currentGame.getBetResult(BetType.FaroHighLose);
                double betTotal = winBet + loseBet;

                if (betTotal > 0.0d) {
                    winBet = this.currentGame.getBetResult(BetType.FaroHighWin);
                    loseBet = this.currentGame.getBetResult(BetType.FaroHighLose);
                    betTotal = winBet + loseBet;

                    // Refuses the repeat when the profile bankroll can't cover both bets. For
                    // example, a bankroll of 10 with bets of 8 and 5 gives 10 - 13 = -3, so a
                    // status 3 message is shown and nothing is placed.
                    if (BaseApplication.getProfile().bankroll - betTotal < 0.0d) {
                        this.endHand();
                        RoundResult result = new RoundResult();
                        result.message = "Bankroll is insufficient for the wager.";
                        result.status = 3;

                        this.showRoundMessage(result);
                        return;
                    }

                    // Each repeated bet flies in from a new button that RemoveViewTask takes away
                    // when done. The win animation passes true only when there is no lose bet; the
                    // lose animation always passes true.
                    double winBetAmount = this.currentGame.getPayout(this.currentGame.getBetResult(BetType.FaroHighWin), BetType.FaroHighWin);

                    if (winBetAmount > 0.0d) {
                        BaseButton button = this.createWagerButton(this.highWinWagerButton);
                        Runnable r = new RemoveViewTask(this, button, 0);
                        this.animateToBet(this.highWinWagerButton, button, winBetAmount, this.currentGame.getBetResult(BetType.FaroHighLose).doubleValue() == 0.0d, r);
                    }

                    double loseBetAmount = this.currentGame.getPayout(this.currentGame.getBetResult(BetType.FaroHighLose), BetType.FaroHighLose);

                    // getPayout gives the table's total, so the lose bet is repeated only when there was one.
                    if (loseBetAmount > 0.0d && this.currentGame.getBetResult(BetType.FaroHighLose) > 0.0d) {
                        BaseButton button = this.createWagerButton(this.highWinWagerButton);
                        Runnable r2 = new RemoveViewTask(this, button, 1);
                        this.animateToBet(this.highLoseWagerButton, button, loseBetAmount, true, r2);
                    }
                } else
                    this.currentGame.endRound();
            } else {
                // Without a repeat, the cards are refreshed before the round is ended.
                this.refreshCards();
                this.currentGame.endRound();
            }
        }
    }

    @Override
    public final void onPeekRequired() {
    }

    /**
     * The chip size is the stored anteWagerIncrement for this game type. No chip is added while a
     * bonus round holds pendingBet. The button must be a slot's own button, since the lookup ends
     * in get(). For example, with an increment of 5 and a button showing 10, addToCard gets 5 for
     * the rank and the button is set to 15.
     */
    public void onPlaceCardWager(View view) {
        BaseButton button = ((BaseButton) view);
        double betSize = (double) RiverboatDatabaseHelper.getOrCreatePreferences(this.gameType).anteWagerIncrement;

        if (this.pendingBet == null) {
            this.clearResults();
            PlayingCardView card = this.wagerSlots.stream()
                    .filter(s -> s.button == button)
                    .findFirst().get().card;

            ((BelmetroBankroll) this.table).addToCard(betSize, card.cardRef.rank);
            button.setAmount(button.wagerAmount + betSize);
            button.setVisibility(button.wagerAmount + betSize > 0.0d ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * The bonus wager is settled with false, the overlay is dropped if present, and
     * finishBonusRound closes the round.
     */
    public void onSkipBonus(View view) {
        this.table.settleWagerType(BetType.Bonus, false);

        if (this.bonusOverlay != null) {
            this.rootLayout.removeView(this.bonusOverlay);
            this.bonusOverlay = null;
        }

        this.finishBonusRound();
    }

    /**
     * Toggles the rank's flag in the game's cardFlags and redraws the copper from the stored
     * value. The rank must already have an entry, since a null from get would throw when unboxed
     * to boolean.
     */
    public void onTapCopper(View view) {
        var slot = this.wagerSlots.stream()
                .filter(s -> s.copper == view)
                .findFirst();

        if (slot.isPresent()) {
            int rank = slot.get().card.cardRef.rank;
            boolean state = ((BelmetroGame) this.currentGame).cardFlags.get(rank);
            BelmetroGame game = (BelmetroGame)this.currentGame;

            game.cardFlags.remove(rank);
            game.cardFlags.put(rank, !state);
            view.setBackgroundResource(
                    ((BelmetroGame) this.currentGame).cardFlags.get(rank) ? R.drawable.faro_copper_on : R.drawable.faro_copper_off);
        }
    }

    /**
     * Only a hold on the win card does anything: it enables both high buttons and then passes to
     * super; holds on other cards never reach super.
     */
    @Override
    public final void onCardHeld(PlayingCardView view, Card card) {
        if (view == this.winCard) {
            this.highWinWagerButton.setEnabled(true);
            this.highLoseWagerButton.setEnabled(true);
            super.onCardHeld(view, card);
        }
    }

    public void shuffleCards(View view) {
        // Only asks the dealer to shuffle the shoe; the screen is not reset here.
        this.currentGame.dealer.shuffleShoe();
    }

    /**
     * Resets only the two high buttons; rank slot buttons are reset by resetCounters and
     * updateWagerDisplay.
     */
    @Override
    public final void clearActiveButtons() {
        this.highLoseWagerButton.resetWager();
        this.highWinWagerButton.resetWager();
    }

    @Override
    public final void onCardMoved(PlayingCardView view, Runnable r) {
        // A long press on a rank card is treated as one on that rank's slot button, but only once
        // the board is laid out.
        if (!((BelmetroGame) this.currentGame).initialized)
            return;
        PlayingCardView card = view;

        var slot = this.wagerSlots.stream()
                .filter(s -> s.card.cardRef.rank == card.cardRef.rank)
                .findFirst();

        // Goes through this class's onWagerCancelled, which clears that rank's wager and returns
        // before the bet-type mapping.
        this.onWagerCancelled(slot.get().button);
    }

    /**
     * For hands of capacity 1, the count of community cards picks the rank view, so the nth card
     * dealt lands on the nth rank: the fifth lands on fiveCard and the thirteenth on kingCard.
     * Other capacities or counts leave card null and queue nothing.
     */
    @Override
    public final void onTransition(Object target, PayoutEvent change) {
        PlayingCardView card = null;
        Hand hand = change.hand;
        if (hand.capacity == 1) {
            switch (hand.communityCards.size()) {
                case 1:
                    card = this.aceCard;
                    break;
                case 2:
                    card = this.deuceCard;
                    break;
                case 3:
                    card = this.threeCard;
                    break;
                case 4:
                    card = this.fourCard;
                    break;
                case 5:
                    card = this.fiveCard;
                    break;
                case 6:
                    card = this.sixCard;
                    break;
                case 7:
                    card = this.sevenCard;
                    break;
                case 8:
                    card = this.eightCard;
                    break;
                case 9:
                    card = this.nineCard;
                    break;
                case 10:
                    card = this.tenCard;
                    break;
                case 11:
                    card = this.jackCard;
                    break;
                case 12:
                    card = this.queenCard;
                    break;
                case 13:
                    card = this.kingCard;
                    break;
            }

        }

        if (card != null) {
            // pendingBets is not cleared here, so each deal animation is added to those already
            // queued.
            pendingBets.add(card.buildDealAnimation((Card) change.rank, GameType.Belmetro, true));

            // The flights queued for the first twelve cards are only started when the thirteenth
            // arrives, so all thirteen deal animations run as one batch before SetupCardsTask(this, 2)
            // fires.
            if (hand.capacity == 1 && hand.communityCards.size() == 13) {
                CardFlightQueue queue = new CardFlightQueue(pendingBets, this.rootLayout, this.gameType);
                Runnable callback = new SetupCardsTask(this, 2);
                queue.runAfterFlights(callback);
            }
        }
    }

    @Override
    public final void onStatsEvent(StatsEvent stats) {
        // The cards' chips show the bets that stand once the turn has settled.
        this.updateWagerDisplay();
        // The label always comes first with code 0; each non-empty field then follows in a fixed
        // order with a code chosen from its text.
        ArrayList<SavedState> updates = new ArrayList<>();
        updates.add(new SavedState(stats.label, 0));

        if (!stats.prefix.isEmpty()) {
            // Prefix and suffix get 1 when they contain "Wins", 6 when they contain "No Action",
            // and 2 otherwise; for example a prefix of "Player Wins" gets 1.
            updates.add(new SavedState(stats.prefix,
                    stats.prefix.contains("Wins") ? 1 :
                            (stats.prefix.contains("No Action") ? 6 : 2)));
        }

        if (!stats.suffix.isEmpty()) {
            updates.add(new SavedState(stats.suffix,
                    stats.suffix.contains("Wins") ? 1 :
                            (stats.suffix.contains("No Action") ? 6 : 2)));
        }

        if (!stats.unit.isEmpty()) {
            // Unit and hint get 1 when they contain "Pays" and 6 otherwise; the tooltip always
            // gets 7.
            updates.add(new SavedState(stats.unit,
                    stats.unit.contains("Pays") ? 1 : 6));
        }

        if (!stats.hint.isEmpty()) {
            updates.add(new SavedState(stats.hint,
                    stats.hint.contains("Pays") ? 1 : 6));
        }

        if (!stats.tooltip.isEmpty()) {
            updates.add(new SavedState(stats.tooltip, 7));
        }

        if (!stats.description.isEmpty()) {
            // The description's code depends on scale: 1 when it is above zero, 2 when it is zero
            // or below.
            updates.add(new SavedState(stats.description,
                    stats.scale > 0.0d ? 1 : 2));
        }

        // Posted with zero delay along with this activity, 7, the stats and the list.
        BaseApplication.postDelayed2(
                new com.google.firebase.remoteconfig.internal.c(this, 7, stats, updates), 0);
    }

    @Override
    public final void onTableEvent(WagerEngine engine, BetState state) {
        // super runs first. A bonus event sets the bonus button from the table's bonus total and
        // enables dealBonus only when that total is above zero, returning before the main deal
        // button is touched.
        super.onTableEvent(engine, state);

        if (state.type == BetType.Bonus) {
            double totalWagers = this.table.getWagerTotal(BetType.Bonus);
            bonusButton.setAmount(totalWagers);

            View dealButton = this.rootLayout.findViewById(R.id.dealBonus);
            dealButton.setEnabled(totalWagers > 0.0d);
            return;
        }
        // Are there any actual bets being placed regardless of what category.
        this.setDealEnabled(!this.table.wagers.isEmpty() && !this.handInPlay);
    }

    /**
     * Only BaseButton views are handled. The base class's onWagerCancelled is called, not this
     * class's override.
     */
    public void incrementWager(@NonNull View view) {
        if (view instanceof BaseButton) {
            BaseButton button = (BaseButton) view;
            super.onWagerCancelled(button);
            // The bet type defaults to the button's own wagerType and is replaced for the high and
            // bonus buttons; for example, the high-lose button gives FaroHighLose, which is passed
            // to getPayout with minWager.
            BetType finalBet = button.wagerType;
            double amount = this.minWager;

            if (button == this.highWinWagerButton) {
                finalBet = BetType.FaroHighWin;
            } else if (button == this.highLoseWagerButton) {
                finalBet = BetType.FaroHighLose;
            } else if (button == this.bonusButton) {
                finalBet = BetType.Bonus;
            }
            currentGame.getPayout(amount, finalBet);
        }
    }

    @Override
    public final void onRoundResult(Object source, RoundResult result) {
        // Statuses 3, 4 and 5 show a message; any other status is ignored.
        switch (result.status) {
            case 3:
            case 4:
            case 5:
                this.showRoundMessage(result);
            default:
        }
    }

    @Override
    public final void onChange(Object source, WagerEvent event) {
        // Events without stats are ignored. The slot is found by stats.index as a rank, its amount
        // is zeroed directly, two animations with the event's amount start, and the button is
        // hidden at once.
        if (event.stats != null) {
            StatsEvent stats = event.stats;
            BelmetroCell slot = wagerSlots.stream()
                    .filter(s -> s.card.cardRef.rank == stats.index)
                    .findFirst()
                    .get();
            BaseButton button = slot.button;
            button.wagerAmount = 0.0;
            animateButton(button, event.amount, 1000, 1, true);
            animateButton(button, event.amount, 1000, 2, true);
            button.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The game type and layout are set before any findViewById so the lookups search the
        // Belmetro layout.
        super.onCreate(savedInstanceState);
        this.setGame(GameType.Belmetro);
        this.setLayout(R.layout.view_belmetro);
        this.shuffleButton = findViewById(R.id.shuffleButton);
        this.highWinWagerButton = this.findViewById(R.id.highWinWagerButton);
        this.highLoseWagerButton = this.findViewById(R.id.highLoseWagerButton);
        this.highWinWagerButton.items.add(this);
        this.highLoseWagerButton.items.add(this);
        this.highLoseWagerButton.setEnabled(false);
        this.highWinWagerButton.setEnabled(false);
        // Both high buttons are registered on this activity and set up after being disabled, so
        // they stay off until the win card is held.
        this.setupBetButton(this.highWinWagerButton, BetType.FaroHighWin, 99 + 10, true, true);
        this.setupBetButton(this.highLoseWagerButton, BetType.FaroHighLose, 99 + 11, true, true);
        this.sodaCard = this.findViewById(R.id.cardSoda);
        this.hockCard = this.findViewById(R.id.cardHock);
        this.aceCard = this.findViewById(R.id.cardAce);
        this.deuceCard = this.findViewById(R.id.cardDeuce);
        this.threeCard = this.findViewById(R.id.cardThree);
        this.fourCard = this.findViewById(R.id.cardFour);
        this.fiveCard = this.findViewById(R.id.cardFive);
        this.sixCard = this.findViewById(R.id.cardSix);
        this.sevenCard = this.findViewById(R.id.cardSeven);
        this.eightCard = this.findViewById(R.id.cardEight);
        this.nineCard = this.findViewById(R.id.cardNine);
        this.tenCard = this.findViewById(R.id.cardTen);
        this.jackCard = this.findViewById(R.id.cardJack);
        this.queenCard = this.findViewById(R.id.cardQueen);
        this.kingCard = this.findViewById(R.id.cardKing);

        BaseButton aceWager = findViewById(R.id.wagerAce);
        TextView aceCounter = findViewById(R.id.counterAce);
        ImageView aceCopper = findViewById(R.id.copperAce);
        // Slots are added from ace to king, which fixes the order of wagerSlots that each
        // findFirst searches.
        this.addWagerSlot(this.aceCard, aceWager, aceCounter, aceCopper);
        BaseButton deuceWager = findViewById(R.id.wagerDeuce);
        TextView deuceCounter = findViewById(R.id.counterDeuce);
        ImageView deuceCopper = findViewById(R.id.copperDeuce);
        this.addWagerSlot(this.deuceCard, deuceWager, deuceCounter, deuceCopper);
        BaseButton threeWager = findViewById(R.id.wagerThree);
        TextView threeCounter = findViewById(R.id.counterThree);
        ImageView threeCopper = findViewById(R.id.copperThree);
        this.addWagerSlot(this.threeCard, threeWager, threeCounter, threeCopper);
        BaseButton fourWager = findViewById(R.id.wagerFour);
        TextView fourCounter = findViewById(R.id.counterFour);
        ImageView fourCopper = findViewById(R.id.copperFour);
        this.addWagerSlot(this.fourCard, fourWager, fourCounter, fourCopper);
        BaseButton fiveWager = findViewById(R.id.wagerFive);
        TextView fiveCounter = findViewById(R.id.counterFive);
        ImageView fiveCopper = findViewById(R.id.copperFive);
        this.addWagerSlot(this.fiveCard, fiveWager, fiveCounter, fiveCopper);
        BaseButton sixWager = findViewById(R.id.wagerSix);
        TextView sixCounter = findViewById(R.id.counterSix);
        ImageView sixCopper = findViewById(R.id.copperSix);
        this.addWagerSlot(this.sixCard, sixWager, sixCounter, sixCopper);
        BaseButton sevenWager = findViewById(R.id.wagerSeven);
        TextView sevenCounter = findViewById(R.id.counterSeven);
        ImageView sevenCopper = findViewById(R.id.copperSeven);
        this.addWagerSlot(this.sevenCard, sevenWager, sevenCounter, sevenCopper);
        BaseButton eightWager = findViewById(R.id.wagerEight);
        TextView eightCounter = findViewById(R.id.counterEight);
        ImageView eightCopper = findViewById(R.id.copperEight);
        this.addWagerSlot(this.eightCard, eightWager, eightCounter, eightCopper);
        BaseButton nineWager = findViewById(R.id.wagerNine);
        TextView nineCounter = findViewById(R.id.counterNine);
        ImageView nineCopper = findViewById(R.id.copperNine);
        this.addWagerSlot(this.nineCard, nineWager, nineCounter, nineCopper);
        BaseButton tenWager = findViewById(R.id.wagerTen);
        TextView tenCounter = findViewById(R.id.counterTen);
        ImageView tenCopper = findViewById(R.id.copperTen);
        this.addWagerSlot(this.tenCard, tenWager, tenCounter, tenCopper);
        BaseButton jackWager = findViewById(R.id.wagerJack);
        TextView jackCounter = findViewById(R.id.counterJack);
        ImageView jackCopper = findViewById(R.id.copperJack);
        this.addWagerSlot(this.jackCard, jackWager, jackCounter, jackCopper);
        BaseButton queenWager = findViewById(R.id.wagerQueen);
        TextView queenCounter = findViewById(R.id.counterQueen);
        ImageView queenCopper = findViewById(R.id.copperQueen);
        this.addWagerSlot(this.queenCard, queenWager, queenCounter, queenCopper);
        BaseButton kingWager = findViewById(R.id.wagerKing);
        TextView kingCounter = findViewById(R.id.counterKing);
        ImageView kingCopper = findViewById(R.id.copperKing);
        this.addWagerSlot(this.kingCard, kingWager, kingCounter, kingCopper);

        this.winCard = this.findViewById(R.id.winCard);
        this.loseCard = this.findViewById(R.id.loseCard);
        View winCardFrame = this.findViewById(R.id.winCardFrame);
        View loseCardFrame = this.findViewById(R.id.loseCardFrame);
        this.addCard(winCard, winCardFrame, 2, false);
        this.addCard(loseCard, loseCardFrame, 2, false);
        // initGame runs only after every slot and the win and lose cards are wired, and
        // SetupCardsTask(this, 1) is posted to rootLayout so it runs after onCreate returns.
        this.initGame(savedInstanceState);
        this.rootLayout.post(new SetupCardsTask(this, 1));
    }
}
