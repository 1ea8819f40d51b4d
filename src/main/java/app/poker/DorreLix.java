/*
 * Runs one five-card poker variant on top of BaseGame, with the player's hand in primaryHand and
 * the dealer's in dealerHand. onRoundEnd evaluates and sorts both hands and sets the player's
 * outcome bits. resetRound reads those bits and the ranks to write the bonus, bad-beat, blind and
 * zenlarelWager multipliers into the shared gameLogic. onRoundStart submits the achievement
 * request, transfers stakes and builds the result messages from those multipliers and the two rank
 * fields. onGameState uses the BetType value of an event to choose between dealing and finishing a
 * round.
 */
package app.poker;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import money.MoneyFormat;
import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;
import app.state.ResultEvent;
import app.state.RoundResult;

public final class DorreLix extends BaseGame {

    /**
     * Rank used for the bad-beat bonus, shown in the Bad Beat message. It is set in resetRound
     * only when that bonus is evaluated; otherwise it keeps its earlier value.
     */
    public HandRank badBeatRank;

    /**
     * Player's rank from the last resetRound that had a Bonus wager, shown in the Trips Bonus
     * message.
     */
    public HandRank handRank;

    /**
     * Resets the dealer engine's deck state, then records ten cards looked up by name in the order
     * listed. Any exception is caught and discarded, so cards recorded before a failing call stay
     * recorded and the remaining ones are skipped.
     */
    @Override
    public final void resetStatistics() {

        DealerEngine.resetDeckState();
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("10c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3c"));
            DealerEngine.recordCard(DealerEngine.findCardByName("js"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2s"));
            DealerEngine.recordCard(DealerEngine.findCardByName("bj"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));

        } catch (Exception e) {

        }

    }

