/*
 * Immutable pair of two Class values fixed at construction. Nothing here checks that subtype
 * really extends providerType.
 */
package mappings;

/**
 * Maps a provider type to a subtype it can supply.
 */
public final class ProviderMapping {
    public final Class providerType;
    public final Class subtype;

    public ProviderMapping(Class providerType, Class subtype) {
        this.providerType = providerType;
        this.subtype = subtype;
    }
}
