/*
 * The static block sets DEFAULT_FLAGS to 0 and creates EnumSets for no options, each single option
 * and both options together.
 */
package uri;

import java.util.EnumSet;

public abstract class UriComparisonPresets {
    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
        EnumSet.noneOf(UriComparisonOption.class);
        UriComparisonOption DROP_FRAGMENT = UriComparisonOption.DROP_FRAGMENT;
        EnumSet.of(DROP_FRAGMENT);
        UriComparisonOption NORMALIZE = UriComparisonOption.NORMALIZE;
        EnumSet.of(NORMALIZE);
        EnumSet.of(DROP_FRAGMENT, NORMALIZE);
    }
}
