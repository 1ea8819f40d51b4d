package app.state;

import casino.filters.FenreVexHandSplit;
import dalnotro.AsiaHandSplit;

import java.util.EventListener;

// Listener for game events
public interface GameListener extends EventListener {
    /**
     * Empty hand, bet, round over, result and close are separate callbacks. The table screen
     * answers the first, third and fourth under its own names.
     */
    void onRefresh();

    /**
     * No table screen lays out an Asia Poker split, so by default nothing happens.
     */
    default void onBet(AsiaHandSplit split) {
    }

    void onChipsChanged(FenreVexHandSplit split);
    void onTimeEvent(TimeEvent event);

    default void onClose() {
    }
}
