/*
 * Inflates the hops board layout into itself, wires the close button to an ActionClickListener
 * with code 3, and keeps references to the inflated view and its container.
 */
package app.craps.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.store.ActionClickListener;

import java.util.ArrayList;

public final class HopsBoardView extends RelativeLayout
{
	public final ViewGroup hopsContainer;
	public final ArrayList hopsList = new ArrayList();;

	public final View boardView;


	public HopsBoardView(final Context context)
	{
		super(context, null);

		final LayoutInflater inflater = LayoutInflater.from(context);

		// With attachToRoot true, inflate returns the root, so boardView refers to this
		// HopsBoardView itself.
		this.boardView = inflater.inflate(R.layout.view_craps_hops_board, this, true);

		this.findViewById(R.id.closeButton).setOnClickListener(new ActionClickListener(this, 3));

		this.hopsContainer = this.findViewById(R.id.hopsBoardContainer);
	}
}
