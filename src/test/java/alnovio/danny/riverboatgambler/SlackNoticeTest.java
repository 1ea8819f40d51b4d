/*
 * Stands up a local HTTP listener in place of the Slack API, points the app's Slack client at it
 * through a system property, and records every chat.postMessage body it receives. One test drives
 * the clock check from the menu and expects a single notice. The other calls the notifier directly
 * to check the enable flag, the debug flag, the wait for a bot token and the dropping of repeats.
 * Remote Config values are served partway through each test, so each step's outcome depends on the
 * flags served before it.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.applovin.impl.sdk.x_2;
import com.google.firebase.remoteconfig.RemoteConfigServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.action.SlackNotifier;
import app.core.BaseApplication;

/** The app's Slack notices, posted through the Slack client to a listener on this machine. */
@Config(application = GameLaunchWithClockSetBackTest.ClockSetBackDevice.class)
public class SlackNoticeTest extends AppRun {

    /**
     * A new listener is created for each test in listen and closed in stop.
     */
    private HttpServer slack;
    /** The decoded bodies of the chat.postMessage calls that reached the listener. */
    private final List<String> posts = new CopyOnWriteArrayList<>();

    @Before
    public void listen() throws Exception {
        // Port 0 lets the system pick a free port, so the test needs no fixed port; the bound port
        // is read back for the URL.
        slack = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The handler runs on the server's own thread, which is why posts is a copy-on-write list
        // that the test thread can read while the handler appends.
        slack.createContext("/api/chat.postMessage", exchange -> {
            posts.add(URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            // A JSON reply with ok true is what a Slack client reads as a successful post.
            byte[] answer = "{\"ok\":true}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        slack.start();
        // The property carries the bound port, so it can only be set after start, and it must be
        // set before any notice is sent.
        System.setProperty("rbg.slackApiUrl", "http://127.0.0.1:" + slack.getAddress().getPort() + "/api/");
    }

    @After
    public void stop() {
        // Zero delay closes the listener at once, before the next test binds its own.
        slack.stop(0);
    }

    /**
     * Polls every 50 ms for up to 5 s until count posts have arrived, then waits 300 ms more so
     * that an unexpected extra post would show up in the size checks. When fewer posts than count
     * come, as in the expect-zero check, it waits the full 5 s.
     */
    private void waitForPosts(int count) throws InterruptedException {
        for (int i = 0; i < 100 && posts.size() < count; i++) Thread.sleep(50);
        Thread.sleep(300);
    }

    @Test
    public void theClockChecksNoticeReachesTheChannelOnce() throws Exception {
        runWithAlertsAllowed();
        // Waits up to 5 s for the app's DeviceClockCheck log, so the check has run before the
        // flags and the token are served.
        for (int i = 0; i < 100 && ShadowLog.getLogsForTag("DeviceClockCheck").isEmpty(); i++) Thread.sleep(50);
        RemoteConfigServer.serves("slackMessagesAreEnabled", "true");
        RemoteConfigServer.serves("slackBotToken", "xoxb-test");

        // Each tap ends in the clock dialog and its notice; the second notice is a repeat.
        for (int tap = 0; tap < 2; tap++) {
            ((ViewGroup) menu.findViewById(R.id.buttonList)).getChildAt(0).performClick();
            // Idling the main looper lets each tap's dialog and notice be handled before the next
            // tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitForPosts(1);
        // The two taps raised two identical notices; a single post shows that the repeat was
        // dropped.
        assertEquals(1, posts.size());
        String post = posts.get(0);
        assertTrue(post, post.contains("channel=#android"));
        assertTrue(post, post.contains("A \"Bonus Thief\" was caught!\n"));
        assertTrue(post, post.contains("\nPlatform: "));
        assertTrue(post, post.contains("Firebase ID: " + BaseApplication.currentUser.getUid()));
    }

    @Test
    public void noticesFollowTheGatesAndWaitForAToken() throws Exception {
        // Neither this notice nor the next ever appears in a post: this one is sent while messages
        // are off, the next is a debug notice while debug messages are off.
        SlackNotifier.send("Off: messages are disabled", false);
        RemoteConfigServer.serves("slackMessagesAreEnabled", "true");
        SlackNotifier.send("Off: debug messages are disabled", true);

        // With no token the notice waits; it goes once the activated config brings one.
        SlackNotifier.send("Waits for a token", false);
        waitForPosts(1);
        assertEquals(0, posts.size());
        // The notice is held in deferredMessages instead of being lost.
        assertTrue(SlackNotifier.deferredMessages.contains("Waits for a token"));
        RemoteConfigServer.serves("slackBotToken", "xoxb-test");
        new x_2(8).run();
        // With the token served, the held notice is expected to have gone out exactly once.
        waitForPosts(1);
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).contains("text=Waits for a token\n"));

        // A repeat, in any case, is dropped; a debug notice goes once debug messages are on.
        SlackNotifier.send("WAITS FOR A TOKEN", false);
        RemoteConfigServer.serves("slackDebugMessagesAreEnabled", "true");
        SlackNotifier.send("A debug notice", true);
        waitForPosts(2);
        // Two posts in all means the uppercase copy was dropped as a repeat, whatever its case,
        // and the debug notice went out once debug messages were on.
        assertEquals(2, posts.size());
        assertTrue(posts.get(1), posts.get(1).contains("text=A debug notice\n"));
    }
}
