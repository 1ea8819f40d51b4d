/*
 * One click listener class serves three buttons, chosen by kind. Kind 0 opens the casino wallet, 1
 * shows the pay table, and any other value starts the other-player-hands screen for the activity's
 * current game type.
 */
package app.base;

import android.content.Intent;
import android.view.View;

import errors.ErrorHandler;

import alnovio.danny.riverboatgambler.core.otherhands.ShowOtherPlayerHandsVC;

public final class ClickActionListener implements View.OnClickListener {
    public final  int kind;
    public final  TableActivity activity;

    public ClickActionListener(TableActivity tableActivity, int kind) {
        this.kind = kind;
        this.activity = tableActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.openCasinoWallet();
                return;
            case 1:
                this.activity.showPayTable();
                return;
            default:
                TableActivity tableActivity = this.activity;
                Intent intent = new Intent(tableActivity, ShowOtherPlayerHandsVC.class);
                intent.putExtra("gameType", tableActivity.gameType);
                // If the screen cannot be started, the player sees an error and the failure is
                // logged with the game type, so the exception does not escape the click handler.
                try {
                    tableActivity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    tableActivity.showError("Unable to load Other Player Hands. Please report this problem!");
                    ErrorHandler.logError(tableActivity.gameType, "Unable to load Other Player Hands.", e);
                    return;
                }
        }
    }
}
