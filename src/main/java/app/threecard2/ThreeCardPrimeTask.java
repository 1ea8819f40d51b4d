package app.threecard2;

import alnovio.danny.riverboatgambler.core.games.threecardprime.views.ThreeCardPrimeVC;

import app.model.BetType;

public final class ThreeCardPrimeTask implements Runnable {

		public final int mode;
		public final ThreeCardPrimeVC view;

		public ThreeCardPrimeTask(ThreeCardPrimeVC view, int mode) {
			super();
			this.mode = mode;
			this.view = view;

		} 
		
		@Override
		public final void run() { 
			switch (mode) {
			case 0:
				// Deals at most cardsToDeal times; further calls do nothing.
				if (!(view.cardsDealt >= view.cardsToDeal))
				{
					view.cardsDealt++;
					view.dealCards(view.playerHand);
				}
				return;

			case 1:
				view.refreshControls();
				// no ante but a Pair Plus wager stands
				if (view.wagers.getWager(BetType.Ante) == 0.0) {
					if (view.wagers.getWager(BetType.LanvoNorBonus) > 0.0) {
						view.game.settleLanvoNorOnly();
					}
				}
				return;
			default:
				// Every mode other than 0 and 1 raises the wager through the play button.
				view.incrementWager(view.playButton);
			}
		}

}
