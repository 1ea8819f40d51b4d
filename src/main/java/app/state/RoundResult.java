/*
 * A mutable result object that a game passes to the table screen. The constructor used sets
 * messageOnly for the object's lifetime, and every boolean query except isFatal returns that flag
 * unchanged, so all the query names agree. String fields start as "" rather than null, hand fields
 * start null and flags start false. The five level fields are combined by getMessageLevel, which
 * takes their maximum.
 */
package app.state;

import app.paytable.PayEntry;
import app.gambling.hand.FenreVexRound;
import app.poker.straight.Hand;

import java.util.ArrayList;

import hands.HandSet;

/**
 * What a finished round (or a refused action) reports to the table screen. A result built from a
 * plain message is a notice to show as is; a result built empty carries the lines of a settled
 * round, which each game fills under its own names. Every text starts empty so screens can test it
 * with isEmpty() or contains().
 */
public final class RoundResult {

    // region Message

    public String message = "";
    /**
     * How the screen shows a message: 3 is a warning (an empty bankroll offers the reward video),
     * 4 is an error dialog, anything else a snackbar. Games set it under these names.
     */
    public int code;
    /**
     * kind, level, severity and status are read by getMessageLevel together with code, so setting
     * any one of them sets the level.
     */
    public int kind;
    public int level;
    public int severity;
    public int status;

    // endregion

    // region Round lines

    public String amount = "";
    public String anyEightOverSixMessage = "";
    public String badBeatText = "";
    public String bankPairMessage = "";
    public String blazingSevensMessage = "";
    public String blindText = "";
    public String bonusDetail = "";
    public String bonusMessage = "";
    public String bonusMessage1 = "";
    public String bonusMessage10 = "";
    public String bonusMessage11 = "";
    public String bonusMessage2 = "";
    public String bonusMessage3 = "";
    public String bonusMessage4 = "";
    public String bonusMessage5 = "";
    public String bonusMessage6 = "";
    public String bonusMessage7 = "";
    public String bonusMessage8 = "";
    public String bonusMessage9 = "";
    public String bonusPayout = "";
    public String bonusPayoutText = "";
    public String bonusResult = "";
    public String bonusSummary = "";
    public String bonusText = "";
    public String caption = "";
    public String coverAllMessage = "";
    public String dealerMatchText = "";
    public String dealerScore = "";
    public String dealerSuperLine = "";
    public String dealText = "";
    public String description = "";
    public String detail = "";
    public String details = "";
    public String dragonBonusMessage = "";
    public String dragonSevenMessage = "";
    public String errorMessage = "";
    public String extra = "";
    public String extraDetail = "";
    public String extraLine = "";
    public String extraLineA = "";
    public String extraLineB = "";
    public String extraMessage = "";
    public String extraOutcome = "";
    public String extraResult = "";
    public String extraResultText = "";
    public String extraSummary = "";
    public String extraText = "";
    public String fenreVexBonusText = "";
    public String firstBonusText = "";
    public String firstLine = "";
    public String firstResult = "";
    public String flushBonusText = "";
    public String footer = "";
    public String footerLine = "";
    public String footnote = "";
    public String fortuneSevenMessage = "";
    public String fortuneText = "";
    public String fourCardLine = "";
    public String frogSevenMessage = "";
    public String goldenEightMessage = "";
    public String handBonus = "";
    public String handMessage = "";
    public String headline = "";
    public String heavenlyNineMessage = "";
    public String highHandText = "";
    public String jackpotMessage = "";
    public String jackpotText = "";
    public String koiEightMessage = "";
    public String lanvoNor = "";
    public String lanvoNorText = "";
    public String lowHandText = "";
    public String luckyLuckyText = "";
    public String mainLabel = "";
    public String mainMessage = "";
    public String mainResult = "";
    public String mediumHandText = "";
    public String naturalNineOverSevenMessage = "";
    public String netValue = "";
    public String netWin = "";
    public String netWinText = "";
    public String netWinnings = "";
    public String note = "";
    public String notice = "";
    public String oddsLine = "";
    public String outcome = "";
    public String outcomeText = "";
    public String pandaEightMessage = "";
    public String payout = "";
    public String payoutAmount = "";
    public String payoutText = "";
    public String playerPairMessage = "";
    public String playerScore = "";
    public String playerSuperLine = "";
    public String playerText = "";
    public String pocketBonusText = "";
    public String potOfGoldText = "";
    public String primary = "";
    public String primaryLine = "";
    public String primaryMessage = "";
    public String primaryResult = "";
    public String primaryText = "";
    public String primeLine = "";
    public String primeText = "";
    public String prompt = "";
    public String pushResult = "";
    public String pushText = "";
    public String raiseText = "";
    public String reason = "";
    public String resultLine = "";
    public String resultStyle = "";
    public String resultText = "";
    public String resultTitle = "";
    public String resultValue = "";
    public String secondBonusText = "";
    public String secondHandLine = "";
    public String secondResult = "";
    public String secondary = "";
    public String secondaryLine = "";
    public String secondaryMessage = "";
    public String secondaryText = "";
    public String sideBetText = "";
    public String sideLabel = "";
    public String sideMessage = "";
    public String sidePayout = "";
    public String sideResultText = "";
    public String sideSummary = "";
    public String sideText = "";
    public String sixCardText = "";
    public String statusText = "";
    public String straightFlushBonusText = "";
    public String straightFlushText = "";
    public String straightText = "";
    public String subtitle = "";
    public String summary = "";
    public String summaryText = "";
    public String tertiaryLine = "";
    public String tertiaryText = "";
    public String thirdBonusText = "";
    public String thirdResult = "";
    public String threeCardsNineOverSevenMessage = "";
    public String tieMessage = "";
    public String title = "";
    public String totalWon = "";
    public String triLuxText = "";
    public String tripsLabel = "";
    public String wild5Result = "";
    public String wild5Text = "";
    public String wild7Result = "";
    public String wild7Text = "";
    public String winAmount = "";
    /**
     * A raw ArrayList whose element type is whatever the game adds, so readers cast what they take
     * out.
     */
    public final ArrayList lines = new ArrayList();

