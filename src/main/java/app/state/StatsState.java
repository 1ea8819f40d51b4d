package app.state;

import roulette.RouletteBoard;

import java.util.ArrayList;
import java.util.List;

// Holds statistical game data
public final class StatsState extends EventBase {
    /**
     * All fields start as null or zero and must be assigned before use.
     */
    public RouletteBoard table;
    public ArrayList bets;
    public ArrayList winners;
    public ArrayList losers;
    public double total;
    public double balance;
    public List summary;
}
