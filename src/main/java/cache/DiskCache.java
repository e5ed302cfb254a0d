/*
 * Declares a keyed file cache that looks up files, writes streams into entries and clears them.
 */
package cache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import zi.b;

public interface DiskCache {
    File get(String key);

    boolean write(String key, InputStream data, b.a_2 editor) throws IOException;

    void clear();
}
