/*
 * Defines three round outcomes, each with an integer code. The static block fills byCode so that a
 * code finds its constant, for example 1 gives BankWin.
 */
package game.result;

import java.util.HashMap;

public enum Outcome {
    PlayerWin(0),
    BankWin(1),
    Tie(2);
    
    public static final HashMap byCode;
    public final int code;
    
    static {
        Outcome[] values = Outcome.values();
        byCode = new HashMap();
        for (Outcome threeCard : values) {
            byCode.put(threeCard.code, threeCard);
        }
    }
    
    private Outcome(int n) {
        this.code = n;
    }
}
