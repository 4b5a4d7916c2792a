/*
 * Seat model for multi-guest avatar rooms. It extends the lianmai seat model with a byte payload
 * of avatar data. The payload is kept in step through the base class's copy, update, delete and
 * self-refresh hooks. Every instance starts with the video flag off.
 */
package com.ixdevex.uplive.live.avatar.model

import com.ixdevex.uplive.live.lianmai.model.LiveLianMaiModel
import unnamed.AvatarDataManager

class LiveMultiAvatarModel : LiveLianMaiModel() {

    /**
     * An empty array means no avatar data; the field is never null.
     */
    var avatarData = byteArrayOf()

    init {
        videoFlag = false
    }

    private fun updateMyAvatarData() {
        // If there is no local avatar, or its data is empty, the current payload is kept rather
        // than cleared.
        val userAvatar = AvatarDataManager.getInstance().localUserAvatar ?: return
        if (userAvatar.avatarData.isNotEmpty()) {
            avatarData = userAvatar.avatarData
        }
    }


    override fun copy2Model(model: LiveLianMaiModel) {
        super.copy2Model(model)
        if (model is LiveMultiAvatarModel) {
            // Only the array reference is assigned, so both models then share the same bytes.
            model.avatarData = avatarData
        }
    }

    override fun deleteThisUser() {
        super.deleteThisUser()
        if (avatarData.isNotEmpty()) {
            avatarData = byteArrayOf()
        }
    }

    override fun toString(): String {
        return "index = $index" +
                " ,state = $state" +
                " ,uid = $uid" +
                " ,userName = $userName" +
                " ,avatar = $avatar" +
                " ,vipLevel = $vipLevel" +
                " ,coins = $coins" +
                " ,avatarFrame = $avatarFrame" +
                " ,premiumInfo = $premiumInfo" +
                " ,isSelected = $isSelected" +
                " ,isVoiceFlag = $isVoiceFlag" +
                " ,isSpeaking = $isSpeaking" +
                " ,avatarData = ${avatarData.size}"
    }


    override fun update(model: LiveLianMaiModel) {
        super.update(model)
        if (model is LiveMultiAvatarModel) {
            this.avatarData = model.avatarData
        }
    }

    override fun updateMySelfModel() {
        super.updateMySelfModel()
        updateMyAvatarData()
    }

    override fun cloneModel(): LiveMultiAvatarModel {
        return LiveMultiAvatarModel().apply {
            // Copies from this instance onto the new one, so the clone shares this model's
            // avatarData array.
            this@LiveMultiAvatarModel.copy2Model(this)
        }
    }


}
