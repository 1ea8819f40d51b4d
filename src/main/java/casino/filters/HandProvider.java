/*
 * Adds to GameListener a query for an untyped list of hands by mode.
 */
package casino.filters;

import app.state.GameListener;

import java.util.ArrayList;

public interface HandProvider extends GameListener {
    ArrayList getHands(int mode);
}
