/*
 * Holds a gift's animation, mp4, sound and preview resources, picks the size variant that suits
 * the device level, and records per gift id whether its animation files are cached locally.
 * parseResource or parseGiftoResource fill the slots from server records. Any mp4 record switches
 * the gift into mp4 mode, which then decides the URL, md5 and cache map that the other methods
 * use. downloadIfNeeded and downloadAll ask DownloadManager whether files are cached and write the
 * answers into the shared companion maps, which couldAnimShow and isWebpGiftInCache later read.
 * Gifto gifts use their own maps and download directory, so their entries never mix with those of
 * other gifts.
 */
package com.ixdevex.uplive.live.model

import android.text.TextUtils
import android.util.LongSparseArray
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.proto.MallGiftList
import com.ixdevex.uplive.proto.gift.GiftoMallGiftList
import com.ixdevex.uplive.utils.download.DownloadManager
import unnamed.FileConstants
import unnamed.PanelGift
import unnamed.Logger

open class GiftAnimationResource : PanelGift() {

    /**
     * Pairs a URL with its md5; either may be null, exactly as taken from the record.
     */
    private inner class ResourceEntry(val url: String?, val md5: String?)

    private var bigAnimation: ResourceEntry? = null
    private var middleAnimation: ResourceEntry? = null
    private var smallAnimation: ResourceEntry? = null
    private var bigMp4: ResourceEntry? = null
    private var middleMp4: ResourceEntry? = null
    private var smallMp4: ResourceEntry? = null
    private var sound: ResourceEntry? = null
    private var preview: ResourceEntry? = null
    private var playTimes: Int = 0
    private var useMp4: Boolean = false
    private var needDownloadSound: Boolean? = null

    private fun pickMp4(): ResourceEntry? {
        // First non-null entry in the order preferred for the device level
        return when {
            // Comparisons use <=, so a level equal to lowLevel counts as low; for example, a
            // low-level device with only middle and big mp4 entries gets middleMp4.
            AppConfig.deviceLevel <= AppConfig.lowLevel -> smallMp4 ?: middleMp4 ?: bigMp4
            AppConfig.deviceLevel <= AppConfig.middleLevel -> middleMp4 ?: smallMp4 ?: bigMp4
            else -> bigMp4 ?: middleMp4 ?: smallMp4
        }
    }

    /**
     * Same preference order as pickMp4, over the animation slots; null when none were parsed,
     * which makes getWebpUrl and getAnimMd5 return null.
     */
    private fun pickAnimation(): ResourceEntry? {
        return when {
            AppConfig.deviceLevel <= AppConfig.lowLevel -> smallAnimation ?: middleAnimation ?: bigAnimation
            AppConfig.deviceLevel <= AppConfig.middleLevel -> middleAnimation ?: smallAnimation ?: bigAnimation
            else -> bigAnimation ?: middleAnimation ?: smallAnimation
        }
    }

    override fun setPlayTimes(playTimes: Int) {
        this.playTimes = playTimes
    }

