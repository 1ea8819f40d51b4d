package app.dorvelix;

import achievements.ActionRequest;

import app.casino.game.BaseGame;

import app.model.BetType;
import app.model.GameType;
import app.model.HandRank;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.poker.straight.Hand;

import app.state.ResultEvent;
import app.state.RoundResult;

import java.util.ArrayList;

import money.MoneyFormat;

/**
 * Blind bonus game. Each hand picks its best five cards from two of its own cards plus three of
 * five community cards. Bits are 1 for a win, 2 for a loss, 4 for a push and 16 for a fold.
 */
public final class DorveLixGame extends BaseGame {

    /**
     * Resolve the round and set the play and blind bet results
     */
    @Override
    public final void resetRound() {
        super.resetRound();

        //Calculate and store the bonus
        Hand boardHand = primaryHand.tracker;
        Hand dealerHandRank = dealerHand.tracker;

        int dVal = dealerHandRank.rank.value; //Get the dealers rank
        int pVal = boardHand.rank.value; //Get the players rank

        //Folded check (16)
        if( boardHand.bits == 16 ){
            // A fold loses the blind bet. The play bet then falls to the default branch below and
            // also loses one unit.
            this.gameLogic.blind = -1.0D;
        } else {
            //Determine the result: 1 player wins, 2 dealer wins
            if( dVal > pVal ){
                boardHand.bits = 2;
            } else if( dVal < pVal ){
                boardHand.bits = 1;
            } else {
                // For equal rank values, compareHands decides and writes boardHand.bits. The
                // switch below expects 1, 2 or 4.
                DealerEngine.compareHands( boardHand, dealerHandRank,gameType);
            }
        }

        //Set the play bet result
        switch( boardHand.bits ){
            case 1:
                //Player wins the play bet
                this.gameLogic.zenlarelWager = 1.0D;

                //Blind bonus by hand rank
                switch( boardHand.rank.ordinal() ){

                    // The blind pays only on a player win and is keyed on rank ordinal. Ordinals
                    // below 5 give 0.0, so a win with ordinal 3 shows "Blind Bonus Pushes".
                    case 5:
                        this.gameLogic.blind = 1.0D;
                        break;

                    case 6:
                        this.gameLogic.blind = 1.5D;
                        break;

                    case 7:
                        //Save win + bonus of 3:1
                        this.gameLogic.blind = 3.0D;
                        break;

                    case 8:
                        //Save win + bonus of 10:1
                        this.gameLogic.blind = 10.0D;
                        break;

                    case 9:
                        //Save win + bonus of 50:1
                        this.gameLogic.blind = 50.0D;
                        break;

                    case 10:
                        //Save win + bonus of 500:1
                        this.gameLogic.blind = 500.0D;
                        break;

                    default:
                        this.gameLogic.blind = 0.0D;
                        break;
                }

                break;

            // A push returns the play bet. Losses and folds fall to -1.
            case 4:
                //Push the play bet
                this.gameLogic.zenlarelWager = 0.0D;
                break;

            default:
                this.gameLogic.zenlarelWager = -1.0D;
                break;
        }

    }

