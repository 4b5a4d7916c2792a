package com.ixdevex.uplive.utils.callback

/** The preferences file that a cache clear keeps. */
interface UtilsUserConfigsCallback {
    fun getNoClearCacheName(): String
}
