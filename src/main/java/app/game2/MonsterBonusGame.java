/*
 * Plays a round of a card game that carries Ante, ThreeCardMonster and FourCardRoyalBonus wagers.
 * Outcomes are settled in resetRound and turned into result text in onRoundStart. Bet events for
 * those three types deal cards when the bankroll check passes, and any other event finishes the
 * round. resetRound evaluates the player's used cards in two separate hands, picks a bonus tier,
 * decides showdowns, and writes payout values into gameLogic fields. onRoundStart reads those
 * fields, together with the outcome code in primaryHand.tracker.bits, to build the headline, the
 * bonus line and the monster line.
 */
package app.game2;

import android.util.Log;

import achievements.ActionRequest;

import app.casino.game.BaseGame;
import app.casino.game.IntExtractor;

import money.MoneyFormat;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.Arrays;

/**
 * Strategy implementation for Monster Bonus variant.
 * Handles four-card and three-card bonus evaluations.
 */
public final class MonsterBonusGame extends BaseGame {

    /**
     * Hand chosen for the 4 Card Royal Bonus. resetRound replaces it each round, and onRoundStart
     * reads its rank when that bonus pays.
     */
    public Hand bestHand;

    public MonsterBonusGame(GameType type) {
        super(type);
    }

    @Override
    public void onGameState(ResultEvent event) {
        // The cast assumes event.kind is a BetType; any other type throws ClassCastException.
        BetType eventType = (BetType) event.kind;
        if(eventType == BetType.Ante || eventType == BetType.ThreeCardMonster || eventType == BetType.FourCardRoyalBonus) {
            if(super.checkBankroll()) {
                // Cards are dealt only for these three bet types and only when checkBankroll
                // returns true. A failed check does nothing at all, not even finishing the round.
                dealInitialCards(3,4,0);
            }
        }
        else {
            finishRound2();
        }

    }

    @Override
    public void onRoundStart() {

        RoundResult r = new RoundResult();
        Hand dealerHand = this.dealerHand.tracker;

        Hand hand = primaryHand.tracker;

        ActionRequest request = new ActionRequest(primaryHand, hand, r.bestHand, this.gameLogic, hand.bits, false);

        submitRequest(request);

        if(gameLogic.getTotalStake() > 0.0D) {

            com.google.android.gms.internal.vision.a_2.m(gameLogic, primaryHand);

        }

        // These outcome codes match the ones resetRound writes: 1 is a player win, 2 a dealer win,
        // 4 a push and 16 a fold. Any other value, such as 8, leaves headline unset.
        switch(primaryHand.tracker.bits) {
            case 1: {
                StringBuilder win = new StringBuilder("Player Wins: ").append(MoneyFormat.format(gameLogic.computeTotalWagers(), gameType)).append(" (");
                r.headline = com.google.android.gms.internal.vision.a_2.i(primaryHand.tracker.rank, win, ")");
                break;
            }
            case 2: {
                r.headline = "Dealer Wins: ".concat(dealerHand.rank.getLongName());
                break;
            }
            case 4: {
                r.headline = "Hands Push";
                break;
            }
            case 16: {
                r.headline = "Player Folded";
                break;
            }
        }

        // The bonus line appears only for a positive payout. It uses bestHand, so bestHand must
        // already hold the hand resetRound chose.
        if(gameLogic.fourCardRoyalPayout() > 0.0D) {

            StringBuilder sb2 = new StringBuilder("4 Card Royal Bonus: ").append(MoneyFormat.format(gameLogic.fourCardRoyalPayout(), gameType)).append(" (");
            r.extra = com.google.android.gms.internal.vision.a_2.i(bestHand.rank, sb2, ")");
            r.bestHand = bestHand;

        }

        // A folded hand gets no monster line at all.
        if(primaryHand.tracker.bits != 16) {

            // Matches the values resetRound writes. A win on rank ordinal 6 stores 0 and reads as
            // a push. A non-winning hand with a premium threeCardPokerHand stores 250 and reads as
            // busted. Any other value reads as Pays or Loses depending on whether
            // threeCardMonsterPayout() is positive.
            if(gameLogic.threeCardMonster == 0.0D) {
                r.reason = "3 Card Monster Pushes";
            }
            else if(gameLogic.threeCardMonster == 250.0D) {
                r.reason = "Busted Monster Pays " + MoneyFormat.format(gameLogic.threeCardMonsterPayout(), gameType);
            }
            else if (gameLogic.threeCardMonsterPayout() > 0.0D) {
                r.reason = "3 Card Monster Pays " + MoneyFormat.format(gameLogic.threeCardMonsterPayout(), gameType);
            }
            else {
                r.reason = "3 Card Monster Loses";
            }

        }

        // The title and statistics are filled in before the finished RoundResult is passed to
        // handleError.
        r.title = getNetWinText();
        updateStatistics(primaryHand.tracker.bits);
        super.handleError(this, r);
    }

