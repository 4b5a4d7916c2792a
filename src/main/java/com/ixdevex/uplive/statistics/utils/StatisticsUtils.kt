package com.ixdevex.uplive.statistics.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import android.util.Base64
import com.google.protobuf.ByteString
import com.ixdevex.uplive.common.AppConfig
import unnamed.ContextProvider
import unnamed.UserPreferences

/**
 * Environment of the client statistics: the context, device and user ids, channel, and the
 * string form in which events are stored locally (Base64 of their bytes).
 */
object StatisticsUtils {

    /** What the reporter reads about the app and device when it stamps and stores events. */
    class StatisticsConfigs(val mContext: Context) {
        val applicationContext: Context get() = mContext.applicationContext
        /** Device advertising ids, the Adjust id and the channel, as the app holds them (AppConfig). */
        val aaid: String get() = AppConfig.AAID ?: ""
        val vaid: String get() = AppConfig.VAID ?: ""
        val adjsutAdid: String get() = AppConfig.getAdjustId()
        val currentChannel: String get() = AppConfig.channel ?: "google"

        fun getoaid(): String = AppConfig.OAID ?: ""

        fun getUserIdString(): String = UserPreferences.getUserIdString() ?: "0"

        fun getCountry(): String? = UserPreferences.getCountryCode()

        @SuppressLint("HardwareIds")
        fun getDeviceId(context: Context?): String =
            Settings.Secure.getString((context ?: mContext).contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        /** Pay channel number: 1 Google Play, 2 web, 3 others. */
        fun getChannel(channel: String?): Int = when (channel?.uppercase()) {
            null, "", "GP", "GOOGLE" -> 1
            "WEB", "H5" -> 2
            else -> 3
        }

        /** Upload only for a logged-in user. */
        fun canReportStatistics(): Boolean = UserPreferences.getUserId() > 0

        fun byteStringToString(bytes: ByteString?): String =
            if (bytes == null) "" else Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)

        fun stringToByteString(text: String?): ByteString =
            if (text.isNullOrEmpty()) ByteString.EMPTY else ByteString.copyFrom(Base64.decode(text, Base64.NO_WRAP))
    }

    @Volatile
    private var configs: StatisticsConfigs? = null

    @JvmStatic
    fun getIConfigs(): StatisticsConfigs? {
        if (configs == null) {
            val context = ContextProvider.getContext() ?: return null
            configs = StatisticsConfigs(context)
        }
        return configs
    }

    @JvmStatic
    fun isNotCollectionEmpty(collection: Collection<*>?): Boolean = collection != null && collection.isNotEmpty()
}
