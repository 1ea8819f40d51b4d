/*
 * Builds fixed example hands for a game type as a list of named categories, each holding example
 * cards looked up by name through DealerEngine. HandExample pairs one card with a boolean flag,
 * and HandCategory gathers those pairs under a display name and the game type. createHandExamples
 * chooses one of three hard-coded sets from the game type's ordinal, fills a new list and returns
 * it. Each call builds fresh HandCategory and HandExample objects and keeps no state between
 * calls, so a caller may change the returned lists without affecting later calls.
 */
package poker.handguide;

import android.util.Log;

import app.poker.straight.Card;
import app.poker.straight.DealerEngine;
import app.model.GameType;

import java.util.ArrayList;

//
// One example card of a hand category; the flag is set on kickers
public final class HandExample
{
	/**
	 * Both fields are final and set once by the constructor, so an example cannot change after it
	 * is added to a category.
	 */
	public final Card card;
	/**
	 * True only on cards outside the named combination: in One Pair the two kings are false and
	 * the other cards true, while categories such as Flush or Full House, whose combination covers
	 * every card, have no true card.
	 */
	public final boolean highlighted;
	
	public HandExample ( Card card, boolean highlighted )
	{
		this.card = card;
		this.highlighted = highlighted;
	}

	/**
	 * Returns 7, 9 or 10 categories of 3, 4 or 5 cards each, depending on which case the ordinal
	 * reaches; every category built in one call carries the handType passed in.
	 */
	public static ArrayList<HandCategory> createHandExamples ( GameType handType  )
	{
		// Categories are appended in order and each block reaches its own through get with a
		// literal index, so that index must equal the number of categories added before it;
		// inserting, removing or reordering a block means renumbering every later get.
		ArrayList<HandCategory> handExamples = new ArrayList<HandCategory>();
		
		// The whole build sits in one try, so an exception from findCardByName or elsewhere stops
		// it midway and the list is returned as built up to that point.
		try
		{
			// the game type's ordinal selects three, four or five card examples
			switch ( handType.ordinal() )
			{
				// Ordinal 6 is the only value that gets three-card examples: seven categories
				// ending with Mini Royal, and no Two Pairs, Full House or Four of a Kind.
				case 6:
					// Every category name in all three sets ends with a space, which is stored in
					// HandCategory.name unchanged.
					handExamples.add( new HandCategory( "High Card ", handType ) );
					// Card names are a rank followed by a one-letter suit, with ten written as 10,
					// as in jc, 9d and 10d; the same spelling is used throughout.
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "jc" ), false ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), true ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "7c" ), true ) );
					
					// One Pair here has two false kings and a true 9d; the four- and five-card
					// sets extend the same pair with 7c and then 3s as further true cards.
					handExamples.add( new HandCategory( "One Pair ", handType ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "kd" ), false ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "kc" ), false ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), true ) );
					
					handExamples.add( new HandCategory( "Three of a Kind ", handType ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "qd" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "qc" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "qh" ), false ) );
					
					// This set adds Flush before Straight, at indices 3 and 4, while the other two
					// sets put Straight before Flush, so one index names different categories in
					// different sets.
					handExamples.add( new HandCategory( "Flush ", handType ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "ks" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "9s" ), false ) );
					
					handExamples.add( new HandCategory( "Straight ", handType ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "9h" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "10d" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					
					handExamples.add( new HandCategory( "Straight Flush ", handType ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "7d" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "8d" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), false ) );
					
					// Mini Royal at index 6 closes this set, so a caller gets exactly seven
					// categories for ordinal 6.
					handExamples.add( new HandCategory( "Mini Royal ", handType ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "qs" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "ks" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "as" ), false ) );
					// Without this break, execution would fall into the four-card blocks and
					// append nine more categories starting at index 7, while their get calls still
					// use 0 to 8 and would add cards to the three-card categories.
					break;
				// Ordinals 18, 31 and 41 share the four-card set: nine categories of four cards,
				// from High Card at index 0 to Royal Flush at index 8.
				case 18:
				case 31:
				case 41:
					handExamples.add( new HandCategory( "High Card ", handType ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "jc" ), false ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), true ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "7c" ), true ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "3s" ), true ) );
					
					handExamples.add( new HandCategory( "One Pair ", handType ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "kd" ), false ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "kc" ), false ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), true ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "7c" ), true ) );
					
					// Two Pairs has all four cards false; it sits at index 2 here and in the
					// five-card set.
					handExamples.add( new HandCategory( "Two Pairs ", handType ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "jd" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "jc" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "9c" ), false ) );
					
					handExamples.add( new HandCategory( "Straight ", handType ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "8c" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "9h" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "10d" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					
					handExamples.add( new HandCategory( "Flush ", handType ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "ks" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "9s" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "7s" ), false ) );
					
					// Three of a Kind comes after Flush here, at index 5, with the three queens
					// false and 4s as its only true card.
					handExamples.add( new HandCategory( "Three of a Kind ", handType ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "qd" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "qc" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "qh" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "4s" ), true ) );
					
					// Four of a Kind uses all four aces, so no card is flagged; the five-card set
					// adds 4h as a true fifth card.
					handExamples.add( new HandCategory( "Four of a Kind ", handType ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "ah" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "ac" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "ad" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "as" ), false ) );
						
					handExamples.add( new HandCategory( "Straight Flush ", handType ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "6d" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "7d" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "8d" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), false ) );
						
					// Royal Flush at index 8 is the last category for these ordinals; its cards
					// run js to as, while the five-card version starts at 10s.
					handExamples.add( new HandCategory( "Royal Flush ", handType ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "qs" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "ks" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "as" ), false ) );
					break;
				// Every ordinal not named above, including values added to the enum later, lands
				// here and gets ten five-card categories, so an unlisted game type yields
				// five-card examples rather than an empty list.
				default:
					// High Card here has jc false and four true cards, 9d, 7c, 3s and 2s, the most
					// flagged cards of any category.
					handExamples.add( new HandCategory( "High Card ", handType ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "jc" ), false ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), true ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "7c" ), true ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "3s" ), true ) );
					handExamples.get( 0 ).cards.add( new HandExample( DealerEngine.findCardByName( "2s" ), true ) );
					
					handExamples.add( new HandCategory( "One Pair ", handType ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "kd" ), false ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "kc" ), false ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), true ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "7c" ), true ) );
					handExamples.get( 1 ).cards.add( new HandExample( DealerEngine.findCardByName( "3s" ), true ) );
					
					// Two Pairs extends the four-card version with 4h as a single true card after
					// the jacks and nines.
					handExamples.add( new HandCategory( "Two Pairs ", handType ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "jd" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "jc" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "9c" ), false ) );
					handExamples.get( 2 ).cards.add( new HandExample( DealerEngine.findCardByName( "4h" ), true ) );
					
					// Three of a Kind is at index 3 here, not 5 as in the four-card set, and flags
					// two extra cards, 4s and 3d.
					handExamples.add( new HandCategory( "Three of a Kind ", handType ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "qd" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "qc" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "qh" ), false ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "4s" ), true ) );
					handExamples.get( 3 ).cards.add( new HandExample( DealerEngine.findCardByName( "3d" ), true ) );
					
					handExamples.add( new HandCategory( "Straight ", handType ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "7d" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "8c" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "9h" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "10d" ), false ) );
					handExamples.get( 4 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					
					handExamples.add( new HandCategory( "Flush ", handType ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "ks" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "9s" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "7s" ), false ) );
					handExamples.get( 5 ).cards.add( new HandExample( DealerEngine.findCardByName( "3s" ), false ) );
					
					// Full House appears only in this set, at index 6, with three nines and two
					// kings all false.
					handExamples.add( new HandCategory( "Full House ", handType ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "9c" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "9h" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "kd" ), false ) );
					handExamples.get( 6 ).cards.add( new HandExample( DealerEngine.findCardByName( "kc" ), false ) );
					
					// Four of a Kind sits at index 7, one higher than in the four-card set,
					// because Full House precedes it.
					handExamples.add( new HandCategory( "Four of a Kind ", handType ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "ah" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "ac" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "ad" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "as" ), false ) );
					handExamples.get( 7 ).cards.add( new HandExample( DealerEngine.findCardByName( "4h" ), true ) );
					
					// Straight Flush runs 5d to 9d, starting one rank lower than the four-card 6d
					// to 9d, so both end on 9d.
					handExamples.add( new HandCategory( "Straight Flush ", handType ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "5d" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "6d" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "7d" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "8d" ), false ) );
					handExamples.get( 8 ).cards.add( new HandExample( DealerEngine.findCardByName( "9d" ), false ) );
					
					// Royal Flush at index 9 is the tenth and last category; 10s is the only card
					// here that the four-card version lacks.
					handExamples.add( new HandCategory( "Royal Flush ", handType ) );
					handExamples.get( 9 ).cards.add( new HandExample( DealerEngine.findCardByName( "10s" ), false ) );
					handExamples.get( 9 ).cards.add( new HandExample( DealerEngine.findCardByName( "js" ), false ) );
					handExamples.get( 9 ).cards.add( new HandExample( DealerEngine.findCardByName( "qs" ), false ) );
					handExamples.get( 9 ).cards.add( new HandExample( DealerEngine.findCardByName( "ks" ), false ) );
					handExamples.get( 9 ).cards.add( new HandExample( DealerEngine.findCardByName( "as" ), false ) );
					break;
			}
		}
		catch ( Exception e )
		{
			// The exception is only logged, not rethrown, so the method still goes on to return
			// the partly built list.
			Log.e( "Exception", e.getMessage() );
		}
		
		// Never null, since the list is created before the try and never reassigned.
		return handExamples;
	}
}
