/*
 * Declares one method that builds a b_2 from an event tag and may throw k_2.
 */
package com.vungle.ads.internal.task;

import org.jetbrains.annotations.NotNull;

public interface c {

    @NotNull
    b_2 create(@NotNull String eventTag) throws k_2;
}
