package unnamed

import android.graphics.Bitmap
import java.io.File

/** Saves a captured frame (the room screenshot) as a JPEG in the app's cache and answers its path. */
object ImageSaver {

    @JvmStatic
    fun saveBitmap(bitmap: Bitmap?, name: String): String? {
        val dir = File(ContextProvider.appContext().cacheDir, "screenshot")
        val path = File(dir, "$name.jpg").path
        BitmapSaver.saveBitmap(bitmap, path)
        return if (File(path).exists()) path else null
    }
}
