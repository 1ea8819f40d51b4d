/*
 * Keeps all of ZenlarelGame's behavior except resetStatistics, which it replaces with a fixed
 * sequence of recorded cards.
 */
package app.setup;

import app.model.GameType;

import app.poker.straight.DealerEngine;

import zenlarel.ZenlarelGame;

public final class PresetTable extends ZenlarelGame {
	
	public PresetTable(GameType  locator) {
		super(locator);
	}

	/**
	 * Resets DealerEngine deck state, then records 34 card names in the order written, in groups
	 * of 12, 12 and 10. A repeated name is recorded each time it appears; as, for example, is
	 * recorded four times. An exception from any lookup stops recording at that card and is
	 * discarded, so the cards before it stay recorded.
	 */
	@Override
	public final void resetStatistics() {
		
		DealerEngine.resetDeckState();
		
		try {
			DealerEngine.recordCard(DealerEngine.findCardByName("qc"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("as"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
			DealerEngine.recordCard(DealerEngine.findCardByName("as"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("qs"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qc"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("as"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9c"));
			DealerEngine.recordCard(DealerEngine.findCardByName("as"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("8c"));
			DealerEngine.recordCard(DealerEngine.findCardByName("6h"));
			
			// The second group of twelve begins here.
			DealerEngine.recordCard(DealerEngine.findCardByName("2h"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("5d"));
			DealerEngine.recordCard(DealerEngine.findCardByName("kc"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("7d"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("kh"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("10d"));
			DealerEngine.recordCard(DealerEngine.findCardByName("7h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("7d"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("kh"));
			DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
			
			// The final group holds ten names, ending the sequence at 34.
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9h"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("5d"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("kh"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("jh"));
			DealerEngine.recordCard(DealerEngine.findCardByName("qd"));	
			DealerEngine.recordCard(DealerEngine.findCardByName("jd"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9h"));
			DealerEngine.recordCard(DealerEngine.findCardByName("9d"));	
			
		}
		catch(Exception e) {}
	}
}