    /**
     * Calls super first, then stores the record in the slot for its type; unknown types are
     * ignored, and a second record of the same type replaces the first. useMp4 is only ever set to
     * true, so once an mp4 record arrives the gift stays in mp4 mode.
     */
    override fun parseResource(giftResourceInfo: MallGiftList.GiftResourceInfo) {
        super.parseResource(giftResourceInfo)

        when (giftResourceInfo.type) {
            4 -> bigAnimation = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            5 -> middleAnimation = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            6 -> smallAnimation = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            7 -> sound = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            10 -> preview = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            21 -> { useMp4 = true; bigMp4 = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5) }
            22 -> { useMp4 = true; middleMp4 = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5) }
            23 -> { useMp4 = true; smallMp4 = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5) }
        }
    }

    /**
     * Same type-to-slot mapping as parseResource, for the gifto record type; the two need to stay
     * in step.
     */
    override fun parseGiftoResource(giftResourceInfo: GiftoMallGiftList.GiftResourceInfo) {
        super.parseGiftoResource(giftResourceInfo)

        when (giftResourceInfo.type) {
            4 -> bigAnimation = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            5 -> middleAnimation = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            6 -> smallAnimation = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            7 -> sound = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            10 -> preview = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5)
            21 -> { useMp4 = true; bigMp4 = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5) }
            22 -> { useMp4 = true; middleMp4 = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5) }
            23 -> { useMp4 = true; smallMp4 = ResourceEntry(giftResourceInfo.url, giftResourceInfo.md5) }
        }
    }

    /**
     * Only asks DownloadManager whether each URL is cached and stores the answer. The lookup is
     * skipped once the map for the current mode already holds true for this gift id.
     */
    fun downloadIfNeeded() {
        try {
            if (isGifto()) {
                if (this.useMp4) {
                    // Re-queries when the id has no entry or its entry is false; in this mode
                    // isWebpGiftInCache reads mp4GiftoCache, so both conditions check the same
                    // map.
                    val needWebpGift = mp4GiftoCache.indexOfKey(giftId) < 0 || !isWebpGiftInCache()
                    if (needWebpGift) {
                        val mp4Path = FileConstants.Dirs.giftoDownloadDir
                        // With useMp4 true, this writes mp4GiftoCache; the next line records the
                        // webp fallback separately, so couldAnimShow can accept either one.
                        markGiftoCached(DownloadManager.isCachedAtPath(getAnimUrl(), mp4Path))
                        webpGiftoCache.put(giftId, DownloadManager.isCachedAtPath(getWebpUrl(), mp4Path))
                    }
                } else {
                    // Trace: the first call has no entry, so it queries; a stored false is queried
                    // again on the next call; a stored true is skipped.
                    val needWebpGift = webpGiftoCache.indexOfKey(giftId) < 0 || !isWebpGiftInCache()
                    if (needWebpGift) {
                        markGiftoCached(DownloadManager.isCachedAtPath(getAnimUrl(), FileConstants.Dirs.giftoDownloadDir))
                    }
                }
            } else {
                if (this.useMp4) {
                    val needWebp = mp4Cache.indexOfKey(giftId) < 0 || !isWebpGiftInCache()
                    if (needWebp) {
                        // markCached writes mp4Cache in this mode, and the webp URL's state goes
                        // into webpCache.
                        markCached(DownloadManager.isCached(getAnimUrl()))
                        webpCache.put(giftId, DownloadManager.isCached(getWebpUrl()))
                    }
                } else {
                    val needWebp = webpCache.indexOfKey(giftId) < 0 || !isWebpGiftInCache()
                    if (needWebp) {
                        markCached(DownloadManager.isCached(getAnimUrl()))
                    }
                }
            }
        } catch (throwable: Exception) {
            Logger.error(throwable)
        }
    }

    /**
     * Same lookups as downloadIfNeeded, but always run, overwriting whatever the maps held.
     */
    fun downloadAll() {
        try {
            if (isGifto()) {
                if (this.useMp4) {
                    val mp4Path = FileConstants.Dirs.giftoDownloadDir
                    markGiftoCached(DownloadManager.isCachedAtPath(getAnimUrl(), mp4Path))
                    webpGiftoCache.put(giftId, DownloadManager.isCachedAtPath(getWebpUrl(), mp4Path))
                } else {
                    markGiftoCached(DownloadManager.isCachedAtPath(getAnimUrl(), FileConstants.Dirs.giftoDownloadDir))
                }
                // Returning here keeps gifto gifts out of the non-gifto maps below.
                return
            }
            if (this.useMp4) {
                markCached(DownloadManager.isCached(getAnimUrl()))
                webpCache.put(giftId, DownloadManager.isCached(getWebpUrl()))
            } else {
                markCached(DownloadManager.isCached(getAnimUrl()))
            }
        } catch (throwable: Exception) {
            Logger.error(throwable)
        }
    }

    fun getAnimMd5(): String? {
        // Uses the same mode choice as getAnimUrl, so the md5 belongs to the URL that getAnimUrl
        // returns.
        val item = if (useMp4) pickMp4() else pickAnimation()
        return item?.md5
    }

    fun getAnimUrl(): String? = if (useMp4) getMp4Url() else getWebpUrl()

    /**
     * In mp4 mode the gift can show if either the mp4 or the webp fallback was recorded as cached;
     * get with a default of false treats a missing id as not cached.
     */
    fun couldAnimShow(): Boolean {
        return if (useMp4) {
            try {
                if (isGifto()) {
                    mp4GiftoCache.get(giftId, false) == true || webpGiftoCache.get(giftId, false) == true
                } else {
                    mp4Cache.get(giftId, false) == true || webpCache.get(giftId, false) == true
                }
            } catch (throwable: Exception) {
                Logger.error(throwable)
                false
            }
        } else {
            isWebpGiftInCache()
        }
    }

    fun getMp4Url(): String? = pickMp4()?.url
    /**
     * Zero or a negative value, including the unset default, counts as one play.
     */
    override fun getPlayTimes(): Int = if (playTimes > 0) playTimes else 1
    fun getNeedDownloadSound(): Boolean? {
        // Computed on every call: false when there is no sound URL or it is already cached,
        // otherwise true, so it never returns null.
        if (TextUtils.isEmpty(getSoundUrl()) || DownloadManager.isCached(getSoundUrl())) {
            return false
        }
        return true
    }

    fun getPreviewUrl(): String? = preview?.url

    fun getPreviewMd5(): String? {
        return preview?.md5
    }

    /** True while the gift's files are fetched ahead of any play (not for a gift being shown). */
    var isPreload: Boolean = false

    /** The local files the animation, its webp and its sound are saved to (and read from). */
    fun getPath(): String? = DownloadManager.getDownloadedFile(getAnimUrl(), isGifto())?.path
    /**
     * isGifto is passed so that gifto files resolve against their own location.
     */
    fun getWebpPath(): String? = DownloadManager.getDownloadedFile(getWebpUrl(), isGifto())?.path
    fun getSoundPath(): String? = DownloadManager.getDownloadedFile(getSoundUrl(), isGifto())?.path

    fun getSoundMd5(): String? = sound?.md5
    fun getSoundUrl(): String? = sound?.url
    /** The gift has a sound file of its own (played, and fetched into the sound directory). */
    fun hasSound(): Boolean = !TextUtils.isEmpty(getSoundUrl())
    override fun getWebpUrl(): String? = pickAnimation()?.url
    fun isUseMp4(): Boolean = useMp4

    /**
     * Reads the map of the current mode, so in mp4 mode it reports the mp4 state rather than the
     * webp one.
     */
    fun isWebpGiftInCache(): Boolean {
        return try {
            if (this.useMp4) {
                if (isGifto()) mp4GiftoCache.get(giftId, false) == true else mp4Cache.get(giftId, false) == true
            } else {
                if (isGifto()) webpGiftoCache.get(giftId, false) == true else webpCache.get(giftId, false) == true
            }
        } catch (throwable: Exception) {
            Logger.error(throwable)
            false
        }
    }

    fun setNeedDownloadSound(needDownloadSound: Boolean?) {
        this.needDownloadSound = needDownloadSound
    }

    /**
     * Writes the mp4 or webp gifto map according to mode; in mp4 mode callers pass the mp4 URL's
     * state and store the webp state with a direct put.
     */
    fun markGiftoCached(cached: Boolean) {
        try {
            if (this.useMp4) {
                mp4GiftoCache.put(giftId, cached)
            } else {
                webpGiftoCache.put(giftId, cached)
            }
        } catch (throwable: Exception) {
            Logger.error(throwable)
        }
    }

    /**
     * Non-gifto counterpart of markGiftoCached, writing mp4Cache or webpCache by mode.
     */
    fun markCached(cached: Boolean) {
        if (this.useMp4) {
            mp4Cache.put(giftId, cached)
        } else {
            webpCache.put(giftId, cached)
        }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        val giftName = super.toString()
        sb.append(giftName)
        // isWebpGiftInCache and couldAnimShow read the shared maps, so the output reflects the
        // cache state at the time of logging.
        sb.append(" isWebpGiftInCache ").append(isWebpGiftInCache())

        // Prints getAnimUrl, which is the mp4 URL in mp4 mode despite the label.
        sb.append(" webpUrl = ").append(this.getAnimUrl())
        sb.append(" useMp4=").append(this.useMp4)
        sb.append("  couldAnimShow=").append(this.couldAnimShow())
        return sb.toString()
    }

    companion object CacheCompanion {
        // Download state per gift id, shared by all instances
        private val webpCache = LongSparseArray<Boolean>()
        private val webpGiftoCache = LongSparseArray<Boolean>()
        private val mp4Cache = LongSparseArray<Boolean>()
        private val mp4GiftoCache = LongSparseArray<Boolean>()

        /**
         * After clearing, no id has an entry, so the next downloadIfNeeded re-queries every gift.
         */
        fun clearCaches() {
            webpCache.clear()
            webpGiftoCache.clear()
            mp4Cache.clear()
            mp4GiftoCache.clear()
        }
    }
}
