/*
 * Keeps the client-side state of one PK match between the room's host and an opponent: the two
 * user records, fight totals, countdowns for the match, punishment and revenge phases, and server
 * results keyed by uid. Several flags are computed on read from the three countdowns pkLeftTime,
 * punishLeftTime and pkStatusLeftTime, so callers update the timers and read isPkActive,
 * isPkRealFinish or pkEndTime. Fight values only grow until clearCurrentPk or resetAll puts them
 * back to 0f, and rate turns them into a share. copyFrom and copyPartial move state between
 * instances. The text builders combine this state with the signed-in user id to pick a localized
 * message.
 */
package com.ixdevex.uplive.live.model

import android.text.TextUtils
import androidx.collection.LongSparseArray
import com.aig.ludoup.R
import com.ixdevex.pplive.stream.conference.ZegoParams
import com.ixdevex.uplive.model.json.LivePkResult
import com.ixdevex.uplive.model.json.PKRankModel
import com.ixdevex.uplive.model.json.PkUserInfo
import unnamed.LiveManager
import unnamed.Logger
import unnamed.SafeStringFormatter
import unnamed.UserSession

class PkStatus {
    var isRevenge = false
    var revengeUid = 0L//尝试取消复仇的主播id
    var revengeShowFlag = false//是否弹起过复仇的tips
    var inRevengePreparation = false //是否在复仇准备中
    var preparationProcess = 0L//准备期进度
    var preparationTotal = 0L
    var revengePreparationLeftTime:Long = 0 //复仇准备时间
    var pkStatusLeftTime = 0L//pk的主播可以继续惩罚/复仇的时间
    var revengeStarRatio: Int = 0   //显示的复仇星级
    var nextRevenge = false

    /**
     * 是否是接受邀请的推流方，这个参数决定了退出的策略
     */
    var isRePush = false
    /**
     * 当前直播间的pk 标记
     */
    var uuid: String? = null

    /**
     * A non-zero stored uid wins. While it is 0, the opponent uid is read from pkWithUserinfo, and
     * the result is 0 if that is null too.
     */
    var pkWithUid = 0L
        get() {
            if (field != 0L) {
                return field
            }
            return this.pkWithUserinfo?.uid ?: 0L
        }

    var zegoParams: ZegoParams? = null

    /**
     * pk 对方的信息
     */
    var pkWithUserinfo: PkUserInfo? = null
        set(value) {
            // Setting a non-null opponent also stores its uid in pkWithUid. Setting null leaves
            // pkWithUid as it was, which is why resetAll zeroes it separately.
            field = value
            if (value != null) {
                pkWithUid = value.uid
            }
        }
    /**
     * pk 对方的用户名
     */
    var pkWithUserName: String? = null
        get() = pkWithUserinfo?.username ?: ""

    /**
     * 当前主播用户名
     */
    var pkCurrentUserName: String? = null
        get() = pkCurrentAuthorInfo?.username ?: ""
    /**
     * 当前pk主持人的信息
     */
    var pkCurrentAuthorInfo: PkUserInfo? = null

    //是否有惩罚标记
    var isHasPunish = false
    /**
     * 惩罚时间还有多久
     */
    var punishLeftTime: Long = 0

    var pkLeftTime: Long = 0
    /**
     * Reads the uid from pkCurrentAuthorInfo when that is set, so the stored field only matters
     * before that info arrives.
     */
    var currentAuthorUid = 0L
        get() = pkCurrentAuthorInfo?.uid ?: field
    var inviteStartUid: Long = 0  //发起者

    /**
     * True only when all three countdowns are at or below zero, the exact opposite of isPkActive.
     */
    var isPkRealFinish = false //pk realfinish的标记
        get() = pkLeftTime <= 0 && punishLeftTime <= 0 && pkStatusLeftTime <= 0

    var showPunishResult = false
        get() = punishLeftTime > 0

    /**
     * pk 模式， 1 是匹配， 2 是邀请, 0 是默认值
     */
    var pkModel = 0

    var currentFight = 0f
        set(value) {
            // The fight only grows within a PK. A value lower than the current one is dropped,
            // except 0f, which resets it.
            if (field > value && value != 0f) {
                return
            }
            field = value
        }

