/*
 * Fixed award sizes, each constant carrying its amount, e.g. Award250 holds 250.0.
 */
package awards;

public enum Award {
    Award100(100.0d),
    Award125(125.0d),
    Award250(250.0d),
    Award500(500.0d),
    Award750(750.0d),
    Award1000(1000.0d),
    Award1250(1250.0d);
    
    public final double amount;

    Award(double d) {
        this.amount = d;
    }
}