    @Override
    public final void resetRound() {
        // The base reset runs first. Everything after it reads the hands' ranks and bits and
        // writes multipliers into gameLogic.
        super.resetRound();
        /* Calculate our bonus payouts and special hand evaluations. Do not add achievements or update player records here. */
        if (this.gameLogic.getWagerTotal(BetType.Bonus) > 0) {
            Hand hand = this.primaryHand.tracker;
            HandRank rank = hand.rank;
            this.handRank = rank;
            // A hand that can win with the DJGarraVel game type counts as playing wild, which
            // selects the lower multiplier in most cases below. For example, ordinal 8 pays 6 when
            // wild and 60 otherwise.
            boolean playingWild = hand.canWinWith(GameType.DJGarraVel);
            // quads is the size of the collection countByRank returns for the hand's cards; only
            // case 9 reads it.
            int quads = DealerEngine.countByRank(hand.cards).size();
            /* Cases are HandRank ordinals */
            switch (this.handRank.ordinal()) {
                case 4:
                case 19:
                    if (playingWild) {
                        this.gameLogic.bonus = 1.0;
                        break;
                    } else {
                        this.gameLogic.bonus = 6.0;
                        break;
                    }
                case 5:
                    if (playingWild) {
                        this.gameLogic.bonus = 3.0;
                        break;
                    } else {
                        this.gameLogic.bonus = 20.0;
                        break;
                    }
                case 6:
                    if (playingWild) {
                        this.gameLogic.bonus = 4.0;
                        break;
                    } else {
                        this.gameLogic.bonus = 25.0;
                        break;
                    }
                case 7:
                    if (playingWild) {
                        this.gameLogic.bonus = 5.0;
                        break;
                    } else {
                        this.gameLogic.bonus = 30.0;
                        break;
                    }
                case 8:
                    if (playingWild) {
                        this.gameLogic.bonus = 6.0;
                        break;
                    } else {
                        this.gameLogic.bonus = 60.0;
                        break;
                    }
                case 9:
                    // Pays 200 when the rank is StraightFlush, the cards form a straight sequence
                    // and quads is 1, or when the hand is not wild and quads is at most 1.
                    // Anything else pays 25; for example, a wild hand with quads 2 gets 25.
                    if (hand.rank == HandRank.StraightFlush && hand.isStraightSequence() && quads == 1) {
                        this.gameLogic.bonus = 200.0;
                    } else if (!playingWild && quads <= 1) {
                        this.gameLogic.bonus = 200.0;
                    } else {
                        this.gameLogic.bonus = 25.0;
                    }
                    break;
                case 10:
                    if (playingWild) {
                        this.gameLogic.bonus = 90.0;
                        break;
                    } else {
                        this.gameLogic.bonus = 1000.0;
                        break;
                    }
                // Ordinals 17 and 18 pay fixed multipliers whether or not the hand is wild.
                // Ordinals with no case leave gameLogic.bonus unchanged.
                case 17:
                    this.gameLogic.bonus = 2000.0;
                    break;
                case 18:
                    this.gameLogic.bonus = 70.0;
                    break;
            }
        }

        /**
         * BAD BEAT BONUS ----------------------
         */
        if (this.primaryHand.tracker.bits != 4) {
            // Bad-beat evaluation is skipped when the player's outcome bits equal 4. Otherwise it
            // needs a BadBeatBonus wager and both hands ranked at value 4 or higher.
            if (this.gameLogic.getWagerTotal(BetType.BadBeatBonus) > 0) {
                int dealerRankValue = this.dealerHand.tracker.rank.value;
                if (dealerRankValue >= 4) {
                    int playerRankValue = this.primaryHand.tracker.rank.value;
                    if (playerRankValue >= 4) {
                        // Pays on the weaker of the two hands: a dealer value of 7 and a player
                        // value of 5 give a rankValue of 5.
                        int rankValue = Math.min(dealerRankValue, playerRankValue);
                        // The cases below use HandRank ordinals, while the value passed to fromValue
                        // is HandRank.value. They only agree while the two numberings line up.
                        this.badBeatRank = HandRank.fromValue(rankValue);
                        // Ordinals 9, 10 and 18 share the top multiplier of 500. An ordinal with
                        // no case leaves gameLogic.badBeatBonus unchanged, although badBeatRank
                        // has already been updated.
                        switch (this.badBeatRank.ordinal()) {
                            case 4:
                                this.gameLogic.badBeatBonus = 15.0;
                                break;
                            case 5:
                                this.gameLogic.badBeatBonus = 50.0;
                                break;
                            case 6:
                                this.gameLogic.badBeatBonus = 100.0;
                                break;
                            case 7:
                                this.gameLogic.badBeatBonus = 200.0;
                                break;
                            case 8:
                                this.gameLogic.badBeatBonus = 300.0;
                                break;
                            case 9:
                                this.gameLogic.badBeatBonus = 500.0;
                                break;
                            case 10:
                                this.gameLogic.badBeatBonus = 500.0;
                                break;
                            case 18:
                                this.gameLogic.badBeatBonus = 500.0;
                                break;
                        }
                    }
                }
            }
        }

        Hand hand = this.primaryHand.tracker;

        // Outcome bits 1 set zenlarelWager to 1.0 and pick a blind multiplier from the rank
        // ordinal. Bits 4 set it to 0.0, and any other bits set it to -1.0. Only bits 1 change
        // gameLogic.blind.
        switch (hand.bits) {
            case 1:
                this.gameLogic.zenlarelWager = 1.0;

                // Ordinals without a case, including every ordinal below 5, set blind to 0. For
                // example, ordinal 9 gives 9.0 and ordinal 17 gives 1000.0.
                switch (hand.rank.ordinal()) {
                    default:
                        this.gameLogic.blind = 0.0;
                        break;
                    case 5:
                        this.gameLogic.blind = 1.0;
                        break;
                    case 6:
                        this.gameLogic.blind = 2.0;
                        break;
                    case 7:
                        this.gameLogic.blind = 3.0;
                        break;
                    case 8:
                        this.gameLogic.blind = 4.0;
                        break;
                    case 9:
                        this.gameLogic.blind = 9.0;
                        break;
                    case 10:
                        this.gameLogic.blind = 50.0;
                        break;
                    case 18:
                        this.gameLogic.blind = 10.0;
                        break;
                    case 17:
                        this.gameLogic.blind = 1000.0;
                        break;


                }
                break;
            case 4:
                this.gameLogic.zenlarelWager = 0.0;
                break;
            default:
                this.gameLogic.zenlarelWager = -1.0;
                break;
        }
    }

