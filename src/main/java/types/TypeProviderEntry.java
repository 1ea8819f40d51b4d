/*
 * Fixed pairing of a class with the provider to use for it; both fields are set once at
 * construction.
 */
package types;

import providers.Provider;

/**
 * Registers a provider for a type and its subtypes.
 */
public final class TypeProviderEntry {
    public final Class type;
    public final Provider provider;

    public TypeProviderEntry(Class type, Provider provider) {
        this.type = type;
        this.provider = provider;
    }
}
