/*
 * Two options, DROP_FRAGMENT and NORMALIZE, used as EnumSet members by UriComparisonPresets.
 */
package uri;

public enum UriComparisonOption {
    DROP_FRAGMENT,
    NORMALIZE;

    UriComparisonOption() {
    }
}
