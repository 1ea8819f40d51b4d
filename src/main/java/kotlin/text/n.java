// The app's own outlined helper: R8 merged the two builders of the billing code (product details
// parameters and product queries) into one class under this library package name. No library
// provides it; the fields are those the store code fills in.
package kotlin.text;

/**
 * Kind 9 builds product details parameters (b: the ProductDetails, c: the offer token), kind 10 a
 * product query (b: the product id, c: the product type).
 */
public final class n {

    /**
     * Selects how b and c are read; this class only stores it.
     */
    public final int kind;
    public Object b;
    public Object c;

    /**
     * The boolean is ignored, and b and c start null until the caller fills them.
     */
    public n(int kind, boolean unused) {
        this.kind = kind;
    }
}
