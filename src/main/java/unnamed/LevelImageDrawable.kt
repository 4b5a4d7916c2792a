/*
 * Builds a bitmap drawable for a level image, first from a cached local file and otherwise by
 * asking LiveBalloonManager for the bitmap in the background. calculateBounds centres the image on
 * the origin at 142 dp wide, with the height scaled to keep the aspect ratio. When the bitmap has
 * to be fetched, createDrawable returns null at once. The success callback later stores the
 * drawable and its bounds.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import com.ixdevex.uplive.utils.download.DownloadManager
import com.ixdevex.uplive.utils.manager.LiveBalloonManager

class LevelImageDrawable(context: Context, val image: String?) :
    BaseRouletteDrawable<BitmapDrawable>(context) {
    override fun calculateBounds(): Rect {
        val width = DisplayUtils.dp(142f)
        // The height keeps the image's aspect ratio. For example, a width of 400 px with an
        // intrinsic size of 200×100 gives 400 * 100 / 200 = 200 px.
        val height = (width.toFloat() * drawable.intrinsicHeight / drawable.intrinsicWidth).toInt()
        return Rect(
            -width / 2,
            -height / 2,
            width / 2,
            height / 2
        )
    }

    override fun createDrawable(): BitmapDrawable? {
        val image = image
        // A null or empty image name produces no drawable and starts no fetch.
        if (image.isNullOrEmpty()) {
            return null
        }
        val localFile = DownloadManager.getCacheFile(image, FileConstants.Folders.LEVEL_IMAGE)
        if (localFile != null && localFile.exists()) {
            Logger.debug("levelImage", "本地缓存中找到$image")
            // The safe cast yields null if the decoded file is not a BitmapDrawable.
            return BitmapDrawable.createFromPath(localFile.absolutePath) as? BitmapDrawable
        } else {
            Logger.debug("levelImage", "本地缓存中没有找到$image")
            LiveBalloonManager.loadBitmap(context, image, object : LiveBalloonManager.BitmapCallback {
                override fun onSuccess(bitmap: Bitmap) {
                    try {
                        Logger.debug(
                            "levelImage",
                            "getBitmap ${this@LevelImageDrawable.image} onSuccess"
                        )
                        BitmapDrawable(context.resources, bitmap).apply {
                            // drawable must be set before setBounds, because calculateBounds reads
                            // its intrinsic size.
                            drawable = this
                            setBounds(calculateBounds())
                            Logger.debug(
                                "levelImage",
                                "bitmapDrawable.bounds = $bounds"
                            )
                        }
                    } catch (e: Exception) {
                        Logger.logException(e)
                    }
                }

                override fun onFailure() {
                    Logger.debug(
                        "levelImage",
                        "getBitmap ${this@LevelImageDrawable.image} onFailure"
                    )
                }
            })
        }
        // The background path returns null here and fills in drawable later, in onSuccess.
        return null
    }
}
