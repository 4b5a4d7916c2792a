/*
 * Connects the avatar screens to AvatarDao: each public method starts a DAO request and forwards
 * its result to the page manager through sendMsgToManager, tagged with a code from the companion
 * object. Most failures send the same response code with a null payload, so handlers must check
 * for null. Profile loading is the exception, with separate success and failure codes.
 * switchAvatarGender has no failure path at all. saveAvatarCover relies on the user model already
 * cached in AvatarDataManager.
 */
package com.ixdevex.uplive.live.avatar.engine

import com.ixdevex.uplive.live.avatar.dao.AvatarDao
import com.ixdevex.uplive.live.avatar.dao.AvatarDaoImpl
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import unnamed.AvatarDataManager
import unnamed.BaseEngine
import unnamed.PageManager

class AvatarEngine(manager: PageManager) : BaseEngine(manager) {

    /**
     * Message codes that handlers switch on. None of the REQUEST codes is sent by this class, and
     * the cover list has only a response code, 113.
     */
    companion object {
        const val GET_AVATAR_PROFILE_REQUEST = 100
        const val GET_AVATAR_PROFILE_SUCCESS = 101
        const val GET_AVATAR_PROFILE_FAILED = 102

        const val GET_AVATAR_PROPS_LABELS_REQUEST = 103
        const val GET_AVATAR_PROPS_LABELS_RESPONSE = 104

        const val GET_AVATAR_PROPS_LABEL_DETAIL_REQUEST = 105
        const val GET_AVATAR_PROPS_LABEL_DETAIL_RESPONSE = 106

        const val SAVE_USER_AVATAR_INFO_REQUEST = 107
        const val SAVE_USER_AVATAR_INFO_RESPONSE = 108

        const val SWITCH_USER_AVATAR_GENDER_REQUEST = 109
        const val SWITCH_USER_AVATAR_GENDER_RESPONSE = 110

        const val SAVE_AVATAR_CONVER_REQUEST = 111
        const val SAVE_AVATAR_CONVER_RESPONSE = 112

        const val GET_AVATAR_COVER_LIST_RESPONSE = 113
    }

    /**
     * Built once from the manager's context and reused by every request this engine makes.
     */
    private val avatarDao: AvatarDao = AvatarDaoImpl(manager.context)

    /**
     * 设置封面
     */
    fun saveAvatarCover(coverUrl: String) {

        // If no model is cached yet, no request is made and no message is sent, so the caller gets
        // no reply.
        val userAvatarModel = AvatarDataManager.instance.userAvatarModel
        userAvatarModel?.let {
            // The gender sent with the cover comes from the cached model, not from the caller.
            avatarDao.saveAvatarCover(coverUrl, it.avatarSex, { response ->
                sendMsgToManager(SAVE_AVATAR_CONVER_RESPONSE, response)
            }) {
                sendMsgToManager(SAVE_AVATAR_CONVER_RESPONSE, null)
            }
        }
    }

    /**
     * 封面列表
     */
    fun getAvatarCoverList() {
        avatarDao.getAvatarCover({ response ->
            sendMsgToManager(GET_AVATAR_COVER_LIST_RESPONSE, response)
        }) {
            sendMsgToManager(GET_AVATAR_COVER_LIST_RESPONSE, null)
        }
    }

    fun getAvatarProfileInfo(uid: Long) {
        // Uses a single callback: a null model becomes GET_AVATAR_PROFILE_FAILED with no payload,
        // and anything else becomes GET_AVATAR_PROFILE_SUCCESS carrying the model.
        avatarDao.getAvatarInfo(uid) { userAvatarModel ->
            if (userAvatarModel != null)
                sendMsgToManager(GET_AVATAR_PROFILE_SUCCESS, userAvatarModel)
            else
                sendMsgToManager(GET_AVATAR_PROFILE_FAILED)
        }
    }

    fun getAvatarPropsLabelDetail(labelModel: AvatarPropsLabelModel) {
        // The lambda parameter shadows the argument, so the response carries the model the DAO
        // returns, not the one passed in.
        avatarDao.getAvatarPropsLabelDetail(labelModel, { labelModel ->
            sendMsgToManager(GET_AVATAR_PROPS_LABEL_DETAIL_RESPONSE, labelModel)
        }) {
            sendMsgToManager(GET_AVATAR_PROPS_LABEL_DETAIL_RESPONSE, null)
        }
    }

    fun getAvatarPropsLabelModel(classify: Int) {
        // The same response code carries either the labels for this classify value or null on
        // failure.
        avatarDao.getAvatarPropsLabelModel(classify, { labelModel ->
            sendMsgToManager(GET_AVATAR_PROPS_LABELS_RESPONSE, labelModel)
        }) {
            sendMsgToManager(GET_AVATAR_PROPS_LABELS_RESPONSE, null)
        }
    }

    fun saveAvatarInfo(avatarModel: UserAvatarModel) {
        // A failed save sends SAVE_USER_AVATAR_INFO_RESPONSE with null.
        avatarDao.saveAvatarInfo(avatarModel, { resposneModel ->
            sendMsgToManager(SAVE_USER_AVATAR_INFO_RESPONSE, resposneModel)
        }) {
            sendMsgToManager(SAVE_USER_AVATAR_INFO_RESPONSE, null)
        }
    }

    fun switchAvatarGender(gender: Int) {
        // With no error callback, the manager hears only what the DAO passes to this one callback.
        avatarDao.switchAvatarGender(gender) { userAvatarModel ->
            sendMsgToManager(SWITCH_USER_AVATAR_GENDER_RESPONSE, userAvatarModel)
        }
    }
}
