/*
 * Keeps three maps from lower-cased md5 to resource URL: gift, gifto and ferrari (mount
 * resources). Each map is persisted with Java serialization under filesDir/httpRes, with envName
 * in the file name. Once an md5 is recorded, every later resource with that md5 gets the first URL
 * stored for it. The cache methods load the files once, add every md5 they see to a used set, and
 * rewrite the URLs. The deleteUnused methods drop entries whose md5 was not seen since start or
 * the last changeEnv. saveToDisk writes back only the maps whose size differs from the last synced
 * count. changeEnv clears all this state, so the next cache call reloads from the paths for the
 * current envName. The shared maps and sets have no locking.
 */
package unnamed

import android.text.TextUtils
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.proto.MallGiftList
import com.ixdevex.uplive.proto.MallMountInfo
import com.ixdevex.uplive.proto.gift.GiftoMallGiftList
import com.ixdevex.uplive.utils.FileSizeUtil
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object HttpResUtils {
    private val TAG = "HttpResUtils"

    // 缓存文件地址
    private var giftCachePath = ""
    /**
     * giftoCachePath and ferrariCachePath follow the same pattern as giftCachePath:
     * filesDir/httpRes/, then envName, then a suffix. loadFromDisk sets them.
     */
    private var giftoCachePath = ""
    private var ferrariCachePath = ""

    // 缓存的资源映射对象
    private var giftUrlMap = HashMap<String, String>()
    /**
     * Keys are lower-cased md5 strings and values are URLs. A cache file that exists replaces the
     * whole map object on load. When there is no file, the map keeps its current contents, which
     * are empty at start and after changeEnv.
     */
    private var giftoUrlMap = HashMap<String, String>()
    private var ferrariUrlMap = HashMap<String, String>()

    /**
     * Entry counts at the last load or save, or -1 once entries have been removed since then.
     * saveToDisk rewrites a file only when its map size
     * differs from this count. For example, 10 loaded plus 3 added gives 13, so the file is
     * rewritten and the count becomes 13.
     */
    private var lastSynGiftCount = 0;
    private var lastSynGiftoCount = 0;
    private var lastSynFerrariCount = 0;

    // 是否已从磁盘加载过缓存
    @Volatile
    private var initialized = false;

    /**
     * Computes the three paths and makes sure the shared httpRes directory exists. It then
     * deserializes each existing file into its map and sets each sync count to the loaded size.
     * One try block covers all three files, so an error on one file stops the loading of the files
     * after it.
     */
    private fun loadFromDisk() {
        if (!initialized) {
            try {
                // The flag is set before loading, so a load that fails part way is not retried
                // until changeEnv clears the flag. Any maps already filled keep their contents.
                initialized = true;
                giftCachePath = "${AppConfig.appContext.filesDir.absolutePath}/httpRes/${AppConfig.envName}gift"
                giftoCachePath = "${AppConfig.appContext.filesDir.absolutePath}/httpRes/${AppConfig.envName}gifto"
                ferrariCachePath = "${AppConfig.appContext.filesDir.absolutePath}/httpRes/${AppConfig.envName}ferrari"

                val giftCacheFile = File(giftCachePath)
                // All three files share this parent directory, so creating it once covers every
                // path.
                if (!giftCacheFile.parentFile.exists()) {
                    giftCacheFile.parentFile.mkdirs()
                }
                if (giftCacheFile.exists()) {
                    FileInputStream(giftCacheFile).use { fileInputStream ->
                        val objInputStream = ObjectInputStream(fileInputStream)
                        // The cast is unchecked. The file must hold a serialized HashMap<String,
                        // String>, which is what saveToDisk writes.
                        giftUrlMap = objInputStream.readObject() as HashMap<String, String>
                        objInputStream.close()
                    }
                }
                // Setting the count to the loaded size means a saveToDisk with no changes since
                // loading writes nothing.
                lastSynGiftCount = giftUrlMap.size
                Logger.d(TAG, "synFromDb.md5MapGift.size=${lastSynGiftCount},from=${giftCachePath}")

                val giftoCacheFile = File(giftoCachePath)
                if (giftoCacheFile.exists()) {
                    FileInputStream(giftoCacheFile).use { fileInputStream ->
                        val objInputStream = ObjectInputStream(fileInputStream)
                        giftoUrlMap = objInputStream.readObject() as HashMap<String, String>
                        objInputStream.close()
                    }
                }
                lastSynGiftoCount = giftoUrlMap.size
                Logger.d(TAG, "synFromDb.md5MapGifto.size=${lastSynGiftoCount},from=${giftoCachePath}")

                val ferrariCacheFile = File(ferrariCachePath)
                if (ferrariCacheFile.exists()) {
                    FileInputStream(ferrariCacheFile).use { fileInputStream ->
                        val objInputStream = ObjectInputStream(fileInputStream)
                        ferrariUrlMap = objInputStream.readObject() as HashMap<String, String>
                        objInputStream.close()
                    }
                }
                lastSynFerrariCount = ferrariUrlMap.size
                Logger.d(TAG, "synFromDb.md5MapFerrari.size=${lastSynFerrariCount},from=${ferrariCachePath}")
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
    }

    /**
     * Only the in-memory state is cleared; no file is touched. With empty maps and zero counts, a
     * saveToDisk before the next cache call writes nothing. The next cache call rebuilds the paths
     * from the current envName.
     */
    fun changeEnv() {
        try {
            Logger.d(TAG, "changeEnv")
            initialized = false;
            giftUrlMap.clear()
            giftoUrlMap.clear()
            ferrariUrlMap.clear()
            lastSynGiftCount = 0
            lastSynGiftoCount = 0
            lastSynFerrariCount = 0
            usedGiftMd5s.clear()
            usedGiftoMd5s.clear()
            usedFerrariMd5s.clear()
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Removes ferrari entries whose md5 was not added to usedFerrariMd5s by cacheMountInfoUrls.
     * The keys are collected first and removed afterwards, because removing from the HashMap while
     * iterating over it would throw ConcurrentModificationException.
     */
    fun deleteUnusedFerrariMd5s() {
        try {
            val delRes = ArrayList<String>()
            for (data in ferrariUrlMap) {
                if (!usedFerrariMd5s.contains(data.key)) {
                    delRes.add(data.key)
                    Logger.d(TAG, "礼物资源已不再使用，删除ferrari.md5=${data.key},url=${data.value}")
                }
            }

            for (md5 in delRes) {
                ferrariUrlMap.remove(md5)
            }
            // Marking the count as -1 forces a rewrite even if additions bring the size back. For
            // example, with 10 loaded, 2 removed and 2 added, the size is 10 again and would match
            // a count of 10, but it cannot match -1.
            if (delRes.isNotEmpty()) lastSynFerrariCount = -1
            Logger.d(TAG, "deleteWhereUnusedFerrariMd5.del.size=${delRes.size},md5MapFerrari.size=${ferrariUrlMap.size}")
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Same steps as deleteUnusedFerrariMd5s, applied to the gift map and the md5s recorded by
     * cacheGiftResources.
     */
    fun deleteUnusedGiftMd5s() {
        try {
            val delRes = ArrayList<String>()
            for (data in giftUrlMap) {
                if (!usedGiftMd5s.contains(data.key)) {
                    delRes.add(data.key)
                    Logger.d(TAG, "礼物资源已不再使用，删除gift.md5=${data.key},url=${data.value}")
                }
            }

            for (md5 in delRes) {
                giftUrlMap.remove(md5)
            }
            if (delRes.isNotEmpty()) lastSynGiftCount = -1
            Logger.d(TAG, "deleteWhereUnusedGiftMd5.del.size=${delRes.size},md5MapGift.size=${giftUrlMap.size}")
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Same steps as deleteUnusedFerrariMd5s, applied to the gifto map and the md5s recorded by
     * cacheGiftoResources.
     */
    fun deleteUnusedGiftoMd5s() {
        try {
            val delRes = ArrayList<String>()
            for (data in giftoUrlMap) {
                if (!usedGiftoMd5s.contains(data.key)) {
                    delRes.add(data.key)
                    Logger.d(TAG, "礼物资源已不再使用，删除gifto.md5=${data.key},url=${data.value}")
                }
            }

            for (md5 in delRes) {
                giftoUrlMap.remove(md5)
            }
            if (delRes.isNotEmpty()) lastSynGiftoCount = -1
            Logger.d(TAG, "deleteWhereUnusedGiftoMd5.del.size=${delRes.size},md5MapGifto.size=${giftoUrlMap.size}")
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // 需要缓存资源的礼物类型
    private fun isCacheableType(type: Int): Boolean {
        // Only resources of these types get their URL stored or replaced. Resources of other types
        // still have their md5 added to the used sets.
        return type == 4 || type == 5 ||
                type == 6 || type == 21 ||
                type == 22 || type == 23 || type == 7
    }

    /**
     * Filled by the cache methods with every md5 seen, including "" for a null md5. Only changeEnv
     * clears them. The deleteUnused methods keep only the map keys found here.
     */
    private var usedGiftMd5s = HashSet<String>()
    private var usedGiftoMd5s = HashSet<String>()
    private var usedFerrariMd5s = HashSet<String>()

    /**
     * Returns a copy of the mount info with each resource's URL swapped for the stored URL of its
     * md5. For example, "ABC" first seen with url u1 stores "abc"→u1, and a later "abc" with url
     * u2 comes back with u1. If an exception is thrown, the original object is returned unchanged.
     */
    fun cacheMountInfoUrls(simpleMountInfo: MallMountInfo.MountInfo): MallMountInfo.MountInfo {
        loadFromDisk()
        try {
            if (simpleMountInfo.resourcesList != null) {
                val cacheResList = ArrayList<MallMountInfo.MountResourceInfo>();
                for (mountRes in simpleMountInfo.resourcesList) {
                    var cachedUrl = mountRes.url
                    // Lower-casing makes md5s match regardless of case. A null md5 becomes the
                    // empty key, which is recorded as used but never cached.
                    val md5Key = (if (mountRes.md5 != null) mountRes.md5 else "").toLowerCase()
                    // 这里全部需要记录用到的坐骑资源md5值，免得有些资源升级，旧的md5不再使用，不跟新获取的同步掉的话会不断增加的。
                    usedFerrariMd5s.add(md5Key);
                    // A resource is cached only if its type is cacheable, its md5 is not empty and
                    // its URL is not empty.
                    if (isCacheableType(mountRes.type) && md5Key.isNotEmpty() && !TextUtils.isEmpty(cachedUrl)) {
                        if (ferrariUrlMap.containsKey(md5Key)) {
                            cachedUrl = ferrariUrlMap[md5Key];
                        } else {
                            ferrariUrlMap[md5Key] = cachedUrl;
                        }
                    }
                    cacheResList.add(MallMountInfo.MountResourceInfo.newBuilder().mergeFrom(mountRes).setUrl(cachedUrl).build())
                }
                // mergeFrom keeps every other field of the mount info. clearResources removes the
                // original list before the rewritten one is added, so the resources are not
                // duplicated.
                return MallMountInfo.MountInfo.newBuilder().mergeFrom(simpleMountInfo).clearResources().addAllResources(cacheResList).build();
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        return simpleMountInfo
    }

    /**
     * Rewrites gift resource URLs the same way cacheMountInfoUrls does, but only when type is
     * TYPE_GIFT and the list is not null. Otherwise it returns the input as is and records
     * nothing.
     */
    fun cacheGiftResources(type: Int, giftResource: List<MallGiftList.GiftResourceInfo>?): List<MallGiftList.GiftResourceInfo>? {
        loadFromDisk()
        // 只有礼物资源才缓存一下
        var cacheResource: List<MallGiftList.GiftResourceInfo>? = giftResource;
        if (type == HttpResUtils.TYPE_GIFT && giftResource != null) {
            try {
                val cacheResList = ArrayList<MallGiftList.GiftResourceInfo>();
                // The new list is returned even if an exception stops the loop. In that case it
                // holds only the resources processed before the error.
                cacheResource = cacheResList
                for (res in giftResource) {
                    var cachedUrl = res.url
                    val md5Key = (if (res.md5 != null) res.md5 else "").toLowerCase()
                    // 这里全部需要记录用到的礼物资源md5值，免得有些资源升级，旧的md5不再使用，不跟新获取的同步掉的话会不断增加的。
                    usedGiftMd5s.add(md5Key)
                    if (isCacheableType(res.type) && md5Key.isNotEmpty() && !TextUtils.isEmpty(cachedUrl)) {
                        if (giftUrlMap.containsKey(md5Key)) {
                            cachedUrl = giftUrlMap[md5Key];
                        } else {
                            giftUrlMap[md5Key] = cachedUrl;
                        }
                    }
                    val cacheRes = MallGiftList.GiftResourceInfo.newBuilder().mergeFrom(res).setUrl(cachedUrl).build()
                    cacheResList.add(cacheRes)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        return cacheResource
    }

    /**
     * Same steps as cacheGiftResources for gifto resources. It acts only when type is TYPE_GIFTO
     * and uses the gifto map and used set.
     */
    fun cacheGiftoResources(type: Int, giftoResource: List<GiftoMallGiftList.GiftResourceInfo>?): List<GiftoMallGiftList.GiftResourceInfo>? {
        loadFromDisk()
        // 只有礼物资源才缓存一下
        var cacheResource: List<GiftoMallGiftList.GiftResourceInfo>? = giftoResource;
        if (type == HttpResUtils.TYPE_GIFTO && giftoResource != null) {
            try {
                val cacheResList = ArrayList<GiftoMallGiftList.GiftResourceInfo>();
                cacheResource = cacheResList
                for (res in giftoResource) {
                    var cachedUrl = res.url
                    val md5Key = (if (res.md5 != null) res.md5 else "").toLowerCase()
                    // 这里全部需要记录用到的礼物资源md5值，免得有些资源升级，旧的md5不再使用，不跟新获取的同步掉的话会不断增加的。
                    usedGiftoMd5s.add(md5Key)
                    if (isCacheableType(res.type) && md5Key.isNotEmpty() && !TextUtils.isEmpty(cachedUrl)) {
                        if (giftoUrlMap.containsKey(md5Key)) {
                            cachedUrl = giftoUrlMap[md5Key];
                        } else {
                            giftoUrlMap[md5Key] = cachedUrl;
                        }
                    }
                    val cacheRes = GiftoMallGiftList.GiftResourceInfo.newBuilder().mergeFrom(res).setUrl(cachedUrl).build()
                    cacheResList.add(cacheRes)
                }
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        return cacheResource
    }

    /**
     * For each map whose size differs from its sync count, this passes the old file to
     * FileSizeUtil.delete, or creates the parent directory if there is no file. It then serializes
     * the whole map and stores the new size as the sync count. Only sizes are compared, so a
     * change that keeps the size and has not set the count to -1 is not written. One try block
     * covers all three maps, so a failure skips the maps after it.
     */
    fun saveToDisk() {
        try {
            Logger.d(TAG, "synToDb.gift.size=${giftUrlMap.size},lastSynCount=${lastSynGiftCount}")
            if (lastSynGiftCount != giftUrlMap.size) {
                val giftCacheFile = File(giftCachePath)
                if (giftCacheFile.exists()) {
                    FileSizeUtil.delete(giftCacheFile)
                } else {
                    giftCacheFile.parentFile.mkdirs()
                }
                FileOutputStream(giftCachePath).use { fileOutputStream ->
                    val objectOutputStream = ObjectOutputStream(fileOutputStream)
                    objectOutputStream.writeObject(giftUrlMap)
                    objectOutputStream.close()
                }
                lastSynGiftCount = giftUrlMap.size
            }

            Logger.d(TAG, "synToDb.gifto.size=${giftoUrlMap.size},lastSynCount=${lastSynGiftoCount}")
            if (lastSynGiftoCount != giftoUrlMap.size) {
                val giftoCacheFile = File(giftoCachePath)
                if (giftoCacheFile.exists()) {
                    FileSizeUtil.delete(giftoCacheFile)
                } else {
                    giftoCacheFile.parentFile.mkdirs()
                }
                FileOutputStream(giftoCachePath).use { fileOutputStream ->
                    val objectOutputStream = ObjectOutputStream(fileOutputStream)
                    objectOutputStream.writeObject(giftoUrlMap)
                    objectOutputStream.close()
                }
                lastSynGiftoCount = giftoUrlMap.size
            }

            Logger.d(TAG, "synToDb.ferrari.size=${ferrariUrlMap.size},lastSynCount=${lastSynFerrariCount}")
            if (lastSynFerrariCount != ferrariUrlMap.size) {
                val ferrariCacheFile = File(ferrariCachePath)
                if (ferrariCacheFile.exists()) {
                    FileSizeUtil.delete(ferrariCacheFile)
                } else {
                    ferrariCacheFile.parentFile.mkdirs()
                }
                FileOutputStream(ferrariCachePath).use { fileOutputStream ->
                    val objectOutputStream = ObjectOutputStream(fileOutputStream)
                    objectOutputStream.writeObject(ferrariUrlMap)
                    objectOutputStream.close()
                }
                lastSynFerrariCount = ferrariUrlMap.size
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * The values cacheGiftResources and cacheGiftoResources compare their type argument against to
     * decide whether to cache.
     */
    const val TYPE_GIFT = 1
    const val TYPE_GIFTO = 2
}
