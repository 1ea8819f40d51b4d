/*
 * Two callbacks, each given a FenreVexHandSplit: on placement and on resolution.
 */
package casino.filters;

public interface BetListener {
    void onBetPlaced(FenreVexHandSplit split);
    void onBetResolved(FenreVexHandSplit split);
}
