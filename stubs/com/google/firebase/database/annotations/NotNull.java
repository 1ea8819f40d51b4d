// Stand-in for com.google.firebase.database.annotations.NotNull (firebase-database is not served):
// marks a value that is never null.
package com.google.firebase.database.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotNull {
}
