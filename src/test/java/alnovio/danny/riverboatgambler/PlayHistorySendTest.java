/*
 * Turns on the tester flags through Remote Config, saves one Casino War hand into Logger2's
 * history and sends that history from the drawer. With no bot token served, the message goes into
 * SlackNotifier's deferred list. The test waits for that list to grow and reads the new entry, and
 * the send also empties the history.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.RemoteConfigServer;

import org.junit.Test;

import app.action.SlackNotifier;
import logging.Logger2;

/** An authorised tester's play history, sent from the table drawer to Slack. */
public class PlayHistorySendTest extends DrawerRun {

    @Test
    public void theHistoryIsSentAndEmptied() throws Exception {
        openTable();
        RemoteConfigServer.serves("isAuthorizedTester", "true");
        RemoteConfigServer.serves("allowUsersToSendHistoryData", "true");
        RemoteConfigServer.serves("slackMessagesAreEnabled", "true");
        // Casino War's own round end saves no history; the round end of the other games does this.
        table.currentGame.saveHistory();
        assertEquals(1, Logger2.history.size());

        // With no bot token served, the message is parked for sending later.
        int parked = SlackNotifier.deferredMessages.size();
        choose(R.id.menuOptionSendPlayActivity);
        // Polls at most 100 times at 20 ms each, about two seconds, because the message may arrive
        // after choose returns.
        for (int i = 0; i < 100 && SlackNotifier.deferredMessages.size() == parked; i++) Thread.sleep(20);
        String sent = (String) SlackNotifier.deferredMessages.get(parked);
        // The sent text is passed as the assertion message, so a failure shows what was actually
        // sent.
        assertTrue(sent, sent.startsWith("Play history (1 hands):\n") && sent.contains(" CasinoWar "));
        assertTrue(Logger2.history.isEmpty());
    }
}
