package providers;

/**
 * Supplies objects for a registered type (see TypeProviderEntry).
 */
public interface Provider {
}
