/*
 * Defers one of several calls until run, with the call picked by an integer code and its two
 * operands captured at construction and cast only at run time. Code 0 posts a text to a Slack
 * channel through the Slack Web API client. The other codes hand the second operand to each
 * listener of the first, run a game queue, run a house-way move, or reposition a board message and
 * refresh card markers.
 */
package app.action;

import app.casino.game.BaseGame;
import app.game.tasks.FenreVexCardMover;
import app.render.CubeTextures;
import app.view.BoardView;
import app.state.CounterState;
import app.state.DealListener;
import app.state.GameListener;
import casino.filters.FenreVexHandSplit;
import app.dealer.DealerRound;
import dalnotro.AsiaHandSplit;
import logging.Logger2;

import alnovio.danny.riverboatgambler.core.games.chasetheflush.views.ChaseTheFlushVC;

import com.slack.api.Slack;
import com.slack.api.SlackConfig;
import com.slack.api.methods.MethodsClient;
import com.slack.api.methods.request.chat.ChatPostMessageRequest;
import com.slack.api.methods.response.chat.ChatPostMessageResponse;

import java.util.ArrayList;

/**
 * Runnable that performs one of several deferred calls, selected by {@code kind},
 * on its two captured arguments.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object arg1;
    public final Object arg2;

    /**
     * Neither operand is checked here; a type that doesn't fit the chosen code fails only when run
     * casts it.
     */
    public DispatchTask(int kind, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        // Codes with no branch, such as 1 to 5, do nothing.
        switch (kind) {
            case 0 -> {
                String token = (String) arg1;
                String text = (String) arg2;
                try {
                    // Case 0 runs on the executor thread made by SlackNotifier.send, so this
                    // blocking network call never runs on the caller's thread.
                    // The Web API's address is a setting (rbg.slackApiUrl), Slack's own by default.
                    SlackConfig config = new SlackConfig();
                    // Reading the default prefix from the fresh config before overriding it means
                    // an unset property leaves the endpoint unchanged.
                    config.setMethodsEndpointUrlPrefix(System.getProperty("rbg.slackApiUrl", config.getMethodsEndpointUrlPrefix()));
                    MethodsClient client = Slack.getInstance(config).methods(token);
                    ChatPostMessageRequest req = ChatPostMessageRequest.builder()
                            .channel("#android")
                            .text(text)
                            .build();
                    ChatPostMessageResponse res = client.chatPostMessage(req);
                    // A reply that is not ok is logged with its error; thrown exceptions, such as
                    // network failures, are only printed, so the message is neither retried nor
                    // cached again.
                    if (!res.isOk()) Logger2.log("Slack", res.getError());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            case 6 -> {
                CubeTextures me = (CubeTextures) arg1;
                CounterState state = (CounterState) arg2;
                // Each registered callback gets the same texture owner and counter state, in list
                // order.
                for (Object o : me.callbacks) ((DealListener) o).onDealt(me, state);
            }
            case 7 -> ((BaseGame) arg1).runQueue((ArrayList) arg2);
            case 8 -> {
                ChaseTheFlushVC vc = (ChaseTheFlushVC) arg1;
                BoardView bv = (BoardView) arg2;
                bv.positionMessage();
                // Markers and holds are refreshed only once the primary hand holds cards; the
                // result cast requires the current game to be a DealerRound.
                if (!vc.currentGame.primaryHand.tracker.cards.isEmpty()) {
                    vc.syncMarkers(vc.currentGame.dealerHand.tracker, vc.currentGame.primaryHand.tracker);
                    vc.refreshCardHolds(((DealerRound) vc.currentGame).result);
                }
            }
            case 9 -> ((FenreVexCardMover) arg1).executeHouseWay((BaseGame) arg2);
            case 10 -> {
                FenreVexCardMover me = (FenreVexCardMover) arg1;
                FenreVexHandSplit hs = (FenreVexHandSplit) arg2;
                // Every listener is told of the chip change with the same hand split, in list
                // order.
                for (Object o : me.listeners) ((GameListener) o).onChipsChanged(hs);
            }
            case 11 -> {
                FenreVexCardMover me = (FenreVexCardMover) arg1;
                AsiaHandSplit hs = (AsiaHandSplit) arg2;
                for (Object o : me.listeners) ((GameListener) o).onBet(hs);
            }
        }
    }
}
