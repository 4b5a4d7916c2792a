/*
 * Shows the fan groups the user has joined, with pull-to-refresh, an empty or error view, a
 * multi-select mode for leaving groups, and a bottom dialog for group configuration. The host
 * manager pushes data in through setGroupList, clearGroupList and updateEmptyState, and gets
 * requests back as messages: the refresh code on pull and the leave code carrying selectedUids.
 * groupList and selectedUids are given to the adapter in initViews and are never reassigned, only
 * changed in place and followed by notifyDataSetChanged. List and selection state are also posted
 * as events so other views can follow them.
 */
package com.ixdevex.uplive.profile.fansgroup

import android.app.Dialog
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.aig.ludoup.R
import com.ixdevex.uplive.base.BaseDC
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.proto.MallFansSubConfig
import com.ixdevex.uplive.proto.fans.FansApiGroupFollowList
import com.ixdevex.uplive.proto.fans.FansInfoOuterClass
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import unnamed.CollectionUtils2
import unnamed.EmptyViewHelper
import unnamed.EventBusUtils
import unnamed.FansConfigResponse
import unnamed.FansGroupEditEvent
import unnamed.FansGroupListStateEvent
import unnamed.FansGroupMessages
import unnamed.FansGroupSelectStateEvent
import unnamed.LiveManager
import unnamed.Logger
import unnamed.Navigator
import unnamed.SafeStringFormatter

/**
 * 已加入的粉丝团列表
 */
class FansGroupJoinFragment(manager: LiveManager,inflater: LayoutInflater, container: ViewGroup?) : BaseDC(manager, inflater, container) {

    private var swipeRefreshLayout: VSwipRefreshLayout? = null
    private var recyclerCommon: RecyclerView? = null
    private var emptyView: EmptyViewHelper? = null
    private var isRequesting: Boolean = false
    private var adapter: FansGroupJoinAdapter? = null
    private var joinGroupDesc:TextView? = null
    private var leaveButton:Button? = null
    /**
     * Anchor uids whose fan status is NORMAL, rebuilt on every setGroupList;
     * showFansGroupSubConfig checks it to choose renew mode.
     */
    private var renewUids: MutableList<Long>? = null

    /**
     * Built on the first call to either show method, together with subConfig, and reused
     * afterwards.
     */
    private var fansConfigDialog: Dialog? = null
    private var subConfig: FansGroupConfigsNewHolder? = null

    private var groupList = ArrayList<FansApiGroupFollowList.GroupFollowInfo>()
    private var selectedUids = ArrayList<Long>()

    init {
        setView(R.layout.fragment_fans_group_join_list, inflater, container)

    }

    fun dismissFansConfigDialog() {
        fansConfigDialog?.dismiss()
    }

    /**
     * True while select mode is on; toggleSelectItem ignores taps while it is false.
     */
    private var isSelected:Boolean = false
    /**
     * Flips the anchor uid in or out of selectedUids. For example, with [5] selected, tapping uid
     * 5 leaves [], which disables the leave button and posts false. A null info still refreshes
     * the rows and the button state.
     */
    fun toggleSelectItem( info: FansApiGroupFollowList.GroupFollowInfo?) {
        if(!isSelected)
            return
        //switch uid
        info?.let { info ->
            selectedUids?.let {
                if(it.contains(info.anchorInfo.uid))
                    it.remove(info.anchorInfo.uid)
                else
                    it.add(info.anchorInfo.uid)
            }


        }
        adapter?.notifyDataSetChanged()
        //switch leave button
        leaveButton?.isEnabled = selectedUids.size > 0
        EventBusUtils.post(FansGroupSelectStateEvent(selectedUids.size > 0))

    }

    /**
     * Empties the rows and shows the empty view, then hides the leave button and shows the
     * description again. It also posts that the list is empty and nothing is selected.
     */
    fun clearGroupList() {
        groupList.clear()
        adapter?.notifyDataSetChanged()
        emptyView?.showEmpty()
        EventBusUtils.post(FansGroupListStateEvent(CollectionUtils2.isNotEmpty(groupList)))
        EventBusUtils.post(FansGroupSelectStateEvent(false))
        leaveButton?.visibility = View.GONE
        joinGroupDesc?.visibility = View.VISIBLE
    }

    /**
     * With nothing loaded it shows the error view. Otherwise it keeps the current rows and only
     * shows the network-error toast.
     */
    fun updateEmptyState() {
        if(groupList == null || groupList.isEmpty()) {
            emptyView?.showError()
        } else {
            showToast(R.string.net_error)
        }
        EventBusUtils.post(FansGroupListStateEvent(CollectionUtils2.isNotEmpty(groupList)))
    }
    fun onRenewSuccess() {
        showToast(R.string.ferrari_renew_success)
        subConfig?.onRenewSuccess()
    }

