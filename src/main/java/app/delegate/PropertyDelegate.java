/*
 * Contract for supplying a property's value, given the owning object and a property reference.
 */
package app.delegate;

import reflect.PropertyReference;

public interface PropertyDelegate {
    Object getValue(Object thisRef, PropertyReference property);
}
