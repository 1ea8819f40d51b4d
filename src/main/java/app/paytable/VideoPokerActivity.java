/*
 * Runs the video poker table screen. onCreate picks a left- or right-handed layout from stored
 * preferences, binds five card views and four ante-increment buttons, and builds the pay table as
 * LinearLayout rows chained by ConstraintSet. Game events arrive through the overridden callbacks:
 * onTransition places each dealt card on a view or sets it aside in matchedEntries, onCardHeld on
 * the fifth view previews the hand's pay, dealActivities swaps the filtered cards for the
 * set-aside ones, and onRoundResult colours pay cells and the message. payoutCells is the list
 * that every highlight and reset pass walks, so it must be filled by onCreate before any result
 * arrives.
 */
package app.paytable;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.action.MatchPredicate;
import app.anim.CardFlightQueue;
import app.anim.GameColors;
import app.base.BetGroup;
import app.base.ButtonState;
import app.base.TableActivity;
import app.casino.game.IntExtractor;
import app.core.AppConfig;
import app.core.BaseApplication;
import app.display.RiverboatDatabaseHelper;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.Card;
import app.poker.straight.CardFilter;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import records.GameRecord;
import app.state.BetState;
import app.state.PayoutEvent;
import app.state.RoundResult;
import app.view.BoardView;
import belmetro.BelmetroFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public abstract class VideoPokerActivity extends TableActivity {
    /**
     * Colours resolved once when the class loads and shared by all instances: pre-read marks
     * preview cells, selected-column marks cells matching the bet unit, and the win pair marks
     * paid cells after the draw.
     */
    public final static int payLabelPreReadColor = GameColors.resolveColor(R.color.videoPokerPayLabelPreReadForegroundColor);
    public final static int payTableSelectedColumnColor = GameColors.resolveColor(R.color.videoPokerPayTableSelectedColumnBackgroundColor);
    public final static int payTableDefaultForeground = GameColors.resolveColor(R.color.videoPokerPayTableDefaultForeground);
    public final static int payTableDefaultBackground = GameColors.resolveColor(R.color.videoPokerPayTableDefaultBackground);
    public final static int payLabelWinForeground = GameColors.resolveColor(R.color.videoPokerPayLabelWinForegroundColor);
    public final static int payLabelWinBackground = GameColors.resolveColor(R.color.videoPokerPayLabelWinBackgroundColor);
    public PlayingCardView playerCard1;
    public PlayingCardView playerCard2;
    public PlayingCardView playerCard3;
    public PlayingCardView playerCard4;
    public PlayingCardView playerCard5;
    public BaseButton oneDollarAnteButton;
    public BaseButton fiveDollarAnteButton;
    public BaseButton tenDollarAnteButton;
    public BaseButton twentyFiveDollarAnteButton;
    /**
     * Filled in onCreate in the order one, five, ten, twenty-five; setWagerIncrement dims all of
     * them and brightens only the tapped source.
     */
    public final ArrayList<BaseButton> anteButtons = new ArrayList<>();
    public BaseButton wagerButton;
    public TextView handMessage;
    /**
     * The current game cast to PayoutGame near the end of onCreate; it is null before that point,
     * which onBetResolved checks for.
     */
    public PayoutGame videoPokerGame;
    public final ArrayList<LinearLayout> payoutRows = new ArrayList<>();
    /**
     * Every cell made by createPayoutCell lands here, hand-name and payout cells alike, so
     * highlight and reset passes reach the whole table.
     */
    public final ArrayList<TextView> payoutCells = new ArrayList<>();

    /**
     * Passed to setGame at the very start of onCreate, before preferences or layout are touched.
     */
    public abstract GameType createGame();

    /**
     * Called at the end of onCreate; the drawable is shown in logoView.
     */
    public abstract Drawable createBackgroundDrawable();

    @Override
    public final void raiseControls() {
        super.raiseControls();
        // After the base class raises its controls, the wager and four ante buttons are lifted to
        // elevation 5.
        wagerButton.setZ(5);
        oneDollarAnteButton.setZ(5);
        fiveDollarAnteButton.setZ(5);
        tenDollarAnteButton.setZ(5);
        twentyFiveDollarAnteButton.setZ(5);
    }

    @Override
    public final void onCardsUpdated(final Object sender, final Hand hand) {
        super.onCardsUpdated(sender, hand);
        raiseControls();
        // Once cards change, the wager button is disabled so the bet cannot be changed while the
        // hand is shown.
        wagerButton.setEnabled(false);
    }

    @Override
    public final boolean canStartDeal() {
        if (!super.canStartDeal()) {
            return false;
        }

        // The deal button is disabled only when the base check passes, so a rejected deal leaves
        // it untouched while an accepted one blocks a second tap.
        dealButton.setEnabled(false);

        return true;
    }

    @Override
    public final void resetWagersThen(final Runnable then) {
        // Replay restores only the ante bet, tied to the wager button; the one-element list
        // becomes an array for quickReplay, which also receives then.
        final var wagerStates = new ArrayList<BetGroup>();
        wagerStates.add(new BetGroup(BetType.Ante, new ButtonState(wagerButton)));
        quickReplay(wagerStates.toArray(new BetGroup[0]), then);
    }

    /**
     * Builds one pay table cell. Index 0 is the hand-name column, inflated from the hand-name
     * layout with the hand column weight and payEntry.label; any other index is a payout column
     * with the odds weight and payEntry.payText.
     */
    public final TextView createPayoutCell(final PayEntry payEntry, final int index, final int rowNumber) {
        final var oddsWidth = new TypedValue();
        // Both weights are read as floats from dimension resources on every call.
        BaseApplication.instance.getResources()
                .getValue(R.dimen.video_poker_odds_column_weight, oddsWidth, true);
        final float oddsColumnWeight = oddsWidth.getFloat();

        final var handWidth = new TypedValue();
        BaseApplication.instance.getResources()
                .getValue(R.dimen.video_poker_hand_column_weight, handWidth, true);
        final float handColumnWeight = handWidth.getFloat();

        TextView cell;
        if (index == 0) {
            cell = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.paytable_handname_cell, null);
        }
        else {
            cell = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.paytable_payout_cell, null);
        }

        cell.setId(View.generateViewId());
        // Width 0 with a weight makes each cell's width its share of the row's weight sum.
        final var params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (index == 0) {
            params.weight = handColumnWeight;
        }
        else {
            params.weight = oddsColumnWeight;
        }
        cell.setLayoutParams(params);
        // The tag packs row and column as rowNumber * 1000 + index, so row 3 column 2 gets 3002;
        // it stays unique while index is below 1000.
        cell.setTag(rowNumber * 1000 + index);

        if (index == 0) {
            cell.setText(payEntry.label);
        }
        else {
            cell.setText(payEntry.payText);
        }

        payoutCells.add(cell);
        return cell;
    }

    @Override
    public final void onCardTapped(final PlayingCardView view) {
        // Card views with no card ignore taps.
        if (view.cardRef == null) {
            return;
        }

        // Results are cleared on any tap on a card view that holds a card, even between hands;
        // only during play does the tap change the card.
        clearResults();
        if (!handInPlay) {
            return;
        }

        // A card not marked discarded shows the Held label; a discarded one has its face cleared.
        if (!view.cardRef.discarded) {
            view.showTapLabel("Held");
        }
        else {
            view.clearCard();
        }
    }

    /**
     * Repaints the table in default colours, then marks the cells MatchPredicate accepts for the
     * bet unit passed as decimal text, so a unit of 3 is matched as "3".
     */
    public final void highlightMatchingPayouts() {
        resetPayoutCells();
        final int betUnit = videoPokerGame.currentBetUnit();
        // With no bet the table stays in default colours.
        if (betUnit == 0) {
            return;
        }

        final var matchedCells = payoutCells.stream()
                .filter(new MatchPredicate(String.valueOf(betUnit), 12))
                .collect(Collectors.toList());

        for (final var cell : matchedCells) {
            cell.setBackgroundColor(payTableSelectedColumnColor);
        }
    }

    public final void resetPayoutCells() {
        for (final var cell : payoutCells) {
            cell.setBackgroundColor(payTableDefaultBackground);
            cell.setTextColor(payTableDefaultForeground);
        }
    }

    @Override
    public final void updateHandsRemaining() {
        super.updateHandsRemaining();
        // ActionRunnable with code 1 is scheduled 1500 ms after the base update.
        BaseApplication.postDelayed2(new ActionRunnable(this, 1), 1500);
    }

    @Override
    public final PlayingCardView getAcePeekCard() {
        // The fifth view is the peek card; onCardHeld also reacts only to this view.
        return playerCard5;
    }

    @Override
    public final void onCardsDiscarded(final Object sender, final Hand hand) {
        // replaces the base behaviour: only marks the hand as in play.
        handInPlay = true;
    }

    @Override
    public final void dealActivities(final View sender) {
        // The message is hidden and dealing disabled before any branch, so every path starts from
        // a blank message.
        handMessage.setVisibility(View.INVISIBLE);
        setDealEnabled(false);

        // While the bonus bet is available, the deal button takes role 122, stays disabled, and
        // the base deal runs instead of the draw.
        if (isBonusBetAvailable()) {
            dealButton.setButtonRole(122);
            dealButton.setEnabled(false);
            super.dealActivities(sender);
            return;
        }

        // Only the FirstStreet state performs the draw; in any other state this press ends the
        // round.
        if (table.state != BetType.FirstStreet) {
            currentGame.endRound();
            return;
        }

        // pendingBets is reused as the list of card animations for the flight queue, so it is
        // emptied first.
        pendingBets.clear();
        // swap the cards of the filtered views for the stored replacement cards
        int dealIndex = 0;
        final List<PlayingCardView> firstStreetCards = (List<PlayingCardView>) playingCards.stream()
                .filter(new BelmetroFilter(4))
                .collect(Collectors.toList());

        for (final var playingCard : firstStreetCards) {
            final Card oldCard = playingCard.cardRef;
            // The old card leaves the player's tracker before its replacement is added, so the
            // tracker's card count is unchanged per swap.
            currentGame.primaryHand.tracker.cards.remove(oldCard);
            playingCard.resetState();

            // Replacements come in order from matchedEntries, filled by onTransition with the
            // cards past the fifth; the n-th filtered view takes entry n, so matchedEntries must
            // hold at least as many cards as the filter returns.
            final Card dealtCard = (Card) videoPokerGame.matchedEntries.get(dealIndex);

            currentGame.primaryHand.tracker.cards.add(dealtCard);
            final var dealerCardView = playingCard.buildDealAnimation(
                    dealtCard,
                    gameType,
                    true);
            pendingBets.add(dealerCardView);
            dealIndex++;
        }

        final var endRoundHandler = new ActionRunnable(this, 0);
        // With no swapped cards there is nothing to animate, so the code-0 handler runs at once;
        // otherwise it runs after all flights finish.
        if (dealIndex > 0) {
            final var cardFlightQueue = new CardFlightQueue(
                    pendingBets,
                    rootLayout,
                    gameType);
            cardFlightQueue.runAfterFlights(endRoundHandler);
        }
        else {
            endRoundHandler.run();
        }
    }

    @Override
    public final void onTransition(final Object sender, final PayoutEvent payoutEvent) {
        // Called once per dealt card; the card arrives in payoutEvent.rank, and
        // communityCards.size() is read as the count dealt so far.
        final var hand = payoutEvent.hand;
        final var card = (Card) payoutEvent.rank;

        // the first five cards go to the player's card views, the rest are kept aside
        PlayingCardView cardView = null;
        switch (hand.communityCards.size()) {
            case 1 -> {
                // The first card also refreshes the pay table highlight for the current bet.
                highlightMatchingPayouts();
                cardView = playerCard1;
            }
            case 2 -> cardView = playerCard2;
            case 3 -> cardView = playerCard3;
            case 4 -> cardView = playerCard4;
            case 5 -> cardView = playerCard5;
            // Any other count, such as 6 through 10, stores the card in matchedEntries as a draw
            // replacement without animating it.
            default -> videoPokerGame.matchedEntries.add(card);
        }

        if (cardView != null) {
            final var dealerCardView = cardView.buildDealAnimation(
                    card,
                    gameType,
                    true);
            pendingBets.add(dealerCardView);
            // Only cards placed on a view join the player's tracker.
            currentGame.primaryHand.tracker.cards.add(card);
        }

        // Flights start only when a capacity-2 hand reaches ten cards, five shown plus five
        // stored; the stored cards are first taken out of the tracker's community cards, then
        // ActionRunnable with code 2 runs after the animations.
        if (hand.capacity == 2 && hand.communityCards.size() == 10) {
            for (final var loopCard : videoPokerGame.matchedEntries) {
                videoPokerGame.primaryHand.tracker.communityCards.remove(loopCard);
            }

            final CardFlightQueue cardFlightQueue = new CardFlightQueue(
                    pendingBets,
                    rootLayout,
                    gameType);

            final ActionRunnable action = new ActionRunnable(
                    this,
                    2);
            cardFlightQueue.runAfterFlights(action);
        }
    }

    public void incrementWager(final @NonNull View source) {
        // Taps from views other than BaseButton are ignored.
        if (!(source instanceof BaseButton)) {
            return;
        }

        // Each tap adds a coin to the bet, up to five (the engine clears it past five): the wager
        // is cancelled only by the first tap after a finished hand, which clears that hand.
        if (canRepeat) {
            super.onWagerCancelled((BaseButton) source);
        }

        final GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);

        // The amount is read fresh from preferences on each tap, so a change made in
        // setWagerIncrement applies to the very next tap.
        final double ante = preferences.anteWagerIncrement;
        currentGame.getPayout(ante, BetType.Ante);
    }

    @Override
    public final void onRoundResult(final Object sender, final RoundResult roundResult) {
        // Initial-deal results only show the round message and skip all pay table work.
        if (roundResult.isInitialDeal()) {
            showRoundMessage(roundResult);
            return;
        }

        // A result tagged initialDeal with a pay entry comes from onCardHeld and returns before
        // the message is set; a tagged result without an entry falls through to the hold prompt
        // below.
        if (roundResult.message.equals("initialDeal") && roundResult.payEntry != null) {
            final HandRank roundHandRank = roundResult.payEntry.handRank;
            // Both royal ranks trigger the auto-hold; any other rank falls through to the preview
            // colouring.
            if (Arrays.asList(HandRank.RoyalFlush, HandRank.SequentialRoyalFlush).contains(roundHandRank)) {
                // Every card view shows Held, then dealActivities is called directly with the deal
                // button as sender.
                for (final var playingCard : (List<PlayingCardView>) playingCards) {
                    playingCard.showTapLabel("Held");
                }

                // auto-hold if royal.
                dealActivities(dealButton);
                return;
            }

            // ResultLabelFilter modes 0 and 1 each select at most the first matching cell,
            // coloured only if one is found.
            final var lowLabel = payoutCells.stream()
                    .filter(new ResultLabelFilter(this, roundResult, 0))
                    .findFirst();

            if (lowLabel.isPresent()) {
                final TextView winCell = lowLabel.get();
                winCell.setTextColor(payLabelPreReadColor);
            }

            final var highLabel = payoutCells.stream()
                    .filter(new ResultLabelFilter(this, roundResult, 1))
                    .findFirst();

            if (highLabel.isPresent()) {
                final TextView winCell = highLabel.get();
                winCell.setTextColor(payLabelPreReadColor);
            }

            return;
        }

        // remove highlights on prior results
        for (final TextView cell : payoutCells) {
            // Only the text colour is reset here; backgrounds set by an earlier win stay until
            // resetPayoutCells runs.
            cell.setTextColor(payTableDefaultForeground);
        }

        if (roundResult.payEntry != null) {
            // Without a pay entry no cell is marked; modes 2 and 3 each select at most one cell,
            // painted with the win pair.
            var labelCell = payoutCells.stream()
                    .filter(new ResultLabelFilter(
                            this,
                            roundResult,
                            2))
                    .findFirst();

            if (labelCell.isPresent()) {
                labelCell.get().setTextColor(payLabelWinForeground);
                labelCell.get().setBackgroundColor(payLabelWinBackground);
            }

            labelCell = payoutCells.stream()
                    .filter(new ResultLabelFilter(
                            this,
                            roundResult,
                            3))
                    .findFirst();

            if (labelCell.isPresent()) {
                labelCell.get().setTextColor(payLabelWinForeground);
                labelCell.get().setBackgroundColor(payLabelWinBackground);
            }
        }

        // The initialDeal tag is never shown as text; it is replaced by the hold prompt.
        if (roundResult.message.equals("initialDeal")) {
            handMessage.setText("Tap Cards to Hold. Press Draw to Continue.");
        }
        else {
            handMessage.setText(roundResult.message);
        }

        // Any message containing "pays", in any letter case, is shown in green, and everything
        // else in cyan. onRestoreInstanceState applies the same rule.
        if (roundResult.message.toLowerCase().contains("pays")) {
            handMessage.setTextColor(Color.GREEN);
        }
        else {
            handMessage.setTextColor(Color.CYAN);
        }

        handMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onBetResolved(final @NonNull BetState sender) {
        // The wager label shows the bet unit, so a unit of 3 reads "3x"; with no unit it reads
        // "Bet".
        handMessage.setVisibility(View.INVISIBLE);
        if (videoPokerGame != null) {
            String label;
            if (videoPokerGame.currentBetUnit() > 0) {
                label = videoPokerGame.currentBetUnit() + "x";
            }
            else {
                label = "Bet";
            }
            wagerButton.label = label;
            wagerButton.updateLabel();
        }

        highlightMatchingPayouts();
        // Dealing is allowed only between hands and with a positive ante total.
        setDealEnabled(!handInPlay && (table.getWagerTotal(BetType.Ante) > 0));
    }

    @Override
    public final void enableWagerButtons() {
        super.enableWagerButtons();
        // After the base enables wagers, the deal button takes role 62 and both buttons are
        // enabled; the table is reset and set to Ante, so the next hand starts outside
        // FirstStreet.
        dealButton.setButtonRole(62);
        setDealEnabled(true);
        wagerButton.setEnabled(true);
        table.reset();
        table.state = BetType.Ante;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Order matters: the layout is set before views are looked up, the five cards are
        // registered before initGame, and currentGame is cast only after initGame and
        // setWagerIncrement.
        super.onCreate(savedInstanceState);

        setGame(createGame());

        final GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
        if (preferences.rightHandedMode) {
            setLayout(R.layout.view_video_poker_right);
        }
        else {
            setLayout(R.layout.view_video_poker_left);
        }

        final BoardView gameBoard = findViewById(R.id.gameBoard);
        playerCard1 = gameBoard.getPlayerCard1();
        playerCard2 = gameBoard.getPlayerCard2();
        playerCard3 = gameBoard.getPlayerCard3();
        playerCard4 = gameBoard.getPlayerCard4();
        playerCard5 = gameBoard.getPlayerCard5();

        oneDollarAnteButton = findViewById(R.id.oneDollarAnteIncrement);
        fiveDollarAnteButton = findViewById(R.id.fiveDollarAnteIncrement);
        tenDollarAnteButton = findViewById(R.id.tenDollarAnteIncrement);
        twentyFiveDollarAnteButton = findViewById(R.id.twentyFiveDollarAnteIncrement);

        anteButtons.add(oneDollarAnteButton);
        anteButtons.add(fiveDollarAnteButton);
        anteButtons.add(tenDollarAnteButton);
        anteButtons.add(twentyFiveDollarAnteButton);

        wagerButton = findViewById(R.id.wagerButton);

        handMessage = findViewById(R.id.handMessage);
        // The message starts empty and hidden; onRestoreInstanceState may fill it again.
        handMessage.setText("");
        handMessage.setVisibility(View.INVISIBLE);
        // The wager button is bound to the ante bet with role 124.
        setupBetButton(
                wagerButton,
                BetType.Ante,
                124,
                true,
                true);

        wagerButton.setEnabled(true);
        // Each of the five views is registered with no card.
        addCard(playerCard1, null, 2, true);
        addCard(playerCard2, null, 2, true);
        addCard(playerCard3, null, 2, true);
        addCard(playerCard4, null, 2, true);
        addCard(playerCard5, null, 2, true);

        initGame(savedInstanceState);

        // The stored increment picks the starting button: 5, 10 and 25 map to theirs, and any
        // other value falls back to one dollar; 10.0 casts to 10 and selects ten, while 7.5 casts
        // to 7 and selects one.
        BaseButton targetButton = oneDollarAnteButton;
        switch ((int) preferences.anteWagerIncrement) {
            case 5:
                targetButton = fiveDollarAnteButton;
                break;

            case 10:
                targetButton = tenDollarAnteButton;
                break;

            case 25:
                targetButton = twentyFiveDollarAnteButton;
                break;

            default:
                break;
        }

        // This runs the same path as a tap, so unless a hand is in play it saves the button's tag
        // as the increment if it differs and dims the other buttons.
        setWagerIncrement(targetButton);

        videoPokerGame = (PayoutGame) currentGame;

        // Clearing keeps onCreate from stacking cells onto lists that already hold entries.
        payoutRows.clear();
        payoutCells.clear();
        final ConstraintLayout tableLayout = findViewById(R.id.videoPokerPayoutTable);

        // one row of the pay table per group of five entries
        final int rowCount = videoPokerGame.payTable.size() / 5;
        LinearLayout lastRow = null;
        for (int i = 1; i <= rowCount; i++) {
            final int rowNumber = i;

            // CardFilter with the row number selects that row's entries; the raw List cast leaves
            // element types unchecked.
            final var rowContents = (List) videoPokerGame.payTable.stream()
                    .filter(new CardFilter(rowNumber, 6))
                    .collect(Collectors.toList());

            final LinearLayout trayRow = new LinearLayout(this);
            trayRow.setId(View.generateViewId());
            payoutRows.add(trayRow);

            final var params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            params.gravity = Gravity.CENTER;
            params.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            trayRow.setLayoutParams(params);
            trayRow.setBackgroundColor(payTableDefaultBackground);
            trayRow.setTag(rowNumber);
            // Each cell's width is its weight out of 140; weights summing to less leave empty
            // space in the row.
            trayRow.setWeightSum(140.0f);

            // Entries are ordered by the int IntExtractor yields before cells are added left to
            // right.
            final var sortedRowContents = (List<PayEntry>) rowContents.stream()
                    .sorted(Comparator.comparingInt(new IntExtractor(20)))
                    .collect(Collectors.toList());

            for (final PayEntry payEntry : sortedRowContents) {
                // The entry with index 1 adds a hand-name cell at column 0 ahead of its own payout
                // cell, giving the row a single label.
                if (payEntry.index == 1) {
                    final var rotated = createPayoutCell(
                            payEntry,
                            0,
                            rowNumber);

                    trayRow.addView(rotated);
                }

                // The entry's own index is the column, which also feeds the cell tag.
                final var cell = createPayoutCell(
                        payEntry, payEntry.index, rowNumber);

                trayRow.addView(cell);
            }

            tableLayout.addView(trayRow);
            final var trayRowSet = new ConstraintSet();
            // Cloned after addView so the set includes the new row.
            trayRowSet.clone(tableLayout);
            // The first row's top pins to the container top and each later row's top to the
            // previous row's bottom, stacking them; start and end pin to the container edges.
            if (lastRow == null) {
                trayRowSet.connect(
                        trayRow.getId(),
                        ConstraintSet.TOP,
                        tableLayout.getId(),
                        ConstraintSet.TOP,
                        0);
            }
            else {
                trayRowSet.connect(
                        trayRow.getId(),
                        ConstraintSet.TOP,
                        lastRow.getId(),
                        ConstraintSet.BOTTOM,
                        0);
            }

            trayRowSet.connect(
                    trayRow.getId(),
                    ConstraintSet.START,
                    tableLayout.getId(),
                    ConstraintSet.START,
                    0);

            trayRowSet.connect(
                    trayRow.getId(),
                    ConstraintSet.END,
                    tableLayout.getId(),
                    ConstraintSet.END,
                    0);

            trayRowSet.applyTo(tableLayout);
            lastRow = trayRow;
        }

        final var background = createBackgroundDrawable();
        logoView.setImageDrawable(background);
        // Posting defers ActionRunnable with code 3 to a later turn of the main thread, after
        // onCreate returns.
        rootLayout.post(new ActionRunnable(this, 3));
    }

    @Override
    public final void onRestoreInstanceState(@NonNull final Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Reads the text onSaveInstanceState stored under handMessage.
        final String text = savedInstanceState.getString("handMessage");

        if (text.toLowerCase().contains("pays")) {
            handMessage.setTextColor(Color.GREEN);
        }
        else {
            handMessage.setTextColor(Color.CYAN);
        }

        handMessage.setText(text);

        // An empty saved message leaves the view hidden, as onCreate left it.
        if (!text.equals("")) {
            handMessage.setVisibility(View.VISIBLE);
        }

        // Cell colours are not saved, so highlights are rebuilt from the restored bet unit.
        highlightMatchingPayouts();
    }

    @Override
    public final void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the text is saved; colour and visibility are worked out again on restore.
        outState.putString("handMessage", handMessage.getText().toString());
    }

    @Override
    public final void onCardHeld(final PlayingCardView cardView, final Card card) {
        // In FirstStreet further holds do nothing, so the preview runs once per hand.
        if (table.state == BetType.FirstStreet) {
            return;
        }

        // Only the fifth card view triggers the preview.
        if (cardView != playerCard5) {
            return;
        }

        onPeekRequired();

        handMessage.setText("Tap Cards to Hold. Press Draw to Continue.");
        handMessage.setVisibility(View.VISIBLE);
        handMessage.setTextColor(Color.CYAN);
        // Switching to FirstStreet makes the next deal press perform the draw in dealActivities
        // and stops this method from running again this hand.
        table.state = BetType.FirstStreet;
        setDealEnabled(true);
        // rank the dealt hand and report its pay.
        DealerEngine.cyraLiaWithWilds(videoPokerGame.primaryHand.tracker, 5, videoPokerGame.gameType);
        final var roundResult = new RoundResult();
        // The "initialDeal" message sends this result into the preview branch of onWin.
        roundResult.message = "initialDeal";
        // The pay entry is looked up from the tracker after ranking, so the ranking call must come
        // first.
        roundResult.payEntry = videoPokerGame.findPayEntry(videoPokerGame.primaryHand.tracker, true);
        videoPokerGame.handleError(videoPokerGame, roundResult);
    }

    @Override
    public final void endHand() {
        super.endHand();
        // Clearing the text means a later save stores an empty message, which restore leaves
        // hidden.
        handMessage.setText("");
    }

    public void setWagerIncrement(final @NonNull View source) {
        // The increment cannot change during a hand.
        if (handInPlay) {
            return;
        }

        resetPayoutCells();

        final GameRecord preferences = RiverboatDatabaseHelper.getOrCreatePreferences(gameType);
        final Object rawValue = source.getTag();
        double tagValue = 0;

        // A missing or blank tag gives 0 and a tag of "5" gives 5.0; Double.parseDouble throws
        // NumberFormatException on non-numeric text.
        if (rawValue != null) {
            final String tagString = rawValue.toString();
            if (!AppConfig.isBlank(tagString)) {
                tagValue = Double.parseDouble(tagString);
            }
        }

        // Only a changed increment settles the current ante and saves the new value; choosing the
        // same button keeps the bet.
        if (tagValue != preferences.anteWagerIncrement) {
            table.settleWagerType(BetType.Ante, false);
            preferences.anteWagerIncrement = tagValue;
            preferences.save();
        }

        // All buttons dim to half alpha, then the source returns to full, marking the selection.
        for (final BaseButton betButton : anteButtons) {
            betButton.setAlpha(0.5f);
        }

        source.setAlpha(1.0f);
        wagerButton.label = "Bet";
        wagerButton.updateLabel();

        clearResults();
        // If a finished hand could be repeated, picking an increment ends it and drops the repeat
        // option.
        if (canRepeat) {
            canRepeat = false;
            endHand();
        }
    }

    @Override
    public final void onPeekRequired() {
        // Refreshes the deal button's label text.
        dealButton.updateLabel();
        final boolean shouldShowDouble = currentGame.isLocked;
    }
}
