package poker.handguide;

import app.model.GameType;

import java.util.ArrayList;

//
// A named hand category with its example cards
public final class HandCategory
{
	public final String name;
	public final GameType handType;
	public final ArrayList<HandExample> cards;
	
	/**
	 * The card list starts empty and is filled by the caller after construction.
	 */
	public HandCategory ( String name, GameType handType )
	{
		this.cards = new ArrayList<HandExample>();
		this.name = name;
		this.handType = handType;
	}
}
