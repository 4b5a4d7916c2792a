/*
 * Finds gift resource files that share an MD5. Each animation, sound or level file URL is filed
 * under its MD5, and any MD5 that collects more than one URL is logged, each URL with the gift id
 * last recorded for it. Both maps belong to the object and nothing here clears them, so entries
 * build up across calls.
 */
package unnamed

import com.ixdevex.uplive.live.model.GiftAnimationResource

/**
 * 检测礼物资源文件重复
 */
object GiftDeduplicator {
    private val md5UrlMap = HashMap<String, ArrayList<String?>>()//用于校验资源文件重复的md5
    private val urlGiftIdMap = HashMap<String, Int>()//用于定位重复文件所归属的礼物

    /**
     * Null MD5s are skipped. The same URL seen again under the same MD5 is logged as removed and
     * not added twice, yet urlGiftIdMap still moves to the newer gift id.
     */
    private fun registerGiftFile(md5: String?, resourceUrl: String?, originId: Int) {
        if (md5 != null) {
            if (!md5UrlMap.containsKey(md5)) {
                md5UrlMap[md5] = ArrayList()
            }
            if (md5UrlMap[md5]?.contains(resourceUrl) == true) {
                Logger.log("重复文件已去除，id=$originId,originId=${urlGiftIdMap[resourceUrl!!]}")
            } else {
                md5UrlMap[md5]?.add(resourceUrl)
            }
            urlGiftIdMap[resourceUrl!!] = originId
        }
    }

    fun checkDuplicateGifts(giftModels: List<GiftModel2>) {
        giftModels.forEach {
            if (it is GiftAnimationResource) {
                registerGiftFile(it.animMd5, it.animUrl, it.giftId)
                registerGiftFile(it.soundMd5, it.soundUrl, it.giftId)
            }
            if (it is MultiGiftModel) {
                registerGiftFile(it.level1Md5(), it.level1Url(), it.giftId)
                registerGiftFile(it.level2Md5(), it.level2Url(), it.giftId)
                registerGiftFile(it.level3Md5(), it.level3Url(), it.giftId)
                registerGiftFile(it.level4Md5(), it.level4Url(), it.giftId)
                registerGiftFile(it.level5Md5(), it.level5Url(), it.giftId)
                registerGiftFile(it.level6Md5(), it.level6Url(), it.giftId)
            }
        }

        val sbr = StringBuffer("开始检测重复")
        val keys = md5UrlMap.keys
        // Example: gifts 5 and 8 whose animations share one MD5 but use URLs a and b give a list
        // of size 2, logging a with 5 and b with 8.
        keys.forEach { md5 ->
            md5UrlMap[md5]?.let {
                if (it.size > 1) {
                    sbr.append("\n以下文件重复：")
                    it.forEach {
                        sbr.append("\n${urlGiftIdMap[it]}重复的文件：$it")
                    }
                }
            }
        }
        Logger.log(sbr.append("\n检测重复完毕").toString())
    }
}
