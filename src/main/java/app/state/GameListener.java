package app.state;

import casino.filters.FenreVexHandSplit;
import dalnotro.AsiaHandSplit;

import java.util.EventListener;

// Listener for game events
public interface GameListener extends EventListener {
    /**
     * Start, bet, round over, result and close are separate callbacks.
     */
    void onStart();
    void onBet(AsiaHandSplit split);
    void onRoundOver(FenreVexHandSplit split);
    void onResult(TimeEvent event);
    void onClose();
}
