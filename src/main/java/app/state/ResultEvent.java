/*
 * Result event whose kind is either a BetType or a PayoutInfo entry picked by index; the BetType
 * form starts amount at 0.
 */
package app.state;

import app.boule.PayoutInfo;
import app.model.BetType;

import java.util.ArrayList;

// Event for handling result data
public final class ResultEvent extends EventBase {
    public final Enum kind;
    public int amount;

    public ResultEvent(BetType kind) {
        this.kind = kind;
        this.amount = 0;
    }

    public ResultEvent(int which, int amount) {
        new ArrayList();
        this.kind = (PayoutInfo)(PayoutInfo.ENTRIES.get(which));
        this.amount = amount;
    }
}
