/*
 * Keeps the bookkeeping for one cache key. For each of the cache's value slots it builds a
 * committed file and a temporary file in the cache directory, and it keeps one length per slot.
 * joinLengths turns those lengths into a space-prefixed list, so lengths {3, 10} give " 3 10".
 */
package app.cache.disk;

import com.bumptech.glide.manager.o_2;

import java.io.File;

public final class CacheEntry {
    public final File[] cleanFiles;
    public final DiskLruCache cache;
    public final File[] dirtyFiles;
    public boolean dirty;
    public o_2 editor;
    public final String key;
    public final long[] lengths;

    public CacheEntry(DiskLruCache diskLruCache, String key) {
        this.cache = diskLruCache;
        this.key = key;
        int valueCount = diskLruCache.valueCount;
        File directory = diskLruCache.directory;
        this.lengths = new long[valueCount];
        this.cleanFiles = new File[valueCount];
        this.dirtyFiles = new File[valueCount];
        StringBuilder stringBuilder = new StringBuilder(key);
        stringBuilder.append('.');
        int prefixLength = stringBuilder.length();
        // For key "k" and two slots this builds k.0 and k.0.tmp, then k.1 and k.1.tmp. setLength
        // cuts the builder back to "k." before each slot.
        for (int i = 0; i < valueCount; ++i) {
            stringBuilder.append(i);
            this.cleanFiles[i] = new File(directory, stringBuilder.toString());
            stringBuilder.append(".tmp");
            this.dirtyFiles[i] = new File(directory, stringBuilder.toString());
            stringBuilder.setLength(prefixLength);
        }
    }

    public final String joinLengths() {
        StringBuilder stringBuilder = new StringBuilder();
        for (long length : this.lengths) {
            stringBuilder.append(' ').append(length);
        }
        return stringBuilder.toString();
    }
}
