/*
 * Implements the avatar data contract by sending protobuf requests through ApiRequests and turning
 * the packed replies into app models. Each public method builds a request message and tags it with
 * requestTag and an endpoint from APIConfigs. It then supplies a ResultCallback that checks the
 * result code, confirms the payload type, unpacks it and maps it, so the caller's listener gets
 * either a model or null. The info2Model overloads and buildDressSaveInfoList convert between
 * protobuf item, dress and price messages and AvatarPropsItemModel or AvatarPropsItemPriceConfig.
 * Several calls also read or write shared state in AvatarDataManager: the current sex, the source
 * URL, the saved avatar and the avatarUpdated flag.
 */
package com.ixdevex.uplive.live.avatar.dao

import android.content.Context
import android.util.SparseArray
import android.util.SparseIntArray
import androidx.collection.LongSparseArray
import com.aig.image.core.ImageLoader
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemPriceConfig
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ApiRequest
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.avatar.AvatarBackgroundList
import com.ixdevex.uplive.proto.avatar.AvatarFirstLabelList
import com.ixdevex.uplive.proto.avatar.AvatarItemInfo
import com.ixdevex.uplive.proto.avatar.AvatarItemLabelList
import com.ixdevex.uplive.proto.avatar.AvatarOrderBuyItem
import com.ixdevex.uplive.proto.avatar.AvatarProfileGet
import com.ixdevex.uplive.proto.avatar.AvatarSystemPreload
import com.ixdevex.uplive.proto.avatar.AvatarUserCoverSave
import com.ixdevex.uplive.proto.avatar.AvatarUserDressGet
import com.ixdevex.uplive.proto.avatar.AvatarUserDressGetBatch
import com.ixdevex.uplive.proto.avatar.AvatarUserDressSave
import com.ixdevex.uplive.utils.ListUtils
import com.google.protobuf.ByteString
import unnamed.AvatarDataManager
import unnamed.AvatarSaveResponse
import unnamed.BackgroundExecutor
import unnamed.GuideStateStore
import unnamed.Logger

/**
 * mContext is used for string resources and image preloading. requestTag is attached to every
 * request this instance sends, so all of them carry the same tag.
 */
class AvatarDaoImpl(private val mContext: Context, private val requestTag: String) : AvatarDao {
    /**
     * The tag comes from the context's toString(), so callers that pass only a Context get a tag
     * tied to that Context object.
     */
    constructor(mContext: Context) : this(mContext, mContext.toString())

