/*
 * Runnable that the make-a-hand view schedules to move a round forward. Mode 0 hands off to the
 * view's reveal step. Every other mode ends the round: it shows a summary built from discardCount,
 * re-enables the deal button and the joker switches, and restyles every card view.
 */
package app.caldato;

import app.game.SavedState;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;
import alnovio.danny.riverboatgambler.core.games.rbgacademy.make_a_hand.RBGU_CaldaToVC;

import java.util.ArrayList;

public final class CaldaToTask implements Runnable {
	public final int mode;
	public final RBGU_CaldaToVC view;

	public CaldaToTask(RBGU_CaldaToVC view, int mode) {
		super();
		this.mode = mode;
		this.view = view;

	}

	@SuppressWarnings("unchecked")
	@Override
	public final void run() {

		// Mode 0 takes the dealer's ranked cards as the answer; any other mode ends the round and shows
		// the results.
		switch (mode) {
		case 0:
			view.onRevealRequired();
			return;
		default:
			view.handInPlay = false;
			view.locked = false;
			// Report the final hand and the number of mistakes
			ArrayList<SavedState> al = new ArrayList<SavedState>();
			// The status code is 1 for a clean hand and 2 once any discard was counted; the same
			// codes are used for the second line.
			al.add(new SavedState("Final hand: "
					.concat(view.workingHand.describe()), view.discardCount == 0 ? 1 : 2));
			// Example: discardCount 3 skips this branch and gives "3 mistakes were detected" with
			// code 2; a count of 0 reaches the final branch.
			if (view.discardCount == 1) {
				al.add(new SavedState("1 mistake was detected", 2));
			} else if (view.discardCount > 1) {
				al.add(new SavedState(view.discardCount + " mistakes were detected", 2));
			} else {
				al.add(new SavedState("Nailed It!", 1));
			}
			String pseudoTurn = "";
			view.showResults(al, pseudoTurn, false);
			view.dealButton.setButtonRole(62);
			view.setDealEnabled(true);
			view.setJokerSwitchesEnabled(true);
			int size = view.playingCards.size();
			// Each card view gets styleIndex 1, so the whole table shows the same style after the
			// round.
			for (int i = 0; i < size; i++) {
				PlayingCardView cardView = (PlayingCardView) view.playingCards.get(i);
				cardView.styleIndex = 1;
			}

			return;
		}

	}

}
