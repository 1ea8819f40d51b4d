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
        // This builds a configuration context from a copy with font scale 1 before attaching, so the
        // change carries into the attached context.
        final Configuration overrideConfiguration = new Configuration(baseContext.getResources().getConfiguration());
        if (overrideConfiguration.fontScale != 1.0f) {
            overrideConfiguration.fontScale = 1.0f;
            baseContext = baseContext.createConfigurationContext(overrideConfiguration);
        }

        super.attachBaseContext(baseContext);
    }
}
