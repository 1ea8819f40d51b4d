/*
 * Runs when the device finishes booting: it installs the shared database helper and starts loading
 * holidays, logging any failure instead of letting it escape the receiver.
 */
package alnovio.danny.riverboatgambler.core.notify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.profileinstaller.c;

import alerts.BonusAlertManager;

import app.display.DatabaseHelper;
import app.display.RiverboatDatabaseHelper;

import logging.Logger;

public class DeviceBootNotificationReceiver extends BroadcastReceiver
{
	public static final int STATE_UNSET = 0;
	/** The request code of the bonus alert. */
	public static final int requestCode = BonusAlertManager.NOTIFICATION_ID;
	
	@Override
    public final void onReceive(Context context, Intent intent)
    {
    	// Any other broadcast delivered to this receiver is ignored.
    	if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED"))
		{
			//initialize the database
			c task = new c(context, 2);
			try {
				// The helper instance is installed before loadHolidays is called.
				DatabaseHelper.setInstance(new RiverboatDatabaseHelper(context));

				RiverboatDatabaseHelper.loadHolidays(task);
			} catch(Exception ex) {
				Logger.logException("Exception", "Generic Exception caught when trying to initialize the database in DeviceBootNotificationReceiver.", ex, true);
			}
		}
    }
}
