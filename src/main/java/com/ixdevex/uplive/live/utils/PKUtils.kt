/*
 * Turns PK-related JSON into state on a caller-supplied PkStatus and on RoomInfoManager, changing
 * them in place and returning nothing. parseLiveMsg picks a stream parser by liveTypeId, and that
 * parser stores conference params on the status. parseRankMessage checks the PK uuid, updates
 * fight scores and the time left, then hands off to parseRankData. parseRankData splits rankData
 * by the two anchors' uids and lets parseRankListFromJson rebuild each three-slot rank list. The
 * rank parsing relies on currentAuthorUid and the PK-with uid already being set on the status.
 */
package com.ixdevex.uplive.live.utils

import android.text.TextUtils
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.live.model.PkWithInfoModel
import com.ixdevex.uplive.model.json.PKRankModel
import com.ixdevex.uplive.utils.ListUtils
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import unnamed.AccountUtils
import unnamed.ConferenceParamsUtil
import unnamed.Logger
import unnamed.SdkParamsUtil

object PKUtils {
    /**
     * Copies each of the four revenge-preparation fields only when its key is present, so a
     * partial message keeps earlier values for the missing ones; a null object changes nothing and
     * is not logged.
     */
    fun parsePKRevengePrepareData(pkStatus: PkStatus, jsonObject: JsonObject?) {
        if (jsonObject != null) {
            if (jsonObject.has("preparationProcess")) {
                pkStatus.setPreparationProcess(jsonObject.get("preparationProcess").asLong)
            }
            if (jsonObject.has("preparationTotal")) {
                pkStatus.setPreparationTotal(jsonObject.get("preparationTotal").asLong)
            }
            if (jsonObject.has("revengePreparationLeftTime")) {
                pkStatus.setRevengePreparationLeftTime(jsonObject.get("revengePreparationLeftTime").asLong)
            }
            if (jsonObject.has("revengeUid")) {
                pkStatus.setRevengeUid(jsonObject.get("revengeUid").asLong)
            }
            Logger.log("pkmsg", "parsePKRevengePrepareData $jsonObject")
        }
    }

