/*
 * Settles one round of a poker game played against a dealer with ante, bonus and blind wagers,
 * writing payout multipliers into the shared gameLogic. onGameState either calls dealInitialCards
 * or finishes the round, onRoundEnd merges the community cards into both hands, resetRound
 * compares the hands and fills bonus, blind and zenlarelWager from rank paytables, and
 * onRoundStart turns the outcome into display text. The player hand's bits field carries the
 * outcome throughout: 1 is a player win, 2 a dealer win, 4 a push and 16 a fold.
 */
package app.trips;

import app.casino.game.BaseGame;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.state.ResultEvent;
import app.state.RoundResult;

import achievements.ActionRequest;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.poker.straight.Card;

import money.MoneyFormat;

import text.Strings;

public class TripsBlindRound extends BaseGame {

    @Override
    public void resetRound() {
        // super.resetRound runs first; the community cards of both hands are then sorted before
        // any rank is read.
        super.resetRound();
        Hand playerHand = this.primaryHand.tracker;
        Hand dealerHand = this.dealerHand.tracker;
        playerHand.sortCommunityCards();
        dealerHand.sortCommunityCards();
        // A folded hand (bits 16) skips this; otherwise a dealer rank value below 2 resolves the
        // ante through resolveBonus with true.
        if (playerHand.bits != 16) {
            HandRank dealerRank = dealerHand.rank;
            HandRank handRank = HandRank.NotRanked;
            if (dealerRank.value < 2) {
                this.gameLogic.resolveBonus(BetType.Ante, true);
            }
        }
        // The bonus multiplier depends only on the player's own rank ordinal, not on the result
        // against the dealer, and is set even for a folded hand; ordinals below 4 leave bonus
        // unchanged. Example: ordinal 6 sets bonus 7.0.
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            switch (playerHand.rank.ordinal()) {
                case 4: {
                    this.gameLogic.bonus = 3.0;
                    break;
                }
                case 5: {
                    this.gameLogic.bonus = 4.0;
                    break;
                }
                case 6: {
                    this.gameLogic.bonus = 7.0;
                    break;
                }
                case 7: {
                    this.gameLogic.bonus = 8.0;
                    break;
                }
                case 8: {
                    this.gameLogic.bonus = 30.0;
                    break;
                }
                case 9: {
                    this.gameLogic.bonus = 40.0;
                    break;
                }
                case 10: {
                    this.gameLogic.bonus = 50.0;
                    break;
                }
            }
        }
        int dealerRankValue = dealerHand.rank.value;
        int playerRankValue = playerHand.rank.value;
        // A fold sets blind to -1 and skips the comparison; otherwise the higher rank value wins,
        // and equal values go to DealerEngine.compareHands, whose result the switch below reads
        // from bits.
        if (playerHand.bits == 16) {
            this.gameLogic.blind = -1.0;
        } else {
            if (dealerRankValue > playerRankValue) {
                playerHand.bits = 2;
            } else if (dealerRankValue < playerRankValue) {
                playerHand.bits = 1;
            } else {
                DealerEngine.compareHands(playerHand, dealerHand, this.gameType);
            }
        }
        // zenlarelWager becomes 1 on a win, 0 on a push and -1 for every other bits value, which
        // covers both a dealer win and a fold.
        switch (playerHand.bits) {
            case 1: {
                this.gameLogic.zenlarelWager = 1.0;
                // The blind is set only on a player win, by the player's rank ordinal: below 5
                // gives 0, and 5 through 10 give 1, 1.5, 3, 10, 50 and 500. Example: ordinal 8
                // wins with blind 10.0. On a dealer win or push the blind is left as it was.
                switch (playerHand.rank.ordinal()) {
                    case 5: {
                        this.gameLogic.blind = 1.0;
                        break;
                    }
                    case 6: {
                        this.gameLogic.blind = 1.5;
                        break;
                    }
                    case 7: {
                        this.gameLogic.blind = 3.0;
                        break;
                    }
                    case 8: {
                        this.gameLogic.blind = 10.0;
                        break;
                    }
                    case 9: {
                        this.gameLogic.blind = 50.0;
                        break;
                    }
                    case 10: {
                        this.gameLogic.blind = 500.0;
                        break;
                    }
                    default: {
                        this.gameLogic.blind = 0.0;
                        break;
                    }
                }
                break;
            }
            case 4: {
                this.gameLogic.zenlarelWager = 0.0;
                break;
            }
            default: {
                this.gameLogic.zenlarelWager = -1.0;
                break;
            }
        }
    }

    @Override
    public final void resetStatistics() {
        // resetDeckState runs before the twelve recordCard calls, which go in the order written;
        // an exception from any lookup or record ends the sequence at that card and is swallowed
        // by the empty catch.
        DealerEngine.resetDeckState();
        // Stacks the deck with a fixed sequence of cards.
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("qd"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("7c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("9s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
        }
        catch (Exception e) {
        }
    }

    @Override
    public final void onRoundStart() {
        RoundResult result = new RoundResult();
        String payoutText = "";
        Hand dealerHand = this.dealerHand.tracker;
        this.submitRequest(new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.primaryHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false));
        // The a_2.m call runs only when some stake was placed.
        if (this.gameLogic.getTotalStake() > 0.0) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0.0) {
            // Shown only when a bonus wager exists: the formatted bonus payout, followed by the
            // player's rank name when that payout is positive, otherwise by None.
            result.tertiaryText = "Trips Bonus: " + MoneyFormat.format(this.gameLogic.bonusPayout(), this.gameType) + " (" + (this.gameLogic.bonusPayout() > 0.0 ? this.primaryHand.tracker.rank.getLongName() + ")" : "None");
        }
        switch (this.primaryHand.tracker.bits) {
            case 16: {
                result.primaryText = "Player Folded";
                break;
            }
            default: {
                // payoutText stays empty except on a win, where it holds the formatted total of
                // wagers; a dealer win names the dealer's rank, and any bits other than 1 and 2
                // are reported as a push.
                if (this.primaryHand.tracker.bits == 1) {
                    payoutText = MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType);
                }
                result.primaryText = this.primaryHand.tracker.bits == 2 ? "Dealer Wins: " + dealerHand.rank.getLongName() : (this.primaryHand.tracker.bits == 1 ? com.google.android.gms.internal.vision.a_2.i(this.primaryHand.tracker.rank, Strings.builder("Player Wins: ", payoutText, " ("), ") ") : "Hands Push");
                // A positive blind payout is shown as its amount; a winning hand with no blind
                // payout reports that the blind pushed, and losses or pushes get no secondary
                // text.
                if (this.gameLogic.blindPayout() > 0.0) {
                    result.secondaryText = "Blind Bonus: " + MoneyFormat.format(this.gameLogic.blindPayout(), this.gameType);
                } else if (this.primaryHand.tracker.bits == 1) {
                    result.secondaryText = "Blind Pushes";
                }
            }
        }
        switch (this.primaryHand.tracker.bits) {
            case 1: {
                result.playerHand = this.primaryHand.tracker;
                break;
            }
            case 2: {
                result.playerHand = dealerHand;
                break;
            }
            // For a push a new Hand(2) lists the player's cards followed by the dealer's cards not
            // already present, so a card both hands hold after the community merge appears once.
            case 4: {
                Hand dealerHandClone = new Hand(2);
                dealerHandClone.communityCards.addAll(this.primaryHand.tracker.cards);
                dealerHandClone.cards.addAll(this.primaryHand.tracker.cards);
                for (Card card : dealerHand.cards) {
                    if (dealerHandClone.communityCards.contains(card)) continue;
                    dealerHandClone.communityCards.add(card);
                    dealerHandClone.cards.add(card);
                }
                result.playerHand = dealerHandClone;
                break;
            }
            // A fold, or any unlisted bits value, shows no hand.
            default: {
                result.playerHand = null;
            }
        }
        // Statistics are updated with the final bits before handleError passes this game and the
        // filled result on.
        result.title = this.getNetWinText();
        this.updateStatistics(this.primaryHand.tracker.bits);
        this.handleError(this, result);
    }

    @Override
    public final void onRoundEnd() {
        // Both hands take the community cards before DealerEngine.cyraLiaWithWilds is called on
        // each with 5 and the game type, so each call sees the shared cards.
        this.primaryHand.tracker.merge(this.communityHand.tracker, false);
        this.dealerHand.tracker.merge(this.communityHand.tracker, false);
        DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, this.gameType);
        DealerEngine.cyraLiaWithWilds(this.dealerHand.tracker, 5, this.gameType);
    }

    @Override
    public final void onGameState(ResultEvent result) {
        // The bet kind's numeric value picks the step: below 140 calls dealInitialCards(2, 2, 5)
        // and moves the state to FirstStreet, but only if checkBankroll passes, otherwise nothing
        // happens; 140 and above finishes the round. Example: 139 deals, 140 finishes.
        int value = ((BetType) result.kind).value;
        if (value < 140) {
            if (super.checkBankroll()) {
                this.dealInitialCards(2, 2, 5);
                this.gameLogic.state = BetType.FirstStreet;
                return;
            }
        } else if (value >= 140) {
            this.finishRound2();
        }
    }

    public TripsBlindRound(GameType gameType) {
        super(gameType);
    }
}
