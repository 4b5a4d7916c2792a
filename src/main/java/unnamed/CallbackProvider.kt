package unnamed

import com.aig.ludoup.R
import com.ixdevex.uplive.utils.callback.UtilsCallback
import com.ixdevex.uplive.utils.callback.UtilsUserConfigsCallback

/** Hands shared utilities (GPInstallChecker) the app's texts and the preferences file a cache clear keeps. */
class CallbackProvider private constructor() {
    fun utilsCallback(): UtilsCallback = object : UtilsCallback {
        override fun getHintStringId() = R.string.hint
        override fun getUpdateHasDownloadStringId() = R.string.update_has_download
        override fun getUpdateLateStringId() = R.string.update_later
        override fun getUpdateReloadStringId() = R.string.reload
    }

    fun userConfigsCallback(): UtilsUserConfigsCallback = object : UtilsUserConfigsCallback {
        override fun getNoClearCacheName() = NO_CLEAR_CACHE_NAME
    }

    companion object {
        /** Preferences kept when the user clears the cache. */
        const val NO_CLEAR_CACHE_NAME = "no_clear_cache"
        private val instance = CallbackProvider()

        @JvmStatic
        fun get(): CallbackProvider = instance
    }
}
