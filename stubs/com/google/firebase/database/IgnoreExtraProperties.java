// Stand-in for com.google.firebase.database.IgnoreExtraProperties (firebase-database is not
// served): stored properties without a matching field are skipped when a class is filled; the
// stand-in's mapper always skips them.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
