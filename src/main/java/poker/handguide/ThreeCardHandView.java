/*
 * Example hand view with the three-card layout; PokerHandView's constructor inflates whatever
 * resource this override returns.
 */
package poker.handguide;

import android.content.Context;

import alnovio.danny.riverboatgambler.R;

public final class ThreeCardHandView extends PokerHandView
{
	public ThreeCardHandView ( Context ctx )
	{
		super( ctx );
	}
	
	@Override
	public int getContainerLayoutResourceID ()
	{
		return R.layout.poker_hand_three_cards;
	}
}
