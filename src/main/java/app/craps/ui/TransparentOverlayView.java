/*
 * Relative layout that inflates the transparent overlay layout into itself; since inflation
 * attaches to this view, overlay refers to the view itself, not a child.
 */
package app.craps.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import alnovio.danny.riverboatgambler.R;

public final class TransparentOverlayView extends RelativeLayout
{
	public final View overlay;


	public TransparentOverlayView(final Context context)
	{
		super(context, null);

		final LayoutInflater inflater = LayoutInflater.from(context);

		this.overlay = inflater.inflate(R.layout.view_craps_transparent_overlay, this, true);
	}
}
