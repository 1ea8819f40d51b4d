/*
 * Example hand view with the four-card layout; PokerHandView's constructor inflates whatever
 * resource this override returns.
 */
package poker.handguide;

import android.content.Context;

import alnovio.danny.riverboatgambler.R;

public final class FourCardHandView extends PokerHandView
{
	public FourCardHandView ( Context ctx )
	{
		super( ctx );
	}
	
	@Override
	public int getContainerLayoutResourceID ()
	{
		return R.layout.poker_hand_four_cards;
	}
}
