/*
 * Shows a popup panel while this broadcaster is in a multi-anchor PK room. It lists the other
 * connected anchors and offers settings, invite, team-change or restart, and quit actions. The
 * buttons either hand off to the LivePkTypeSelectHolder passed in or call the multi-PK API on the
 * LiveShowManager, and every value the panel shows comes from RoomInfoManager.multiPk and
 * RoomInfoManager.isMultiPking. initPopViews wires the buttons and fetches the PK setting, which
 * fills the duration label through refreshPKTime. show and onMultiPkChanged both end in refreshUI,
 * so the shared room state must be updated before either is called.
 */
package com.ixdevex.uplive.live.multipk

import android.content.DialogInterface
import android.icu.text.ListFormatter
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.multipk.LivePkTypeSelectHolder
import com.ixdevex.uplive.live.manager.LiveShowManager
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.ListUtils
import unnamed.AccountUtils
import unnamed.BasePopupHolder
import unnamed.DeviceUtils
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.Logger
import unnamed.SafeClickListener
import unnamed.StringUtils

// 已连接的UI
class LiveMultiPkConnectingHolder(val selectHolder: LivePkTypeSelectHolder) :
    BasePopupHolder(selectHolder.manager) {

    private val tag = "LiveMultiPkConnectingHolder"

    /**
     * This getter is evaluated again on every access. It is null when the manager is not a
     * LiveShowManager, and then the safe calls below skip the API request without any message.
     */
    private val liveShowManager: LiveShowManager? get() = manager as? LiveShowManager

    override fun initPopViews() {
        super.initPopViews()
        // The select holder gets a callback that reopens this panel through show, and this panel
        // closes at once so that only the settings UI stays on screen.
        contentView.findViewById<ImageView>(R.id.ivSetting).setOnClickListener(object : SafeClickListener(){
            override fun onClicked(v: View?) {
                Logger.d(tag, "onSettingClicked.mMultiPkInfo=" + RoomInfoManager.multiPk)
                selectHolder.onMultiPkSettingClicked { show() }
                disMiss()
            }
        })
        contentView.findViewById<ImageView>(R.id.tvQuit).setOnClickListener(object : SafeClickListener(){
            override fun onClicked(v: View?) {
                showExitRoomDialog()
            }
        })
        contentView.findViewById<TextView>(R.id.text).setOnClickListener(object : SafeClickListener(){
            override fun onClicked(v: View?) {
                Logger.d(tag, "onInviteClicked.mMultiPkInfo=" + RoomInfoManager.multiPk)
                selectHolder.onMultiPkInviteClicked()
            }
        })
        // The button's role is chosen at click time: during an active PK it asks the user to
        // confirm a restart, otherwise it hands over to the team-change flow.
        contentView.findViewById<TextView>(R.id.startPk).setOnClickListener(object : SafeClickListener(){
            override fun onClicked(v: View?) {
                Logger.d(
                    tag,
                    "onChangeTeamClicked.mMultiPkInfo=" + RoomInfoManager.multiPk + " , isMultiPking = " + RoomInfoManager.isMultiPking
                )
                if (RoomInfoManager.isMultiPking) {
                    manager.showAlert(R.string.uplive940_teampk_43, R.string.uplive940_teampk_44, R.string.cancel, R.string.ok, null,
                        DialogInterface.OnClickListener { di, i ->
                            Logger.d(tag, "onQuitClicked.mMultiPkInfo=" + RoomInfoManager.multiPk)
                            // A restart needs the PK uuid from the current status. If there is
                            // none, confirming does nothing and no loading indicator appears.
                            val multiPkUuid = RoomInfoManager.multiPk.pkInfo.pkStatus?.multiPkUuid
                            if (multiPkUuid != null) {
                                manager.showloading()
                                // The callback dismisses the loading indicator shown before the
                                // call first, whatever the result is.
                                liveShowManager?.getMultiPkApi()?.restartMultiPk(
                                    1,
                                    multiPkUuid
                                ) { response ->
                                    manager.dismissLoading()
                                    val userName = response.userName.orEmpty()
                                    // The name toast needs both a non-empty user name and this
                                    // result code; without a name nothing is shown. The panel
                                    // closes only on success and stays open in every other case.
                                    if (userName.isNotEmpty() && response.code == ResultResponse.Code.MULTIPK_RESTART_FAILED_OTHER_ALREADY_APPLY) {
                                        manager.showToastLong(
                                            StringUtils.format(
                                                manager.getString(R.string.uplive940_teampk_52),
                                                userName
                                            )
                                        )
                                    } else if (response.isSuccess) {
                                        disMiss()
                                    }
                                }
                            }
                        })
                } else {
                    selectHolder.onMultiPkChangeTeamClicked()
                }
            }
        })
        (selectHolder.manager as? BaseLiveManager)?.getMultiPkApi()
            ?.getMultiPkSetting(2) { response ->
                Logger.log("LiveMultiPkConnectingHolder initSwitch response = $response ")
                if (response != null) {
                    RoomInfoManager.multiPk.settingResponse = response?.setting
                    refreshPKTime()
                }
            }
    }

    /**
     * Finds the duration option whose index equals the setting's durationIndex and writes the
     * prefix string plus a plural minute count into text2. For example, durationIndex 1 with
     * option indexes 0, 1 and 2 shows the second option's duration. With no setting or no match
     * the label is left unchanged, and any exception is only printed.
     */
    fun refreshPKTime() {
        try {
            if (RoomInfoManager.multiPk.settingResponse != null) {

                RoomInfoManager.multiPk.settingResponse?.durationOptionList?.forEachIndexed { index, item ->
                    if (RoomInfoManager.multiPk.settingResponse != null && item.index == RoomInfoManager.multiPk.settingResponse!!.durationIndex) {
                        val buffer = StringBuffer()
                            .append(manager.getString(R.string.uplive940_teampk_24))
                            .append(
                                StringUtils.getQuantityString(
                                    R.plurals.live_pack_remain_minute_plural,
                                    item.duration
                                )
                            )
                        contentView.findViewById<TextView>(R.id.text2)?.setText(buffer.toString())
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    fun refreshUI() {
        // Counts every connected anchor in all anchorList groups, this user included, but collects
        // names only for the others. For example, two groups with two anchors each give a count of
        // 4 and up to three names.
        val nameList: ArrayList<String> = ArrayList()
        var currentAnchorNum = 0
        RoomInfoManager.multiPk.pkInfo.anchorList?.forEach { model ->
            model.connectAnchorList?.forEach { item ->
                currentAnchorNum++
                if (item.uid != AccountUtils.getUid()) {
                    item.userName?.let { nameList.add(it) }
                }
            }
        }
        var namSTR = ""
        // android.icu ListFormatter joins the names by the device locale and exists only from API
        // 26. If it throws, the string stays empty and the fallback below runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                namSTR = ListFormatter.getInstance(DeviceUtils.getLocale()).format(nameList)
            } catch (e: Exception) {
                Logger.logError(e)
            }
        }
        // The fallback joins names with " & ", so A, B and C become "A & B & C". An empty name
        // list leaves the string empty on both paths.
        if (namSTR.isEmpty()) {
            nameList.forEach { name ->
                namSTR = if (namSTR.isEmpty()) {
                    name
                } else {
                    "$namSTR & $name"
                }
            }
        }
        if (RoomInfoManager.isMultiPking) {
            contentView.findViewById<TextView>(R.id.title)
                .setText(
                    StringUtils.format(
                        manager.getString(R.string.uplive940_teampk_41),
                        namSTR
                    )
                )
        } else {
            contentView.findViewById<TextView>(R.id.title).setText(
                StringUtils.format(
                    manager.getString(R.string.uplive940_teampk_4),
                    namSTR
                )
            )
        }
        // The invite button is disabled during a PK or when the count reaches 4. Clearing
        // clickable after the listener is set stops taps from reaching it, and the gray background
        // marks the disabled state.
        if (RoomInfoManager.isMultiPking || currentAnchorNum == 4) {
            contentView.findViewById<TextView>(R.id.text).setText(R.string.uplive940_teampk_11)
            contentView.findViewById<TextView>(R.id.text).isClickable = false
            contentView.findViewById<TextView>(R.id.text)?.setBackgroundResource(R.drawable.btn_gray2_corner_bg)
        } else {
            contentView.findViewById<TextView>(R.id.text).setText("+ " + manager.getString(R.string.uplive940_teampk_23))
            contentView.findViewById<TextView>(R.id.text).isClickable = true
            contentView.findViewById<TextView>(R.id.text)?.setBackgroundResource(R.drawable.btn_22dp_bg)
        }
        // The duration label is rebuilt from the setting already stored, with no new fetch.
        refreshPKTime()
        if (RoomInfoManager.isMultiPking) {
            contentView.findViewById<TextView>(R.id.startPk)
                .setText(manager.getString(R.string.uplive940_teampk_42))
        } else {
            contentView.findViewById<TextView>(R.id.startPk)
                .setText(manager.getString(R.string.uplive940_teampk_36))
        }
    }

    override fun show() {
        try {
            // Nothing is shown if the activity is gone or finishing. The labels are filled only
            // after the base show, and any exception is only printed.
            if (manager.context == null || manager.context.isFinishing) {
                return
            }
            super.show()
            refreshUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showExitRoomDialog() {
        // The PK state is captured when the dialog opens. The confirm callback uses this captured
        // value to choose the final toast, even if the state changes before the user confirms.
        val isPking = RoomInfoManager.isMultiPking
        val title = if (isPking) R.string.uplive940_teampk_57 else R.string.chatroom_reminder_750
        val msg = if (isPking) R.string.uplive940_teampk_58 else R.string.uplive940_teampk_80
        manager.showAlert(title, msg, R.string.cancel, R.string.ok, null,
            DialogInterface.OnClickListener { di, i ->
                Logger.d(tag, "onQuitClicked.mMultiPkInfo=" + RoomInfoManager.multiPk)
                val pkInfo = RoomInfoManager.multiPk.pkInfo
                if (pkInfo != null) {
                    val multiId = pkInfo.multiId
                    if (multiId != null) {
                        manager.showloading()
                        (liveShowManager?.getMultiPkApi()
                            ?.quitMultiPk(
                                multiId
                            ) { model ->
                                manager.dismissLoading()
                                // On success the shared connecting state is cleared before the
                                // manager is told about the quit, and then the panel closes. A
                                // null result or a failure shows a network error toast and leaves
                                // the panel open.
                                if (model != null && model.isSuccess) {
                                    RoomInfoManager.multiPk.onConnectingEnd()
                                    liveShowManager?.onMultiPkQuit()
                                    disMiss()
                                    if (isPking) {
                                        manager.showToastLong(R.string.uplive940_teampk_54)
                                    }
                                } else {
                                    manager.showToastLong(R.string.net_error)
                                }
                            })
                    }
                }
            })
    }

    override fun showOrHide(show: Boolean) {
        Logger.d(tag, "showOrHide=$show")
        super.showOrHide(show)
        // Besides the base behaviour, GONE removes the view from layout entirely rather than only
        // hiding it.
        view?.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun getContentResId() = R.layout.live_pk_multi_connecting

    override fun getHeight(): Int {
        // The height is 30 percent of the screen height, truncated, so a 2000-pixel screen gives
        // 600.
        return (ListUtils.getScreenHeight(manager.context) * 0.3).toInt()
    }

    /**
     * Entry point for outside changes to the multi-PK state. It rebuilds every label from the
     * current RoomInfoManager values.
     */
    fun onMultiPkChanged(){
        refreshUI()
    }
}
