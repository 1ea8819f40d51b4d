/*
 * Holds the two die faces of one roll in final fields.
 */
package flags;

/**
 * One craps roll: the faces of the two dice, e.g. (1, 3) is an easy four and (2, 2) a hard four.
 */
public final class FlagEntry {
    public final int die1;
    public final int die2;

    public FlagEntry(int die1, int die2) {
        this.die1 = die1;
        this.die2 = die2;
    }
}
