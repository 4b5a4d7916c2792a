/*
 * Keeps process-wide typeface caches. loadAsset holds one Typeface per asset path, wrap holds one
 * TypefaceWrapper per distinct Typeface, and isCached reports whether a typeface sits in the path
 * cache. Each map is guarded by locking on the map itself.
 */
package unnamed

import android.content.res.AssetManager
import android.graphics.Typeface
import java.util.HashMap

object TypefaceCache {
    private val typefacesByPath = HashMap<String, Typeface?>()
    private val wrappersByTypeface = HashMap<Typeface, TypefaceWrapper>()

    fun wrap(typeface: Typeface?): TypefaceWrapper? {
        if (typeface == null) {
            return null
        }
        // Lookup and insert happen under one lock, so concurrent callers passing equal typefaces
        // receive the same wrapper.
        synchronized(TypefaceCache.wrappersByTypeface) {
            if (TypefaceCache.wrappersByTypeface.containsKey(typeface)) {
                return TypefaceCache.wrappersByTypeface[typeface]
            }
            val wrapper = TypefaceWrapper(typeface)
            TypefaceCache.wrappersByTypeface[typeface] = wrapper
            return wrapper
        }
    }

    fun isCached(typeface: Typeface?): Boolean {
        if (typeface == null) {
            return false
        }
        synchronized(TypefaceCache.typefacesByPath) {
            // Scans every stored value, so the cost grows with the number of loaded paths.
            return TypefaceCache.typefacesByPath.containsValue(typeface)
        }
    }

    fun loadAsset(manager: AssetManager?, filePath: String): Typeface? {
        synchronized(TypefaceCache.typefacesByPath) {
            try {
                // Creation runs only on the first request for a path, and later calls return the
                // stored result.
                if (!TypefaceCache.typefacesByPath.containsKey(filePath)) {
                    val typeface = Typeface.createFromAsset(manager, filePath)
                    TypefaceCache.typefacesByPath[filePath] = typeface
                }
                return TypefaceCache.typefacesByPath[filePath]
            } catch (ignore: Exception) {
                StringBuilder("load asset from ").append(filePath).append(" failed")
                val typeface: Typeface? = null
                // A failure is stored as null under the path, so containsKey then holds and later
                // calls return null without retrying the load.
                TypefaceCache.typefacesByPath[filePath] = typeface
                return typeface
            }

        }
    }
}
