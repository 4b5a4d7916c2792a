package com.ixdevex.uplive.common

/**
 * Addresses under the names the Kotlin callers use: the fans-group guide page, the live-list
 * socket module, and the youth-mode calls whose request is sent encoded (Env1).
 */
object AppApiConfigs {
    @JvmStatic
    fun getFansGroupPopularGuideUrl(): String = APIConfigs.fansRuleDocUrl()

    /** Module of the feed service on the socket (paths /feed/...). */
    @JvmStatic
    fun getLiveListTCPModule(): String = "feed"

    val youthModeChangePwdEnv1Url: String get() = APIConfigs.youthResetPasswordUrl()
    val youthModeCheckPwdEnv1Url: String get() = APIConfigs.youthPasswordCheckUrl()
    val youthModeExitEnv1Url: String get() = APIConfigs.youthLogoutUrl()
    val youthModeStarEnv1tUrl: String get() = APIConfigs.youthLoginUrl()
}
