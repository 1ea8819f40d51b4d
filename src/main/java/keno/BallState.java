package keno;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Represents the state of a Keno ball.
 *
 */
public enum BallState {
	Default(1),
	DrawnBall(2),
	Selected(3),
	Win(4),
	Lose(5);

	/**
	 * Maps each state's value to the state.
	 */
	public final static HashMap byValue = new HashMap();
    static {
    	
    	//Value-to-state map.
    	final BallState[] all = BallState.values();
    	// Each value is unique, so every state has exactly one entry and lookups by value never
    	// collide.
    	Arrays.stream(all).forEach((thisOne) -> byValue.put(thisOne.value, thisOne));

    }

    /**
     * Numeric code kept separate from ordinal so lookups through byValue stay stable if states are
     * reordered.
     */
    public final int value;

    private BallState(int value) {
        this.value = value;
    }

	
}