    /**
     * Follows the same grow-only rule as currentFight.
     */
    var enemyFight = 0f
        set(value) {
            if (field > value && value != 0f) {
                return
            }
            field = value
        }
    var enemyRoomId: Long = 0L
        get() {
            try {
                // Parsing only happens while the field is 0. Once a non-zero id is stored, later
                // uuid changes do not alter it, and resetAll does not clear it.
                if (field == 0L) {
                    val uuid = this.uuid
                    if (uuid != null && !TextUtils.isEmpty(uuid)) {
                        // Splits on ':' and drops trailing empty pieces. At least five parts are
                        // needed, and parts 0, 1 and 4 must parse as Long.
                        val allIds = uuid.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (allIds.size > 4) {
                            val startUid = allIds[0].toLong()
                            val puslishUid = allIds[1].toLong()
                            val roomId = allIds[4].toLong()

                            // For uuid "1:2:x:y:9", a current author uid of 1 yields 9, and any
                            // other author uid yields 2.
                            field = if (startUid == currentAuthorUid) {
                                roomId
                            } else {
                                puslishUid
                            }
                        }
                    }
                }

            } catch (ex: Exception) {
                // A non-numeric part throws before the field is assigned, so it stays 0 and the
                // parse is tried again on the next read.
                Logger.error(ex)
            }
            return field
        }


    var themeResult = 0


    var punishResult = 0

    var isThemeShowFlag = false//本次弹框是否show 过，第一次进房间，都置为false，如果在比赛中，show 之后，就执位true


    var isPunishShowFlag = false//本次惩罚是否show 过，第一次进房间，都置为false，如果在比赛中，show 之后，就执位true

    /**
     * 用于pk无效状态的拖拽用，没有意义
     */
    var punishOptionLeftTime: Long = 0L

    /**
     * server 返回的结果
     */
    var pkResultLongSparseArray = LongSparseArray<LivePkResult>()

    var currentRankList: List<PKRankModel> = ArrayList()

    var enemyRankList: List<PKRankModel> = ArrayList()

    var uiDestroy = true

    var isAMatchPK = false
        get() = pkModel == 1

    val revengeProgress: Int
        get() {
            if (preparationProcess > 0 && preparationTotal > 0) {
                // The percentage is raised to at least 1 once any progress exists. For example, 3
                // of 1000 computes to 0 and is shown as 1, while 500 of 1000 gives 50. The result
                // is 0 when either value is not positive.
                return Math.max(1, (preparationProcess.toFloat() * 100 / preparationTotal).toInt())
            }

            return  0
        }


    fun isRevengeReady(): Boolean {
        // Ready when a next revenge is flagged and the status phase still has time, or when
        // revenge preparation is already running.
        return (nextRevenge && pkStatusLeftTime > 0) || inRevengePreparation
    }

    fun updateFightFromUsers() {
        // The grow-only setters apply here as well, so a lower non-zero fight in the user info is
        // ignored.
        pkCurrentAuthorInfo?.run {
            this@PkStatus.currentFight = this.fight.toFloat()
        }

        pkWithUserinfo?.run {
            this@PkStatus.enemyFight = this.fight.toFloat()
        }
    }

    val isPunishing: Boolean
        get() = isHasPunish && punishLeftTime > 0

    fun isSamePkWithUid(pkStatus: PkStatus): Boolean {
        return pkStatus.pkWithUid == this.pkWithUid
    }

    val pkEndTime: Long
        get() {
            // Picks the first positive countdown in the order match, punishment, status, and adds
            // it to the current wall-clock milliseconds. With pkLeftTime 30000, the result is now
            // plus 30000 even if punishLeftTime is larger. A result of 0 means no phase is
            // running.
            val allTime =
                if (pkLeftTime > 0) {
                    pkLeftTime + System.currentTimeMillis()
                } else if (punishLeftTime > 0) {
                    punishLeftTime + System.currentTimeMillis()
                } else if (pkStatusLeftTime > 0) {
                    pkStatusLeftTime + System.currentTimeMillis()
                } else 0L

            return allTime
        }

    /**
     * 判断是否是同一个 pk uuid
     */
    fun isSameUuid(pkUuid: String): Boolean {
        // Compares by content, so a pkUuid never matches while uuid is null.
        return TextUtils.equals(pkUuid, this.uuid)
    }

    fun isPkActive(): Boolean {
        return pkLeftTime > 0
                || punishLeftTime > 0 || pkStatusLeftTime > 0
    }

    val isPking: Boolean
        get() = !TextUtils.isEmpty(uuid)

    fun getUsernameByUid(uid: Long): String? {
        // Any uid other than the current author's is answered with the opponent's name, including
        // a uid belonging to neither side. A missing user record gives "".
        return if (uid == currentAuthorUid) {
            if (pkCurrentAuthorInfo != null) pkCurrentAuthorInfo?.username else ""
        } else {
            if (pkWithUserinfo != null) pkWithUserinfo?.username else ""
        }
    }

