package unnamed

import com.ixdevex.uplive.utils.manager.LiveBalloonManager

/** Fetches a feed video into the download cache ahead of playing it. */
object VideoPreloader {
    @JvmStatic
    fun preload(url: String?) {
        val context = ContextProvider.getContext() ?: return
        LiveBalloonManager.preload(context, url)
    }
}