    //获取虚拟形象列表
    override fun getAvatarActionList(authorUid: Long, listener: NetCallbacks.ResponseListener<AvatarProfileGet.Response>, errorListener: NetCallbacks.ErrorCallback) {
        // The author uid is the only request field; the reply is passed to the listener unpacked,
        // with no further mapping.
        val request = AvatarProfileGet.Request.newBuilder()
                .setUid(authorUid).build()

        // The ResultCallback returns null for a null result, a non-success code, a missing
        // payload, a payload of another type, or an exception while unpacking. Only a fully
        // matching reply yields a value.
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarActionListUrl()
        }, NetCallbacks.ResultCallback {
            try {
                // The type check with `is` must come before unpack, because protobuf's Any.unpack
                // throws when the packed type does not match the requested class.
                if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarProfileGet.Response::class.java)) {
                    it.data.unpack(AvatarProfileGet.Response::class.java)
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, listener, errorListener)
    }

    //获取虚拟形象封面列表
    override fun getAvatarCover(listener: NetCallbacks.ResponseListener<AvatarBackgroundList.Response>, errorListener: NetCallbacks.ErrorCallback) {
        // The cover list request has no fields; the server decides the whole list.
        val request = AvatarBackgroundList.Request.newBuilder().build()

        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarCoverListUrl()
        }, NetCallbacks.ResultCallback {
            try {
                if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarBackgroundList.Response::class.java)) {
                    val response = it.data.unpack(AvatarBackgroundList.Response::class.java)
                    // The item count is logged before the response is returned. The logged count
                    // is from the same payload that is unpacked on the next line.
                    Logger.info("getAvatarCoverList size ${response?.itemListCount} ")
                    it.data.unpack(AvatarBackgroundList.Response::class.java)
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, listener, errorListener)
    }

    /**
     * This is shared by switchAvatarGender and getAvatarInfo: it sends a dress-get request and
     * builds a UserAvatarModel from the reply. Unlike most methods here it installs its own error
     * callback. That callback turns a network error into listener.onResponse(null), so callers see
     * every failure as a null model and never get a separate error call.
     */
    private fun requestAvatarInfo(request: AvatarUserDressGet.Request, listener: NetCallbacks.ResponseListener<UserAvatarModel>) {
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarProfileInfoUrl()
        }, NetCallbacks.ResultCallback {
            try {
                if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarUserDressGet.Response::class.java)) {
                    val response = it.data.unpack(AvatarUserDressGet.Response::class.java)
                    val model = UserAvatarModel()
                    // A sex of 0 or a height of 0 or less is not copied, so the model keeps its
                    // own defaults for those fields. For example, a reply with sex 0 and height
                    // 175 sets only the height.
                    if (response.sex != 0) {
                        model.setAvatarSex(response.sex)
                    }
                    Logger.debug("UnityAvatar", "请求虚拟形象接口返回性别： " + response.sex)
                    if (response.height > 0) {
                        model.setAvatarHeight(response.height)
                    }
                    model.setUserId(response.userId)
                    // Only avatarStatus 1 marks the avatar as set; 0 or any other value gives
                    // false.
                    val bHasSet = response.avatarStatus
                    model.setHasBeenSetAvatar(bHasSet == 1);
                    // Avatar bytes are copied only when the ByteString is non-empty. An empty
                    // payload leaves the model's avatar data as UserAvatarModel initialises it.
                    if (response.avatarData != null && response.avatarData.size() > 0) {
                        val avatarData = response.avatarData.toByteArray()
                        model.setAvatarData(avatarData)
                    }
                    // The cover URL is kept only when the reply's user is the current user from
                    // GuideStateStore. For anyone else's avatar, coverUrl stays unset.
                    if (response.userId == GuideStateStore.userId()) {
                        model.setCoverUrl(response.coverUrl)
                    }

                    // Dress items are keyed by itemType, so one slot holds one item per type. If
                    // the reply has two items with itemType 5, the later one replaces the earlier
                    // in the SparseArray.
                    if (response.userDressListCount > 0) {
                        val array = SparseArray<AvatarPropsItemModel>()
                        for (info in response.userDressListList) {
                            val itemModel = AvatarPropsItemModel()
                            info2Model(info, itemModel)
                            array.put(itemModel.itemType, itemModel)
                        }
                        model.setPropsItemModels(array)
                    }
                    model
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, listener, NetCallbacks.ErrorCallback {
            // The null response is posted through BackgroundExecutor, so listener.onResponse(null)
            // runs on the main thread rather than the thread that reported the error.
            BackgroundExecutor.get().execute(object : Runnable {
                override fun run() {
                    listener.onResponse(null)
                }
            })
        })
    }

    /**
     * 切换虚拟形象性别
     * @param gender
     */
    override fun switchAvatarGender(gender: Int, listener: NetCallbacks.ResponseListener<UserAvatarModel>) {
        // The user id always comes from GuideStateStore, so a gender switch always requests the
        // current user's avatar for the given sex, with loadDefault set to 1.
        val request = AvatarUserDressGet.Request.newBuilder()
                .setUserId(GuideStateStore.userId())
                .setSex(gender)
                .setLoadDefault(1)
                .build()
        Logger.debug("UnityAvatar", "请求虚拟形象接口传值gender： $gender")
        requestAvatarInfo(request, listener)
    }

    //获取经典虚拟形象
    override fun getAvatarPreloadInfo(listener: NetCallbacks.ResponseListener<AvatarSystemPreload.Response>?, errorListener: NetCallbacks.ErrorCallback?) {
        // The preload request has no fields; the unpacked response goes to the optional listener
        // as is.
        val request = AvatarSystemPreload.Request.newBuilder().build()
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarSystemPreLoadUrl()
        }, NetCallbacks.ResultCallback {
            if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarSystemPreload.Response::class.java)) {
                it.data.unpack(AvatarSystemPreload.Response::class.java)
            } else null
        }, listener, errorListener)
    }

    //获取虚拟形象信息
    override fun getAvatarInfo(userId: Long, listener: NetCallbacks.ResponseListener<UserAvatarModel>) {
        // The same mapping as switchAvatarGender is used, but for any user id and without a sex
        // field. The cover URL survives only if userId is the current user.
        val request = AvatarUserDressGet.Request.newBuilder()
                .setUserId(userId)
                .setLoadDefault(1)
                .build()
        requestAvatarInfo(request, listener)
    }

    /**
     * The batch result maps each user id to its raw avatar bytes only; dress items, sex and height
     * in the reply are not mapped. Network errors reach the listener as onResponse(null) on
     * BackgroundExecutor, as in requestAvatarInfo.
     */
    override fun getAvatarInfoList(userIds: List<Long>, listener: NetCallbacks.ResponseListener<LongSparseArray<ByteArray>>) {
        val request = AvatarUserDressGetBatch.Request.newBuilder()
                .addAllUserId(userIds)
                .build()

        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarInfoListUrl()
        }, NetCallbacks.ResultCallback {
            // array stays null for a null result, a non-success code, a wrong payload type or an
            // empty map. If an exception is thrown partway through the loop, the entries already
            // added are still returned.
            var array: LongSparseArray<ByteArray>? = null
            if (it != null) {
                try {
                    if (it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarUserDressGetBatch.Response::class.java)) {
                        val response = it.data.unpack(AvatarUserDressGetBatch.Response::class.java)

                        if (response.userDressMapCount > 0) {
                            array = LongSparseArray()
                            val maps = response.userDressMapMap
                            for (key in maps.keys) {
                                val res = maps[key]
                                // Entries without avatar data are skipped, so the returned map can
                                // hold fewer keys than userIds. For three ids with one lacking
                                // data, the map has two entries.
                                if (res != null && res.avatarData != null) {
                                    val avatarData = res.avatarData.toByteArray()
                                    array.put(key, avatarData)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Logger.error(e)
                }
            }
            array
        }, listener, NetCallbacks.ErrorCallback {
            BackgroundExecutor.get().execute(object : Runnable {
                override fun run() {
                    listener.onResponse(null)
                }
            })
        })
    }

    /**
     * Copies every field of dressInfo.item into itemModel and builds price lists through the price
     * overload. A diamond or gold list is assigned only when that list is non-empty. Otherwise the
     * model's existing value for that list is left alone.
     */
    private fun info2Model(dressInfo: AvatarUserDressGet.UserDressInfo, itemModel: AvatarPropsItemModel) {
        itemModel.setClassify(dressInfo.item.classify);//分类
        itemModel.setItemId(dressInfo.item.itemId)
        itemModel.setItemName(dressInfo.item.itemName)
        itemModel.setItemType(dressInfo.item.itemType)
        itemModel.setItemIconUrl(dressInfo.item.icon)
        itemModel.setItemResUrl(dressInfo.item.url)
        itemModel.setCostType(dressInfo.item.costType)
        itemModel.setSex(dressInfo.item.sex)
        itemModel.setPrice(dressInfo.item.price)
        itemModel.setPriceUnit(dressInfo.item.priceUnit)
        itemModel.setOriginalPrice(dressInfo.item.originalPrice)
        itemModel.setTimeUnit(dressInfo.item.timeUnit)
        itemModel.setExperience(dressInfo.item.experience)
        itemModel.setExpiresTime(dressInfo.item.expiresTime)
        itemModel.setExpiresStatus(dressInfo.item.expiresStatus)
        itemModel.setOnLined(dressInfo.item.onLined)
        // Each price config is converted in server order, so index positions in diamondPrices
        // match the reply.
        if (dressInfo.item.diamondPricesCount > 0) {
            val priceModels = arrayListOf<AvatarPropsItemPriceConfig>()
            for (priceInfo in dressInfo.item.diamondPricesList) {
                val priceModel = AvatarPropsItemPriceConfig()
                info2Model(priceInfo, priceModel)
                priceModels.add(priceModel)
            }
            itemModel.setDiamondPrices(priceModels)
        }
        if (dressInfo.item.goldPricesCount > 0) {
            val priceModels = arrayListOf<AvatarPropsItemPriceConfig>()
            for (priceInfo in dressInfo.item.goldPricesList) {
                val priceModel = AvatarPropsItemPriceConfig()
                info2Model(priceInfo, priceModel)
                priceModels.add(priceModel)
            }
            itemModel.setGoldPrices(priceModels)

        }
    }

    /**
     * 虚拟形象道具一级页签数据
     * @param classify
     */
    override fun getAvatarPropsLabelModel(classify: Int, listener: NetCallbacks.ResponseListener<AvatarPropsLabelModel?>, errorListener: NetCallbacks.ErrorCallback) {
        // The sex is read from AvatarDataManager when the request is built. A later sex change
        // does not affect a request already in flight.
        val sex = AvatarDataManager.getInstance().getSex()
        val request = AvatarFirstLabelList.Request.newBuilder()
            .setClassify(classify)
            .setSex(sex)
            .build()
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarPropsLabelListUrl()
        }, NetCallbacks.ResultCallback {
            try {
                // `it` is dereferenced without a null test here, so a null result goes through the
                // catch block and yields null.
                if (it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarFirstLabelList.Response::class.java)) {
                    val response = it.data.unpack(AvatarFirstLabelList.Response::class.java)
                    // A success reply with no labels still returns a fresh AvatarPropsLabelModel,
                    // with classify, child labels and timestamp left at their defaults.
                    val labelModel = AvatarPropsLabelModel()
                    if (response.labelsCount > 0) {
                        labelModel.classify = classify
                        val childLabelModels = arrayListOf<AvatarPropsLabelModel>()
                        // index is the label's position in the server list and becomes
                        // childLabelIndex for a default label.
                        response.labelsList.forEachIndexed { index, childLabel ->
                            val childLabelModel = AvatarPropsLabelModel()
                            childLabelModel.classify = classify
                            childLabelModel.labelId = childLabel.labelId
                            if (childLabel.labelId == 822670980L) {
                                childLabelModel.selectedIcon = "res:///" + R.mipmap.avatar_dress_up_label_icon_my_s
                                childLabelModel.unSelectedIcon = "res:///" + R.mipmap.avatar_dress_up_label_icon_my
                            } else if (childLabel.labelId == 665442187L) {
                                childLabelModel.selectedIcon = "res:///" + R.mipmap.avatar_dress_up_label_icon_body_s
                                childLabelModel.unSelectedIcon = "res:///" + R.mipmap.avatar_dress_up_label_icon_body
                            } else if (childLabel.labelId == 2158264946L) {
                                childLabelModel.selectedIcon = "res:///" + R.mipmap.avatar_dress_up_label_icon_body_color_s
                                childLabelModel.unSelectedIcon = "res:///" + R.mipmap.avatar_dress_up_label_icon_body_color
                            } else {
                                childLabelModel.selectedIcon = childLabel.iconOpt
                                childLabelModel.unSelectedIcon = childLabel.iconNot
                                //优化下载
                                ImageLoader.with(mContext)
                                    .url(childLabel.iconOpt)
                                    .load()
                            }
                            childLabelModel.labelName = childLabel.name
                            childLabelModel.itemType = childLabel.itemType
                            // If several labels are marked default, the last one wins. With
                            // defaults at positions 1 and 3, childLabelIndex ends as 3.
                            if (childLabel.isDefault == 1) {
                                childLabelModel.isDefaultShow = true
                                labelModel.childLabelIndex = index
                            }

                            // A label that has its own sub-labels always gets colour mixing and
                            // custom items disabled and an empty mix parameter, whatever its own
                            // colour and defined flags say.
                            if (childLabel.labelsCount > 0) {
                                childLabelModel.canColorMix = false
                                childLabelModel.colorMixParam = ""
                                childLabelModel.isCanCustom = false
                            } else {
                                childLabelModel.canColorMix = childLabel.colour == 1//1是可以
                                childLabelModel.colorMixParam = childLabel.colourParam
                                childLabelModel.isCanCustom = childLabel.defined == 1;
                            }

                            childLabelModels.add(childLabelModel)
                        }
                        // When no label was marked default, the index is still -1 and falls back
                        // to the first label. If the list is empty it stays -1.
                        if (childLabelModels.size > 0 && labelModel.childLabelIndex == -1) {
                            labelModel.childLabelIndex = 0
                        }
                        labelModel.childLabelModels = childLabelModels
                        // The timestamp is set only when labels were present. Callers can compare
                        // it against the current time to judge how old the data is.
                        labelModel.requestTimestamp = System.currentTimeMillis()
                    }
                    labelModel
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, listener, errorListener)
    }

    /**
     * 虚拟人道具二级页签数据
     * @param labelModel
     */
    override fun getAvatarPropsLabelDetail(labelModel: AvatarPropsLabelModel, listener: NetCallbacks.ResponseListener<AvatarPropsLabelModel?>, errorListener: NetCallbacks.ErrorCallback) {
        // The passed labelModel is filled in place and returned to the listener as the same
        // instance. Its childLabelIndex, child labels, items and timestamp are all overwritten
        // from the callback.
        val sex = AvatarDataManager.getInstance().getSex()
        val request = AvatarItemLabelList.Request.newBuilder()
                .setClassify(labelModel.classify)
                .setSex(sex)//虚拟形象资源的性别
                .setLabelId(labelModel.labelId)
                .build()
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarPropsListUrl()
        }, NetCallbacks.ResultCallback {
            try {
                if (it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarItemLabelList.Response::class.java)) {
                    val response = it.data.unpack(AvatarItemLabelList.Response::class.java)
                    // The source URL is stored globally on every successful reply, before any
                    // labels are processed, whether or not labels are present.
                    AvatarDataManager.getInstance().setSourceUrl(response.avatarSourceUrl);
                    if (response.labelsCount > 0) {//二级页签有数据
                        val childLabelModels = arrayListOf<AvatarPropsLabelModel>()//保存所有二级页签数据
                        val childLabelTypeArray = SparseIntArray();//保存所有二级页签类型
                        response.labelsList.forEachIndexed { firstChildLabelIndex, childLabel ->
                            val childLabelModel = AvatarPropsLabelModel()//二级页签Bean
                            childLabelModel.classify = labelModel.classify
                            childLabelModel.labelId = childLabel.labelId
                            childLabelModel.parentLableId = labelModel.labelId
                            // One label id shows the localized R.string.time_dead text instead of
                            // the server name.
                            if (childLabel.labelId == 120611817L) {
                                childLabelModel.labelName = mContext.getString(R.string.time_dead)
                            } else {
                                childLabelModel.labelName = childLabel.name
                            }
                            childLabelModel.itemType = childLabel.itemType
                            childLabelModel.selectedIcon = childLabel.iconOpt
                            childLabelModel.unSelectedIcon = childLabel.iconNot
                            childLabelModel.canColorMix = childLabel.colour == 1//1是可以
                            childLabelModel.colorMixParam = childLabel.colourParam
                            childLabelModel.isCanCustom = childLabel.defined == 1;
                            // The default index is written on the parent labelModel, and the last
                            // default label wins. It is shifted further at the end to account for
                            // the All entry.
                            if (childLabel.isDefault == 1) {
                                childLabelModel.isDefaultShow = true
                                labelModel.childLabelIndex = firstChildLabelIndex
                            }
                            val itemsArray = arrayListOf<AvatarPropsItemModel>()
                            // The custom entry is added with itemId -99999 and the label's
                            // itemType only, and always sits at position 0 of the label's items.
                            if (childLabelModel.isCanCustom) { //可自定义，先加载自定义
                                val itemModel = AvatarPropsItemModel()
                                itemModel.itemType = childLabelModel.itemType
                                itemModel.itemId = -99999
                                itemsArray.add(itemModel)
                            }
                            if (childLabel.itemsCount > 0) {
                                val costInfoList = arrayListOf<AvatarItemInfo.ItemInfo>()
                                for (info in childLabel.itemsList) {
                                    // Items whose sex is 0 or equals the current sex keep their
                                    // server order at the front. Items for the other sex are held
                                    // in costInfoList and appended afterwards. With sex 1 and item
                                    // sexes [2, 0, 1], the order becomes the second, the third,
                                    // then the first item.
                                    if (info.sex == 0 || info.sex == sex) {
                                        val itemModel = AvatarPropsItemModel()
                                        info2Model(info, itemModel)
                                        itemsArray.add(itemModel)
                                    } else {
                                        costInfoList.add(info)
                                    }
                                }
                                for (info in costInfoList) {
                                    val itemModel = AvatarPropsItemModel()
                                    info2Model(info, itemModel)
                                    itemsArray.add(itemModel)//加在后面
                                }
                            }
                            childLabelModel.propsItemModels = itemsArray
                            childLabelModels.add(childLabelModel)
                            // The SparseIntArray is used as a set of distinct item types, so its
                            // size counts types, not labels. Four labels sharing itemType 3 give
                            // size 1.
                            childLabelTypeArray.put(childLabel.itemType, childLabel.itemType)
                        }
                        //只有一种类型或者是“我的”页签时，在首位加入全部
                        if (childLabelTypeArray.size() == 1 || labelModel.isMyLabel) {
                            val allLabelModel = AvatarPropsLabelModel()
                            allLabelModel.labelId = -88888
                            allLabelModel.labelName = mContext.getString(R.string.all)
                            childLabelModels.add(0, allLabelModel) //第一条数据为All
                        }
                        // A default found above is moved up by one when the All entry was added.
                        // With All at position 0, a default at position 2 becomes 3 and still
                        // points at the same label. With no default, the first entry is selected.
                        if (labelModel.childLabelIndex == -1) {
                            labelModel.childLabelIndex = 0 // 默认选中第一条
                        } else if (childLabelTypeArray.size() == 1 || labelModel.isMyLabel) {
                            labelModel.childLabelIndex = labelModel.childLabelIndex + 1
                        }
                        response.apply {
                            // Items listed at the top level of the reply are stored on the parent
                            // labelModel. They are kept separate from each sub-label's own items.
                            if (itemsCount > 0) {
                                val itemModels = arrayListOf<AvatarPropsItemModel>()
                                for (info in itemsList) {
                                    val itemModel = AvatarPropsItemModel()
                                    info2Model(info, itemModel)
                                    itemModels.add(itemModel)
                                }
                                labelModel.propsItemModels = itemModels
                            }
                        }
                        labelModel.childLabelModels = childLabelModels
                    } else {//二级页签没数据
                        // Without sub-labels, the list order is: the custom entry if allowed, then
                        // the create-avatar entry for itemType 27, then the server items in reply
                        // order.
                        val itemModels = arrayListOf<AvatarPropsItemModel>()
                        if (labelModel.isCanCustom) { //可自定义，先加载自定义
                            val itemModel = AvatarPropsItemModel()
                            itemModel.itemType = labelModel.itemType
                            itemModel.itemId = -99999
                            itemModels.add(itemModel)
                        }
                        // This entry only sets isAddCreateAvatar. Its id and type stay at
                        // AvatarPropsItemModel's defaults.
                        if (labelModel.itemType == 27) {//虚拟形象按钮
                            val itemModel = AvatarPropsItemModel()
                            itemModel.isAddCreateAvatar = true
                            itemModels.add(itemModel)
                        }
                        response.apply {
                            if (itemsCount > 0) {
                                for (info in itemsList) {
                                    val itemModel = AvatarPropsItemModel()
                                    info2Model(info, itemModel)
                                    itemModels.add(itemModel)
                                }
                            }
                        }
                        labelModel.propsItemModels = itemModels
                    }
                    // The timestamp is set on both branches, so any successful reply marks the
                    // model as freshly loaded.
                    labelModel.requestTimestamp = System.currentTimeMillis()
                    labelModel
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, listener, errorListener)
    }

    /**
     * Sends the user's current avatar bytes, sex, height and dressed items, and returns an
     * AvatarSaveResponse carrying the result code. A successful save also stores the new avatar in
     * AvatarDataManager.
     */
    override fun saveAvatarInfo(avatarModel: UserAvatarModel, listener: NetCallbacks.ResponseListener<ResponseBaseModel?>, errorListener: NetCallbacks.ErrorCallback) {
        // Empty avatar data stops the save before any request. The error listener is called with
        // null, and the success listener is never called.
        if (avatarModel.getAvatarData().isEmpty()) {
            errorListener.onErrorResponse(null)
            return
        }
        // ByteString.copyFrom copies the array, so later changes to the model's byte array do not
        // affect the request.
        val avatarData = ByteString.copyFrom(avatarModel.getAvatarData())
        val request = AvatarUserDressSave.Request.newBuilder()
            .setAvatarData(avatarData)
            .setSex(avatarModel.getAvatarSex())
            .setHeight(avatarModel.getAvatarHeight())
            .addAllUserDress(buildDressSaveInfoList(avatarModel.getPropsItemModels()))
            .build()
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getSaveMyAvatarUrl()
        }, NetCallbacks.ResultCallback {
            try {

                // code wraps the raw result code and is returned on every path that does not
                // throw, including failure codes. The listener therefore sees failures as a
                // non-null value whose isSuccess is false, and only exceptions produce null.
                val code = AvatarSaveResponse().apply {
                    this.code = it.code
                }
                if (code.isSuccess && it.hasData() && it.data.`is`(AvatarUserDressSave.Response::class.java)) {
                    val response = it.data.unpack(AvatarUserDressSave.Response::class.java)
                    val model = UserAvatarModel()
                    model.setAvatarSex(response.sex)
                    model.setAvatarHeight(response.height)
                    model.setUserId(response.userId)
                    // hasBeenSetAvatar is set to true unconditionally after a successful save,
                    // unlike the read path, which checks avatarStatus.
                    model.setHasBeenSetAvatar(true)
                    model.coverUrl = response.coverUrl
                    // avatarUpdated is a global flag set before the model is handed to saveAvatar.
                    // Any reader of the flag sees it even if saveAvatar throws and the callback
                    // returns null.
                    AvatarDataManager.avatarUpdated = true
                    if (response.avatarData != null && response.avatarData.size() > 0) {
                        val avatarData = response.avatarData.toByteArray()
                        model.setAvatarData(avatarData)
                    }
                    if (response.userDressListCount > 0) {
                        // As on the read path, the returned dress items are keyed by itemType, so
                        // a later item of the same type replaces an earlier one.
                        val array = SparseArray<AvatarPropsItemModel>()
                        for ( 返回的道具 in response.userDressListList) {
                            val itemModel = AvatarPropsItemModel()
                            info2Model(返回的道具, itemModel)
                            array.put(itemModel.itemType, itemModel)
                        }
                        model.setPropsItemModels(array)
                    }
                    AvatarDataManager.getInstance().saveAvatar(model)
                } else if ((it.code == ResultResponse.Code.AVATAR_SAVE_ITEM_EXPIRED_ERROR
                            || it.code == ResultResponse.Code.AVATAR_SAVE_ITEM_SOLD_OUT_ERROR
                            || it.code == ResultResponse.Code.AVATAR_SAVE_ITEM_NOT_PURCHASED_ERROR) && it.hasData()
                    && it.data.`is`(AvatarUserDressSave.Response::class.java)
                ) {
                    // For the expired, sold-out and not-purchased codes with a matching payload,
                    // the offending items are converted and attached to code.items. Other failure
                    // codes return code with no items.
                    val response = it.data.unpack(AvatarUserDressSave.Response::class.java)
                    Logger.debug("UnityAvatar", "虚拟形象保存失败code: ${it.code} count: ${response?.itemListCount}")
                    if (response != null && ListUtils.isNotEmpty(response.itemListList)) {
                        val items = arrayListOf<AvatarPropsItemModel>()
                        for (info in response.itemListList) {
                            val itemModel = AvatarPropsItemModel()
                            info2Model(info, itemModel)
                            items.add(itemModel)
                        }
                        code.items = items
                    }

                }
                // This same object is returned for success and failure alike. On success it
                // carries no items, and the saved model goes only to AvatarDataManager.
                code
            } catch (e: Exception) {
                Logger.error(e)
                null
            }

        }, listener, errorListener)

    }


    /**
     * 道具资源购买
     * @param transactionId
     * @param itemBuyList
     */
    override fun buyProps(transactionId: String, itemBuyList: List<AvatarOrderBuyItem.ItemBuy>, listener: NetCallbacks.ResponseListener<ResultResponse.Result?>, errorListener: NetCallbacks.ErrorCallback) {
        // The purchase request carries the caller's transaction id and item list. The raw Result
        // is passed through unchanged, with no code check here, so the caller must inspect the
        // code itself.
        val request = AvatarOrderBuyItem.Request.newBuilder()
            .setTransactionId(transactionId)
            .addAllItemBuyList(itemBuyList)
            .build()
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getBuyPropsUrl()
        }, NetCallbacks.ResultCallback {
            it ?: null
        }, listener, errorListener)
    }

    /**
     * 保存虚拟形象封面
     * @param coverUrl
     * @param sex
     */
    override fun saveAvatarCover(coverUrl: String, sex: Int, listener: NetCallbacks.ResponseListener<AvatarUserCoverSave.Response?>, errorListener: NetCallbacks.ErrorCallback) {
        // The cover URL and sex are sent together. The unpacked response is returned only on a
        // success code with a matching payload, otherwise null.
        val request = AvatarUserCoverSave.Request.newBuilder()
                .setCoverUrl(coverUrl)
                .setSex(sex)
                .build()
        ApiRequests.send(ApiRequest().apply {
            this.request = request
            tag = requestTag
            url = APIConfigs.getAvatarSaveCoverUrl()
        }, NetCallbacks.ResultCallback {
            try {
                if (it != null && it.code == ResultResponse.Code.SC_SUCCESS && it.hasData() && it.data.`is`(AvatarUserCoverSave.Response::class.java)) {
                    it.data.unpack(AvatarUserCoverSave.Response::class.java)
                } else null
            } catch (e: Exception) {
                Logger.error(e)
                null
            }
        }, listener, errorListener)
    }

    /**
     * Copies every pricing field one to one from the protobuf price config. No fields are
     * converted or checked.
     */
    private fun info2Model(priceInfo: AvatarItemInfo.ItemPriceConfig, priceModel: AvatarPropsItemPriceConfig) {
        priceModel.id = priceInfo.id
        priceModel.price = priceInfo.price
        priceModel.priceUnit = priceInfo.priceUnit
        priceModel.timeUnit = priceInfo.timeUnit
        priceModel.originalPrice = priceInfo.originalPrice
        priceModel.discountType = priceInfo.discountType
        priceModel.discountValue = priceInfo.discountValue
        priceModel.canBuyAmount = priceInfo.canBuyAmount
        priceModel.limitType = priceInfo.limitType
    }

    /**
     * Turns the dressed items into save entries carrying classify, itemType, itemId, color and
     * extVal. A null array gives an empty list.
     */
    private fun buildDressSaveInfoList(propsItemModels: SparseArray<AvatarPropsItemModel>?): ArrayList<AvatarUserDressSave.DressSaveInfo> {
        val list = arrayListOf<AvatarUserDressSave.DressSaveInfo>()
        // Because SparseArray keeps its keys sorted, walking indices 0 until size with valueAt
        // yields items in ascending itemType order.
        val size = if (propsItemModels != null) propsItemModels.size() else 0
        for (i in 0 until size) {
            val model = propsItemModels?.valueAt(i)
            // Null values are skipped, so the list can be shorter than the array. An array of size
            // 3 with one null value gives two entries.
            if (model != null) {
                list.add(AvatarUserDressSave.DressSaveInfo.newBuilder()
                        .setClassify(model.classify)
                        .setItemType(model.itemType)
                        .setItemId(model.itemId)
                        .setColor(model.color)
                        .setExtVal(model.extVal)
                        .build())
            }
        }
        return list
    }

    /**
     * Copies an ItemInfo into itemModel. It is used for label items and for the failed items in a
     * save reply. A diamond or gold price list replaces the model's list only when that list is
     * non-empty.
     */
    fun info2Model(itemInfo: AvatarItemInfo.ItemInfo, itemModel: AvatarPropsItemModel) {
        itemModel.classify = itemInfo.classify//分类
        itemModel.itemId = itemInfo.itemId
        itemModel.itemName = itemInfo.itemName
        itemModel.itemType = itemInfo.itemType
        itemModel.itemIconUrl = itemInfo.icon
        itemModel.itemResUrl = itemInfo.url
        itemModel.costType = itemInfo.costType
        itemModel.sex = itemInfo.sex
        itemModel.price = itemInfo.price
        itemModel.priceUnit = itemInfo.priceUnit
        itemModel.originalPrice = itemInfo.originalPrice
        itemModel.timeUnit = itemInfo.timeUnit
        itemModel.experience = itemInfo.experience
        itemModel.expiresTime = itemInfo.expiresTime
        itemModel.expiresStatus = itemInfo.expiresStatus
        itemModel.onLined = itemInfo.onLined
        // Price configs are converted through the price overload, which keeps the server order.
        if (itemInfo.diamondPricesCount > 0) {
            val priceModels = arrayListOf<AvatarPropsItemPriceConfig>()
            for (priceInfo in itemInfo.diamondPricesList) {
                val priceModel = AvatarPropsItemPriceConfig()
                info2Model(priceInfo, priceModel)
                priceModels.add(priceModel)
            }
            itemModel.diamondPrices = priceModels
        }
        if (itemInfo.goldPricesCount > 0) {
            val priceModels = arrayListOf<AvatarPropsItemPriceConfig>()
            for (priceInfo in itemInfo.goldPricesList) {
                val priceModel = AvatarPropsItemPriceConfig()
                info2Model(priceInfo, priceModel)
                priceModels.add(priceModel)
            }
            itemModel.goldPrices = priceModels
        }
    }
}
