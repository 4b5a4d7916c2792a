/*
 * Binds one anchor row of a multi-PK friend list: avatar, name, gender, grade, a description line
 * and an invite button whose label and click action depend on the anchor's status and
 * actionStatus. setDatas fills the views, chooses the description from status and type, and calls
 * setBtnStyle to paint the button. It also installs a click listener that sends an apply, invite
 * or cancel request through the repository reached via getBaseLiveManager. On success the callback
 * updates the bound MultiPkAnchorModel and RoomInfoManager.multiPk, then repaints the button, so
 * the model keeps the row's state between clicks and binds.
 */
package com.ixdevex.uplive.live.multipk

import android.icu.text.ListFormatter
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import com.ixdevex.uplive.live.utils.MultiPkUtils
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter

import unnamed.GradeView
import unnamed.DeviceUtils
import unnamed.ImageUrlUtils
import unnamed.PageManager
import com.ixdevex.uplive.live.base.BaseLiveManager
import unnamed.NetworkUtils2
import unnamed.StringFormatUtil
import unnamed.Logger
import unnamed.SafeClickListener

/**
 * When showGender is false the gender and grade container is hidden once here, yet setDatas still
 * sets the gender icon and grade on every bind.
 */
class LiveMultiPkFriendHolder(manager: PageManager?, itemView: View?, showGender: Boolean) : RecyclerHolder<MultiPkAnchorModel>(manager, itemView) {
    /**
     * Nullable because itemView may be null, in which case the lookup and ivGender stay null and
     * setDatas skips the icon through the safe call.
     */
    var ivGender: ImageView? = null
    var gradeView: GradeView? = null

    init {
        ivGender = itemView?.findViewById<ImageView>(R.id.ivGender)
        gradeView = GradeView(itemView)
        if (!showGender)
            itemView?.findViewById<View>(R.id.llGendGradeLayout)?.visibility = View.GONE
    }

