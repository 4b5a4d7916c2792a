/*
 * Finds gift resources whose MD5 appears under more than one URL and logs them. check feeds every
 * MD5/URL pair of WebP and treasure gifts to addTest, which fills the two maps, then check reports
 * each MD5 with several URLs. Both maps live in the object and are never cleared, so repeated
 * check calls accumulate and report earlier entries again.
 */
package com.ixdevex.uplive.live

import unnamed.GiftModel2 as GiftModel
import com.ixdevex.uplive.live.model.TreasureGiftModel
import com.ixdevex.uplive.live.model.WebpGiftModel
import unnamed.Logger

import java.util.HashMap

object GiftResourceCheckRepeatUtils {

    /**
     * Maps an MD5 to the distinct URLs seen with that content.
     */
    private val hashMap = HashMap<String, java.util.ArrayList<String?>>()

    /**
     * Maps a URL to the id of the last gift that referenced it.
     */
    private val hashMapId = HashMap<String, Int>()


    /**
     * A null MD5 or URL is skipped; a URL already listed under the same MD5 is logged, not added.
     * Example: gifts 5 and 9 both use URL U with MD5 M, so the second call logs id=9,originId=5,
     * the list stays [U], and U then maps to 9.
     */
    private fun addTest(md5: String?, url: String?, id: Int) {
        if (md5 != null && url != null) {

            if (!hashMap.containsKey(md5)) {
                hashMap[md5] = java.util.ArrayList()
            }

            if (hashMap[md5]?.contains(url) != true) {
                hashMap[md5]?.add(url)
            } else {
                Logger.log("重复文件已去除，id=$id,originId=${hashMapId[url!!]}")
            }

            hashMapId[url!!] = id
        }
    }

    fun check(giftModels: List<GiftModel>) {
        for (model in giftModels) {
            if (model is WebpGiftModel) {
                addTest(model.animMD5, model.animUrl, model.giftId)
                addTest(model.soundMD5, model.soundUrl, model.giftId)
            }

            if (model is TreasureGiftModel) {
                addTest(model.treasureEndAnimationMD5, model.treasureEndAnimation, model.giftId)
                addTest(model.treasureEndAudioMD5, model.treasureEndAudio, model.giftId)
                addTest(model.treasureProgressAnimationMD5, model.treasureProgressAnimation, model.giftId)
                addTest(model.treasureProgressAudioMD5, model.treasureProgressAudio, model.giftId)
                addTest(model.treasureStartAnimationMD5, model.treasureStartAnimation, model.giftId)
                addTest(model.treasureStartAudioMD5, model.treasureStartAudio, model.giftId)
            }
        }


        val buffer = StringBuffer("开始检测重复")
        for (string in hashMap.keys) {
            // Two or more URLs under one MD5 means the same content sits at different addresses;
            // each URL is listed with its stored gift id.
            if ((hashMap[string]?.size ?: 0) > 1) {
                buffer.append("\n以下文件重复：")
                for (url in hashMap[string]!!) {
                    buffer.append("\n${hashMapId[url]}重复的文件：$url")
                }
            }
        }
        buffer.append("\n检测重复完毕")

        Logger.log(buffer.toString())

    }
}
