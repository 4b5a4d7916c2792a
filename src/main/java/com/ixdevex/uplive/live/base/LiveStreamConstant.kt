/*
 * Keeps a table of video encoding settings (bit rate, resolution and frame rate), keyed by a scene
 * number, and hands out one setting per streaming scene. setServerConfigList fills the table from
 * server entries and normalizes each one. Every property getter reads the table on each access and
 * falls back to a built-in setting when its scene key is absent. The table is shared state of this
 * singleton, so getters reflect server values only after setServerConfigList has run; before that,
 * or after a null list, they return defaults. Some getters fall back to another getter instead of
 * a fixed value.
 */
package com.ixdevex.uplive.live.base

import com.ixdevex.pplive.stream.StreamParamsModel
import com.ixdevex.uplive.proto.BitRateConfigOuterClass
import unnamed.Logger
import unnamed.RegionFlags

object LiveStreamConstant {

    /**
     * Scene keys matched against the sence field of server entries. Each getter below reads
     * exactly one of them.
     */
    private const val TYPE_GIRD = 3
    private const val TYPE_HD = 1
    private const val TYPE_NORMAL = 2
    private const val TYPE_LM = 4
    private const val TYPE_PK = 5
    private const val TYPE_AVATAR = 6
    private const val TYPE_BC_NORMAL = 7
    private const val TYPE_BC_HD = 8
    private const val TYPE_BC_GUEST = 9
    private const val TYPE_MULTIPK_HALF = 11
    private const val TYPE_MULTIPK_QUARTER = 12

    private const val TYPE_SILVER_GAME_HD = 13
    private const val TYPE_SILVER_GAME_NORMAL = 14
    private const val TYPE_SILVER_GAME_LM = 15

    /**
     * Maps a scene key to its normalized config. Only setServerConfigList writes it, and a map key
     * can hold one entry at most.
     */
    private val bitRateConfigMap: HashMap<Int, BitRateConfigOuterClass.BitRateConfig> = HashMap<Int, BitRateConfigOuterClass.BitRateConfig>()

    fun setServerConfigList(data: List<BitRateConfigOuterClass.BitRateConfig>?) {
        // Clearing first makes each call replace the whole table. Scenes missing from the new list
        // go back to their fallbacks, and a null or empty list leaves every getter on its
        // fallback.
        bitRateConfigMap.clear()
        if (data != null) {
            data.forEach {
                // mergeFrom copies every field, then the four setters override them. For example,
                // bitRate 800 is stored as 819200, while bitRate 0 or below becomes 204800;
                // resolutionX 0 becomes 240, resolutionY 0 becomes 320 and frameNum 0 becomes 15.
                // If two entries share a sence, the later one overwrites the earlier.
                val key = it.sence
                // Server bit rate is in kbps; missing values fall back to defaults
                bitRateConfigMap[key] = BitRateConfigOuterClass.BitRateConfig.newBuilder()
                        .mergeFrom(it)
                        .setBitRate(if (it.bitRate < 1) 200 * 1024 else it.bitRate * 1024)
                        .setResolutionX(if (it.resolutionX < 1) 240 else it.resolutionX)
                        .setResolutionY(if (it.resolutionY < 1) 320 else it.resolutionY)
                        .setFrameNum(if (it.frameNum < 1) 15 else it.frameNum)
                        .build()
                // Logs the raw server values, not the scaled or defaulted ones stored in the map.
                Logger.log("setServerConfigList.sence=" + it.sence + ",码率bitrate=" + it.bitRate + ",width=" + it.resolutionX
                        + ",height=" + it.resolutionY + " ,videoFps=" + it.frameNum)
            }
        } else {
            // Reached only for a null list, and the map has already been cleared above.
            Logger.log("setServerConfigList.无码率信息")
        }
    }

