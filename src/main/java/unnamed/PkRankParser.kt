/*
 * Turns a PK's rank data into two fixed lists of three entries each, one for the current author
 * and one for the opponent. parseRankData takes each side's JSON array out of "rankData" by uid
 * and passes it to fillRankList. fillRankList decodes the array and fills the list in display
 * order, rank 3, then 2, then 1, filling gaps with placeholder models. Failures are logged, not
 * thrown.
 */
package unnamed

import android.text.TextUtils
import com.aig.ludoup.R
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.model.json.PKRankModel
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * PK 排行榜数据解析工具
 */
object PkRankParser {
    /** The object itself, under the name Java callers use. */
    @JvmField
    val instance = this

    /** The room reads the rank data through this name. */
    fun parse(jsonObject: JsonObject?, model: PkStatus?) = parseRankData(jsonObject, model)


    /**
     * 解析 PK 排名信息
     * @param jsonObject 包含 PK 积分榜单的 json 数据
     * @param model 即将注入数据的 PK 对象模型
     */
    fun parseRankData(jsonObject: JsonObject?, model: PkStatus?) {
        // A null input leaves the model's lists untouched.
        if (jsonObject == null || model == null) {
            return
        }
        val gson = Gson()
        try {
            var currJson: String? = null
            var pkJson: String? = null
            // Without "rankData" both JSON strings stay null, so each list is filled with three
            // placeholders.
            if (jsonObject.has("rankData")) {
                val rankData = jsonObject.get("rankData").asJsonObject
                // The keys of rankData are the uids as strings. An empty array is treated the same
                // as a missing key.
                val myUid = model.currentAuthorUid.toString()
                if (rankData.has(myUid)) {
                    val myArray: JsonArray = rankData[myUid].asJsonArray
                    if (myArray.size() > 0) {
                        currJson = myArray.toString()
                    }
                }
                val pkUid = model.pkWithUid.toString()
                if (rankData.has(pkUid)) {
                    val pkArray: JsonArray = rankData[pkUid].asJsonArray
                    if (pkArray.size() > 0) {
                        pkJson = pkArray.toString()
                    }
                }

                Logger.log("parseRankData currJson $currJson enemyJson $pkJson")
            }
            fillRankList(gson, true, model.currentRankList as MutableList<PKRankModel>, currJson)
            fillRankList(gson, false, model.enemyRankList as MutableList<PKRankModel>, pkJson)
        } catch (e: Exception) {
            Logger.logError(e)
        }
    }

    fun fillRankList(
        gson: Gson,
        isSelf: Boolean,
        rankModelList: MutableList<PKRankModel>,
        json: String?
    ) {
        // The list is cleared first and always receives exactly three entries, even when the JSON
        // is empty or fails to decode.
        rankModelList.clear()

        var tmpList: List<PKRankModel>? = null
        try {
            if (!TextUtils.isEmpty(json)) {
                tmpList = gson.fromJson<List<PKRankModel>>(json, PkRankTypeToken().type)
            }
        } catch (e: Exception) {
            Logger.logError(e)
        }

        // Each index i maps to rank 3 - i. For example, if the JSON holds ranks 1 and 3, the list
        // becomes the rank-3 model, then a placeholder, then the rank-1 model, with the three, two
        // and one backgrounds in that order.
        for (i in 0..2) {
            var model: PKRankModel? = null
            // 排名是 1 2 3 不是 下标 0 1 2
            if (CollectionUtils2.isNotEmpty(tmpList)) {
                model = tmpList!!.firstOrNull { it.rank == 3 - i }
            }
            if (model == null) {
                model = PKRankModel()
                if (isSelf) {
                    // Placeholders get the red default avatar on the self side and the blue one on
                    // the enemy side.
                    model.defaultAvatarResId = R.mipmap.pk_red_default
                } else {
                    model.defaultAvatarResId = R.mipmap.pk_blue_default
                }
            }
            val rankBgResId = when (i) {
                0 -> {
                    // 第三排名
                    if (isSelf) R.mipmap.pk_red_three else R.mipmap.pk_blue_three
                }

                1 -> {
                    // 第二排名
                    if (isSelf) R.mipmap.pk_red_two else R.mipmap.pk_blue_two
                }

                else -> {
                    // 第一排名
                    if (isSelf) R.mipmap.pk_red_one else R.mipmap.pk_blue_one
                }
            }
            model.rankBgResId = rankBgResId
            rankModelList.add(model)
        }
    }
}
