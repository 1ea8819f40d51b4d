/*
 * Prices a raise when several spots must stay equal.
 */
package roulette;

/**
 * Stake arithmetic for spots that must carry matching wagers, such as an Ante and its Bonus or
 * Blind.
 */
public final class Odds {

    /**
     * What it costs to raise a spot holding current by amount when spots matching spots must all
     * end up at the new level: the new level times the number of spots, less what the spot and its
     * partner already hold. For example 10 on the Ante and 10 on the Bonus, raised by 5, cost
     * 15 * 2 - 20 = 10.
     */
    public static double evaluate(double current, double amount, double spots, double partner) {
        // With one spot and no partner it is just the raise: 10 raised by 5 gives 15 * 1 - 10 = 5.
        return (current + amount) * spots - (current + partner);
    }
}
