/*
 * Supplies default behaviour for the live-start screen: every view and response callback does
 * nothing, and the queries return fixed answers, so voice-only live is assumed, automatic start
 * after prepare is off, fling switching is allowed and the label content view is passed back
 * unchanged. Neither the manager nor liveStartDC is read here.
 */
package com.ixdevex.uplive.live.dc

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.ixdevex.uplive.live.model.LiveStartSetTitleResponse
import com.ixdevex.uplive.live.model.RoomInfoModel
import com.ixdevex.uplive.main.discover.LiveListLabelInterface
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass
import unnamed.PageManager

/**
 *desc:创建直播间View生命周期
 */
class LiveStartConfig(private val manager: PageManager, private val liveStartDC: LiveStartDC) {
    open fun initViews(view: View) {

    }

    open fun isOnlyVoiceLive() = true

    open fun onCreateVoice(llLiveType: LinearLayout, infoModel: RoomInfoModel) {

    }

    open fun initStartType(llLiveType: LinearLayout) {

    }

    open fun autoStartAfterPrepare(): Boolean {
        return false
    }

    open fun initHd(llHd: View) {

    }

    open fun updateVisiable() {

    }

    open fun setSelectLabelList(selectLabels: ArrayList<String>, labelInfoList: List<LabelDetailInfoOuterClass.LabelDetailInfo>) {

    }

    open fun setLabelHolderConfig(holder: LiveListLabelInterface?) {

    }

    /**
     * The caller's view is handed back as-is, so no extra container is added around label content.
     */
    open fun getLabelContentView(contentView: View): View {
        return contentView
    }

    open fun onPrepareResponse(response: RoomInfoModel) {

    }

    open fun onLiveStartResponse(response: LiveStartSetTitleResponse) {

    }

    open fun liveStart() {

    }

    open fun setLastStartTitle(etInpu: EditText) {

    }

    open fun refreshAvatar() {

    }

    open fun canFlingSwitch(): Boolean {
        return true
    }


    companion object {
        val showLabelSaveHint = false

        /**
         * A null title is accepted and nothing is stored, and setLastStartTitle likewise fills
         * nothing in.
         */
        fun saveLiveTitle(title: String?) {

        }
    }

}
