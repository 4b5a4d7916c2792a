package com.ixdevex.uplive.utils.callback

/** Texts (string resource ids) the shared update dialog shows. */
interface UtilsCallback {
    fun getHintStringId(): Int
    fun getUpdateHasDownloadStringId(): Int
    fun getUpdateLateStringId(): Int
    fun getUpdateReloadStringId(): Int
}
