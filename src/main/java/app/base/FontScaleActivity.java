package app.base;

import android.content.Context;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity that fixes font scale at 1 so layouts keep their designed text sizes.
 */
public abstract class FontScaleActivity extends AppCompatActivity {

    // Prevents the system font scale from affecting font size
    @Override
    public final void attachBaseContext(Context baseContext) {
        // This edits the context's own configuration object before attaching, so the change
        // carries into the attached context.
        final Configuration overrideConfiguration = baseContext.getResources().getConfiguration();
        if (overrideConfiguration.fontScale != 1.0f) {
            overrideConfiguration.fontScale = 1.0f;
        }

        super.attachBaseContext(baseContext);
    }
}
