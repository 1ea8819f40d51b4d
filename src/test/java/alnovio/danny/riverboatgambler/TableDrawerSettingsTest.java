/*
 * Runs the table drawer under Robolectric. It first turns bonuses off through the confirm dialog
 * and checks the saved profile, the scheduled alarm and the menu title. It then marks GDPR as
 * applying in the default preferences, refreshes the menu so the consent item appears, and resets
 * consent. The main looper is idled after the dialog's button so the work that tap posts has run
 * before the profile and alarms are read.
 */
package alnovio.danny.riverboatgambler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;

import com.google.android.material.navigation.NavigationView;
import com.google.android.ump.UserMessagingPlatform;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

import app.display.RiverboatDatabaseHelper;

/**
 * The table drawer's settings: bonuses turned off after the question, with their alert, and
 * consent reset where GDPR applies. (Play blind is Three Card Poker's alone: ThreeCardPokerPlayBlindTest.)
 */
@Config(application = GameLaunchFromPlayStoreTest.PlayStoreInstall.class)
public class TableDrawerSettingsTest extends DrawerRun {

    @Test
    public void bonusesAreTurnedOffAndConsentIsResetFromTheDrawer() throws Exception {
        openTable();
        Menu menu = ((NavigationView) table.findViewById(R.id.nav_view)).getMenu();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // A bonus alarm already stands when the table opens, so the null check after the question
        // proves it was removed rather than never set.
        assertNotNull(alarms.getNextScheduledAlarm());
        choose(R.id.menuOptionDisableBonuses);
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Disable ALL Bonuses?", shadowOf(question).getTitle().toString());
        question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RiverboatDatabaseHelper.getProfile().enableBonuses);
        assertNull("no bonus alert with bonuses off", alarms.getNextScheduledAlarm());
        assertEquals("Enable Bonuses", menu.findItem(R.id.menuOptionDisableBonuses).getTitle().toString());

        // The consent item shows only where the consent platform records that GDPR applies.
        assertFalse(menu.findItem(R.id.menuOptionResetGDPRConsent).isVisible());
        // commit() writes synchronously, so the value is in place before refreshMenu runs; 1 is
        // the value under which the consent platform records that GDPR applies.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("IABTCF_gdprApplies", 1).commit();
        // The item's visibility is only asserted after this refresh, which recomputes the menu
        // from the preference just written.
        table.refreshMenu(false);
        assertTrue(menu.findItem(R.id.menuOptionResetGDPRConsent).isVisible());
        choose(R.id.menuOptionResetGDPRConsent);
        assertEquals("GDPR Consent Was Reset", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // 0 is the consent library's unknown status, the state a reset leaves behind.
        assertEquals(0, UserMessagingPlatform.getConsentInformation(table).getConsentStatus());
    }
}