    /**
     * 获得pk 的终态， null 那么按照pk 未完成展示
     *
     * ”你与xxxx的pk 结束了
     */
    fun getPkFinishText(manager: LiveManager): String? {
        // The result is looked up under the current author's uid, so a result stored only under
        // the opponent's uid is not used here. With no stored result, the method returns null.
        val currentUid = currentAuthorUid
        getPkResult(currentUid)?.run {
            // Viewers other than the user the result belongs to get audience wording. Only that
            // user gets the author wording below.
            return if (UserSession.getUserId() != this.uid) {
                val tipRes: Int
                when {
                    this.win() -> {
                        tipRes = R.string.live_pk_finish_for_audience_win
                        SafeStringFormatter.format(manager.getString(tipRes),
                            this@PkStatus.pkCurrentUserName)
                    }
                    // A result of 1 is treated as a loss for the current author and names the
                    // opponent. Anything that is neither a win nor 1 is shown as a draw.
                    this.result == 1 -> {
                        tipRes = R.string.live_pk_finish_for_audience_fail
                        SafeStringFormatter.format(manager.getString(tipRes),
                            this@PkStatus.pkWithUserName)
                    }
                    else -> {
                        //平局
                        tipRes = R.string.live_pk_finish_for_audience_draw
                        manager.getString(tipRes)
                    }
                }


            } else {
                val tipRes: Int
                tipRes = if (this.win()) {
                    R.string.live_pk_finish_for_author_win
                } else if (result == 1) {
                    R.string.live_pk_finish_for_author_fail
                } else {
                    R.string.live_pk_finish_for_author_draw
                }

                // The author texts always name the opponent, whatever the outcome.
                if (tipRes > 0) {
                    return SafeStringFormatter.format(manager.getString(tipRes), this@PkStatus.pkWithUserName)
                }
                null
            }
        }
        return null
    }

