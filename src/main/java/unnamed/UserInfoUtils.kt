package unnamed

import com.ixdevex.uplive.model.db.ProfileModel

/**
 * The signed-in user as the game, gift and statistics pages read it: a view of UserSession
 * (UserPreferences), plus the few values those pages keep here.
 */
object UserInfoUtils {
    /** uid -> openId of followed users, filled when the follow list loads (GameSharkDaoImpl). */
    @JvmField
    val followOpenIds = HashMap<Long, String>()

    /** The viewer's own fan group on the fan-group rank pages: a group is known by its host's uid. */
    val selfRankId: Long
        get() = UserSession.getUserId()

    /** Switching accounts keeps the other accounts signed in; set by the settings page flow. */
    @JvmField
    var switchAccountMode = false

    /** Same as getUid(); the property's JVM getter is renamed so the two don't clash. */
    val uid: Long
        @JvmName("uidValue") get() = UserSession.getUserId()

    /** The cipher IV for the user's monitor data: 16 hex digits derived from the uid. */
    @JvmStatic
    val iv: String
        get() = Md5Utils.md5(uid.toString()).substring(0, 16)

    @JvmStatic fun getUid(): Long = UserSession.getUserId()
    @JvmStatic fun getUserId(): Long = UserSession.getUserId()
    @JvmStatic fun getCurrentUid(): Long = UserSession.getUserId()
    @JvmStatic fun currentUid(): Long = UserSession.getUserId()
    @JvmStatic fun currentUserId(): Long = UserSession.getUserId()
    @JvmStatic fun getMyUid(): Long = UserSession.getUserId()

    @JvmStatic fun getProfile(): ProfileModel = UserSession.getProfileModel()
    @JvmStatic fun getUserInfo(): ProfileModel = UserSession.getProfileModel()
    @JvmStatic fun getUserData(): ProfileModel = UserSession.getProfileModel()
    @JvmStatic fun currentUserInfo(): ProfileModel = UserSession.getProfileModel()

    @JvmStatic fun getUserName(): String? = UserSession.getUserName()
    @JvmStatic fun getUserAvatar(): String? = UserSession.getUserAvatar()
    @JvmStatic fun getUserIcon(): String? = UserSession.getUserAvatar()
    @JvmStatic fun getAvatarUrl(): String? = UserSession.getUserAvatar()
    @JvmStatic fun currentAvatarUrl(): String? = UserSession.getUserAvatar()
    @JvmStatic fun getUserGender(): Int = UserSession.getUserGender()
    @JvmStatic fun getUserSex(): Int = UserSession.getUserGender()
    @JvmStatic fun getCountryCode(): String? = UserSession.getCountryCode()
    @JvmStatic fun getCountry(): String? = UserSession.getUserCountry()
    @JvmStatic fun getLanguage(): String? = UserSession.getLanguage()
    @JvmStatic fun getUserToken(): String? = UserSession.getUserToken()
    @JvmStatic fun getSessionId(): String? = UserSession.getUserToken()
    @JvmStatic fun getCoins(): Long = UserSession.getLuckyCoins()
    @JvmStatic fun getGiftVipLimit(): Int = UserSession.getUserVipGrade()
    @JvmStatic fun isGuest(): Boolean = UserSession.isGuestMode()
    @JvmStatic fun isNewUser(): Boolean = UserSession.isNewUser()
    @JvmStatic fun isSwitchAccountMode(): Boolean = switchAccountMode

    /** The app id the chat room knows this app by. */
    @JvmStatic fun getAppId(): Int = 1000

    /** "guest", "new" or "old", for statistics. */
    @JvmStatic
    fun getUserType(): String = when {
        isGuest() -> "guest"
        isNewUser() -> "new"
        else -> "old"
    }

    /** True for a signed-in user with a profile. */
    @JvmStatic fun hasUserFlag(): Boolean = UserSession.getUserId() > 0 && !isGuest()

    /** Analytics parameters that go with every event of the user. */
    @JvmStatic
    fun getEventParams(): HashMap<String, String> = hashMapOf(
        "uid" to UserSession.getUserId().toString(),
        "country" to (UserSession.getCountryCode() ?: ""),
        "userType" to getUserType()
    )

    @JvmStatic
    fun setDiamond(diamond: Long, from: String) {
        Logger.d("UserInfoUtils", "setDiamond $diamond from $from")
        UserSession.setDiamond(diamond)
    }

    @JvmStatic fun updateDiamond(diamond: Long, from: String) = setDiamond(diamond, from)
    @JvmStatic fun reportDiamond(diamond: Long, from: String) = setDiamond(diamond, from)

    @JvmStatic fun updateSilver(silver: Long) = UserSession.setGameCoins(silver)
}
