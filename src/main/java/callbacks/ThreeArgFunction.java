/*
 * Function type taking three untyped arguments and returning an untyped result.
 */
package callbacks;

import functions.FunctionType;

public interface ThreeArgFunction extends FunctionType {
    Object invoke(Object first, Object second, Object third);
}