    /**
     * Collects the names of the connected anchors other than uid, dropping null names, and joins
     * them. For example, with uid 5 and anchors (5, "Ann"), (6, "Bo"), (7, null), the list is
     * ["Bo"]. A null list gives an empty string.
     */
    private fun buildConnectName(uid: Long, connectAnchorList: MutableList<MultiPkAnchorModel>?): String {
        var connectName = ""

        val connectAnchorNameList: MutableList<String> = mutableListOf()
        if (connectAnchorList != null) {
            for (anchor in connectAnchorList) {
                if (anchor.uid != uid)
                    anchor.userName?.let {
                        connectAnchorNameList.add(it)
                    }
            }
        }
        // From API 26 the ICU ListFormatter joins names in the device locale's style, such as "A,
        // B, and C" in English. Any exception is logged and leaves connectName empty, so the
        // manual join below takes over.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val factory = ListFormatter.getInstance(DeviceUtils.getLocale())
                connectName = factory.format(connectAnchorNameList)
            } catch (e: Exception) {
                Logger.logException(e)
            }
        }
        // Runs below API 26, after a formatter failure, or when the formatter returned empty text.
        // It joins with " & ", so ["A", "B", "C"] becomes "A & B & C". An empty name list still
        // yields "".
        if (connectName.length == 0) {
            for (userName in connectAnchorNameList) {
                if (connectName.length == 0) {
                    connectName = userName
                } else {
                    connectName = connectName + " & " + userName
                }
            }
        }
        return connectName
    }

    /**
     * The holder is reused across rows, so every status branch sets tvDes visibility explicitly;
     * otherwise a previous row's description would remain.
     */
    override fun setDatas(data: MultiPkAnchorModel) {
        ivGender?.setImageResource(NetworkUtils2.getGenderIcon(data.gender))
        gradeView?.setGrade(data.grade)
        itemView.findViewById<PPImageView>(R.id.sdAvatar).setImageURI(ImageUrlUtils.buildSizeUrl(data.avatar, "_100_100"))
        itemView.findViewById<TextView>(R.id.tvUserName).text = data.userName
        // The statuses handled are 1, 0, -1 and -2; any other value logs the model and hides the
        // description and the button.
        when (data.status) {
            1 -> {  //正在PK
                when (data.type) {
                    0 -> {
                        // Type 0, the connected-anchor description, is only handled while status
                        // is 1; under status 0 it falls into the else branch and hides tvDes.
                        var connectName = buildConnectName(data.uid, data.connectAnchorList)
                        // The text is cut to 7 UTF-16 characters plus "...". For example, "Alice &
                        // Bob" (11 characters) becomes "Alice &...", while "Ann & Bo" (8
                        // characters) becomes "Ann & B...".
                        if (connectName.length > 7) {
                            connectName = connectName.substring(0, 7) + "..."
                        }
                        // An empty name means no other connected anchor has a name, so the line is
                        // hidden instead of formatting an empty value.
                        if (connectName.length > 0) {
                            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.tvDes).text = StringFormatUtil.format(manager.getString(R.string.uplive940_teampk_4), connectName)
                        } else {
                            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                        }
                    }
                    1 -> {
                        // A null or empty friendName hides the line, so the format string never
                        // receives an empty name.
                        if (data.friendName.isNullOrEmpty()) {
                            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                        } else {
                            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.tvDes).text = StringFormatUtil.format(manager.getString(R.string.uplive_pk_recommend3_960), data.friendName?:"")
                        }
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvDes).setText(R.string.uplive_pk_recommend4_960)
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                    }
                }
                // In statuses 1 and 0 the button is made visible, which undoes the hiding from the
                // unknown-status branch when the holder is reused.
                itemView.findViewById<TextView>(R.id.btnInvite).visibility = View.VISIBLE
                setBtnStyle(1, data.actionStatus)
            }
            0 -> {  //未PK
                when (data.type) {
                    1 -> {
                        if (data.friendName.isNullOrEmpty()) {
                            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                        } else {
                            itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                            itemView.findViewById<TextView>(R.id.tvDes).text = StringFormatUtil.format(manager.getString(R.string.uplive_pk_recommend3_960), data.friendName?:"")
                        }
                    }
                    2 -> {
                        itemView.findViewById<TextView>(R.id.tvDes).visibility = View.VISIBLE
                        itemView.findViewById<TextView>(R.id.tvDes).setText(R.string.uplive_pk_recommend4_960)
                    }
                    else -> {
                        itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                    }
                }
                itemView.findViewById<TextView>(R.id.btnInvite).visibility = View.VISIBLE
                setBtnStyle(0, data.actionStatus)
            }
            -1 -> {  //不允许PK
                // The description is hidden and the button shown. setBtnStyle gives these statuses
                // a fixed grey label on a transparent background regardless of actionStatus.
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.btnInvite).visibility = View.VISIBLE
                setBtnStyle(-1, data.actionStatus)
            }
            -2 -> {  //不允许PK
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.btnInvite).visibility = View.VISIBLE
                setBtnStyle(-2, data.actionStatus)
            }
            else -> {
                // An unknown status logs status, actionStatus and the whole model, then hides both
                // views so stale content from a reused row is not shown.
                Logger.d("LiveMultiPkFriendAdapter", "setDatas 未知类型 status=${data.status} " +
                        "actionStatus=${data.actionStatus} data=${data}")
                itemView.findViewById<TextView>(R.id.tvDes).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.btnInvite).visibility = View.GONE
            }
        }


        // A new listener replaces the previous one on every bind. It reads data.status and
        // data.actionStatus when clicked, so changes made by earlier callbacks on the same model
        // decide the next action.
        itemView.findViewById<TextView>(R.id.btnInvite).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                when (data.status) {
                    1 -> {
                        // Status 1 uses applyMultiPk. actionStatus 0 sends 1 with the current
                        // multiId; any other actionStatus sends 4, and on success the model is
                        // reset to actionStatus 0.
                        if (data.actionStatus == 0) {
                            //邀请PK
                            RoomInfoManager.multiPk.apply(data)
                            manager.showloading()
                            // Loading is dismissed first in the callback, on both the success and
                            // error paths.
                            getBaseLiveManager()?.getMultiPkApi()?.applyMultiPk(
                                1, data.uid, data.multiId) { resultResponse ->
                                manager.dismissLoading()
                                if (resultResponse?.isSuccess == true) {
                                    //邀请成功
                                    data.actionStatus = 1
                                    data.multiId = resultResponse.multiId
                                    setBtnStyle(1, 1)
                                    // key2 is 2 on this path and 1 on the status 0 path. key3 is
                                    // the room's current multiId, or "0" when it has none.
                                    ClientStatisticsReporter.saveStatistics(ClientStatisticsModel()
                                        .buildEventId("multipk_invite")
                                        .buildKey1(RoomInfoManager.multiPk.getStatKey1(data))
                                        .buildKey2(2)
                                        .buildKey3(RoomInfoManager.multiPk.pkInfo.multiId ?: "0")
                                    )
                                } else {
                                    //错误
                                    MultiPkUtils.showToastWithCode(manager, resultResponse.code, data.userName?:"", true)
                                }
                            }

                        } else {
                            //取消邀请
                            manager.showloading()
                            getBaseLiveManager()?.getMultiPkApi()?.applyMultiPk(
                                4, data.uid, data.multiId) { resultResponse ->
                                manager.dismissLoading()
                                if (resultResponse?.isSuccess == true) {
                                    //取消成功
                                    RoomInfoManager.multiPk.applyCancel(resultResponse)
                                    data.actionStatus = 0
                                    data.multiId = null
                                    setBtnStyle(1, 0)
                                } else {
                                    //错误
                                    MultiPkUtils.showToastWithCode(manager, resultResponse.code, data.userName?:"", true)
                                }
                            }
                        }
                    }
                    0 -> {
                        // Cancelling needs both a nonzero actionStatus and a multiId. For example,
                        // actionStatus 1 with a null multiId goes to the else branch and sends a
                        // fresh invite.
                        if (data.actionStatus != 0 && data.multiId != null) {
                            //取消邀请
                            manager.showloading()
                            // Sends 2 with the stored multiId. On success the room state is
                            // updated through inviteCancel.
                            getBaseLiveManager()?.getMultiPkApi()?.inviteMultiPk(
                                2, data.uid, data.multiId) { resultResponse ->
                                manager.dismissLoading()
                                if (resultResponse?.isSuccess == true) {
                                    RoomInfoManager.multiPk.inviteCancel(resultResponse)
                                    data.actionStatus = 0
                                    // On success this path clears multiPkUuid, while multiId stays
                                    // as it was.
                                    data.multiPkUuid = null
                                    setBtnStyle(0, 0)
                                } else {
                                    //错误
                                    MultiPkUtils.showToastWithCode(manager, resultResponse.code, data.userName?:"", true)
                                }
                            }
                        } else {
                            //发送邀请PK
                            manager.showloading()
                            // The room-level invite state is recorded before the request is sent,
                            // which carries no multiId.
                            RoomInfoManager.multiPk.invite(data)
                            getBaseLiveManager()?.getMultiPkApi()?.inviteMultiPk(
                                1, data.uid, null) { resultResponse ->
                                manager.dismissLoading()
                                if (resultResponse?.isSuccess == true) {
                                    //邀请成功
                                    data.actionStatus = 1
                                    // Storing the returned multiId lets the next click on this row
                                    // take the cancel branch above.
                                    data.multiId = resultResponse.multiId
                                    setBtnStyle(0, 1)
                                    ClientStatisticsReporter.saveStatistics(ClientStatisticsModel()
                                        .buildEventId("multipk_invite")
                                        .buildKey1(RoomInfoManager.multiPk.getStatKey1(data))
                                        .buildKey2(1)
                                        .buildKey3(RoomInfoManager.multiPk.pkInfo.multiId ?: "0")
                                    )
                                } else {
                                    //错误
                                    MultiPkUtils.showToastWithCode(manager, resultResponse.code, data.userName?:"", true)
                                }
                            }
                        }
                    }
                    else -> {
                        // Other statuses only log; no request is made.
                        Logger.d("LiveMultiPkFriendHolder", "Item Click status = ${data.status}")
                    }
                }
            }
        })


    }

    /**
     * Changes only text, text colour and background, never visibility. For status 1 and the
     * default branch, actionStatus 1 gets one style and every other value, including 2, gets the
     * invite style. The two branches differ only in that invite label.
     */
    fun setBtnStyle(status: Int, actionStatus: Int) {
        val btnInvite = itemView.findViewById<TextView>(R.id.btnInvite)
        when (status) {
            -2 -> {
                btnInvite.setText(R.string.uplive940_teampk_19)
                btnInvite.setTextColor(manager.getColor(R.color.black_40))
                btnInvite.setBackgroundResource(R.drawable.transparent_drawable)
            }
            -1 -> {
                btnInvite.setText(R.string.uplive940_teampk_20)
                btnInvite.setTextColor(manager.getColor(R.color.black_40))
                btnInvite.setBackgroundResource(R.drawable.transparent_drawable)
            }
            1 -> {
                if (actionStatus == 1) {
                    btnInvite.setText(R.string.uplive_new_plaza_pictureandtext_8_820)
                    btnInvite.setTextColor(manager.getColor(R.color.colorPrimaryDark))
                    btnInvite.setBackgroundResource(R.drawable.set_button_rounded_15_primary)
                } else {
                    btnInvite.setText(R.string.uplive940_teampk_3)
                    btnInvite.setTextColor(manager.getColor(R.color.white))
                    btnInvite.setBackgroundResource(R.drawable.set_button_rounded_15)
                }
            }
            else -> {
                if (actionStatus == 1) {
                    btnInvite.setText(R.string.uplive_new_plaza_pictureandtext_8_820)
                    btnInvite.setTextColor(manager.getColor(R.color.colorPrimaryDark))
                    btnInvite.setBackgroundResource(R.drawable.set_button_rounded_15_primary)
                } else {
                    btnInvite.setText(R.string.live_pk_invite)
                    btnInvite.setTextColor(manager.getColor(R.color.white))
                    btnInvite.setBackgroundResource(R.drawable.set_button_rounded_15)
                }
            }
        }
    }

    /**
     * Returns null when the page manager is not a LiveManager, so the callers' safe-call chains
     * send no request and their callbacks never run.
     */
    fun getBaseLiveManager(): BaseLiveManager? {
        return manager as? BaseLiveManager
    }
}