    @Override
    public final void onRoundStart() {
        // Messages build up in this RoundResult and are passed on in the final handleError call.
        RoundResult result = new RoundResult();
        Hand dealerHand = this.dealerHand.tracker;

        // submitRequest runs before the stake transfer, so achievements see the request before the
        // payout is moved.
        submitRequest(new ActionRequest(this.primaryHand, this.primaryHand.tracker, this.primaryHand.tracker, this.gameLogic, this.primaryHand.tracker.bits, false));


        /**
         * If the player placed a wager. Transfer to winner
         */
        if (this.gameLogic.getTotalStake() > 0) {
            com.google.android.gms.internal.vision.a_2.m(this.gameLogic, this.primaryHand);
        }


        // Outcome bits 16 mean a fold and produce only the fold message. Bits 2 mean a dealer win,
        // 1 a player win, and any other value is reported as a push.
        int outcome = this.primaryHand.tracker.bits;

        if (outcome == 16) {
            result.mainMessage = "Player Folded";
        } else {
            String winningString = "";
            if (outcome == 1) {
                // Only a player win fills in the amount, formatted for this game type from the
                // total of all wagers.
                winningString = MoneyFormat.format(this.gameLogic.computeTotalWagers(), this.gameType);
            }

            String playerWinString;
            if (this.primaryHand.tracker.bits == 2) {
                playerWinString = "Dealer Wins: " + dealerHand.rank.getLongName();
            } else if (this.primaryHand.tracker.bits == 1) {
                playerWinString = "Player Wins: " + winningString + " (" + this.primaryHand.tracker.rank + ")";
            } else {
                playerWinString = "Hands Push";
            }
            result.mainMessage = playerWinString;
            String blindString = "";
            // The blind line appears only on a player win, and shows Push when the blind payout is
            // not positive.
            if (this.primaryHand.tracker.bits == 1) {
                String blindPayout = "Push";
                if (this.gameLogic.blindPayout() > 0) {
                    blindPayout = MoneyFormat.format(this.gameLogic.blindPayout(), gameType);
                }

                blindString = "Blind Bonus: " + blindPayout;
            }

            result.bonusMessage = blindString;
        }

        // The Trips and Bad Beat lines are built whatever the outcome, including a fold. Each is
        // attached only when its payout is positive, and then names the rank saved in resetRound.
        String playerWinString = "Trips Bonus: ";
        if (this.gameLogic.bonusPayout() > 0) {
            String formattedPayout = MoneyFormat.format(this.gameLogic.bonusPayout(), this.gameType);
            playerWinString += formattedPayout + " (" + this.handRank + ")";
            result.extraMessage = playerWinString;
        }

        playerWinString = "Bad Beat Bonus: ";
        if (this.gameLogic.badBeatPayout() > 0) {
            String formattedPayout = MoneyFormat.format(this.gameLogic.badBeatPayout(), this.gameType);
            playerWinString += formattedPayout + " (" + this.badBeatRank + ")";
            result.sideMessage = playerWinString;
        }


        // The title, the statistics update with the final outcome bits and the hand-off of the
        // result come last, after every message has been set.
        result.resultTitle = getNetWinText();
        updateStatistics(this.primaryHand.tracker.bits);
        handleError(this, result);
    }

    /**
     * Evaluates the dealer hand and then the player hand with cyraLiaWithWilds at five cards, and
     * sorts both hands' community cards before comparing rank values.
     */
    @Override
    public final void onRoundEnd() {
        Hand dealerTracker = this.dealerHand.tracker;
        GameType gameType = this.gameType;
        DealerEngine.cyraLiaWithWilds(dealerTracker, 5, gameType);
        DealerEngine.cyraLiaWithWilds(this.primaryHand.tracker, 5, gameType);

        Hand playerTracker = this.primaryHand.tracker;
        Hand dealer = this.dealerHand.tracker;


        playerTracker.sortCommunityCards();
        dealer.sortCommunityCards();

        int dealerValue = dealer.rank.value;
        int playerValue = playerTracker.rank.value;

        // A fold (bits 16) is kept as is. Otherwise a higher dealer value sets bits 2 and a higher
        // player value sets bits 1; for example, dealer 3 against player 5 gives 1.
        if (playerTracker.bits == 16) {
            // Do nothing
        } else if (dealerValue > playerValue) {
            playerTracker.bits = 2;
        } else if (dealerValue < playerValue) {
            playerTracker.bits = 1;

        } else {
            /* Compare the individual hands */
            DealerEngine.compareHands(playerTracker, dealer, gameType);
        }
    }

    /**
     * The event's kind must be a BetType or the cast throws. Values below 140 call
     * dealInitialCards(5, 5, 0) only when checkBankroll passes and do nothing when it fails;
     * values of 140 and above finish the round.
     */
    @Override
    public final void onGameState(ResultEvent sender) {

        int state = ((BetType) sender.kind).value;
        if (state < 140) {
            if (super.checkBankroll()) {
                this.dealInitialCards(5, 5, 0);
            }
        } else {
            finishRound2();
        }
    }

    /**
     * Only forwards the game type to BaseGame. Both rank fields stay null until resetRound sets
     * them.
     */
    public DorreLix(GameType gameType) {
        super(gameType);


    }


}
