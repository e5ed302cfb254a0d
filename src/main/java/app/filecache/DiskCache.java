/*
 * Only forwards both files and byteString to the BaseDiskCache constructor.
 */
package app.filecache;

import java.io.File;

import sa.e_2;

public class DiskCache extends BaseDiskCache {


    public DiskCache(File file, File backupFile, e_2 byteString) {
        super(file, backupFile, byteString);
    }
}
