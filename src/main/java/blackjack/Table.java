/*
 * Declares what a blackjack table exposes: player, dealer, first and active hands, split cards,
 * chips, balance, current bet, round start, deal, finish and clear, an observer fragment, and
 * posting of Runnable actions.
 */
package blackjack;

import app.blackjack2.BlackjackFragment;

import app.poker.straight.Card;

import java.util.List;

public interface Table {
    void clearTable();

    List<Hand> getHands();

    int getChipCount();

    double getBalance();

    boolean isActive();

    void setObserver(BlackjackFragment observer);

    Hand getActiveHand();

    List<Card> getSplitHands();

    boolean isRoundOver();

    Hand getDealerHand();

    double getCurrentBet();

    boolean canSplit();

    void startRound();

    Hand getPlayerHand();

    void finishRound();

    Hand getFirstHand();

    void deal();

    void postAction(Runnable action);
}