    /**
     * The time argument orders voice-flag updates, so an older message cannot overwrite a newer
     * one. Any exception is caught and logged, so steps already applied before a bad field stay in
     * effect.
     */
    fun parseLiveMsg(time: Long, jsonObject: JsonObject, pkStatus: PkStatus, isApiOrMsg: Boolean? = false) {
        try {
            Logger.log("PKUtils.parseLiveMsg.liveMsg=$jsonObject")
            // The numeric liveTypeId selects the parser and, as a string, is also the key of the
            // nested params object, e.g. liveTypeId 5 reads jsonObject["5"].
            if (jsonObject.has("liveTypeId")) {
                val liveTypeId = jsonObject.get("liveTypeId").asInt
                if (SdkParamsUtil.isAgora(liveTypeId)) { // 声网
                    parseLiveMsgAgora(jsonObject, pkStatus, liveTypeId.toString())
                } else if (SdkParamsUtil.isTrtc(liveTypeId)) { // TRTC
                    parseLiveMsgTrtc(jsonObject, pkStatus, liveTypeId.toString())
                } else { // ZEGO
                    parseLiveMsgZego(jsonObject, pkStatus, liveTypeId.toString())
                }
            } else { // ZEGO
                // With no liveTypeId, the first key of the object stands in as the type key; an
                // empty object makes next() throw, and the catch below logs it.
                val next = jsonObject.asJsonObject.keySet().iterator().next()
                parseLiveMsgZego(jsonObject, pkStatus, next)
            }

            //更新PK期间连麦权限
            if (jsonObject.has("anchorSeatControl")) {
                // Runs whichever parser branch was taken, and also when isApiOrMsg is true,
                // because the early return comes after it.
                RoomInfoManager.getCurrentUserRoomInfo()?.setPkAnchorSeatControl(jsonObject.get("anchorSeatControl").asBoolean)
            }
            // 记录对方声音状态
            if (isApiOrMsg == true) return
            if (jsonObject.has("voiceFlagAnother")) {
                val pkWithUid = pkStatus.getPkWithUid()
                val roomInfoManager = RoomInfoManager
                val pkAnotherTime = roomInfoManager.pkWithInfoModel?.pkAnotherTime ?: -1L
                // Only a known opponent (uid > 0) and a strictly newer time replace the stored
                // model. With a stored time of 100, a message at 90 or 100 is ignored and one at
                // 101 is kept. With no stored model the bound is -1, so any time of 0 or more is
                // accepted.
                if (pkWithUid > 0 && time > pkAnotherTime) {
                    // A new model is built each time rather than editing the stored one, so the
                    // uid, time and flag always come from the same message.
                    val withInfoModel = PkWithInfoModel()
                    withInfoModel.pkAnotherUid = pkWithUid
                    withInfoModel.pkAnotherTime = time
                    withInfoModel.pkAnotherVoiceFlag = jsonObject.get("voiceFlagAnother").asBoolean
                    roomInfoManager.pkWithInfoModel = withInfoModel
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun parseLiveMsgZego(jsonObject: JsonObject, pkStatus: PkStatus, liveTypeId: String) {

    }

    /**
     * Builds params from the nested object keyed by the type id and fills stream URLs from the top
     * level; absent URLs become null. Publishing is enabled and playing disabled.
     */
    private fun parseLiveMsgAgora(jsonObject: JsonObject, pkStatus: PkStatus, liveTypeId: String) {
        val jsonAgora = jsonObject.getAsJsonObject(liveTypeId)
        val params = ConferenceParamsUtil.parseAgoraParams(jsonAgora)
        params.liveTypeId = liveTypeId.toInt()
        params.authorChannelName = jsonObject.get("authorChannelName")?.asString
        params.httpFlvPlayUrlAnother = jsonObject.get("httpFlvPlayUrlAnother")?.asString
        params.httpFlvPlayUrl = jsonObject.get("httpFlvPlayUrl")?.asString
        params.isPublishEnabled = true
        params.isPlayEnabled = false
        params.sdkType = SdkParamsUtil.getAgoraSdkType(liveTypeId.toInt())
        val isFastLive = jsonObject.get("isFastLive")?.asBoolean
        (if (isFastLive != null) isFastLive else false).also { params.isFastLive = it }
        // Marks the params as the author's only when the logged-in uid equals the current author
        // uid of this status.
        params.setIsAuthor(pkStatus.currentAuthorUid == AccountUtils.getUid())
        pkStatus.setSdkParams(params)
    }

    /**
     * Same flow as parseLiveMsgAgora, plus the two fast-live URLs.
     */
    private fun parseLiveMsgTrtc(jsonObject: JsonObject, pkStatus: PkStatus, liveTypeId: String) {
        val jsonTrtc = jsonObject.getAsJsonObject(liveTypeId)
        val params = ConferenceParamsUtil.parseTrtcParams(jsonTrtc)
        params.liveTypeId = liveTypeId.toInt()
        params.authorChannelName = jsonObject.get("authorChannelName")?.asString
        params.httpFlvPlayUrlAnother = jsonObject.get("httpFlvPlayUrlAnother")?.asString
        params.fastLiveUrlAnother = jsonObject.get("fastLiveUrlAnother")?.asString
        params.fastLiveUrl = jsonObject.get("fastLiveUrl")?.asString
        params.httpFlvPlayUrl = jsonObject.get("httpFlvPlayUrl")?.asString
        params.isPublishEnabled = true
        params.isPlayEnabled = false
        params.sdkType = SdkParamsUtil.getTrtcSdkType(liveTypeId.toInt())
        val isFastLive = jsonObject.get("isFastLive")?.asBoolean
        (if (isFastLive != null) isFastLive else false).also { params.isFastLive = it }
        // Fast live stays on only if both fast-live URLs are non-empty; otherwise it is forced off
        // even when isFastLive was true.
        if (params.fastLiveUrl.isNullOrEmpty() || params.fastLiveUrlAnother.isNullOrEmpty()) {
            params.isFastLive = false
        }
        params.setIsAuthor(pkStatus.currentAuthorUid == AccountUtils.getUid())
        pkStatus.setSdkParams(params)
    }

    /**
     * 解析 themeResult 并写入 status
     */
    private fun parsePkThemeResult(content: String?, status: PkStatus?) {
        if (status == null)
            return
        val element = JsonParser().parse(content)
        val json = element.asJsonObject
        // Without a themeResult key the status keeps its previous value.
        if (json.has("themeResult")) {
            status.setThemeResult(json["themeResult"].asInt)
        }
    }

    /**
     * Both rank lists are always rebuilt, even when rankData or a uid's array is missing; those
     * sides end up with three placeholders.
     */
    fun parseRankData(jsonObject: JsonObject?, pkStatus: PkStatus?) {
        if (jsonObject == null || pkStatus == null) return
        val gson = Gson()
        try {
            var currentRankDataStr: String? = null
            var enemyRankDataStr: String? = null
            if (jsonObject.has("rankData")) {
                val rankDataObject = jsonObject["rankData"].asJsonObject
                var currentArray: JsonArray? = null
                if (rankDataObject.has(pkStatus.currentAuthorUid.toString())) {
                    currentArray = rankDataObject[pkStatus.currentAuthorUid.toString()].asJsonArray
                }
                // An empty array is treated like a missing one, so the side gets placeholders
                // rather than parsing "[]".
                if (currentArray != null && currentArray.size() > 0) {
                    currentRankDataStr = currentArray.toString()
                }
                if (rankDataObject.has(pkStatus.getPkWithUid().toString())) {
                    val enemyArray = rankDataObject[pkStatus.getPkWithUid().toString()].asJsonArray
                    if (enemyArray.size() > 0) {
                        enemyRankDataStr = enemyArray.toString()
                    }
                }
            }
            parseRankListFromJson(gson, true, pkStatus.getCurrentRankList(), currentRankDataStr)
            parseRankListFromJson(gson, false, pkStatus.getEnemyRankList(), enemyRankDataStr)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    /**
     * Clears the list and refills it with exactly three entries, ordered rank 3, 2, 1. For input
     * holding ranks 1 and 3 the result is [rank-3 item, placeholder, rank-1 item]. A parse failure
     * leaves currentList null, which yields three placeholders.
     */
    fun parseRankListFromJson(gson: Gson, isSelf: Boolean, rankModelList: MutableList<PKRankModel>, json: String?) {
        rankModelList.clear()
        var currentList: List<PKRankModel>? = null
        try {
            if (!TextUtils.isEmpty(json)) {
                currentList = gson.fromJson<List<PKRankModel>>(json, object : TypeToken<List<PKRankModel>>() {}.type)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
        val viewNum = 3
        for (viewIndex in 0 until viewNum) {
            // viewIndex 0, 1, 2 maps to rankNum 2, 1, 0, i.e. wanted ranks 3, 2, 1. When ranks
            // repeat, the first match in the list wins.
            val rankNum = viewNum - 1 - viewIndex
            var rankModel: PKRankModel? = null
            if (ListUtils.isNotEmpty(currentList)) {
                for (item in currentList!!) {
                    if (item.getRank() == rankNum + 1) {
                        rankModel = item
                        break
                    }
                }
            }
            if (rankModel == null) {
                rankModel = PKRankModel()
                rankModel.setDefaultAvatarResId(R.mipmap.pk_list_default)
            }
            // The background follows the slot position, not the model, so placeholders also get
            // the matching background.
            val rankBgResId: Int = when (viewIndex) {
                0 -> R.mipmap.pk_list_three
                1 -> R.mipmap.pk_list_two
                else -> R.mipmap.pk_list_one
            }
            rankModel.setRankBgResId(rankBgResId)
            rankModelList.add(rankModel)
        }
    }

    /**
     * Ignores updates for any PK other than the current one. The time left is always taken from
     * the message. The score goes to the author side, to the opponent side, or to neither when the
     * uid matches no one.
     */
    fun parseRankMessage(content: String?, pkStatus: PkStatus?, authorUid: Long) {
        if (TextUtils.isEmpty(content) || pkStatus == null) {
            return
        }
        Logger.log("handlePKRateMessage", "content $content")
        val element = JsonParser().parse(content)
        val json = element.asJsonObject
        val pkUuid = json["pkUuid"].asString
        if (pkStatus.isThisPk(pkUuid)) {
            val uid = json["uid"].asLong
            val totalFightExp = json["totalFightExp"].asFloat
            pkStatus.setPkLeftTime(json["pkLeftTime"].asLong)
            if (uid == authorUid) {
                pkStatus.setCurrentFight(totalFightExp)
            } else if (uid == pkStatus.getPkWithUid()) {
                pkStatus.setEnemyFight(totalFightExp)
            }
            try {
                // Runs only for a matching PK, so rank lists of another PK's message never
                // overwrite the current ones.
                parseRankData(json, pkStatus)
            } catch (e: Exception) {
                Logger.error(e)
            }

        }
    }
}
