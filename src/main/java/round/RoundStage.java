/*
 * Lets a posted task end a game's round through finishRound2.
 */
package round;

/**
 * A game whose round can be finished from a posted task.
 */
public interface RoundStage {
    void finishRound2();
}
