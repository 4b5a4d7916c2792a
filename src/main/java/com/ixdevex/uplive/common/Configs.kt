package com.ixdevex.uplive.common

import android.content.Context

/**
 * Global settings under the names the download and live-start code use: the resource cache
 * folder, the application context and the accept language.
 */
object Configs {
    val PENGPENG_CACHE_ROOT: String get() = StorageUtils.Configs.PENGPENG_CACHE
    val applicationContext: Context get() = AppConfig.appContext
    val HTTP_ACCEPT_LANGUAGE: String get() = AppConfig.HTTP_ACCEPT_LANGUAGE
}
