/*
 * The popup keeps no copy of the options. Each show, and each successful save, rebuilds the rows
 * from the shared RoomInfoManager.multiPk setting, so the shared setting stays the only source.
 * Both callbacks are single slots, and setting one again replaces the earlier one.
 */
package com.ixdevex.uplive.live.multipk

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.base.BaseLiveManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.utils.ListUtils
import unnamed.BasePopupHolder
import unnamed.LiveManager
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * Multi-PK settings popup: the match durations of RoomInfoManager.multiPk.settingResponse, the
 * chosen one selected. A tap saves that duration (LiveMultiPkApi.saveMultiPkSetting); on success the
 * setting is updated and settingSuccessCallback runs. Closing the popup runs callback, so the popup
 * that opened it can come back.
 */
class LiveMultiPkSettingHolder(manager: LiveManager) : BasePopupHolder(manager) {
    /**
     * Runs on every dismissal, whether or not anything was saved.
     */
    private var callback: (() -> Unit)? = null
    private var settingSuccessCallback: (() -> Unit)? = null

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    fun setSettingSuccessCallback(callback: () -> Unit) {
        settingSuccessCallback = callback
    }

    override fun getContentResId(): Int = R.layout.live_pk_multi_setting

    override fun getHeight(): Int = (ListUtils.getScreenHeight(manager.context) * 0.3).toInt()

    override fun show() {
        super.show()
        // The rows are rebuilt on each show, so the popup reflects the shared setting as it is
        // now.
        refreshOptions()
    }

    private fun refreshOptions() {
        val list = contentView?.findViewById<LinearLayout>(R.id.llDurationList) ?: return
        // Old rows are removed first so repeated refreshes don't stack. If there is no setting,
        // the list stays empty.
        list.removeAllViews()
        val setting = RoomInfoManager.multiPk.settingResponse ?: return
        setting.durationOptionList?.forEach { option ->
            val item = TextView(manager.context)
            item.text = StringUtils.getQuantityString(R.plurals.live_pack_remain_minute_plural, option.duration)
            // A row is selected when its option index equals durationIndex. With indexes 0, 1 and
            // 2 and durationIndex 1, only the second row is selected.
            item.isSelected = option.index == setting.durationIndex
            item.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    (manager as? BaseLiveManager)?.getMultiPkApi()?.saveMultiPkSetting(option.index) { result ->
                        if (result.isSuccess) {
                            // Writes into the shared setting object, so other readers of
                            // RoomInfoManager.multiPk see the new choice.
                            setting.durationIndex = option.index
                            settingSuccessCallback?.invoke()
                            // Rebuilding the rows moves the selected state to the saved option.
                            refreshOptions()
                        } else if (!result.msg.isNullOrEmpty()) {
                            // A failure with an empty message shows nothing.
                            manager.showToastShort(result.msg)
                        }
                    }
                }
            })
            list.addView(item)
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        // Runs after the base dismissal.
        callback?.invoke()
    }
}
