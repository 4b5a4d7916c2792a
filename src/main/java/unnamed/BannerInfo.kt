package unnamed

/**
 * The game's level banner the page reported: the banner, its time window, the level and its
 * experience, and the experience just got (getn -1 when none) with its position.
 */
data class BannerInfo(
    val banner: String,
    val begintime: Long,
    val endtime: Long,
    val lv: Int,
    val expCur: Int,
    val expMax: Int,
    val getn: Int,
    val exp: Int,
    val pos: String
)