    // endregion

    // region Hands and flags

    public Hand bestHand;
    public PayEntry payEntry;
    public Hand hand;
    public Hand handResult;
    public Hand heldHand;
    public Hand playerHand;
    public Hand winningHand;
    public HandSet hands;
    public HandSet highlights;
    public FenreVexRound round;
    public boolean appendResults;
    public boolean handCountOne;
    public boolean handCountTwo;
    public boolean hasError;
    public boolean hasNotice;
    public boolean isBankMessage;
    public boolean isPlayerMessage;
    public boolean refunded;

    // endregion

    /**
     * True when this result only carries a message (a refused wager, a dealing error), so the
     * screen hands it to its message handler instead of listing round lines.
     */
    private final boolean messageOnly;

    /**
     * Leaves message empty and messageOnly false, so every query below returns false.
     */
    public RoundResult() {
        this.messageOnly = false;
    }

    /**
     * The given text replaces the empty default as it is, even a null; new RoundResult(text) makes
     * every query except isFatal return true.
     */
    public RoundResult(String message) {
        this.message = message;
        this.messageOnly = true;
    }

    // region Queries

    /**
     * Screens ask the same question under different names: is this a message rather than a round
     * outcome?
     */
    public boolean hasMessage() {
        return messageOnly;
    }

    public boolean isMessage() {
        return messageOnly;
    }

    public boolean needsHandling() {
        return messageOnly;
    }

    public boolean isResolved() {
        return messageOnly;
    }

    public boolean isDeferred() {
        return messageOnly;
    }

    public boolean isDetailed() {
        return messageOnly;
    }

    public boolean hasCustomDisplay() {
        return messageOnly;
    }

    public boolean hasDetails() {
        return messageOnly;
    }

    public boolean isComplete() {
        return messageOnly;
    }

    public boolean isPlainResult() {
        return messageOnly;
    }

    public boolean isSettled() {
        return messageOnly;
    }

    public boolean isSimple() {
        return messageOnly;
    }

    public boolean isSpecial() {
        return messageOnly;
    }

    public boolean isValid() {
        return messageOnly;
    }

    public boolean isWinner() {
        return messageOnly;
    }

    public boolean isFolded() {
        return messageOnly;
    }

    public boolean isInitialDeal() {
        return messageOnly;
    }

    /**
     * An error (level 4) is fatal for the round; lower levels are reported as warnings.
     */
    public boolean isFatal() {
        // Both parts are needed, so a round result with a level field set is never fatal. A
        // message with code 4 returns true, and a message with only code 3 returns false.
        return messageOnly && getMessageLevel() >= 4;
    }

    /** The message level, whichever of its names the game set it under. */
    public int getMessageLevel() {
        // With severity 0, level 0, code 3, kind 0 and status 4, the nested max gives
        // max(max(0,0), max(3,0)) = 3, then max(3,4) = 4. All five fields default to 0, so an
        // unset result reports 0.
        return Math.max(Math.max(Math.max(severity, level), Math.max(code, kind)), status);
    }

    // endregion
}
