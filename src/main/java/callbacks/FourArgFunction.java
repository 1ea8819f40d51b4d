/*
 * Function type taking four untyped arguments and returning an untyped result.
 */
package callbacks;

import functions.FunctionType;

public interface FourArgFunction extends FunctionType {
    Object invoke(Object first, Object second, Object third, Object fourth);
}
