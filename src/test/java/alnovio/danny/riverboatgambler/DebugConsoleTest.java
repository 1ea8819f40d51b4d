/*
 * Opens the chip store with Remote Config values that enable the diagnostic panel and set its two
 * codes, then reaches DebugConsoleVC through five logo taps. enter types a code into the console's
 * input and fires the done action, which is how a code is submitted. confirm clicks the positive
 * button of the latest alert. The order matters: the chip code works while the toggles stay
 * disabled, and they enable only after the console code. The Ad Counter switched on here is read
 * later at a Casino War table.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.ConsentFlags;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.ChipFontSizerVC;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.DebugConsoleVC;
import alnovio.danny.riverboatgambler.core.diagnostics.rbg.ViewDebugMessagesVC;
import alnovio.danny.riverboatgambler.core.games.casinowar.views.CasinoWarVC;
import alnovio.danny.riverboatgambler.core.store.ChipStoreVC;
import app.core.BaseApplication;
import app.model.GameType;

/**
 * Five taps on the store's logo open the debug console; its controls stay disabled and no chips
 * are added until the Remote Config codes are entered; its switches and actions then work, its Ad Counter
 * at the tables.
 */
public class DebugConsoleTest extends StoreRun {

    private DebugConsoleVC console;

    @Test
    public void theConsoleOpensFromTheLogoAndWorksOnlyWithItsCodes() throws Exception {
        ChipStoreVC store = openStore("diagnosticPanelEnabled", "true",
                "diagnosticEnableConsoleKey_ANDROID", "open-console", "diagnosticAddChipsKey_ANDROID", "add-chips");
        BaseApplication.getProfile().bankroll = 1000;
        for (int tap = 0; tap < 4; tap++) store.logoImage.performClick();
        // Four taps start nothing; the fifth opens the console.
        assertNull(shadowOf(store).getNextStartedActivity());
        store.logoImage.performClick();
        console = Robolectric.buildActivity(DebugConsoleVC.class, shadowOf(store).getNextStartedActivity()).setup().get();

        assertFalse(console.quickAdsToggle.isEnabled());
        // Codes take the form <<code>>!amount. A code that does not match the configured one is
        // refused with an alert and leaves the bankroll at 1000.
        enter("<<add-chips-wrong>>!500");
        assertEquals("The code that was entered is not valid.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(1000, BaseApplication.getProfile().bankroll, 0.001);
        enter("<<add-chips>>!500");
        // The matching chip code adds the 500 written after the mark: 1000 + 500.
        assertEquals(1500, BaseApplication.getProfile().bankroll, 0.001);
        assertFalse(console.quickAdsToggle.isEnabled());

        enter("<<open-console>>!");
        assertTrue(console.quickAdsToggle.isEnabled());
        // The Ad Counter shows at a table its deals counted toward the next interstitial.
        tap(console.showAdCounterToggle);
        CasinoWarVC table = launchFromMenu(GameType.CasinoWar, CasinoWarVC.class);
        tap(table.anteButton);
        stackDeck(4, 13);
        tap(table.dealButton);
        idle(8);
        // The counter text reflects the one deal just played at the table.
        assertEquals("\n1/90 ", ((TextView) table.findViewById(R.id.deviceInfoTag)).getText().toString());
        console.quickAdsToggle.performClick();
        assertTrue(ConsentFlags.quickAdsOn);

        console.clearBankroll(null);
        confirm();
        // Clearing the bankroll asks for confirmation first, and confirm accepts it.
        assertEquals(0, BaseApplication.getProfile().bankroll, 0.001);

        console.debugActionClearLog(null);
        confirm();
        console.debugActionViewLog(null);
        ViewDebugMessagesVC log = Robolectric.buildActivity(ViewDebugMessagesVC.class,
                shadowOf(console).getNextStartedActivity()).setup().get();
        // The log was cleared just before, so the viewer shows its empty-log message.
        assertEquals("\n(the debug log is empty)", ((TextView) log.findViewById(R.id.messagesView)).getText().toString());

        console.launchChipFontSizer(null);
        ChipFontSizerVC sizer = Robolectric.buildActivity(ChipFontSizerVC.class,
                shadowOf(console).getNextStartedActivity()).setup().get();
        sizer.wagerButton.performClick();
        // One click on the sizer's wager button puts $5 on it.
        assertEquals(5.0, sizer.wagerButton.wagerAmount, 0.001);
    }

    private void enter(String code) {
        console.debugCodeInput.setText(code);
        console.debugCodeInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // One idle lets the code's handling, and any alert it raises, run before the next check.
        idle(1);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(1);
    }
}
