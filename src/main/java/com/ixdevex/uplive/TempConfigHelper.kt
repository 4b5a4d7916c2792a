package com.ixdevex.uplive

import com.ixdevex.uplive.main.dao.ClientReportDaoImpl
import unnamed.ContextProvider

/**
 * Holds the app's TempConfigBuilder (the bridges that shared modules use). Until the start sets
 * one, the first read builds it with the client report bridge (ClientReportDaoImpl), so client
 * statistics are uploaded.
 */
object TempConfigHelper {

    @Volatile
    private var tempConfig: TempConfigBuilder? = null

    @JvmStatic
    fun init(config: TempConfigBuilder?) {
        tempConfig = config
    }

    @JvmStatic
    fun getTempConfig(): TempConfigBuilder? {
        if (tempConfig == null) {
            val context = ContextProvider.getContext() ?: return null
            tempConfig = TempConfigBuilder().setClientReportBridge(ClientReportDaoImpl(context))
        }
        return tempConfig
    }
}
