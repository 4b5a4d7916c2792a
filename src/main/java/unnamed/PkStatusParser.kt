/*
 * Fills a caller-owned PkStatus in place from a PK message JSON string and returns nothing.
 * parseContentToPkStatus is the entry point. It parses the text once and copies the optional
 * fields behind has checks. It hands the same JsonObject to parsePkResults,
 * PkRankParser.parseRankData and parseRevengePrepare, while parseThemeResult parses the raw text
 * again. Errors in the main body are caught and logged, so fields written before a failing step
 * keep their new values and later fields keep their old ones.
 */
package unnamed

import android.text.TextUtils
import com.ixdevex.uplive.live.dao.LiveRoomApi
import com.ixdevex.uplive.live.dc.holder.LivePkHolder
import com.ixdevex.uplive.live.model.PkStatus
import com.ixdevex.uplive.model.json.LivePkResult
import com.ixdevex.uplive.model.json.PkUserInfo
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * PK状态解析器
 */
object PkStatusParser {
    
    /**
     * 解析PK状态内容
     */
    fun parseContentToPkStatus(currentRoomId: Long, authorUid: Long, pkStatus: PkStatus?, content: String) {
        try {
            // A null pkStatus or empty content returns before any field changes.
            if (TextUtils.isEmpty(content) || pkStatus == null) {
                return
            }
            
            // Set before any JSON is read, so it changes even when the content later fails to
            // parse.
            pkStatus.currentAuthorUid = authorUid
            
            val parser = JsonParser()
            val gson = Gson()
            val json = parser.parse(content).asJsonObject
            
            // pkUuid is read without a has check; if it is missing, the access throws and the
            // catch below ends the parse with only currentAuthorUid changed.
            pkStatus.uuid = json["pkUuid"].asString
            
            if (json.has("pkLeftTime")) {
                pkStatus.pkLeftTime = json["pkLeftTime"].asLong
            }
            
            if (json.has("pkModel")) {
                pkStatus.pkModel = json["pkModel"].asInt
            }
            
            // The pairing below runs only when both hostInfo and zHostInfo are present; otherwise
            // the author and opponent info keep their previous values.
            var hostInfo: PkUserInfo? = null
            var zhostInfo: PkUserInfo? = null
            
            if (json.has("hostInfo")) {
                val userInfoJson = json["hostInfo"].toString()
                hostInfo = gson.fromJson(userInfoJson, PkUserInfo::class.java)
                Logger.d(LivePkHolder.getTag(), "parseContentToPkStatus HOST_INFO $userInfoJson")
            }
            
            if (json.has("zHostInfo")) {
                val userInfoJson = json["zHostInfo"].toString()
                zhostInfo = gson.fromJson(userInfoJson, PkUserInfo::class.java)
                Logger.d(LivePkHolder.getTag(), "parseContentToPkStatus ZHOST_INFO $userInfoJson")
            }
            
            if (hostInfo != null && zhostInfo != null) {
                // Picks the author side by uid. With authorUid 10, host uid 10 and zhost uid 20,
                // the author is 10 and the opponent 20; any other authorUid makes 20 the author
                // and 10 the opponent.
                if (authorUid == hostInfo.uid) {
                    pkStatus.pkCurrentAuthorInfo = hostInfo
                    pkStatus.pkWithUserinfo = zhostInfo
                } else {
                    pkStatus.pkCurrentAuthorInfo = zhostInfo
                    pkStatus.pkWithUserinfo = hostInfo
                }
                pkStatus.updateFightFromUsers()
                // Set to the zHostInfo uid whichever side the author is on.
                pkStatus.inviteStartUid = zhostInfo.uid
            }
            
            // 解析以 uid 为键的 PK 结果数据
            parsePkResults(authorUid, json, pkStatus)

            // Runs after parsePkResults, which catches its own errors, so rank data is still read
            // if result parsing failed; errors here reach the outer catch.
            PkRankParser.parseRankData(json, pkStatus)
            
            if (json["liveMsg"] != null) {
                // 取第一个子元素的 key
                val liveMsgObj = json["liveMsg"].asJsonObject
                // Gson keeps object keys in insertion order, so this is the first key in the
                // payload; it must be a numeric string, since it becomes the uid passed to
                // parseZegoParams.
                val firstKey = liveMsgObj.keySet().iterator().next()
                val playUrlJson = liveMsgObj[firstKey].toString()
                val authIntStartUid = firstKey.toInt()
                pkStatus.zegoParams = LiveRoomApi.parseZegoParams(playUrlJson, authIntStartUid)
                // The httpFlv values come from fixed keys in the same liveMsg object and are
                // stored only when parseZegoParams returned non-null; a missing key throws into
                // the outer catch.
                val httpFlvPlayUrl = liveMsgObj["httpFlvPlayUrl"].asString
                pkStatus.zegoParams?.httpFlvPlayUrl = httpFlvPlayUrl
                val httpFlvPlayUrlAnother = liveMsgObj["httpFlvPlayUrlAnother"].asString
                pkStatus.zegoParams?.httpFlvPlayUrlAnother = httpFlvPlayUrlAnother
                val httpFlvStreamId = liveMsgObj["httpFlvStreamId"].asString
                pkStatus.zegoParams?.httpFlvStreamId = httpFlvStreamId
                val httpFlvStreamIdAnother = liveMsgObj["httpFlvStreamIdAnother"].asString
                pkStatus.zegoParams?.httpFlvStreamIdAnother = httpFlvStreamIdAnother
            }
            
            if (json.has("themeShowFlag")) {
                pkStatus.isThemeShowFlag = json["themeShowFlag"].asBoolean
            }
            
            // parsePkResults already set this from the same key, so this write gives the same
            // value.
            if (json.has("punishShowFlag")) {
                pkStatus.isPunishShowFlag = json["punishShowFlag"].asBoolean
            }
            
            // Parses content a second time instead of reusing json; it has no catch of its own, so
            // its errors end the parse here.
            parseThemeResult(content, pkStatus)
            
            if (json.has("punishResult")) {
                pkStatus.punishResult = json["punishResult"].asInt
            }
            
            if (json.has("punishOptionLeftTime")) {
                pkStatus.punishOptionLeftTime = json["punishOptionLeftTime"].asLong
            }
            
            // 解析 isRevenge
            if (json.has("isRevenge")) {
                pkStatus.isRevenge = json["isRevenge"].asBoolean
            }
            
            // 解析 revengeUid
            if (json.has("revengeUid")) {
                // parseRevengePrepare below writes revengeUid again from the same key.
                pkStatus.revengeUid = json["revengeUid"].asLong
            }
            
            // 解析 revengeShowFlag
            if (json.has("revengeShowFlag")) {
                pkStatus.revengeShowFlag = json["revengeShowFlag"].asBoolean
            }
            
            // 解析 inRevengePreparation
            if (json.has("inRevengePreparation")) {
                val mInRevengePreparation = json["inRevengePreparation"].asBoolean
                pkStatus.inRevengePreparation = mInRevengePreparation
            }
            parseRevengePrepare(pkStatus, json)
            
            // 解析 uiDestroy
            if (json.has("uiDestroy")) {
                pkStatus.uiDestroy = json["uiDestroy"].asBoolean
            }
            
            // 解析 pkStatusLeftTime
            if (json.has("pkStatusLeftTime")) {
                pkStatus.pkStatusLeftTime = json["pkStatusLeftTime"].asLong
            }
            
            // 解析 revengeStarRatio
            if (json.has("revengeStarRatio")) {
                pkStatus.revengeStarRatio = json["revengeStarRatio"].asInt
            }
            
            // 解析 nextRevenge
            if (json.has("nextRevenge")) {
                pkStatus.nextRevenge = json["nextRevenge"].asBoolean
            }
            
            // 解析 isRePush
            if (json.has("isRePush")) {
                pkStatus.isRePush = json["isRePush"].asBoolean
            }
            
            // A missing roomId or zRoomId counts as 0. With currentRoomId 100, roomId 100 and
            // zRoomId 200 give 200; roomId 200 gives 200 whatever zRoomId holds.
            val roomId = if (json.has("roomId")) json["roomId"].asLong else 0L
            val zRoomId = if (json.has("zRoomId")) json["zRoomId"].asLong else 0L
            pkStatus.enemyRoomId = if (roomId == currentRoomId) zRoomId else roomId
            
        } catch (e: Exception) {
            // The caller gets no signal of failure; pkStatus keeps whatever was written before the
            // failing step.
            Logger.error(e)
            Logger.d("pkmsg", "parse error " + e.message)
        }
    }
    
