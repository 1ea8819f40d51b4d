/*
 * Holds entries in a concurrent map keyed by strings or descriptors. put stores non-null values
 * and removes the key on null, and get reads a nested map stored under a descriptor. The
 * constructor chooses the mode that toString depends on.
 */
package app.registry

import descriptor.Descriptor
import app.proxy.ArgumentChecks
import state.SharedMarker
import store.KeyValueStore
import support.Closeable2
import java.util.concurrent.ConcurrentHashMap

class ConcurrentRegistry : KeyValueStore, Closeable2 {

    // Selects the initial capacity of the map and how toString behaves
    @JvmField
    val mode: Int

    @JvmField
    val entries: ConcurrentHashMap<Any, Any>

    // The byte only tells this constructor apart from the single-argument one
    constructor(mode: Int, marker: Byte) {
        this.mode = mode
        entries = when (mode) {
            1 -> ConcurrentHashMap(16)
            2 -> ConcurrentHashMap()
            else -> ConcurrentHashMap()
        }
    }

    /**
     * Mode is always 3 here; the argument is only validated, never stored.
     */
    constructor(maxPerRoute: Int) {
        mode = 3
        entries = ConcurrentHashMap()
        ArgumentChecks.validate(maxPerRoute, "Default max per route")
    }

    operator fun get(descriptor: Descriptor, key: SharedMarker): Any? {
        // The value under descriptor must be a Map or absent, or this cast throws
        // ClassCastException.
        val map = entries[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    override fun put(value: Any?, key: String) {
        if (value != null) {
            entries[key] = value
            return
        }
        // A null value removes the key, since ConcurrentHashMap rejects null values.
        entries.remove(key)
    }

    /**
     * Mode 1 and unlisted modes print the identity string, not the contents.
     */
    override fun toString(): String =
        when (mode) {
            0 -> entries.toString()
            2 -> entries.toString()
            3 -> entries.toString()
            else -> super.toString()
        }
}
