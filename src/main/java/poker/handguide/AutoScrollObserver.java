/*
 * Watches a RecyclerView adapter's insertions and, when autoScroll was true at construction,
 * smooth-scrolls to the lastIndex that HowToPlayVC holds at that moment; the flag and the view are
 * fixed once built.
 */
package poker.handguide;

import androidx.recyclerview.widget.RecyclerView;

import alnovio.danny.riverboatgambler.core.instructions.HowToPlayVC;

public final class AutoScrollObserver extends RecyclerView.AdapterDataObserver {
	public final HowToPlayVC instructions;
	public final boolean autoScroll;
	public final RecyclerView recyclerView;
	
	public AutoScrollObserver ( final HowToPlayVC instructions, final boolean autoScroll,
		final RecyclerView recyclerView )
	{
		this.instructions = instructions;
		this.autoScroll = autoScroll;
		this.recyclerView = recyclerView;
	}
	
	@Override
	public final void onItemRangeInserted ( final int positionStart, final int itemCount ) {
		super.onItemRangeInserted( positionStart, itemCount );
		if ( autoScroll ) {
			final int lastIndex = instructions.lastIndex;
			// Tests the inserted count, not positionStart: inserting 5 items while lastIndex is 4
			// scrolls to 4, and inserting 3 items does nothing.
			if ( itemCount - 1 == lastIndex ) {
				recyclerView.smoothScrollToPosition( lastIndex );
			}
		}
	}
}
