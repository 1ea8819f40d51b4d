/*
 * Supplies the US-ASCII charset that LineReader requires, and a recursive delete for cache
 * directories.
 */
package app.cache.disk;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class DiskUtil {
    public static final Charset US_ASCII = Charset.forName("US-ASCII");

    static {
        Charset.forName("UTF-8");
    }

    /**
     * Empties the directory but keeps the directory itself. Each subdirectory is emptied before it
     * is deleted, and the first failed delete throws, so later entries stay in place.
     */
    public static void deleteRecursively(File file) throws IOException {
        File[] files = file.listFiles();
        if (files == null) {
            throw new IOException("not a readable directory: " + file);
        }
        for (File child : files) {
            if (child.isDirectory()) {
                DiskUtil.deleteRecursively(child);
            }
            if (child.delete()) continue;
            throw new IOException("failed to delete file: " + child);
        }
    }
}
