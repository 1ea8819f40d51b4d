/*
 * Carries a fixed action code and, when handed an item, casts it to the type that code expects and
 * applies one side effect. The effects are posting a cached Slack message, showing or hiding a
 * view, colouring text, resetting a card, wager or payout tally, marking textures for upload, or
 * raising a card. An item whose type doesn't fit the code fails with ClassCastException.
 */
package app.action;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import alnovio.danny.riverboatgambler.core.controls.BaseButton;
import alnovio.danny.riverboatgambler.core.controls.PlayingCardView;

import app.casino.game.Placement;
import app.craps.payout.ChipOutcome;
import app.craps.payout.PayoutResult;
import app.render.CubeTextureLoader;
import app.game.predicates.CardSlot;
import app.blackjack2.BlackjackFragment;
import app.anim.GameColors;

import java.util.function.Consumer;

/**
 * Consumer that applies one of several fixed actions, selected by {@code kind},
 * to the item it is given.
 */
public final class ActionConsumer implements Consumer {

    public final int kind;

    /**
     * The kind is fixed at construction; any value outside 0 to 10 falls to the default branch,
     * which raises a card to elevation 15.
     */
    public ActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0 -> {
                // Passes false for isDebug, so only the general Slack switch in remote config
                // gates the resend, and a message that still has no bot token is cached again.
                SlackNotifier.send((String) arg, false);
                Log.i("Slack", "A cached Slack message was sent");
            }
            case 1 -> ((PlayingCardView) arg).dimCard();
            case 2 -> {
                CardSlot slot = (CardSlot) arg;
                slot.view.setVisibility(View.VISIBLE);
            }
            case 3 -> {
                CardSlot slot = (CardSlot) arg;
                slot.view.setVisibility(View.VISIBLE);
            }
            case 4 -> {
                CubeTextureLoader cubeTextures = (CubeTextureLoader) arg;
                cubeTextures.needsUpload = true;
            }
            case 5 -> ((Placement) arg).tally.outcome = ChipOutcome.IsLoseAndRemove;
            case 6 -> ((Placement) arg).tally = new PayoutResult();
            case 7 -> {
                TextView text = (TextView) arg;
                // Only this branch tolerates a null item; every other branch calls a method or
                // reads a field on it directly.
                if (text != null) text.setVisibility(View.INVISIBLE);
            }
            case 8 -> ((PlayingCardView) arg).resetState();
            case 9 -> ((TextView) arg).setTextColor(GameColors.neonGreen);
            case 10 -> ((BaseButton) arg).resetWager();
            default -> ((PlayingCardView) arg).setZ(15f);
        }
    }

    /**
     * Fixed to kind 7, the null-tolerant hide action.
     */
    public ActionConsumer(BlackjackFragment fragment) {
        this.kind = 7;
    }
}
