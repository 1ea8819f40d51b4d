/*
 * Shares the app either by revealing a QR code on this screen or by opening an SMS composer with a
 * prefilled message. Both QR views start hidden. shareViaQR shows them and hides both share
 * buttons, so only one choice is offered per visit. Each share path that succeeds logs an
 * Application_Shared event tagged with its ShareType. If the SMS launch throws, a dialog shows the
 * same message with a Copy button instead.
 */
package alnovio.danny.riverboatgambler.core.sharing;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;
import app.base.FontScaleActivity;
import app.base.TableActivity;
import app.anim.ActivityExtras;
import app.anim.MessageDialog;
import app.game.DispatchRunnable;

public class ShareAppVC extends FontScaleActivity {

	public static final int defaultValue = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TableActivity.applyFullScreen(this);

        // enter with a flip, leave with a fade
        ActivityExtras.overrideTransition(this,
                0,
                R.anim.flip_horizontal,
                0);

        ActivityExtras.overrideTransition(this,
                1,
                0,
                R.anim.fade_out);

		setContentView(R.layout.view_share_app);

		// These stay hidden until shareViaQR runs; INVISIBLE keeps their space in the layout, so
		// showing them later does not shift the buttons.
		findViewById(R.id.qrInstructionsText).setVisibility(View.INVISIBLE);
		findViewById(R.id.qrCodeImage).setVisibility(View.INVISIBLE);
	}

	public void goHome (View v) {
		finish();
	}
	
	public void shareViaQR (View v) {
		    		
		findViewById(R.id.qrInstructionsText).setVisibility(View.VISIBLE);
		findViewById(R.id.qrCodeImage).setVisibility(View.VISIBLE);
		findViewById(R.id.shareViaQR).setVisibility(View.INVISIBLE);
		findViewById(R.id.shareViaText).setVisibility(View.INVISIBLE);

		Bundle params = new Bundle();
		params.putString("ShareType", "qr scan");
		BaseApplication.logEvent(params, "Application_Shared");
	}
	
	public void shareViaText (View v) {
		
		String message = 
			"Check out Riverboat Gambler! 70 popular games in 1 app with more coming!\n\n";

			message += "https://download.casino.example/wC7z/gajxn5b6";
				
		// The bare sms: URI opens a composer with no recipient, and the text travels in the
		// sms_body extra.
		Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:"));
		smsIntent.putExtra("sms_body", message);
		
		try {
		    startActivity(smsIntent);

			// The event is logged only after startActivity returns, so a launch that throws is
			// never counted as a share.
			Bundle params = new Bundle();
			params.putString("ShareType", "text message");
			BaseApplication.logEvent(params, "Application_Shared");
		    
		}
		catch (Exception ex) {
			// no SMS app: show the message with an option to copy it
			DispatchRunnable copy = new DispatchRunnable(this, 2);
			
			String title = "SMS Not Available";
			
			String body = "Riverboat Gambler is unable to initiate a text message.\n\nPlease consider sending the following message to your friends and colleagues!\n\n\"";
			body += message + "\"";
			
			// The Copy button runs the DispatchRunnable built above, while OK is given no
			// callback.
			MessageDialog dialog = new MessageDialog(this, title, body, "OK", null, "Copy", copy, 0);
			dialog.show();
		}

	}
}
