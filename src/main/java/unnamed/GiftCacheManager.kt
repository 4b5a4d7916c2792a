/*
 * Caches gift protobuf responses in a local database, keyed by scene and country code.
 * saveResponse turns a message into Base64 text, stamps it with the current time and the session's
 * country code, and passes it to saveCache, which inserts or replaces the row. queryCache reads
 * one row back by scene and country. Both paths log and swallow exceptions, so callers get null or
 * nothing instead of an error.
 */
package unnamed

import android.content.Context
import com.ixdevex.uplive.chat.im.DaoManager
import com.ixdevex.uplive.gd.GiftCacheModelDao
import com.ixdevex.uplive.model.db.GiftCacheModel
import com.google.protobuf.GeneratedMessageV3

object GiftCacheManager {

    private val TAG = "CacheManger"
    val tag: String
        get() = TAG


    /**
     * @param country 默认使用UserSession.countryCode
     */
    @JvmOverloads
    fun queryCache(sence: Long, context: Context, country: String = UserSession.getCountryCode()): GiftCacheModel? {
        try {
            // If the session or DAO is null the let block is skipped and queryCache returns null;
            // otherwise the inner return leaves the function with the query's single match.
            return DaoManager.getInstance(context).getSession2()?.giftCacheModelDao?.let {
                return it.queryBuilder()?.where(GiftCacheModelDao.Properties.Sence.eq(sence), GiftCacheModelDao.Properties.CountryCode.eq(country))?.unique() as GiftCacheModel?
            }
        } catch (e: Exception) {
            Logger.error("getCache sence = $sence error e = $e")
            return null
        }

    }


    fun saveCache(giftCacheModel: GiftCacheModel, context: Context) {
        //<editor-fold desc="Save">
        try {
            // Result is null when no session or DAO exists, and the log shows that case.
            val result = DaoManager.getInstance(context).getSession2()?.giftCacheModelDao?.insertOrReplace(giftCacheModel)
            Logger.d(TAG, "saveCache result = $result giftCacheModel= $giftCacheModel")
        } catch (e: Exception) {
            Logger.error("saveCache error e = $e")
        }
        //</editor-fold>
    }

    @JvmOverloads
    fun saveResponse(response: GeneratedMessageV3, scene: Long, context: Context, ext: String = "") {
        //<editor-fold desc="Save">
        val giftCacheModel = GiftCacheModel(scene, ProtoBase64.encodeBase64(response.toByteString()), ext, System.currentTimeMillis(), UserSession.getCountryCode())
        saveCache(giftCacheModel, context)
        //</editor-fold>
    }

}
