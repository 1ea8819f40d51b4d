/*
 * Shows one example hand: the constructor inflates the layout named by
 * getContainerLayoutResourceID, looks up its caption and card image views, and adds it as a child.
 */
package poker.handguide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import alnovio.danny.riverboatgambler.R;

public class PokerHandView extends ConstraintLayout
{
	public final TextView caption;
	public final ImageView exampleCard1;
	public final ImageView exampleCard2;
	public final ImageView exampleCard3;
	public final ImageView exampleCard4;
	public final ImageView exampleCard5;
	
	public PokerHandView ( Context ctx )
	{
		super( ctx, null );
		// getContainerLayoutResourceID is called from this superclass constructor, before any
		// subclass fields are set, so an override must not read instance state; the three shown
		// overrides return constants.
		View container = LayoutInflater.from( ctx ).inflate( getContainerLayoutResourceID(), null );
		container.setId( View.generateViewId() );
		caption = (TextView)container.findViewById( R.id.pokerHandCaption );
        // findViewById returns null for an ID absent from the inflated layout, leaving that field
        // null.
        exampleCard1 = (ImageView)container.findViewById( R.id.pokerExampleCard1 );
    	exampleCard2 = (ImageView)container.findViewById( R.id.pokerExampleCard2 );
    	exampleCard3 = (ImageView)container.findViewById( R.id.pokerExampleCard3 );
    	exampleCard4 = (ImageView)container.findViewById( R.id.pokerExampleCard4 );
    	exampleCard5 = (ImageView)container.findViewById( R.id.pokerExampleCard5 );
    	this.addView( container );
	}
	
	public int getContainerLayoutResourceID ()
	{
		return R.layout.poker_hand_five_cards;
	}
}
