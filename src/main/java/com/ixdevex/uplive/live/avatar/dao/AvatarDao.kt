/*
 * Declares the avatar backend requests that the dress-up, profile and cover screens call. Every
 * method returns nothing; results come back through a NetCallbacks.ResponseListener. Most methods
 * also take an ErrorCallback. Replies are either proto responses, such as
 * AvatarProfileGet.Response, or app models, such as UserAvatarModel and AvatarPropsLabelModel.
 */
package com.ixdevex.uplive.live.avatar.dao

import androidx.collection.LongSparseArray
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.avatar.AvatarBackgroundList
import com.ixdevex.uplive.proto.avatar.AvatarOrderBuyItem
import com.ixdevex.uplive.proto.avatar.AvatarProfileGet
import com.ixdevex.uplive.proto.avatar.AvatarSystemPreload
import com.ixdevex.uplive.proto.avatar.AvatarUserCoverSave

/** Backend calls of the avatar: dress-up data, props, buying and covers. */
interface AvatarDao {
    fun getAvatarActionList(authorUid: Long, listener: NetCallbacks.ResponseListener<AvatarProfileGet.Response>, errorListener: NetCallbacks.ErrorCallback)
    fun getAvatarCover(listener: NetCallbacks.ResponseListener<AvatarBackgroundList.Response>, errorListener: NetCallbacks.ErrorCallback)
    /**
     * Unlike most calls here, this one and the two user lookups below take no error callback, so
     * the caller passes only a success listener.
     */
    fun switchAvatarGender(gender: Int, listener: NetCallbacks.ResponseListener<UserAvatarModel>)
    /**
     * Both listeners are nullable, so a caller may start the preload request without listening for
     * its outcome.
     */
    fun getAvatarPreloadInfo(listener: NetCallbacks.ResponseListener<AvatarSystemPreload.Response>?, errorListener: NetCallbacks.ErrorCallback?)
    fun getAvatarInfo(userId: Long, listener: NetCallbacks.ResponseListener<UserAvatarModel>)
    /**
     * The reply is keyed by user id as a long and holds a raw byte array per user, not a parsed
     * model.
     */
    fun getAvatarInfoList(userIds: List<Long>, listener: NetCallbacks.ResponseListener<LongSparseArray<ByteArray>>)
    /**
     * The first-level label is chosen by classify. The reply model is nullable, so listeners must
     * handle null.
     */
    fun getAvatarPropsLabelModel(classify: Int, listener: NetCallbacks.ResponseListener<AvatarPropsLabelModel?>, errorListener: NetCallbacks.ErrorCallback)
    fun getAvatarPropsLabelDetail(labelModel: AvatarPropsLabelModel, listener: NetCallbacks.ResponseListener<AvatarPropsLabelModel?>, errorListener: NetCallbacks.ErrorCallback)
    fun saveAvatarInfo(avatarModel: UserAvatarModel, listener: NetCallbacks.ResponseListener<ResponseBaseModel?>, errorListener: NetCallbacks.ErrorCallback)
    /**
     * One request covers every ItemBuy entry in the list, under a single transactionId string.
     */
    fun buyProps(transactionId: String, itemBuyList: List<AvatarOrderBuyItem.ItemBuy>, listener: NetCallbacks.ResponseListener<ResultResponse.Result?>, errorListener: NetCallbacks.ErrorCallback)
    /**
     * The cover is identified by its URL together with the sex value.
     */
    fun saveAvatarCover(coverUrl: String, sex: Int, listener: NetCallbacks.ResponseListener<AvatarUserCoverSave.Response?>, errorListener: NetCallbacks.ErrorCallback)
}