    /**
     * Replaces the rows and always leaves select mode. isSelected is set true first, so
     * updateSelectMode(null) flips it to false, or the empty-list branch sets it false, and both
     * paths clear selectedUids.
     */
    fun setGroupList(list: List<FansApiGroupFollowList.GroupFollowInfo>?) {
        emptyView?.showContent()
        groupList.clear()
        list?.let { groupList.addAll(it) }
        adapter?.notifyDataSetChanged()
        isSelected = true
        updateSelectMode(null)
        EventBusUtils.post(FansGroupListStateEvent(CollectionUtils2.isNotEmpty(groupList)))

        // Created lazily on the first call and cleared on later ones, so uids from an earlier list
        // never remain.
        if(renewUids == null) {
            renewUids = ArrayList<Long>()
        } else {
            renewUids?.clear()
        }
        list?.forEach {
            if(it.fansInfo.status == FansInfoOuterClass.FansInfo.Status.NORMAL)
                renewUids?.add(it.anchorInfo.uid)
        }
    }


    /**
     * isRequesting changes at once, while the spinner change is posted to the layout's queue so it
     * runs on the view's thread.
     */
    fun setRefreshing(isRefresh: Boolean) {
        isRequesting = isRefresh
        swipeRefreshLayout?.post {
            swipeRefreshLayout?.isRefreshing = isRefresh
        }
    }

    /**
     * The swipe gesture sets isRefreshing itself. The guard drops callbacks that arrive without
     * it, and the host is asked to reload through the given message code.
     */
    fun setRefreshListener(flag: Int) {
        swipeRefreshLayout?.setOnRefreshListener {
            if (swipeRefreshLayout?.isRefreshing != true) return@setOnRefreshListener
            setRefreshing(true)
            hostManager.sendEmptyMessage(flag)
        }
    }


    /**
     * The dialog is created once, anchored to the bottom at screen width with the popup animation.
     * Later calls only refresh its data. show() runs only when the dialog is not already showing,
     * so repeated calls update it in place.
     */
    fun showFansGroupConfig( response: FansConfigResponse) {
        if(fansConfigDialog == null) {

            val layout = LayoutInflater.from(hostManager.context)
                    .inflate(R.layout.fans_group_enter, null)
            subConfig = FansGroupConfigsNewHolder(hostManager, layout)

            fansConfigDialog = Dialog(hostManager.context, R.style.dialog_trans)

            fansConfigDialog?.let {
                it.setContentView(layout)
                it.setCanceledOnTouchOutside(true)
                val window = it.window
                window?.let {
                    window.setGravity(Gravity.BOTTOM)
                    window.setWindowAnimations(R.style.popup_window_animation)
                    val layoutParams = window.attributes
                    layoutParams.width = CollectionUtils2.getScreenWidth(hostManager.context)
                }
            }
        }

        subConfig?.setConfigData(response)
        if (fansConfigDialog != null && !(fansConfigDialog!!.isShowing)) {
            with (fansConfigDialog!!) {
                show()
            }
        }

    }

