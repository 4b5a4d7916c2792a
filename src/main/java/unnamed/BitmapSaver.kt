/*
 * Writes a bitmap to a file path, deleting any existing file and creating missing parent
 * directories first. Null or recycled bitmaps are ignored. I/O errors are printed, not thrown.
 */
package unnamed

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

object BitmapSaver {

    /**
     * Compresses in the given format (JPEG by default) at quality 90.
     */
    fun saveBitmap(bitmap: Bitmap?, targetPath: String, format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG) {
        bitmap?.takeIf { !it.isRecycled }?.let {
            val file = File(targetPath)
            if (file.exists()) {
                file.delete()
            }
            val dirFile = File(file.parent)
            if (!dirFile.exists()) {
                dirFile.mkdirs()
            }
            if (!file.exists()) {
                try {
                    file.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            var out: BufferedOutputStream? = null
            try {
                out = BufferedOutputStream(FileOutputStream(file))
                // Quality 90 applies only to lossy formats such as JPEG; PNG output ignores the
                // quality value.
                bitmap.compress(format, 90, out)
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } finally {
                // Closing also flushes the buffered stream, so the compressed bytes are not fully
                // written until this close.
                out?.let {
                    try {
                        it.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

}