    /**
     * Returns the stored TYPE_HD entry as it is. Otherwise a new config is built on every read,
     * with bit rate 1200 * 1024 = 1228800 and width and height from index 3 of the
     * StreamParamsModel tables. This fallback and the ones below set only bit rate and resolution,
     * so other fields keep their builder defaults.
     */
    val configWhenHd: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_HD) && null != bitRateConfigMap[TYPE_HD]) {
            bitRateConfigMap[TYPE_HD]!!
        } else BitRateConfigOuterClass.BitRateConfig.newBuilder()
                .setBitRate(1200 * 1024)
                .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[3])
                .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[3])
                .build()


    /**
     * 主播正常画质
     */
    val configWhenNormal: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_NORMAL) && null != bitRateConfigMap[TYPE_NORMAL]) {
            bitRateConfigMap[TYPE_NORMAL]!!
        } else BitRateConfigOuterClass.BitRateConfig.newBuilder()
                .setBitRate(if (RegionFlags.isLowBitRateRegion()) 500 * 1024 else 600 * 1024)
                .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[1])
                .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[1])
                .build()

    /**
     * The fallback is 150 * 1024 = 153600 at index 6 of the size tables. configWhenGirdGuest
     * returns whatever this getter yields.
     */
    val configWhenGird: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_GIRD) && null != bitRateConfigMap[TYPE_GIRD]) {
            bitRateConfigMap[TYPE_GIRD]!!
        } else BitRateConfigOuterClass.BitRateConfig.newBuilder()
                .setBitRate(150 * 1024)
                .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[6])
                .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[6])
                .build()


    /**
     * Reads the TYPE_LM key. The fallback is 204800 at index 0, and configBcGuest falls back to
     * this getter.
     */
    val configWhenGuest: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_LM) && null != bitRateConfigMap[TYPE_LM]) {
            bitRateConfigMap[TYPE_LM]!!
        } else BitRateConfigOuterClass.BitRateConfig.newBuilder()
                .setBitRate(200 * 1024)
                .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[0])
                .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[0])
                .build()
    /*
    * 网格观众码率分辨率，与网格主播相同
    * */
    val configWhenGirdGuest: BitRateConfigOuterClass.BitRateConfig
        get() = configWhenGird

    /**
     * The fallback is the same as configWhenNormal's. RegionFlags.isLowBitRateRegion is checked on
     * each read, giving 512000 when true and 614400 otherwise, both at index 1.
     */
    val configWhenPK: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_PK) && null != bitRateConfigMap[TYPE_PK]) {
            bitRateConfigMap[TYPE_PK]!!
        } else BitRateConfigOuterClass.BitRateConfig.newBuilder()
                .setBitRate(if (RegionFlags.isLowBitRateRegion()) 500 * 1024 else 600 * 1024)
                .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[1])
                .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[1])
                .build()

    /**
     * The fallback matches configWhenHd: 1228800 at index 3.
     */
    val configAvatar: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_AVATAR) && null != bitRateConfigMap[TYPE_AVATAR]) {
            bitRateConfigMap[TYPE_AVATAR]!!
        } else BitRateConfigOuterClass.BitRateConfig.newBuilder()
                .setBitRate(1200 * 1024)
                .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[3])
                .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[3])
                .build()
    /**
     * Falls back to configWhenHd, not to a fixed value. Without a TYPE_BC_HD entry it returns the
     * server TYPE_HD entry if one exists, else the HD default.
     */
    val configBcHD: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_BC_HD) && null != bitRateConfigMap[TYPE_BC_HD]) {
            bitRateConfigMap[TYPE_BC_HD]!!
        } else LiveStreamConstant.configWhenHd
    /**
     * Follows the same chain through configWhenNormal, so the region check applies when neither
     * key is present.
     */
    val configBcNormal: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_BC_NORMAL) && null != bitRateConfigMap[TYPE_BC_NORMAL]) {
            bitRateConfigMap[TYPE_BC_NORMAL]!!
        } else LiveStreamConstant.configWhenNormal
    /**
     * Falls back to configWhenGuest, so a TYPE_LM entry is used when TYPE_BC_GUEST is missing.
     */
    val configBcGuest: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_BC_GUEST) && null != bitRateConfigMap[TYPE_BC_GUEST]) {
            bitRateConfigMap[TYPE_BC_GUEST]!!
        } else LiveStreamConstant.configWhenGuest
    /**
     * The fallback is 400 * 1024 = 409600 at index 1, twice the quarter-size default below.
     */
    val configMultiPkHalf: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_MULTIPK_HALF) && null != bitRateConfigMap[TYPE_MULTIPK_HALF]) {
            bitRateConfigMap[TYPE_MULTIPK_HALF]!!
        } else {
            BitRateConfigOuterClass.BitRateConfig.newBuilder()
                    .setBitRate( 400 * 1024)
                    .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[1])
                    .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[1])
                    .build()
        }
    /**
     * The fallback is 204800 at index 0, the same as configWhenGuest's fallback.
     */
    val configMultiPkQuarter: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_MULTIPK_QUARTER) && null != bitRateConfigMap[TYPE_MULTIPK_QUARTER]) {
            bitRateConfigMap[TYPE_MULTIPK_QUARTER]!!
        } else {
            BitRateConfigOuterClass.BitRateConfig.newBuilder()
                    .setBitRate( 200 * 1024)
                    .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[0])
                    .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[0])
                    .build()
        }


    /**
     * The fallback is a fixed 614400 at index 1, with no region check, unlike configWhenNormal.
     */
    val configSilverGameHd: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_SILVER_GAME_HD) && null != bitRateConfigMap[TYPE_SILVER_GAME_HD]) {
            bitRateConfigMap[TYPE_SILVER_GAME_HD]!!
        } else {
            BitRateConfigOuterClass.BitRateConfig.newBuilder()
                    .setBitRate( 600 * 1024)
                    .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[1])
                    .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[1])
                    .build()
        }

    /**
     * The fallback is 300 * 1024 = 307200 at index 0.
     */
    val configSilverGameNormal: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_SILVER_GAME_NORMAL) && null != bitRateConfigMap[TYPE_SILVER_GAME_NORMAL]) {
            bitRateConfigMap[TYPE_SILVER_GAME_NORMAL]!!
        } else {
            BitRateConfigOuterClass.BitRateConfig.newBuilder()
                    .setBitRate( 300 * 1024)
                    .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[0])
                    .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[0])
                    .build()
        }

    /**
     * Reads the TYPE_SILVER_GAME_LM key. The fallback is 204800 at index 6.
     */
    val configSilverGameGuest: BitRateConfigOuterClass.BitRateConfig
        get() = if (bitRateConfigMap.containsKey(TYPE_SILVER_GAME_LM) && null != bitRateConfigMap[TYPE_SILVER_GAME_LM]) {
            bitRateConfigMap[TYPE_SILVER_GAME_LM]!!
        } else {
            BitRateConfigOuterClass.BitRateConfig.newBuilder()
                    .setBitRate( 200 * 1024)
                    .setResolutionX(StreamParamsModel.VIDEO_WIDTHS[6])
                    .setResolutionY(StreamParamsModel.VIDEO_HEIGHTS[6])
                    .build()
        }
}
