/*
 * Result of one spin: the winning Pocket, recent pockets, winning and losing zones and the
 * amounts. No constructor sets these, so the lists start null.
 */
package app.state;

import roulette.BetZone;
import roulette.Pocket;

import java.util.ArrayList;
import java.util.List;

// Holds the result of one roulette spin
public final class StatsState extends EventBase {
    public Pocket winningPocket;
    public ArrayList recentPockets;
    public ArrayList winningZones;
    public ArrayList losingZones;
    public double wagered;
    public double winnings;
    public List<BetZone> pocketZones;
}
