/*
 * Runs one step of a FenreVexCardMover card interaction, chosen by kind. The steps are enabling
 * input, settling a finished move, moving the selected card to the hand, or sending bet or chip
 * amounts to the game's listeners. It reads and writes the mover's selection and flag fields
 * directly.
 */
package app.game.tasks;

import android.util.Log;

import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import logging.Logger2;
import app.state.GameListener;

import java.util.ArrayList;
import java.util.List;

public final class MoveTask implements Runnable
{
    /**
     * Kinds 0 and 2 both only enable input; any value other than 0 to 4 sends onChipsChanged.
     */
    public final int kind;
    public final FenreVexCardMover game;

    public MoveTask(FenreVexCardMover game, int kind)
    {
        this.kind = kind;
        this.game = game;
    }

    @Override
    public final void run()
    {
        switch (kind)
        {
            case 0:
                game.inputEnabled = true;
                break;

            case 1:
                PlayingCardView selectedSource;
                PlayingCardView selectedTarget;

                // Is either pointer lost or null?
                if(game.selectedTarget == null || game.selectedSource == null)
                {
                    ArrayList entries = Logger2.entries;
                    // With a null source, this message and the next one are both logged.
                    Log.i("FenreVexCardMove",
                            "Lost Card Pointer for Player Card");
                }

                // Is this pointer lost or null?
                if(game.selectedSource == null)
                {
                    ArrayList entries = Logger2.entries;
                    Log.i("FenreVexCardMove",
                            "Lost Card Pointer for Pool Card");
                }

                // Are both pointers non-null
                if((selectedSource = game.selectedSource) != null &&
                        (selectedTarget = game.selectedTarget) != null)
                {
                    // The target takes over the source's originSide only when both are set.
                    selectedTarget.originSide = selectedSource.originSide;
                }

                // Is the source pointer non-null
                if(selectedSource != null)
                {
                    // The source's z returns to 0 before the selection is dropped.
                    selectedSource.setZ(0);
                    game.selectedSource = null;
                }

                // Is the target pointer non-null?
                if(game.selectedTarget != null)
                {
                    game.selectedTarget = null;
                }

                // These flags are cleared before raiseCardMoved, so handlers see no selection, no
                // pending house way and no move in progress.
                game.houseWayPending = Boolean.FALSE;
                game.moveInProgress = false;
                game.raiseCardMoved();
                break;

            case 2:
                game.inputEnabled = true;
                break;

            case 3:
                game.moveSelectedCardToHand();
                break;

            case 4:
                for(GameListener listener : (List<GameListener>) (List) game.listeners)
                {
                    // Each listener receives the same asiaSplit value, in list order.
                    listener.onBet(game.asiaSplit);
                }

                break;

            default:
                for(GameListener listener : (List<GameListener>) (List) game.listeners)
                {
                    listener.onChipsChanged(game.fenreVexSplit);
                }

                break;
        }
    }
}