    /**
     * This will compute any cash payouts
     */
    @Override
    public final void onRoundStart() {
        //Stores the text for results from this round
        RoundResult result = new RoundResult();

        //Process the task
        ActionRequest request = new ActionRequest(primaryHand,
                primaryHand.tracker, dealerHand.tracker, gameLogic, primaryHand.tracker.bits,
                false);

        //Submit the request to the process queue
        submitRequest(request);

        //Comp the play bet
        if( gameLogic.getTotalStake() > 0.0D ){
            com.google.android.gms.internal.vision.a_2.m( this.gameLogic, this.primaryHand);
        }

        //Check if the blind bonus wins
        if( gameLogic.blindPayout() > 0.0D ){
            //Create the text for the blind payout
            result.bonusText = "Blind Bonus Wins " +
                    MoneyFormat.format(gameLogic.blindPayout(), gameType);
        }
        else {
            //Blind push
            if( gameLogic.blind == 0.0D ){
                //Display the push text
               result.bonusText = "Blind Bonus Pushes";
            }
        }

        //Check the result
        switch( primaryHand.tracker.bits ){
            case 1:

                //Create the text for the payout
                StringBuilder builder = new StringBuilder("Player Wins: ").append(MoneyFormat.format(gameLogic.computeTotalWagers(),
                        gameType)).append(" (");
                result.resultText = com.google.android.gms.internal.vision.a_2.i(primaryHand.tracker.rank, builder, ")");

                break;

            case 2:
                //Create the text for the dealer win
                result.resultText = "Dealer Wins: " +
                        dealerHand.tracker.rank.getLongName();
                break;

            case 4:
                //Create the text for the push
                result.resultText = ("Hands Push");
                break;

            case 16:
                result.resultText = "Player Folded";
                break;
        }

        //Record the hand result
        result.netWinText = getNetWinText();
        updateStatistics(primaryHand.tracker.bits);

        //Commit the results text
        handleError(this, result);
    }

    /**
     * Replace each hand with its best five card hand
     */
    @Override
    public final void onRoundEnd()
    {
        Hand newBoard;

        //Figure out which hand is the best hand
        if (primaryHand.tracker.bits != 16) {
            // Folded hands keep their dealt cards because they are never compared.
            newBoard = this.bestHand(primaryHand.tracker, communityHand.tracker);
            primaryHand.tracker.copyFrom(newBoard);

            newBoard = this.bestHand(dealerHand.tracker, communityHand.tracker);
            dealerHand.tracker.copyFrom(newBoard);
        }
    }

    @Override
    public final void onGameState(ResultEvent gameState) {

        // Only the blind bet deals a new round. Every other state ends the current round.
        if ((BetType) gameState.kind == BetType.Blind) {
            //Make the blind bet
            //check if player has enough money for additional bet

            if (super.checkBankroll()) {
                // Deals four cards to each hand and five community cards, which matches the
                // indices bestHand reads.
                dealInitialCards(4, 4, 5);
            }
            return;
        }
        finishRound2();
    }

