/*
 * Runnable that performs one step on a DortaNo view; the dealing step is capped, so once
 * handsPlayed reaches handsTotal further runs change nothing.
 */
package dortano;

import alnovio.danny.riverboatgambler.core.games.dortano.views.DortaNoVC;

public final class DortaNoDealTask implements Runnable {
	public final DortaNoVC view;
	public final int action; // 0 = reveal, anything else = deal next hand

	public DortaNoDealTask(DortaNoVC view, int which) {
		this.action = which;
		this.view = view;
	}

	@Override
	public void run() {
		int n = DortaNoVC.DEFAULT_LEVEL;
		DortaNoVC dortaNoVC = view;
		switch (action) {
			case 0: {
				dortaNoVC.onRevealRequired();
				return;
			}
		}
		// handsPlayed goes up before dealCards runs: with 4 of 5 played, one more hand is dealt,
		// then none.
		if (dortaNoVC.handsPlayed < dortaNoVC.handsTotal) {
			dortaNoVC.handsPlayed = dortaNoVC.handsPlayed + 1;
			dortaNoVC.dealCards(dortaNoVC.dealButton);
		}
	}
}
