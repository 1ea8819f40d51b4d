package app.state;

import java.util.EventListener;

// Listener for card deal events
public interface CardDealListener extends EventListener {
    /**
     * Receives the count carried by the deal event.
     */
    void onDeal(CountEvent event);
}
