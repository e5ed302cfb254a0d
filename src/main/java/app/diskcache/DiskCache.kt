package app.diskcache

import no.a0_2
import sp.b0_2
import sp.i
import sp.m

class DiskCache(
    private val maxSize: Long,
    private val fileSystem: b0_2,
    private val storage: m,
    directory: a0_2
) : app.diskcache.Cache {
    /**
     * Each entry holds two files: index 0 is metadata and index 1 is data, as the accessors below
     * use.
     */
    private val diskCache = DiskLruCache(storage, fileSystem, directory, maxSize, 1, 2)

    override fun edit(key: String): Cache.Editor? {
        // edit and get must transform the key the same way, or they would reach different entries.
        return diskCache.edit(i.d_4.c(key).e("SHA-256").n())?.let {
            EditorImpl(it)
        }
    }

    override fun get(key: String): Cache.Snapshot? {
        return diskCache.get(i.d_4.c(key).e("SHA-256").n())?.let {
            SnapshotImpl(
                it
            )
        }
    }

    override fun getStorage() = storage


    private class SnapshotImpl(private val snapshot: DiskLruCache.Snapshot) : Cache.Snapshot {
        override val data: b0_2
            get() = snapshot.file(1)
        override val metadata: b0_2
            get() = snapshot.file(0)

        override fun close() {
            snapshot.close()
        }

        override fun edit(): Cache.Editor? {
            val lru = snapshot.diskLruCache
            // Closing and editing under the cache lock lets no other call act on the entry in
            // between. Returns null when the entry cannot be edited.
            val editor = synchronized(lru) {
                snapshot.close()
                lru.edit(snapshot.entry.key)
            }
            if (editor == null) return null
            return EditorImpl(editor)
        }
    }

    private class EditorImpl(private val editor: DiskLruCache.Editor) : Cache.Editor {
        override val data: b0_2
            get() = editor.file(1)
        override val metadata: b0_2
            get() = editor.file(0)

        override fun abort() {
            editor.complete(false)
        }

        override fun commitAndGet(): Cache.Snapshot? {
            val lru = editor.diskLruCache
            // Committing and reading under one lock means the returned snapshot shows this commit.
            // Returns null if the entry cannot be read afterwards.
            val snapshot = synchronized(lru) {
                editor.complete(true)
                lru.get(editor.entry.key)
            }
            if (snapshot == null) return null
            return SnapshotImpl(snapshot)
        }
    }
}
