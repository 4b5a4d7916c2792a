/*
 * Tracks an avatar dress-up preview against a baseline model and reports to a listener whether
 * anything differs from it. setPreviewAvatarModel must run first: it stores the baseline, copies
 * its props into the selection keyed by item type, and reads gender and height. Each flag or
 * height setter stores its value and then reruns computeAvatarDressUpIsChanged, which tests the
 * flags in a fixed priority before comparing the selection with the baseline. startDressUpPreview
 * registers the listener; endDressUpPreview drops it, turns Unity preview mode off and pushes the
 * current model's customization data to the native bridge.
 */
package com.ixdevex.uplive.live.avatar.manager

import android.util.SparseArray
import com.ixdevex.uplive.live.avatar.callback.OnAvatarDressUpListener
import com.ixdevex.uplive.live.avatar.model.AvatarPropsItemModel
import com.ixdevex.uplive.live.avatar.model.UserAvatarModel
import com.solrilix.upavatarnativebridge.UpAvatarBridge
import com.unity3d.player.UnityPlayer
import unnamed.AvatarDataManager
import unnamed.Logger

/**
 * 大模型预览管理类
 */
class AvatarPreviewManager {
    /**
     * lateinit, so any method that reads it before setPreviewAvatarModel, including every setter
     * through computeAvatarDressUpIsChanged, throws UninitializedPropertyAccessException.
     */
    private lateinit var previewAvatarModel: UserAvatarModel
    private var isBuyExpiredProps=false
    private var isHasPresetFace:Boolean=false
    private var isAvatarHasMakeUpColor:Boolean=false
    private var isAvatarHasCustomized:Boolean=false
    /**
     * Current selection, at most one item per item type key; selecting another item of the same
     * type replaces the earlier one.
     */
    internal val selectedPropsItems = SparseArray<AvatarPropsItemModel>()
    private var avatarDressUpListener: OnAvatarDressUpListener? = null
    internal var avatarPreviewGender=1
        private set

    fun getAvatarPreviewGender(): Int = avatarPreviewGender
    /**
     * Holds 0.95 only until setPreviewAvatarModel copies the baseline height.
     */
    internal var avatarPreviewHeight = 0.95

    /**
     * Each of the three setters below reruns the change check, so the listener can be notified
     * three times here, each time against the selection as it stood before the baseline props are
     * copied back.
     */
    fun clearAvatarPreviewData(){
        setAvatarHasCustomized(false)
        setAvatarHasMakeUpColor(false)
        setAvatarHasPresetFace(false)
        if (selectedPropsItems.size()>0){
            selectedPropsItems.clear()
        }

        val size = previewAvatarModel.propsItemModels?.size() ?: 0

        for (index in 0 until size) {
            val key = previewAvatarModel.propsItemModels?.keyAt(index)
            val propsItemModel: AvatarPropsItemModel? = previewAvatarModel.propsItemModels?.valueAt(index)
            selectedPropsItems.put(key!!, propsItemModel)
        }

        // Height is restored after the props, and no change check runs after this point.
        avatarPreviewHeight=previewAvatarModel.avatarHeight
    }

    /**
     * The first true condition reports and returns: expired purchase (through its own callback),
     * preset face, makeup, face customization, height, and only then props.
     */
    fun computeAvatarDressUpIsChanged() {
        if (isBuyExpiredProps){
            avatarDressUpListener?.onBuyExpiredDressUpChange(true)
            Logger.debug("UnityAvatar", "更新按钮状态 购买了已过期道具 ")
            return
        }

        if (isHasPresetFace){
            avatarDressUpListener?.onAvatarDressUpChanged(true)
            Logger.debug("UnityAvatar", "更新按钮状态 选择预置脸型 ")
            return
        }

        if (isAvatarHasMakeUpColor){
            avatarDressUpListener?.onAvatarDressUpChanged(true)
            Logger.debug("UnityAvatar", "更新按钮状态 设置妆容 ")
            return
        }

        if (isAvatarHasCustomized){
            avatarDressUpListener?.onAvatarDressUpChanged(true)
            Logger.debug("UnityAvatar", "更新按钮状态 捏脸发生变化 ")
            return
        }

        // Exact Double comparison, so 0.95 against 0.95 is unchanged, but any other value counts
        // as a change.
        if (avatarPreviewHeight!=previewAvatarModel.avatarHeight){
            avatarDressUpListener?.onAvatarDressUpChanged(true)
            Logger.debug("UnityAvatar", "更新按钮状态 身高发生变化 ")
            return
        }

        //是否有道具变化
        var isPropsItemChanged=false;
        val size = selectedPropsItems.size()

        // A count mismatch alone marks a change, e.g. a baseline of 3 items against 2 selected
        // after an unselect.
        if (size!=(previewAvatarModel.propsItemModels?.size() ?: 0)){
            isPropsItemChanged=true
        }else{
            for (index in 0 until size) {
                val selectedModel = selectedPropsItems.valueAt(index)
                // Looks the baseline up by the selected item's itemType, not by its sparse key;
                // selectedPropsItem keys entries by itemType, so the two match for items added
                // there.
                val originModel=previewAvatarModel.propsItemModels?.get(selectedModel.itemType)

                if (originModel==null|| originModel.itemId!=selectedModel.itemId){
                    isPropsItemChanged=true
                    break
                }
            }
        }
        Logger.debug("UnityAvatar", "更新按钮状态 道具发生变化 isPropsItemChanged== $isPropsItemChanged")
        // Sends false when nothing differs, so the listener is told both ways.
        avatarDressUpListener?.onAvatarDressUpChanged(isPropsItemChanged)
    }