    fun getStartText(manager: LiveManager): String {//pk主播，观看主播
        val pkWithAuthor = pkWithUserinfo
        // Match PKs (pkModel 1) and the other modes use different wording. Both return "" until
        // the opponent's info is known.
        return if (isAMatchPK) {
            if (pkWithAuthor != null) {
                // In match mode only the current author gets the host wording. Revenge texts pass
                // revengeStarRatio as a string argument.
                if (UserSession.getUserId() == currentAuthorUid) {
                    if (isRevenge) {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_show_match_revenge), pkWithAuthor.username, this.revengeStarRatio.toString())
                    } else {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_match_for_author), pkWithAuthor.username)

                    }
                } else {
                    if (isRevenge) {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_watch_match_revenge), this.revengeStarRatio.toString())
                    } else {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_for_audience), pkWithAuthor.username)
                    }
                }

            } else {
                ""
            }
        } else {
            if (pkWithAuthor != null) {
                if (isRevenge) {
                    if (UserSession.getUserId() == currentAuthorUid) {
                        manager.getString(R.string.live_pk_start_show_invite_revenge)
                    } else {
                        manager.getString(R.string.live_pk_start_watch_invite_revenge)
                    }
                } else {
                    // In invite mode the inviter is checked before the current author, so a user
                    // who is both gets the inviter wording.
                    if (UserSession.getUserId() == inviteStartUid) {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_invite_for_author_invite), pkWithAuthor.username)
                    } else if (UserSession.getUserId() == currentAuthorUid) {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_invite_for_author_invited), pkWithAuthor.username)
                    } else {
                        SafeStringFormatter.format(manager.getString(R.string.live_pk_start_for_audience), pkWithAuthor.username)
                    }
                }
            } else {
                ""
            }
        }
    }

    val rate: Int
        get() {
            val totalFight = currentFight + enemyFight
            // Returns the current side's percentage of the total fight. For example, 30 against 10
            // gives 75, and 0 against 5 gives 0. With both at zero it returns an even 50.
            return if (currentFight > 0 || enemyFight > 0) {
                (currentFight / totalFight * 100).toInt()
            } else {
                50
            }
        }

    fun getPkResult(uid: Long): LivePkResult? {
        // Results are keyed by uid, and putPkResult replaces any earlier result for that uid.
        return pkResultLongSparseArray.get(uid)
    }

    fun putPkResult(uid: Long, result: LivePkResult) {
        pkResultLongSparseArray.put(uid, result)
    }

    fun clearCurrentPk() {
        // Clearing uuid makes isPking false. The fights reset to 0f, the one lower value the
        // grow-only setters always accept.
        uuid = null
        currentFight = 0f
        enemyFight = 0f
        themeResult = 0
        isThemeShowFlag = false
    }

    fun reset() {
        this.resetAll()

    }

    /**
     * 每一次的初始化
     */
    fun resetAll() {

        // After the current-PK fields, this clears the timers, punishment and revenge state. It
        // leaves pkCurrentAuthorInfo, pkModel, inviteStartUid, zegoParams, the rank lists and the
        // stored results as they are.
        clearCurrentPk()

        punishLeftTime = 0
        pkLeftTime = 0
        isHasPunish = false
        punishResult = 0
        punishOptionLeftTime = 0L
        preparationTotal = 0
        isPunishShowFlag = false

        isRevenge = false

        revengeUid = 0L//尝试取消复仇的主播id
        revengeShowFlag = false//是否弹起过复仇的tips
        inRevengePreparation = false //是否在复仇准备中

        uiDestroy = true
        nextRevenge = false

        revengeStarRatio = 0   //显示的复仇星级

        pkStatusLeftTime = 0//pk的主播可以继续惩罚/复仇的时间
        revengePreparationLeftTime = 0 //复仇准备时间

        preparationProcess = 0//准备期进度

        // pkWithUid must be zeroed after the user info. The setter ignores null, so without this
        // line the getter would keep returning the old uid.
        pkWithUserinfo = null
        pkWithUid = 0L
    }

    fun copyFrom(pkStatus: PkStatus) {
        this.pkCurrentAuthorInfo = pkStatus.pkCurrentAuthorInfo

        // Assigning goes through the setter, so pkWithUid follows the source's opponent when that
        // record is non-null.
        this.pkWithUserinfo = pkStatus.pkWithUserinfo
        this.isAMatchPK = pkStatus.isAMatchPK
        this.isRevenge = pkStatus.isRevenge
        // The results map is assigned by reference, so both instances share one map, and later
        // putPkResult calls on either are seen by both.
        this.pkResultLongSparseArray = pkStatus.pkResultLongSparseArray
        this.uuid = pkStatus.uuid
        // Through the grow-only setters, a lower non-zero fight in the source does not replace
        // this one.
        this.currentFight = pkStatus.currentFight
        this.isHasPunish = pkStatus.isHasPunish
        this.enemyFight = pkStatus.enemyFight

        this.isPunishShowFlag = pkStatus.isPunishShowFlag
        this.nextRevenge = pkStatus.nextRevenge

        this.pkStatusLeftTime = pkStatus.pkStatusLeftTime
        this.punishLeftTime = pkStatus.punishLeftTime
        this.revengeStarRatio = pkStatus.revengeStarRatio
        this.pkModel = pkStatus.pkModel
    }


    /**
     * Copies only the display flags, the result codes and the match countdown. The opponent, the
     * fights and the other timers are left untouched.
     */
    fun copyPartial(status: PkStatus)  {
        this.punishOptionLeftTime = status.punishOptionLeftTime
        this.isPunishShowFlag = status.isPunishShowFlag
        this.punishResult = status.punishResult
        this.themeResult = status.themeResult
        this.isThemeShowFlag = status.isThemeShowFlag
        this.pkLeftTime = status.pkLeftTime
    }

    override fun toString(): String {
        // currentAuthorUid and pkWithUid are read through their getters, so the string shows the
        // derived uids rather than the stored fields.
        return "{" +
                "pkUUid = " + uuid +
                " ,left time = " + pkLeftTime +
                " ,punlishTime = " + punishLeftTime +
                " ,currentUid = " + currentAuthorUid +
                " ,enemyUid = " + pkWithUid +
                " ,hasPunlish = " + isHasPunish +
                " ,isPunishShowFlag = " + isPunishShowFlag +
                " ,isThemeShowFlag = " + isThemeShowFlag +
                " ,themeResult = " + themeResult +
                " ,PunishCode = " + punishResult +
                " ,pkWithUid = " + pkWithUid +
                " ,currentFight = " + currentFight +
                " ,enemyFight = " + enemyFight +
                " ,nextRevenge = " + nextRevenge +
                " ,getPunishOptionLeftTime = " + punishOptionLeftTime +
                "  ,author userinfo = " + pkCurrentAuthorInfo +
                " ,enmy pkWithUserinfo = " + pkWithUserinfo +
                "   ,isRevenge =  " + isRevenge +
                " ,revengeUid =  " + revengeUid +
                " , revengeShowFlag =  " + revengeShowFlag +
                " ,inRevengePreparation =  " + inRevengePreparation +
                " preparationProcess =  " + preparationProcess +
                " preparationTotal =  " + preparationTotal +
                " ,revengePreparationLeftTime =  " + revengePreparationLeftTime +
                "  ,uiDestroy =  " + uiDestroy +
                " , pkStatusLeftTime =  " + pkStatusLeftTime +
                " ,revengeStarRatio = " + revengeStarRatio +
                " }"
    }
}
