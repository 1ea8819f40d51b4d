/*
 * Only DEALER exists; FenreVexHandSplit gives that seat a Hand(1).
 */
package casino.filters;

/**
 * Which side of a Pai Gow table a split belongs to.
 */
public enum DealerSeat {
    DEALER
}
