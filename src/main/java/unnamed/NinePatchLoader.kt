/*
 * Sets a view's background from an image at a URL, caching the download as a file named from the
 * hashed URL under AppConfig.CACHE_PATH. Each call starts its own thread, which reuses a cached
 * file or downloads and saves one. It then decodes the file and posts the drawable work to
 * manager. A bitmap with a nine-patch chunk becomes a NinePatchDrawable, and any other bitmap
 * becomes a plain BitmapDrawable. The listener is told only after a background has been set.
 */
package unnamed

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.NinePatchDrawable
import android.view.View
import com.ixdevex.uplive.common.AppConfig
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class NinePatchLoader(var manager: LiveManager, var onNinePathSetListener: OnNinePatchSetListener?) {

    val TAG = NinePatchLoader::class.java.simpleName

    interface OnNinePatchSetListener {
        /**
         * Called inside manager's posted runnable with the original URL, not the cache path.
         */
        fun onNinePatchSet(url: String)
    }

    fun displayNinePatch(view: View?, url: String) {
        Logger.d(TAG, "displayNinePatch $url")
        Thread(Runnable {
            // Equal URLs map to the same file, so a second call for a URL skips the network
            // entirely.
            val urlMD5 = AppConfig.CACHE_PATH + UrlHasher.hash(url)
            if (File(urlMD5).exists()) {
                setNinePatchFromFile(view, urlMD5, url)
            } else {
                try {
                    val conn = (FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection).apply {
                        // The 5000 ms connect timeout covers connecting only; reading uses the
                        // connection's own setting.
                        connectTimeout = 5000
                        requestMethod = "GET"
                    }
                    // Any status other than 200 ends the call silently, with no file, no
                    // background and no listener callback.
                    if (conn.responseCode == 200) {
                        val inputStream = conn.inputStream
                        writeStreamToFile(inputStream, File(urlMD5))
                        conn.inputStream.close()
                        Logger.d(TAG, "displayNinePatch save success $urlMD5 ")
                        // writeStreamToFile deletes a partial file on failure, so this check keeps
                        // a failed copy from being decoded.
                        if (File(urlMD5).exists()) {
                            setNinePatchFromFile(view, urlMD5, url)
                        }
                    }
                } catch (e: Exception) {
                    Logger.logException(e)
                    Logger.d(TAG, "displayNinePatch save error")
                }
            }
        }).start()
    }

    /**
     * Copies in 8 KB chunks until read returns -1. Both streams are always closed, and a file left
     * incomplete by an exception is deleted.
     */
    private fun writeStreamToFile(inputStream: InputStream, file: File) {
        try {
            FileOutputStream(file).use { out -> inputStream.use {
            val buf = ByteArray(8 * 1024)
            var len: Int

            len = inputStream.read(buf, 0, buf.size)
            while (len != -1) {
                out.write(buf, 0, len)
                len = inputStream.read(buf, 0, buf.size)
            }
            } }
        } catch (e: Exception) {
            e.printStackTrace()
            file.delete()
        }

    }

    private fun setNinePatchFromFile(view: View?, urlMD5: String, ninePathUrl: String) {
        try {
            Logger.d(TAG, "setNinePathLocal $urlMD5 $ninePathUrl")
            // A file that cannot be decoded returns early, without a post or a listener call.
            val bitmap = BitmapFactory.decodeFile(urlMD5) ?: run {
                Logger.d(TAG, "bitmap is NULL")
                return
            }

            // The drawable is built and the view changed inside manager.post; exceptions thrown
            // there are not caught by the surrounding try.
            manager.post({
                val ninePatchDrawable: Drawable
                // Decoding yields a chunk only for compiled nine-patch PNGs. The empty Rect gives
                // the drawable zero padding.
                if (bitmap.ninePatchChunk != null) {
                    ninePatchDrawable = NinePatchDrawable(
                        manager.getContext().resources,
                        bitmap,
                        bitmap.ninePatchChunk,
                        Rect(),
                        null
                    )
                } else {
                    ninePatchDrawable = BitmapDrawable(manager.getContext().resources, bitmap)
                }
                // A null view still runs the listener, so the callback alone does not show that a
                // view was updated.
                view?.background = ninePatchDrawable
                onNinePathSetListener?.onNinePatchSet(ninePathUrl)
                Logger.d(TAG, "setNinePathLocal success $urlMD5")
            })
        } catch (e: Exception) {
            Logger.logException(e)
            Logger.d(TAG, "setNinePathLocal error $urlMD5")
        }
    }
}
