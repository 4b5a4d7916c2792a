/*
 * Downloads an image from a URL on a background executor tied to the page's lifecycle owner,
 * writes it to a file in the image cache directory named by a hash of the URL, and sets it as a
 * view's background. Later calls for the same URL decode the cached file without touching the
 * network. Decoding runs on the executor thread, while building the drawable, setting the
 * background and calling the listener are posted through the manager. Bitmaps carrying nine-patch
 * chunk data become NinePatchDrawable; any other bitmap becomes a plain BitmapDrawable. Network
 * and decode failures are only logged, so nothing is shown.
 */
package com.ixdevex.uplive.live.utils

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
import unnamed.BackgroundExecutor
import unnamed.Logger
import unnamed.PageManager
import unnamed.UrlHashUtils

/**
 * 9-patch图片管理类
 * 1.从网络下载
 * 2.保存本地
 * 3.从本地读取
 */
class NinePatchUtils(var manager: PageManager, var onNinePathSetListener: OnNinePathSetListener?) {
    /**
     * Log tag taken from the class's simple name.
     */
    val TAG = NinePatchUtils::class.java.simpleName

    /**
     * find local file for 9-patch image
     * if not exist ,load from network and save to local file
     */
    fun displayNinePatch(imageView: View?, url: String) {
        Logger.d(TAG, "displayNinePatch $url")
        BackgroundExecutor.getInstance().execute(manager.lifecycleOwner, Runnable {
            // The cache dir and the URL hash are concatenated with no separator added, so the same
            // URL always maps to the same file.
            val imageName = AppConfig.IMAGE_CACHE_DIR + UrlHashUtils.hash(url)
            // Any existing file is used as is; a failed write deletes its partial file.
            if (File(imageName).exists()) {
                setNinePathLocal(imageView, imageName, url)
            } else {
                var urlConnection: HttpURLConnection? = null
                try {

                    // A URL whose connection is not an HttpURLConnection fails this cast, and the
                    // catch below logs the ClassCastException.
                    urlConnection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
                    urlConnection.setConnectTimeout(5 * 1000)
                    urlConnection.setRequestMethod("GET")

                    val responseCode = urlConnection.getResponseCode()
                    // Only HTTP 200 saves a file; any other code leaves no file and no background
                    // is set.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        val inputStream = urlConnection.getInputStream()

                        saveBitmap(inputStream, File(imageName))

                        urlConnection.inputStream.close()
                        Logger.d(TAG, "displayNinePatch save success " + imageName + " ")
                        // Checked again because saveBitmap swallows its own exceptions, so the
                        // file may not exist.
                        if (File(imageName).exists()) {
                            setNinePathLocal(imageView, imageName, url)
                        }
                    }

                } catch (e: Exception) {
                    Logger.logException(e)
                    Logger.d(TAG, "displayNinePatch save error")
                } finally {
                    urlConnection?.disconnect()
                }
            }
        })

    }

    /**
     * Copies the stream to the file in 8 KB chunks until read returns -1, then closes both
     * streams; errors are printed, not rethrown, and the partial file is deleted.
     */
    private fun saveBitmap(ins: InputStream, file: File) {
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val buffer = ByteArray(1024 * 8)
            while (true) {
                val len = ins.read(buffer, 0, 1024 * 8)
                if (len == -1)
                    break
                else
                    fos.write(buffer, 0, len)
            }
            fos.close()
            ins.close()
        } catch (e: Exception) {
            e.printStackTrace()
            runCatching { fos?.close() }
            file.delete()
        }
    }

    private fun setNinePathLocal(imageView: View?, bitmapPath: String, url: String) {
        try {
            Logger.d(TAG, "setNinePathLocal " + bitmapPath + " " + url)


            // Decoding happens here on the background thread, so the posted block only wraps an
            // already decoded bitmap.
            val bitmap = BitmapFactory.decodeFile(bitmapPath)
            if (bitmap == null) {
                Logger.d(TAG, "bitmap is NULL")
                return
            }
            manager.post {
                // The chunk is non-null only for images that carry compiled nine-patch data.
                val drawable: Drawable = if (bitmap.getNinePatchChunk() != null)
                    // An empty Rect gives the drawable zero padding.
                    NinePatchDrawable(manager.context.resources, bitmap, bitmap.ninePatchChunk, Rect(), null)
                else BitmapDrawable(manager.context.resources, bitmap)

                imageView?.setBackground(drawable)
                // The listener receives the original URL, not the cache path, and only after the
                // background is set.
                onNinePathSetListener?.onSet(url)
                Logger.d(TAG, "setNinePathLocal success " + bitmapPath)
            }
        } catch (e: Exception) {
            Logger.logException(e)
            Logger.d(TAG, "setNinePathLocal error " + bitmapPath)
        }
    }


    public interface OnNinePathSetListener {

        fun onSet(url: String)
    }
}
