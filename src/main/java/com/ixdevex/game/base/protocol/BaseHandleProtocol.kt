/*
 * Routes protocol messages by key to registered WebViewCallback processors and answers openId and
 * uid lookups from one shared MessageType model. Processors sit in a map keyed by their protocol
 * name. WebView JSON enters through handleWebViewProtocol, which hands it to callReceive before
 * the processor; station messages enter through dispatchStationMessages. The same sharedDataModel
 * holds the user maps and a DAO cache that getOrCreateDao fills on demand. onDestroy notifies
 * every processor, then empties the map and the DAO cache.
 */
package com.ixdevex.game.base.protocol

import com.google.gson.JsonObject
import unnamed.AnalyticsEvent
import unnamed.GameDataProvider
import unnamed.GameMatchUser
import unnamed.GameRoomMessage
import unnamed.Logger
import unnamed.MessageType
import unnamed.ProtocolHandler
import unnamed.WebViewCallback

abstract class BaseHandleProtocol: ProtocolHandler, GameDataProvider{
    private val TAG = "GameProtocolHandle"
    /**
     * Sees each WebView payload that has a registered processor, and sees it before that processor
     * does.
     */
    var callReceive: ((jsonObj: JsonObject) -> Unit)? = null
    var callbackWebView: ((method: String, result: JsonObject) -> Unit)? = null
    /**
     * LinkedHashMap keeps registration order, so onResume and onDestroy reach processors in the
     * order they were first registered.
     */
    private val protocolMap: MutableMap<String, WebViewCallback> = LinkedHashMap()

    /**
     * 注册时机，可在onRegisterTime(REGISTER_TIME time)方法去注册协议处理类
     */
    enum class REGISTER_TIME{
        /**
         * 默认注册时机
         */
        DEFAULT,
        /**
         * 获取配置成功之后注册
         */
        GET_CONFIG_SUCCESS,
    }

    override fun getDataModel(): MessageType{
        return sharedDataModel
    }

    override fun getGameUserModel(openId: String): GameMatchUser?{
        return sharedDataModel.getOpenIdUserMap()[openId]
    }

    /**
     * 将 WebView 发来的协议交给对应的处理类
     * @param key String 协议类型
     * @param json JsonObject? 协议内容
     */
    override fun handleWebViewProtocol(key: String, json: JsonObject?)
    {
        // Exceptions thrown by a processor are logged here and not passed on to the caller.
        try {
            val protocol = protocolMap[key]
            // A key with no processor, or a null payload, is dropped without any log.
            if(protocol !=null && json !=null) {
                Logger.d(TAG, protocol.javaClass.simpleName + " handleWebViewProtocol  key =  " + key + "  ,  json  =  " + json)
                callReceive?.invoke(json)
                protocol.onWebViewMessage(json)
            }
        }catch (e: Exception) {
            Logger.printException(e)
        }
    }

    /**
     * 将消息交给 key 对应的处理类
     * @param key String
     * @param messages GameRoomMessage
     */
    override fun dispatchStationMessages(key: String, messages: GameRoomMessage)
    {
        try {
            Logger.d(TAG, "handleStationMessages  key =  " + key + "  ,  messages  =  " + messages + " ,containsKey = " + protocolMap.containsKey(key))

            val protocolCenter = protocolMap[key]
            protocolCenter?.onStationMessage(messages)
        }catch (e: Exception) {
            Logger.printException(e)
        }
    }

    /**
     * 通过 OpenId 获取 uid
     * @param openId String
     * @return Long? 先查用户信息map，uid 为空或为 0 时再查 openId 与 uid 的对应表
     */
    override fun getUidByOpenid(openId: String): Long? {
        Logger.d(TAG, "getUidByOpenid openId = $openId")
        // The current user's own openId is answered from AnalyticsEvent without reading the maps.
        return if(openId == AnalyticsEvent.openId) {
            AnalyticsEvent.userId
        }else {
            var uid: Long? = null
            if(sharedDataModel.getOpenIdUserMap().containsKey(openId)) {
                uid = sharedDataModel.getOpenIdUserMap()[openId]?.getUid()
            }
            // A uid of 0 counts as missing. For example, if the user map gives 0 and the openId to
            // uid map gives 42, the result is 42; if neither map has the openId, the result is
            // null.
            if((uid == null || uid == (0).toLong()) &&sharedDataModel.getOpenIdUidMap().containsKey(openId)) {
                uid = sharedDataModel.getOpenIdUidMap()[openId]
            }
            uid
        }
    }

    /**
     * 通过 Uid 获取 OpenId
     * @param uid Long
     * @return String? 返回openid
     */
    override fun getOpenidByUid(uid: Long): String? {
        return if(uid == AnalyticsEvent.userId) {
            AnalyticsEvent.openId
        }else {
            var openId: String? = null
            // Only the uid-keyed user map is consulted here, with no second table to fall back on.
            if(sharedDataModel.getUidUserMap().containsKey(uid)) {
                openId = sharedDataModel.getUidUserMap()[uid]?.getOpenId()
            }
            openId
        }
    }

    /**
     * 清除信息map中以openId保存的用户信息
     */
    override fun clearInfoMapOpenId() {
        Logger.d(TAG, "clearInfoMapOpenId")
        // Only the openId-keyed user map is emptied; the uid-keyed maps are left as they are.
        sharedDataModel.getOpenIdUserMap().clear()
    }

    /**
     * 以openId保存用户信息
     */
    override fun saveInfoMapOpenId(openId: String, gameUserModel: GameMatchUser) {
        Logger.d(TAG, "saveInfoMapOpenId openId = $openId , gameUserModel  = ${gameUserModel.getUid()}")
        sharedDataModel.getOpenIdUserMap()[openId] = gameUserModel
    }

    /**
     * Empty hook that subclasses override to register processors at a given REGISTER_TIME.
     */
    open fun onRegisterTime(registerTime: REGISTER_TIME) {

    }

    /**
     * On a cache miss the factory runs and its result is stored even when it is null; on a hit the
     * factory is not called.
     */
    fun <DAO> getOrCreateDao(daoType: Class<DAO>, createDaoMethod: () -> DAO?): DAO? {
        return sharedDataModel.getDaoCache().getDao(daoType) ?: run {
            val dao = createDaoMethod.invoke()
            sharedDataModel.getDaoCache().putDao(daoType, dao)
            dao

        }
    }

    /**
     * A processor with the same protocol name replaces the earlier one; returns this so calls can
     * be chained.
     */
    fun registerProcessor(processor: WebViewCallback): BaseHandleProtocol {
        Logger.d(TAG, "registerProcessor  protocolName =  " + processor.getProtocolName() + " , className = " + processor.javaClass.name)
        protocolMap[processor.getProtocolName()] = processor
        return this
    }

    fun clearProcessors(): BaseHandleProtocol {
        protocolMap.clear()
        return this
    }

    fun unregisterProcessor(processor: WebViewCallback): BaseHandleProtocol {
        protocolMap.remove(processor.getProtocolName())
        return this
    }

    fun unregisterProcessorByName(protocolName: String): BaseHandleProtocol {
        protocolMap.remove(protocolName)
        return this
    }

    /**
     * Processors are destroyed before the map is cleared. The DAO cache is cleared too, so a later
     * getOrCreateDao builds its DAOs again.
     */
    override fun onDestroy() {
        protocolMap.forEach {
            it.value.onDestroy()
        }
        protocolMap.clear()

        sharedDataModel.getDaoCache().clear()
    }

    override fun onResume() {
        protocolMap.forEach {
            it.value.onResume()
        }
    }

    val sharedDataModel: MessageType = MessageType()
}
