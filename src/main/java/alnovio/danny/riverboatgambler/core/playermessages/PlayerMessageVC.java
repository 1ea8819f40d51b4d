/*
 * Shows one player message as an image dialog, where the image resource id and the open and close
 * animations come from the launching intent. The id also selects the matching PlayerMessage
 * constant through PlayerMessage.byResourceId. closeWindow stores true in Prefs under that
 * constant's string form, unless it is None, and then finishes with an OK result.
 */
package alnovio.danny.riverboatgambler.core.playermessages;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import alnovio.danny.riverboatgambler.R;

import app.anim.ActivityExtras;
import app.base.FontScaleActivity;
import app.core.BaseApplication;
import callbacks.ConsumeListener;
import app.message.PlayerMessage;
import app.proto2.Prefs;

import java.util.ArrayList;

public class PlayerMessageVC extends FontScaleActivity {

    public static final ArrayList activeMessages = new ArrayList();
    public PlayerMessage message = PlayerMessage.None;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value 1 is Android's portrait orientation constant.
        setRequestedOrientation(1);
        Intent intent = getIntent();
        // If the caller passes no transition extras, the dialog fades in and out.
        int openId = intent.getIntExtra("openTransition", R.anim.fade_in);
        int closeId = intent.getIntExtra("closeTransition", R.anim.fade_out);
        ActivityExtras.overrideTransition(this, 0, openId, 0);
        ActivityExtras.overrideTransition(this, 1, 0, closeId);
        setContentView(R.layout.view_player_message);
        // The extra is both the image to show and the key for finding the message, so both lookups
        // depend on the same id.
        int messageImageResId = intent.getIntExtra("PlayerMessagesManagerImageIndexKey", 0);
        this.message = (PlayerMessage) PlayerMessage.byResourceId.get(messageImageResId);
        ImageView image = (ImageView) findViewById(R.id.player_message_content_image);
        image.setImageResource(messageImageResId);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        BaseApplication.sizeDialog(this, findViewById(R.id.message_wrapper));
        getOnBackPressedDispatcher().addCallback(this, new ConsumeListener(true, 5));
    }

    public void closeWindow(View view) {
        // None is the default when no message matched, and it is skipped so no preference is
        // written under its name.
        if (this.message != PlayerMessage.None) {
            Prefs.putBoolean(this.message.toString(), true);
        }
        // The value -1 is Activity.RESULT_OK.
        setResult(-1, null);
        finish();
    }
}
