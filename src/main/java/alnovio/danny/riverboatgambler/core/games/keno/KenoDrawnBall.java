/*
 * A KenoBall subclass that adds nothing but the Context and AttributeSet view constructor.
 */
package alnovio.danny.riverboatgambler.core.games.keno;

import android.content.Context;
import android.util.AttributeSet;

import keno.KenoBall;

public class KenoDrawnBall extends KenoBall {
    public KenoDrawnBall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