    @Override
    public void onRoundEnd() {
        Hand hand = primaryHand.tracker;
        // A folded hand, with bits 16, keeps its cards and rank untouched.
        if(hand.bits != 16) {
            // The hand played is the three cards the player picked (the table puts them in cards).
            hand.communityCards.retainAll(hand.cards);
            DealerEngine.cyraLiaWithWilds(hand, 5, gameType);
        }
    }

    @Override
    public void resetRound() {

        super.resetRound();
        // A fresh Hand each round, so a bonus hand from the previous round is not carried into
        // this one.
        this.bestHand = new Hand((byte) 2);
        Hand hand = primaryHand.tracker;
        Hand dealerHand  = this.dealerHand.tracker;

        // Both hands are sorted before any evaluation or comparison reads them.
        hand.sortCommunityCards();
        dealerHand.sortCommunityCards();

        if(hand.bits != 16) {

            // The highest value IntExtractor(14) gives for any dealer card. getAsInt throws
            // NoSuchElementException if the dealer has no community cards.
            int dealerPair = dealerHand.communityCards.stream().mapToInt(new IntExtractor(14)).max().getAsInt();

            if(gameLogic.getWagerTotal(BetType.Ante) > 0.0D) {
                if(hand.bits != 16) {

                    HandRank dealerRank = dealerHand.rank;
                    // resolveBonus for FirstStreet is called only when an Ante is wagered, the
                    // player has not folded, the dealer's rank value is at most 1 and that highest
                    // mapped value is below 13.
                    if (dealerRank.value <= 1 && dealerPair < 13) {
                        gameLogic.resolveBonus(BetType.FirstStreet, true);
                    }
                }
            }
        }

        // Evaluate three-card poker hand
        Hand threeCardPokerHand = new Hand((byte) 2);
        // Both bonus evaluations copy hand.usedCards into separate Hands, so the player's own hand
        // is not re-ranked.
        threeCardPokerHand.communityCards.addAll(hand.usedCards);
        DealerEngine.cyraLiaWithWilds(threeCardPokerHand, 3, GameType.ThreeCardFury);


        // Tiers are tried in order and the first match wins. The order is: qualeBexHand straight
        // flush, four of a kind or royal flush; then threeCardPokerHand three of a kind, mini
        // royal or straight flush; then qualeBexHand flush or straight at 5; then
        // threeCardPokerHand flush or straight. So a straight in qualeBexHand pays 5 even if
        // threeCardPokerHand is a flush.
        if(gameLogic.getWagerTotal(BetType.FourCardRoyalBonus) > 0.0D) {

            Hand qualeBexHand = new Hand((byte) 2);
            qualeBexHand.communityCards.addAll(hand.usedCards);
            DealerEngine.cyraLiaWithWilds(qualeBexHand, 4, GameType.QualeBex);
            
            // Check for premium hands (straight flush and better)
            if(Arrays.asList(HandRank.StraightFlush, HandRank.FourOfAKind, HandRank.RoyalFlush).contains(qualeBexHand.rank)) {

                bestHand = qualeBexHand;

                // Bonus multiplier by rank ordinal
                switch (qualeBexHand.rank.ordinal()) {

                    // Ordinals 8, 9 and 10 set 200, 100 and 500. A listed rank whose ordinal is
                    // none of these sets no value but still becomes bestHand.
                    case 8: {
                        gameLogic.fourCardRoyalBonus = 200.0D;
                        break;
                    }
                    case 9: {
                        gameLogic.fourCardRoyalBonus = 100.0D;
                        break;
                    }
                    case 10: {
                        gameLogic.fourCardRoyalBonus = 500.0D;
                        break;
                    }
                }
            }
            else if(Arrays.asList(HandRank.ThreeOfAKind, HandRank.MiniRoyal, HandRank.StraightFlush).contains(threeCardPokerHand.rank)) {

                bestHand = threeCardPokerHand;

                // Ordinal 4 sets 9, and ordinals 9 and 11 set 15. Any other matched ordinal sets
                // nothing.
                switch(threeCardPokerHand.rank.ordinal()) {
                    case 4: {
                        gameLogic.fourCardRoyalBonus = 9.0D;
                        break;
                    }
                    case 9:
                    case 11: {
                        gameLogic.fourCardRoyalBonus = 15.0D;
                        break;
                    }
                }
            }
            else if(Arrays.asList(HandRank.Flush, HandRank.Straight).contains(qualeBexHand.rank)) {

                bestHand = qualeBexHand;
                gameLogic.fourCardRoyalBonus = 5.0D;

            }
            else if(Arrays.asList(HandRank.Flush, HandRank.Straight).contains(threeCardPokerHand.rank)) {

                bestHand = threeCardPokerHand;

                // Ordinal 5 sets 2 and ordinal 6 sets 1.
                switch(threeCardPokerHand.rank.ordinal()) {

                    case 5: {
                        gameLogic.fourCardRoyalBonus = 2.0D;
                        break;
                    }

                    case 6: {
                        gameLogic.fourCardRoyalBonus = 1.0D;
                        break;
                    }
                }
            }
        }

        // Code 8 is settled here by comparing the two hands. Three of a kind, straight and flush
        // are remapped to 7, 6 and 5, so they rank in that order whatever their rank.value; other
        // ranks keep rank.value. For example, a dealer Flush (5) against a player Straight (6)
        // sets bits to 1.
        if(hand.bits == 8) {

            int dealerTieValue = dealerHand.rank.value;
            int playerTieValue = hand.rank.value;

            if(dealerHand.rank == HandRank.ThreeOfAKind) {
                dealerTieValue = 7;
            }
            else if(dealerHand.rank == HandRank.Straight) {
                dealerTieValue = 6;
            }
            else if(dealerHand.rank == HandRank.Flush) {
                dealerTieValue = 5;
            }

            if(hand.rank == HandRank.ThreeOfAKind) {
                playerTieValue = 7;
            }
            else if (hand.rank == HandRank.Straight) {
                playerTieValue = 6;
            }
            else if(hand.rank == HandRank.Flush) {
                playerTieValue = 5;
            }

            if(hand.bits == 16) {

                // *** Player folded early ***
                gameLogic.anteBet = -1.0D;

            }

            // *** Showdown ***
            else if(dealerTieValue > playerTieValue) {
                // Dealer wins
                hand.bits = 2;
            }
            else if(dealerTieValue < playerTieValue) {
                // Player wins
                hand.bits = 1;
            }
            else {

                // Same priority, compare cards
                DealerEngine.compareHands(hand, dealerHand, this.gameType);

            }
        }

        // zenlarelWager is 1 for a win, 0 for a push and -1 for everything else, including dealer
        // wins, folds and any code left unresolved.
        switch(hand.bits) {

            case 1: {

                gameLogic.zenlarelWager = 1.0D;

                // Three Card Monster multiplier by rank ordinal
                switch(hand.rank.ordinal()) {

                    case 4: {
                        gameLogic.threeCardMonster = 5.0D;
                        break;
                    }
                    case 5: {
                        gameLogic.threeCardMonster = 1.0D;
                        break;
                    }
                    case 6: {
                        gameLogic.threeCardMonster = 0.0D;
                        break;
                    }
                    case 9: {
                        gameLogic.threeCardMonster = 10.0D;
                        break;
                    }
                    case 11: {
                        gameLogic.threeCardMonster = 25.0D;
                        break;
                    }
                    // A win with any rank not listed above sets -1.
                    default: {
                        gameLogic.threeCardMonster = -1.0D;
                        break;
                    }
                }

                break;
            }
            case 4: {
                gameLogic.zenlarelWager = 0.0D;
                break;
            }
            default: {
                gameLogic.zenlarelWager = -1.0D;
            }
        }

        // The boxed bits are compared with the Integer values 1 and 16. When neither matches, a
        // threeCardPokerHand of three of a kind, straight flush or mini royal overrides
        // threeCardMonster with 250, which onRoundStart reports as a busted monster.
        if(!Arrays.asList(1,16).contains(hand.bits)) {

            if(Arrays.asList(HandRank.ThreeOfAKind, HandRank.StraightFlush, HandRank.MiniRoyal).contains(threeCardPokerHand.rank)) {
                gameLogic.threeCardMonster = 250.0D;
            }

        }

    }

    @Override
    public void resetStatistics() {
        // Clears the deck state, then records 24 cards by name in a fixed order, with several
        // names repeated. The first exception from a lookup or a record stops the sequence and is
        // logged with its message.
        DealerEngine.resetDeckState();
        try {
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("4d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("2d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ad"));
            DealerEngine.recordCard(DealerEngine.findCardByName("3d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qc"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
            DealerEngine.recordCard(DealerEngine.findCardByName("10h"));
            DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("ah"));
            DealerEngine.recordCard(DealerEngine.findCardByName("qh"));
            DealerEngine.recordCard(DealerEngine.findCardByName("jh"));

        }
        catch(Exception e) {
            Log.e("Exception", e.getMessage());
        }

    }
}
