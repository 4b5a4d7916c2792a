package unnamed

import android.text.TextUtils
import android.view.View
import androidx.collection.LongSparseArray
import com.google.gson.JsonParser
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem
import com.ixdevex.pplive.stream.conference.StreamInfoModel
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel
import com.ixdevex.uplive.live.model.LiveMsgModel
import com.ixdevex.uplive.live.model.LiveMultiListResponse

/**
 * The co-host seat list of a room (lian mai): a fixed row of getMaxLianMaiCount() seats, seat 0 the
 * author, kept in step with the seat broadcasts (multi-live message type 11, a version "time" in
 * its content) and with the seat list reply. Stream states that arrive for a user who has no seat
 * yet wait in cacheUserModels until the user is seated. Subclasses (the avatar room's
 * LiveAvatarHolder) build the seat model and follow the hooks.
 */
abstract class LianMaiManager(manager: PageManager) : BaseLiveHolder(manager) {

    @JvmField
    var LOG_TAG = "LianMaiManager"

    /** The seats in index order; position i is seat i. */
    val lianMaiModels: MutableList<LiveLianMaiModel> = ArrayList()

    /** Opens the user card, control panel or gift list for a tapped seat. */
    var lianMaiController: LianMaiController? = null

    /** Set once a seat list reply has been taken. */
    var hasRequestLianMaiList = false

    /** Version ("time") of the last seat list taken; older messages and replies are dropped. */
    var lianMaiListUpdateVersion = 0L

    /** Users whose stream state came before their seat, by uid. */
    val cacheUserModels = LongSparseArray<CacheUserModel>()

    /** The room this holder belongs to. */
    val dataCenter: LiveBaseDataCenter?
        get() = roomConfig?.baseLiveDC

    abstract fun getMaxLianMaiCount(): Int

    /** The seat holder works on the room's root view (view), as its sub-holders do. */
    override fun initViews(view: View) {
        super.initViews(view)
        this.view = view
    }

    /** The model of one seat; subclasses hand their own seat type. */
    open fun buildLianMaiModel(): LiveLianMaiModel {
        return LiveLianMaiModel()
    }

    /** Fills the list up to getMaxLianMaiCount() free seats; seat 0 is the author's. */
    fun buildLianMaiModels() {
        for (i in lianMaiModels.size until getMaxLianMaiCount()) {
            lianMaiModels.add(buildLianMaiModel().apply { index = i })
        }
        val authorUid = getAuthorUid()
        if (authorUid > 0 && lianMaiModels.isNotEmpty() && lianMaiModels[0].uid <= 0) {
            lianMaiModels[0].uid = authorUid
            lianMaiModels[0].state = LiveLianMaiModel.STATE_USING
        }
    }

    /** Seat 0. */
    val authorModel: LiveLianMaiModel?
        get() = lianMaiModels.getOrNull(0)

    /** The current user's seat, null when he has none. */
    val myLianMaiModel: LiveLianMaiModel?
        get() {
            val uid = AccountUtils.getCurrentUid()
            return if (uid > 0) getModelByUid(uid) else null
        }

    /** The highest seat index. */
    val maxIndex: Int
        get() = getMaxLianMaiCount() - 1

    /** Seated users, the author included. */
    val curLianMaiCount: Int
        get() = lianMaiModels.count { it.uid > 0 }

    /** A new list holding the same seat models (the seats can be taken off it while they are matched). */
    fun cloneList(): MutableList<LiveLianMaiModel> {
        return ArrayList(lianMaiModels)
    }

    /** The seat of uid; uid 0 gives the first free seat. */
    fun getModelByUid(uid: Long): LiveLianMaiModel? {
        return lianMaiModels.firstOrNull { it.uid == uid }
    }

    fun getModelByIndex(index: Int): LiveLianMaiModel? {
        return lianMaiModels.getOrNull(index)
    }

    /** The seat index of uid, 0 when he has none. */
    fun getUserIndexById(uid: Long): Int {
        return if (uid > 0) getModelByUid(uid)?.index ?: 0 else 0
    }

    fun isInLianMaiList(uid: Long): Boolean {
        return uid > 0 && getModelByUid(uid) != null
    }

    fun addUserModelToCache(userModel: CacheUserModel) {
        cacheUserModels.put(userModel.uid.toLong(), userModel)
    }

    /** Gives the seat the stream state cached for its user, and drops that entry. */
    fun updateStreamStateByCache(lianMaiModel: LiveLianMaiModel) {
        val cache = cacheUserModels.get(lianMaiModel.uid) ?: return
        lianMaiModel.setVideoFlag(cache.isVideoFlag)
        lianMaiModel.updateVideoFlag()
        lianMaiModel.setVoiceFlag(cache.isVoiceFlag)
        lianMaiModel.updateVoiceFlag()
        cacheUserModels.remove(lianMaiModel.uid)
    }

    /** The seats' users as the stream SDK's conference list (1 = on). */
    fun toStreamInfoList(): List<StreamInfoModel> {
        val list = ArrayList<StreamInfoModel>()
        lianMaiModels.forEach {
            if (it.uid > 0) {
                list.add(StreamInfoModel().apply {
                    uid = it.uid
                    userID = it.uid.toString()
                    videoState = if (it.isVideoFlag) 1 else 0
                    audioState = if (it.isVoiceFlag) 1 else 0
                })
            }
        }
        return list
    }