    /**
     * Compute the best hand
     *
     * @param personalHand  The players hand
     * @param communityHand The community cards present on the table.
     * @return Hand
     */
    public final Hand bestHand(Hand personalHand, Hand communityHand)
    {
        //Array of possible starting + community
        ArrayList possibleStart         = new ArrayList();
        ArrayList possibleEnd           = new ArrayList();

        //hold the best ranking
        HandRank bestScore = HandRank.NotRanked;

        //store starting cards used for hand
        Card[] startCards;
        Card[] endCards;

        //Array created temporarily to hold the combination of starting +
        // community cards
        Hand newHandTemp;

        //Rank of the current combination
        HandRank newRank;

        //Stores the overall best hand
        Hand finalHand = new Hand(personalHand.capacity);

        //Compute all possible combinations of starting cards
        possibleStart.add( new Card[] { personalHand.communityCards.get(0), personalHand.communityCards.get(1) } ); //0, 1

        // With four cards all six pairs are tried. With any other size only cards 0 and 1 are
        // used, so the hand needs at least two cards.
        if( personalHand.communityCards.size() == 4 ){
            possibleStart.add( new Card[] { personalHand.communityCards.get(0), personalHand.communityCards.get(2) } ); //0, 2
            possibleStart.add( new Card[] { personalHand.communityCards.get(0), personalHand.communityCards.get(3) } ); //0, 3
            possibleStart.add( new Card[] { personalHand.communityCards.get(1), personalHand.communityCards.get(2) } ); //1, 2
            possibleStart.add( new Card[] { personalHand.communityCards.get(1), personalHand.communityCards.get(3) } ); //1, 3
            possibleStart.add( new Card[] { personalHand.communityCards.get(2), personalHand.communityCards.get(3) } ); //2, 3
        }

        //Compute all possible combinations of the end cards
        possibleEnd.add( new Card[] { communityHand.communityCards.get(0), communityHand.communityCards.get(1) , communityHand.communityCards.get( 2 ) } ); //0, 1, 2
        // Together with the line above, these are all ten 3-of-5 community subsets. This gives 10
        // or 60 candidate hands, depending on the number of own cards.
        possibleEnd.add( new Card[] { communityHand.communityCards.get(0), communityHand.communityCards.get(1) , communityHand.communityCards.get( 3 ) } ); //0, 1, 3
        possibleEnd.add( new Card[] { communityHand.communityCards.get(0), communityHand.communityCards.get(1) , communityHand.communityCards.get( 4 ) } ); //0, 1, 4
        possibleEnd.add( new Card[] { communityHand.communityCards.get(1), communityHand.communityCards.get(2) , communityHand.communityCards.get( 3 ) } ); //1, 2, 3
        possibleEnd.add( new Card[] { communityHand.communityCards.get(1), communityHand.communityCards.get(2) , communityHand.communityCards.get( 4 ) } ); //1, 2, 4
        possibleEnd.add( new Card[] { communityHand.communityCards.get(1), communityHand.communityCards.get(3) , communityHand.communityCards.get( 4 ) } ); //1, 3, 4
        possibleEnd.add( new Card[] { communityHand.communityCards.get(2), communityHand.communityCards.get(0) , communityHand.communityCards.get( 3 ) } ); //2, 0, 3
        possibleEnd.add( new Card[] { communityHand.communityCards.get(2), communityHand.communityCards.get(0) , communityHand.communityCards.get( 4 ) } ); //2, 0, 4
        possibleEnd.add( new Card[] { communityHand.communityCards.get(2), communityHand.communityCards.get(3) , communityHand.communityCards.get( 4 ) } ); //2, 3, 4
        possibleEnd.add( new Card[] { communityHand.communityCards.get(3), communityHand.communityCards.get(0) , communityHand.communityCards.get( 4 ) } ); //3, 0, 4

        for (Object aPossibleStart : possibleStart) {

            startCards = (Card[]) aPossibleStart;

            for (Object aPossibleEnd : possibleEnd) {

                endCards = (Card[]) aPossibleEnd;

                //create the new combination
                newHandTemp = new Hand(personalHand.capacity);

                //Append the starting cards
                newHandTemp.communityCards.add(startCards[0]);
                newHandTemp.communityCards.add(startCards[1]);

                //Append the community cards
                newHandTemp.communityCards.add(endCards[0]);
                newHandTemp.communityCards.add(endCards[1]);
                newHandTemp.communityCards.add(endCards[2]);

                //Rank the hand
                newRank = DealerEngine.cyraLiaWithWilds
                        (newHandTemp, 5, gameType);

                //Determine if this is the best ranking so far
                if( newRank.value > bestScore.value ){
                    //Store this as the best
                    finalHand = Hand.copy(newHandTemp);
                    bestScore = newRank;
                } else {
                    //Check for tie and determine who is the champ via kicker
                    if( newRank.value == bestScore.value ){
                        //Compare the hands
                        DealerEngine.compareHands(newHandTemp, finalHand, gameType);

                        //Check if the new hand wins
                        if( newHandTemp.bits == 1 ){
                            // On equal rank, a candidate replaces the best only when compareHands
                            // marks it as winning (bits 1). A later hand that merely ties keeps
                            // the earlier best.
                            bestScore = newHandTemp.rank;
                            finalHand = Hand.copy(newHandTemp);
                        }
                    }
                }
            }
        }

        // This is still an empty hand of the same capacity if no combination ranked above
        // NotRanked.
        return finalHand;
    }

    public DorveLixGame(GameType gameType) {
        super(gameType);
    }
}
