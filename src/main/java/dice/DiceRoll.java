/*
 * Holds the three die faces of one roll in final fields set once by the constructor.
 */
package dice;

/**
 * The faces shown by the three dice cubes after a roll, each 1 to 6.
 */
public final class DiceRoll {
    public final int first;
    public final int second;
    public final int third;

    public DiceRoll(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