    /**
     * 解析以 uid 为键的 PK 结果数据
     */
    private fun parsePkResults(authorUid: Long, json: JsonObject?, pkStatus: PkStatus?) {
        if (json == null || pkStatus == null) return
        
        val gson = Gson()
        try {
            // Results are keyed by uid string, so authorUid 10 reads key "10"; the opponent key
            // uses pkWithUid as it stands after the host pairing above, and absent keys leave
            // stored results untouched.
            if (json.get(authorUid.toString()) != null) {
                val pkResultJson = json.get(authorUid.toString()).toString()
                val pkResult = gson.fromJson(pkResultJson, LivePkResult::class.java)
                pkStatus.putPkResult(authorUid, pkResult)
            }

            if (json.get(pkStatus.pkWithUid.toString()) != null) {
                val pkResultJson = json.get(pkStatus.pkWithUid.toString()).toString()
                val pkResult = gson.fromJson(pkResultJson, LivePkResult::class.java)
                pkStatus.putPkResult(pkStatus.pkWithUid, pkResult)
            }

            if (json.get("hasPunish") != null) {
                val hasPunish = json.get("hasPunish").getAsBoolean()
                pkStatus.isHasPunish = hasPunish
            }

            if (json.get("punishLeftTime") != null) {
                val punishLeftTime = json.get("punishLeftTime").getAsLong()
                pkStatus.punishLeftTime = punishLeftTime
            }

            // 解析 punishShowFlag
            if (json.get("punishShowFlag") != null) {
                val punishShowFlag = json.get("punishShowFlag").getAsBoolean()
                pkStatus.isPunishShowFlag = punishShowFlag
            }

            // 解析 revengeShowFlag
            if (json.has("revengeShowFlag")) {
                val revengeShowFlag = json.get("revengeShowFlag").getAsBoolean()
                pkStatus.revengeShowFlag = revengeShowFlag
            }
            
        } catch (e: Exception) {
            // Logs and returns, so entries stored before the failing key stay in pkStatus.
            Logger.error(e)
        }
    }
    
    private fun parseThemeResult(content: String, pkStatus: PkStatus?) {
        if (pkStatus == null) {
            return
        }
        
        // Throws if content is not a JSON object; the caller's catch handles it.
        val json = JsonParser().parse(content).asJsonObject
        if (json.has("themeResult")) {
            pkStatus.themeResult = json["themeResult"].asInt
        }
    }

    private fun parseRevengePrepare(pkStatus: PkStatus, json: JsonObject?) {
        if (json == null) return

        // Copies only the keys that are present; absent ones leave the previous preparation
        // values.
        if (json.has("preparationProcess")) {
            pkStatus.preparationProcess = json.get("preparationProcess").getAsLong()
        }

        if (json.has("preparationTotal")) {
            pkStatus.preparationTotal = json.get("preparationTotal").getAsLong()
        }

        if (json.has("revengePreparationLeftTime")) {
            pkStatus.revengePreparationLeftTime = json.get("revengePreparationLeftTime").getAsLong()
        }

        if (json.has("revengeUid")) {
            pkStatus.revengeUid = json.get("revengeUid").getAsLong()
        }
        Logger.d("pkmsg", "parsePKRevengePrepareData $json")
    }
}
