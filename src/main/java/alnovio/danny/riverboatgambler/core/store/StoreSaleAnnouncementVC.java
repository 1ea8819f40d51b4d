/*
 * Shows a portrait-locked sale announcement. The image's drawable id arrives in the
 * PlayerMessagesManagerImageIndexKey extra. The dialog is sized to fit the screen, and closeWindow
 * returns RESULT_OK to the caller before finishing.
 */
package alnovio.danny.riverboatgambler.core.store;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import alnovio.danny.riverboatgambler.R;

import app.core.BaseApplication;
import app.base.FontScaleActivity;
import app.message.PlayerMessage;
import app.anim.ActivityExtras;

public class StoreSaleAnnouncementVC extends FontScaleActivity {
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        ActivityExtras.overrideTransition(this,
                0,
                R.anim.flip_horizontal,
                0);

        ActivityExtras.overrideTransition(this,
                1,
                0,
                android.R.anim.slide_out_right);

        setContentView(R.layout.view_chipstore_sale);
		
		// This defaults to 0 when the extra is missing. The same value serves as the key for the
		// message lookup and as the drawable id.
		int imageIndex = getIntent().getIntExtra("PlayerMessagesManagerImageIndexKey", 0);
		
		PlayerMessage message = (PlayerMessage) PlayerMessage.byResourceId.get(imageIndex);
		
		ImageView holidayImage = (ImageView)findViewById(R.id.holiday_image);
		
		holidayImage.setImageResource(imageIndex);

		// The wrapper view exists only after setContentView, so sizing has to come after it.
		BaseApplication.sizeDialog(this, findViewById(R.id.message_wrapper));
	}

	public StoreSaleAnnouncementVC() {
		PlayerMessage message = PlayerMessage.None;
	}
	
	public void closeWindow(View v) {
		setResult(Activity.RESULT_OK, null);
		finish();
	}
}