    /** Hands the seats to the room, whose gift panel sends to the seated users. */
    fun notifyGiftHolder() {
        dataCenter?.setLianMaiUsers(cloneList())
    }

    // ---- stream events from the conference

    /** A user's stream came up: his seat shows the camera view. */
    open fun onUserJoin(uid: Int, userCameraView: View?) {
        getModelByUid(uid.toLong())?.let {
            it.videoView = userCameraView
            updateStreamStateByCache(it)
        }
    }

    /** A user's stream went away: his seat is freed (never the author's). */
    open fun onUserLeave(uid: Int) {
        val userId = uid.toLong()
        cacheUserModels.remove(userId)
        if (userId == getAuthorUid()) return
        getModelByUid(userId)?.let {
            it.deleteThisUser()
            onLianMaiModelListUpdate()
        }
    }

    /** A user's mic or camera went on or off; users without a seat are cached. */
    fun onStreamStateChange(uid: Int, audio: Boolean, video: Boolean) {
        val lianMaiModel = getModelByUid(uid.toLong())
        if (lianMaiModel != null && uid > 0) {
            lianMaiModel.setVideoFlag(video)
            lianMaiModel.updateVideoFlag()
            lianMaiModel.setVoiceFlag(audio)
            onUserVoiceStateChanged(lianMaiModel)
        } else {
            Logger.d(LOG_TAG, "onStreamStateChange user not in list, cache state. uid = $uid")
            val cache = cacheUserModels.get(uid.toLong()) ?: CacheUserModel().apply { this.uid = uid }
            cache.isVideoFlag = video
            cache.isVoiceFlag = audio
            addUserModelToCache(cache)
        }
    }

    open fun onUserVoiceStateChanged(lianMaiModel: LiveLianMaiModel) {
        lianMaiModel.updateVoiceFlag()
    }

    /** A user speaks (volume above 0) or not. */
    open fun onVolumeDetect(uid: Int, volume: Float) {
        getModelByUid(uid.toLong())?.let {
            if (uid > 0) it.isSpeaking = it.isVoiceFlag && volume > 0
        }
    }

    // ---- seat list messages and replies

    /** Multi-live message type 11 carries the whole seat list. */
    open fun handleMultiLiveMsg(msg: LiveMsgModel) {
        val message = msg.message
        if (message is ConnectorSystem.MultiliveMsg && message.type == 11) {
            updateLianMaiListByMsg(message.multiLiveEntrysList, message.content)
        }
    }

    /** Takes the seats of a seat broadcast; false when the message was dropped. */
    open fun updateLianMaiListByMsg(entries: MutableList<ConnectorSystem.MultiLiveEntry>?, content: String?): Boolean {
        if (!isLianMaiListMsgValid(entries, content)) {
            return false
        }
        entries?.forEach {
            getModelByIndex(it.index)?.let { lianMaiModel ->
                lianMaiModel.updateModel(it)
                onLianMaiModelUpdate(lianMaiModel)
            }
        }
        onLianMaiModelListUpdate()
        return true
    }

    /** The message's version ("time" in its json content), 0 when it has none. */
    fun getLianMaiListUpdateVersion(content: String?): Long {
        if (TextUtils.isEmpty(content)) return 0L
        return try {
            val json = JsonParser.parseString(content).asJsonObject
            if (json.has("time")) json.get("time").asLong else 0L
        } catch (e: Exception) {
            Logger.e(e)
            0L
        }
    }

    /** Version 0 is always taken; otherwise a list older than the last one taken is not. */
    fun isCanUpdateLianMaiList(version: Long): Boolean {
        return version == 0L || version >= lianMaiListUpdateVersion
    }

    /** A message with seats is taken, and its version becomes the current one. */
    open fun isLianMaiListMsgValid(entries: MutableList<ConnectorSystem.MultiLiveEntry>?, content: String?): Boolean {
        if (entries.isNullOrEmpty()) return false
        val version = getLianMaiListUpdateVersion(content)
        if (!isCanUpdateLianMaiList(version)) return false
        lianMaiListUpdateVersion = version
        return true
    }

    /** A reply with seats is taken, and its version becomes the current one. */
    open fun isLianMaiListResponseValid(response: LiveMultiListResponse): Boolean {
        if (response.users.isNullOrEmpty()) return false
        if (!isCanUpdateLianMaiList(response.multiliveMessageVersion)) return false
        lianMaiListUpdateVersion = response.multiliveMessageVersion
        return true
    }

    /** The seat list reply: each seat takes its user. */
    open fun onLianMaiListResponse(response: LiveMultiListResponse) {
        if (!isLianMaiListResponseValid(response)) return
        response.users.forEach {
            getModelByIndex(it.index)?.let { lianMaiModel ->
                lianMaiModel.updateByInterface(it)
                updateStreamStateByCache(lianMaiModel)
                onLianMaiModelUpdate(lianMaiModel)
            }
        }
        hasRequestLianMaiList = true
        onLianMaiModelListUpdate()
    }

    /** One seat changed. */
    open fun onLianMaiModelUpdate(lianMaiModel: LiveLianMaiModel?) {
    }

    /** The seat list changed. */
    open fun onLianMaiModelListUpdate() {
    }

    override fun release() {
        super.release()
        lianMaiModels.clear()
        cacheUserModels.clear()
        hasRequestLianMaiList = false
        lianMaiListUpdateVersion = 0L
    }
}