    /**
     * Uses the same lazily built dialog as showFansGroupSubConfig's sibling above.
     */
    fun showFansGroupSubConfig(data:MallFansSubConfig.Response?, uid:Long, userName: String?) {
        if(fansConfigDialog == null) {
            val layout = LayoutInflater.from(hostManager.context).inflate(R.layout.fans_group_enter,null)
            subConfig = FansGroupConfigsNewHolder(hostManager, layout)

            fansConfigDialog = Dialog(hostManager.context, R.style.dialog_trans)

            fansConfigDialog?.let {
                it.setContentView(layout)
                it.setCanceledOnTouchOutside(true)
                val window = it.window
                window?.let{
                    window.setGravity(Gravity.BOTTOM)
                    window.setWindowAnimations(R.style.popup_window_animation)
                    val layoutParams = window.attributes
                    layoutParams.width = CollectionUtils2.getScreenWidth(hostManager.context)
                }
            }
        }

        subConfig?.setSubConfigData(data, uid)
        subConfig?.setUserName( userName)

        // Renew mode is set only for a positive uid: true when the uid is in renewUids, and false
        // when no list has been loaded or the uid is absent.
        if(uid > 0) {
            subConfig?.setRenewMode( renewUids?.contains(uid)?:false)
        }

        if (fansConfigDialog != null && !(fansConfigDialog!!.isShowing)) {
            with (fansConfigDialog!!) {
                show()
            }
        }
    }
    override fun initViews() {

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        recyclerCommon = view.findViewById(R.id.recyclerCommon)

        joinGroupDesc = view.findViewById(R.id.txtJoinGroupDesc)
        leaveButton = view.findViewById(R.id.btnLeaveFansGroup)
        emptyView = EmptyViewHelper(view, hostManager)
        emptyView?.setEmptyText(R.string.fan_group_join_empty)
        // The adapter receives the same list objects this class later mutates, which is why every
        // change is followed by notifyDataSetChanged.
        adapter = FansGroupJoinAdapter(groupList, hostManager, selectedUids)
        recyclerCommon?.layoutManager = WrapContentLinearLayoutManager(hostManager.context)
        recyclerCommon?.adapter = adapter
        swipeRefreshLayout?.setColorSchemeColors(getResColor(R.color.colorPrimary))
        // Pull-to-refresh sends the refresh code to the host.
        setRefreshListener(FansGroupMessages.instance.refreshCode())

        // The formatted description comes first, and the rule text is appended after it as a link.
        joinGroupDesc?.text = SafeStringFormatter.format(getResString(R.string.membership_open_desc), 10, 25)
        val fansRuleText = getResString(R.string.fansgroup_join_text)
        try {

            val ssb = SpannableStringBuilder(fansRuleText)
            val clickSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                   Navigator.openWebView(hostManager.context, APIConfigs.fansRuleDocUrl())
                }
            }
            // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The span covers the whole rule text, so any
            // tap on it opens the rules page.
            ssb.setSpan(clickSpan, 0, fansRuleText.length, 33)
            val  fansGroupRuleColor = getResColor(R.color.register_update_userinfo)
            ssb.setSpan(ForegroundColorSpan(fansGroupRuleColor), 0, fansRuleText.length, 33)
            joinGroupDesc?.append(ssb)
        } catch (e: Exception) {
            Logger.logException(e)
            joinGroupDesc?.append(fansRuleText)
        }

        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod.
        joinGroupDesc?.movementMethod = LinkMovementMethod.getInstance()
        leaveButton?.setOnClickListener(this)
    }

    override fun onClick2(v: View?) {
        when (v?.id) {
            // Both alert buttons dismiss the config dialog. Only the delete button sends the leave
            // code, with selectedUids itself as the message object.
            R.id.btnLeaveFansGroup -> {
                hostManager.showAlert( R.string.delete, R.string.fans_group_delete_message, R.string.cancel,
                    R.string.delete_btn,
                     {
                        dialog, which ->
                        dismissFansConfigDialog()
                    },
                     {
                        dialog, which ->
                        dismissFansConfigDialog()
                        // 退出选中的粉丝团
                        hostManager.sendMessage(hostManager.obtainMessage(FansGroupMessages.instance.leaveGroupCode(), selectedUids))
                    })
            }
        }
    }

    /**
     * Turns select mode on or off, resets the selection, and swaps the leave button with the
     * description.
     */
    fun updateSelectMode( event: FansGroupEditEvent?) {
        // Outside select mode nothing may stay selected, and the leave button stays disabled until
        // a row is picked.
        if(!isSelected) {
            selectedUids.clear()
            leaveButton?.isEnabled = false
        }

        // An empty list cannot enter select mode, so the call ends with no change. An empty list
        // already in select mode falls through and is switched off.
        if (CollectionUtils2.isEmpty(groupList) && !isSelected) return


        // An exit-edit event or an empty list always turns select mode off. Any other call toggles it.
        if(event != null && event.isExitEdit()) {
            isSelected = false
        } else if (CollectionUtils2.isEmpty(groupList)) {
            isSelected = false
        } else {
            isSelected = !isSelected
        }

        adapter?.setSelectMode(isSelected)
        // Each mode change starts from an empty selection. For example, entering select mode shows
        // the leave button still disabled until toggleSelectItem adds a uid.
        selectedUids.clear()
        adapter?.notifyDataSetChanged()

        if(isSelected) {
            leaveButton?.visibility = View.VISIBLE
            joinGroupDesc?.visibility = View.GONE
            EventBusUtils.post(FansGroupSelectStateEvent(true))
        } else {
            leaveButton?.visibility = View.GONE
            joinGroupDesc?.visibility = View.VISIBLE
            EventBusUtils.post(FansGroupSelectStateEvent(false))
        }

    }
}
