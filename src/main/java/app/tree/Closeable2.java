/*
 * Interface with one method that takes an object and a string data key.
 */
package app.tree;

public interface Closeable2 {
    void set(Object thunkAction, String dataKey);
}
