/*
 * GLSurfaceView that passes its context and XML attributes straight to its parent and adds no
 * behaviour of its own.
 */
package alnovio.danny.riverboatgambler.core.dice;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class DieSurfaceView extends GLSurfaceView {

    public DieSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

}
