package unnamed

/**
 * A co-host user known before his seat: his uid and the mic and camera state his stream last
 * reported (on until told otherwise). LianMaiManager keeps these until the user is seated.
 */
class CacheUserModel {
    var uid: Int = 0
    var isVideoFlag: Boolean = true
    var isVoiceFlag: Boolean = true
}
