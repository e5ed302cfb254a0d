package unnamed

import android.content.res.Resources
import vector.VectorImage
import java.lang.ref.WeakReference
import java.util.HashMap

class ImageVectorCache {
    /**
     * Entries are weakly held, so a found reference may already be cleared and then counts as a
     * miss.
     */
    val cache: HashMap<Key, WeakReference<ImageVectorEntry>> = HashMap()

    /**
     * Cache key made of a theme and a resource id.
     */
    data class Key(val theme: Resources.Theme, val id: Int)

    /**
     * Cached image vector together with its configuration flags.
     */
    data class ImageVectorEntry(val imageVector: VectorImage, val configFlags: Int)
}