    fun endDressUpPreview(){
        avatarDressUpListener=null
        UnityPlayer.UnitySendMessage("FaceCustomizeManager", "SetPreviewModeEnable", "false")
        UpAvatarBridge.nativeSetUserAvatarCustomizationData(AvatarDataManager.getInstance().currentModel.avatarData)
    }

    /**
     * Linear scan that returns the first selected item with an equal resource URL; a blank URL or
     * an empty selection gives null.
     */
    fun getPropsItemByItemResUrl(itemResUrl:String): AvatarPropsItemModel? {
        if (itemResUrl.isBlank()||selectedPropsItems.size() == 0) {
            return null
        }

        val size = selectedPropsItems.size()
        for (index in 0 until size) {
            val propsItem = selectedPropsItems.valueAt(index)
            if (propsItem.itemResUrl == itemResUrl) {
                return propsItem
            }
        }

        return null
    }
    /**
     * True only when the slot for itemType holds exactly this itemId.
     */
    fun isPropsItemSelected(itemType: Int, itemId: Long): Boolean {
        if (selectedPropsItems.size() > 0) {
            val propsItem = selectedPropsItems.get(itemType)
            if (propsItem != null) {
                return propsItem.itemId == itemId
            }
        }
        return false
    }

    /**
     * Returns the item that was displaced from the same type slot, or null when the slot was
     * empty.
     */
    fun selectedPropsItem(propsItem: AvatarPropsItemModel): AvatarPropsItemModel? {
        val itemType = propsItem.itemType

        if (selectedPropsItems.size() == 0) {
            selectedPropsItems.put(itemType, propsItem)
        } else {
            val indexOfKey: Int = selectedPropsItems.indexOfKey(itemType)
            if (indexOfKey >= 0) {
                val selectedItem: AvatarPropsItemModel = selectedPropsItems.valueAt(indexOfKey)
                // setValueAt replaces the value in place and keeps the existing key.
                selectedPropsItems.setValueAt(indexOfKey, propsItem)

                return selectedItem
            } else {
                selectedPropsItems.put(itemType, propsItem)
            }

        }

        return null
    }
    fun setAvatarHasCustomized(isHasCustomized: Boolean) {
        isAvatarHasCustomized = isHasCustomized
        computeAvatarDressUpIsChanged()
    }
    fun setAvatarHasMakeUpColor(isHasMakeUpColor: Boolean) {
        isAvatarHasMakeUpColor = isHasMakeUpColor
        computeAvatarDressUpIsChanged()
    }
    fun setAvatarHasPresetFace(isPresetFace: Boolean) {
        isHasPresetFace = isPresetFace
        computeAvatarDressUpIsChanged()
    }

    fun getAvatarPreviewHeight(): Double {
        return avatarPreviewHeight
    }

    /**
     * Sends the value as text to the Unity object "Avatar", e.g. 1.02 as "1.02", before rechecking
     * for changes.
     */
    fun setAvatarPreviewHeight(avatarHeight: Double) {
        avatarPreviewHeight = avatarHeight
        UnityPlayer.UnitySendMessage("Avatar", "SetHeight", avatarHeight.toString())
        computeAvatarDressUpIsChanged()
    }

    fun setIsBuyExpiredProps(buyExpiredProps: Boolean) {
        isBuyExpiredProps = buyExpiredProps
        computeAvatarDressUpIsChanged()
    }
    /**
     * Resets the selection to this model's props, and does not run the change check.
     */
    fun setPreviewAvatarModel(previewAvatarModel: UserAvatarModel) {
        this.previewAvatarModel = previewAvatarModel

        if (selectedPropsItems.size() > 0) {
            selectedPropsItems.clear()
        }

        avatarPreviewGender = previewAvatarModel.avatarSex
        avatarPreviewHeight = previewAvatarModel.avatarHeight
        val expiredPropsItems = ArrayList<AvatarPropsItemModel>()
        val propsItemModels = previewAvatarModel.propsItemModels
        val size = propsItemModels?.size() ?: 0

        for (index in 0 until size) {
            // The !! cannot fail here: size is 0 when propsItemModels is null, so the loop does
            // not run.
            val key = propsItemModels!!.keyAt(index)
            val propsItemModel = propsItemModels.valueAt(index)
            selectedPropsItems.put(key, propsItemModel)

            // An item counts as expired when expiresStatus is 1 and getOnLined() is true; the
            // listener is called only if startDressUpPreview already registered one.
            if (propsItemModel.expiresStatus==1&&propsItemModel.getOnLined()) {
                expiredPropsItems.add(propsItemModel)
            }
        }

        if (expiredPropsItems.size > 0) {
            avatarDressUpListener?.onPropsItemsExpired(expiredPropsItems)
        }
    }

    /**
     * Removes the whole slot for the item's type, whichever item id it holds.
     */
    fun unSelectedPropsItem(propsItem: AvatarPropsItemModel) {
        if (selectedPropsItems.size() > 0) {
            selectedPropsItems.remove(propsItem.itemType)
        }
    }

    /**
     * Returns the live map itself, so changes made by the caller change this manager's selection.
     */
    fun getSelectedPropsItems(): SparseArray<AvatarPropsItemModel> {
        return selectedPropsItems
    }

    /**
     * True when there is no current model or its sex differs from the preview gender.
     */
    fun isAvatarGenderHasChanged(): Boolean {
        val currentModel = AvatarDataManager.getInstance().currentModel
        return !(currentModel != null && avatarPreviewGender == currentModel.avatarSex)
    }


    /**
     * Clears only the selection; the listener and baseline are left as they are.
     */
    fun onDestroy() {
        selectedPropsItems.clear()
    }

    fun startDressUpPreview(avatarDressUpListener: OnAvatarDressUpListener?) {
        this.avatarDressUpListener = avatarDressUpListener
    }


}
