/*
 * Routes one consumed value by the kind fixed at construction. Kind 0 hands a CrapsBet to a
 * CrapsTable through applyCrapsBet. Kind 1 fades every ImageButton passed in except the stored
 * target button. Any other kind writes a SavedState's label, alpha and text style onto the
 * TableActivity's position message view.
 */
package craps;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.base.TableActivity;
import app.model.CrapsBet;
import app.game.SavedState;

import alnovio.danny.riverboatgambler.R;
import alnovio.danny.riverboatgambler.core.games.craps.views.CrapsVC;

import java.util.function.Consumer;

public final class ResultDispatcher implements Consumer {
    /**
     * Chooses the branch in accept: 0, 1, or any other value for the default branch.
     */
    public final int kind;
    /**
     * Cast according to kind: a CrapsTable for 0, the button to highlight for 1, and a
     * TableActivity for any other kind.
     */
    public final Object target;

    public ResultDispatcher(Object value, int kind) {
        this.kind = kind;
        this.target = value;
    }

    @Override
    public final void accept(Object consumableArgument) {
        int kind = this.kind;
        Object t = this.target;
        switch (kind) {
            case 0:
                ((CrapsTable) t).applyCrapsBet((CrapsBet) consumableArgument);
                return;
            case 1:
                View arg = (ImageButton) consumableArgument;
                int i = CrapsVC.DEFAULT_STATE;
                // Reference comparison, so only the exact target instance gets alpha 1.0 and every
                // other button passed in gets 0.5.
                if (arg == t) {
                    arg.setAlpha(1.0f);
                    return;
                } else {
                    arg.setAlpha(0.5f);
                    return;
                }
            default:
                int styleRes;
                SavedState res = (SavedState) consumableArgument;
                TextView line = ((TableActivity) t).positionMessage();
                // With no message view from the activity, the SavedState is ignored and nothing is
                // set.
                if (line != null) {
                    line.setText(res.label);
                    line.setAlpha(res.weight);
                    // A count of 0 uses the white style, and 1, 2, 6, 7, 8 and 9 each map to one
                    // style; any other count, such as 3, sets the label and alpha but keeps the
                    // view's current text appearance.
                    if (res.count != 0) {
                        if (res.count == 1) {
                            styleRes = R.style.RBGTheme_ResultsWinText;
                        } else if (res.count == 2) {
                            styleRes = R.style.RBGTheme_ResultsLoseText;
                        } else if (res.count == 6) {
                            styleRes = R.style.RBGTheme_ResultsFaroNeutralText;
                        } else if (res.count == 7) {
                            styleRes = R.style.RBGTheme_ResultsPinkText;
                        } else if (res.count == 8) {
                            styleRes = R.style.RBGTheme_ResultsRedText;
                        } else if (res.count == 9) {
                            styleRes = R.style.RBGTheme_ResultsYellowText;
                        } else {
                            return;
                        }
                        line.setTextAppearance(styleRes);
                        return;
                    }
                    styleRes = R.style.RBGTheme_ResultsWhiteText;
                    line.setTextAppearance(styleRes);
                    return;
                }
                return;
        }
    }
}
