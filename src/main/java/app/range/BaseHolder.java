/*
 * Empty base class with a no-argument and an int-argument constructor.
 */
package app.range;

public class BaseHolder {
    public BaseHolder() {}

    public BaseHolder(int i) {}
}
