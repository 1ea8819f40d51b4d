/*
 * Abstract holder with a mutable integer count and a final m_2 entries instance.
 */
package state;

public abstract class BaseHolder {
    public int count;
    public final kotlin.collections.m_2 entries = new kotlin.collections.m_2();

    public BaseHolder() {
    }
}
