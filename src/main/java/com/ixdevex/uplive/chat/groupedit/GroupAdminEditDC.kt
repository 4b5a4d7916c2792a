/*
 * A screen controller that lets the user pick group members and make them group admins. Member
 * pages are requested from the manager as message 100. The results arrive in setUserInfos, which
 * fills userInfos, the list the adapter shows, and cacheGroupUserInfo, the full loaded list.
 * Search filters userInfos in place and restores it from the cache. Row taps toggle selections in
 * uidList, and the toolbar's right control sends them as message 126. onAdminChange reports the
 * result and closes the screen on success.
 */
package com.ixdevex.uplive.chat.groupedit

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.chat.group.edit.GroupEditUserAdapter
import com.ixdevex.uplive.chat.model.GroupAdminChangeResponse
import com.ixdevex.uplive.chat.model.GroupInfo
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent
import com.ixdevex.uplive.chat.model.GroupUsersReponse
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.proto.ImGroupAdmin
import com.ixdevex.uplive.proto.ImGroupUsers
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.utils.ListUtils
import unnamed.ErrorView
import unnamed.GroupChatPage
import unnamed.EventDispatcher
import unnamed.Logger
import unnamed.PageManager
import unnamed.StringUtils
import unnamed.UserInfoUtils

open class GroupAdminEditDC(
    manager: PageManager,
    inflater: LayoutInflater,
    container: ViewGroup?,
    groupInfo: GroupInfo? = null
) : GroupChatPage(manager, inflater, container), TextWatcher {
    var rvUsers: RecyclerView? = null
    open var layoutId = R.layout.group_admin_add_list
    /**
     * Selected uids; updateUserInfo holds the matching UserInfo objects and is kept in step with
     * this list by onItemClick.
     */
    private var uidList: MutableList<Long> = mutableListOf()
    private var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * The adapter keeps this exact list instance, so after initAdapter it is only cleared and
     * refilled, never reassigned.
     */
    var userInfos: MutableList<UserInfo> = mutableListOf()
    var page = 0
    var pageSize = 20
    var editSearch: EditText? = null
    var adapter: RecyclerAdapter<*>? = null
    var cacheGroupUserInfo = mutableListOf<UserInfo>()
    var ivCancel: ImageView? = null
    private var tag = "GroupAdminEditDC"
    /**
     * Set by refresh and cleared when an offset-0 response arrives; while it is set, non-empty
     * responses for later pages are dropped.
     */
    private var isRequestingRefresh = false
    private var selectNum = 0
    /**
     * Blocks overlapping next-page requests; setUserInfos clears it only for responses with offset
     * above 0.
     */
    var isRequesting = false
    var errorView: ErrorView? = null
    var updateUserInfo = mutableListOf<UserInfo>()
    private var upToolBar: UpToolBar? = null
    /**
     * Last search text handled by afterTextChanged, so the list is reset only when the text really
     * changes.
     */
    private var before = ""

    init {
        // groupInfo is stored before setView inflates the layout.
        this.groupInfo = groupInfo
        setView(layoutId, inflater, container)
    }

    override fun setGroupInfo(groupInfo: GroupInfo?) {
        this.groupInfo = groupInfo
    }

    open fun initAdapter() {
        adapter = GroupEditUserAdapter(
            userInfos,
            manager,
            GroupEditUserAdapter.TYPE_ADMIN_EDIT
        ).also { it.setItemMode(2) }
    }

    open fun initToolbar() {
        upToolBar = UpToolBar(view, manager.getContext()).also { it.initDefaultStyle() }
        upToolBar?.setTitle(R.string.group_admin_add_title)
        // Clicks on the toolbar's right control go to this controller's onClicked.
        upToolBar?.setRightIconOnclickListener(this)
    }

    override fun initViews() {
        initToolbar()
        // Replaced before initAdapter runs, so the adapter binds to this new list.
        userInfos = mutableListOf()
        rvUsers = view.findViewById(R.id.rvUsers)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        editSearch = view.findViewById<EditText>(R.id.editSearch)?.apply {
            hint = getString(R.string.search)
        }
        ivCancel = view.findViewById<ImageView>(R.id.ivCancel)?.apply {
            setOnClickListener(this@GroupAdminEditDC)
        }
        initSearch()
        val mLayoutManager = LinearLayoutManager(manager.getContext())
        mLayoutManager.orientation = RecyclerView.VERTICAL
        initAdapter()
        rvUsers?.layoutManager = mLayoutManager
        rvUsers?.adapter = adapter
        swipeRefreshLayout?.isEnabled = true
        swipeRefreshLayout?.setOnRefreshListener {
            refresh()
        }
        // Load the next page while scrolling down
        rvUsers?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any downward scroll step over 10 pixels asks for a page; repeat calls are
                // absorbed by isRequesting.
                if (dy > 10) {
                    requestNextPageData()
                }
            }
        })
        // Starts the first load; errorView is created only afterwards, and until then its safe
        // calls do nothing.
        updateView()
        errorView = ErrorView(view, manager)
    }

    /**
     * Toggles one user: tapping the same row twice adds and then removes its uid, so selectNum
     * returns to 0 and the button dims again.
     */
    open fun onItemClick(userInfo: UserInfo?) {
        userInfo?.let {
            if (uidList.contains(it.uid)) {
                uidList.remove(it.uid)
                updateUserInfo.remove(userInfo)
            } else {
                uidList.add(it.uid)
                updateUserInfo.add(userInfo)
            }
        }
        selectNum = uidList.size
        setRightTextAndAlpha()
    }

    /**
     * The right text always reads complete; it is fully opaque with at least one selection and
     * half transparent with none.
     */
    open fun setRightTextAndAlpha() {

        when {
            selectNum > 0 -> {
                upToolBar?.getRightTextView()?.alpha = 1f
            }

            else -> {
                upToolBar?.getRightTextView()?.alpha = 0.5f
            }
        }
        upToolBar?.getRightTextView()?.setText(R.string.complete)
    }

    override fun onClicked(view: View) {
        try {
            when (view.id) {
                R.id.ivCancel -> {
                    editSearch?.setText("")
                    ivCancel?.visibility = View.GONE
                }

                R.id.tv_right -> {
                    // With nothing selected the dimmed button sends nothing.
                    if (ListUtils.isEmpty(uidList)) return
                    // Sends the group id with every selected uid; a null groupInfo throws here and
                    // is only logged by the catch below.
                    sendMsgToManager(
                        126,
                        ImGroupAdmin.Request.newBuilder().setGid(groupInfo!!.gid)
                            .addAllAdminUids(uidList).build()
                    )
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * On success it posts the chosen users and a group update event, shows a toast and finishes
     * the hosting activity. When the admin limit is exceeded, the message is formatted with the
     * group's groupAdminNumLimit.
     */
    open fun onAdminChange(response: GroupAdminChangeResponse?) {
        if (response?.code == ResultResponse.Code.SC_SUCCESS) {
            Logger.debug(tag, "modify success")
            EventDispatcher.post(AdminAddEvent(updateUserInfo))
            EventDispatcher.post(GroupInfoUpdateEvent(groupInfo, 104))
            showToastShort(R.string.language_save_success)
            manager.context.finish()
        } else {
            Logger.debug(tag, "modify error ${response?.code}")
            if (response?.code == ResultResponse.Code.IM_BEYOND_GROUP_ADMIN_NUM_LIMIT) {
                showToastShort(
                    StringUtils.format(
                        getString(R.string.group_admin_limit),
                        groupInfo?.groupAdminNumLimit
                    )
                )
            } else {
                showToastShort(R.string.save_failed)
            }
        }
    }


    /**
     * Asks for the page after the last accepted one: with page 0 the request carries offset 1 and
     * pageSize 20.
     */
    private fun requestNextPageData() {
        try {
            if (isRequesting) return
            isRequesting = true
            manager.apply { sendMessage(obtainMessage(100, ImGroupUsers.Request.newBuilder().setGid(groupInfo!!.gid).setOffset(page + 1).setLimit(pageSize).build())) }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun initSearch() {
        editSearch?.addTextChangedListener(this)

        // Enter hides the keyboard and searches; returning false lets the EditText still handle
        // the key.
        editSearch?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                KeyboardUtils.hideKeyboard(manager.getContext())
                search()
            }
            false
        }
    }

    /**
     * Keeps only the rows of the current userInfos that match. afterTextChanged calls clearData
     * first, so each new query filters the full cached list. Blank input just restores the cache.
     */
    fun search() {
        try {
            val searchStr = editSearch?.text?.toString()?.trim()
            if (TextUtils.isEmpty(searchStr)) {
                clearData()
                return
            }
            val collect = mutableListOf<UserInfo>()
            collect.clear()
            Logger.debug(tag, "search group users searchStr = $searchStr")
            if (ListUtils.isNotEmpty(userInfos)) {
                for (userinfo in userInfos) {
                    if (userinfo.matchForSearch(searchStr)) {
                        collect.add(userinfo)
                        Logger.debug(tag, "search group users userinfo = $userinfo")
                    }
                }
                userInfos.clear()
                userInfos.addAll(collect)
                adapter?.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Restores the displayed list from the cache of every member loaded so far.
     */
    fun clearData() {
        userInfos.clear()
        userInfos.addAll(cacheGroupUserInfo)
        adapter?.notifyDataSetChanged()
    }

    override fun refresh() {
        try {
            isRequestingRefresh = true
            // A refresh restarts from offset 0, which later makes setUserInfos clear both lists.
            page = 0
            manager.apply { sendMessage(obtainMessage(100, ImGroupUsers.Request.newBuilder().setGid(groupInfo!!.gid).setOffset(page).setLimit(pageSize).build())) }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Example: refresh is pending and a non-empty page-2 response arrives first, so it returns at
     * the offset check without touching page or the lists. The offset-0 response then clears
     * isRequestingRefresh and both lists and appends its users. An empty later page leaves page
     * unchanged, so the next scroll asks for the same offset again.
     */
    open fun setUserInfos(response: GroupUsersReponse) {
        try {
            stopRefresh()
            // Only paging responses release the next-page guard; refresh responses leave it
            // unchanged.
            if(response.request.offset > 0) {
                isRequesting = false
            }
            errorView?.hide()
            if (ResultResponse.Code.SC_SUCCESS == response.code && ListUtils.isNotEmpty(response.userInfos)) {
                if (response.request.offset != 0 && isRequestingRefresh) return
                page = response.request.offset
            }
            if (response.request.offset == 0) {
                isRequestingRefresh = false
            }
            if (ResultResponse.Code.SC_SUCCESS == response.code) {
                if (ListUtils.isNotEmpty(response.userInfos)) {
                    if (response.request.offset != 0 && isRequestingRefresh) return
                    page = response.request.offset
                }
                if (response.request.offset == 0) {
                    isRequestingRefresh = false
                    userInfos.clear()
                    cacheGroupUserInfo.clear()
                    // An empty first page shows the empty state instead of a list.
                    if (ListUtils.isEmpty(response.userInfos)) {
                        errorView?.showEmpty()
                        return
                    }
                }
                if (ListUtils.isNotEmpty(response.userInfos)) {
                    errorView?.hide()
                    userInfos.addAll(response.userInfos)
                    cacheGroupUserInfo.addAll(response.userInfos)
                    // Remove the current user from both lists
                    val userInfo =
                        UserInfo().apply { setUid(UserInfoUtils.getCurrentUid()) }
                    userInfos.remove(userInfo)
                    cacheGroupUserInfo.remove(userInfo)
                    search()
                    adapter?.notifyDataSetChanged()
                }
            } else {
                // Failed later pages change nothing visible; only a failed first page shows the
                // network error.
                if (response.request.offset == 0) {
                    errorView?.showNetError()
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    open fun updateView() {
        setRightTextAndAlpha()
        // Without a group id there is nothing to load, so only the toolbar state is set.
        if (groupInfo != null) {
            swipeRefreshLayout?.isRefreshing = true
            refresh()
        }
    }

    fun stopRefresh() {
        swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Cuts text longer than five characters: "abcdefg" becomes "abcde...", while "abc" is returned
     * unchanged.
     */
    fun getRightStr(str: String): String? {
        var right = str
        if (str.length > 5) {
            val substring = str.substring(0, 5)
            right = "$substring..."
        }
        return right
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Pull-to-refresh is switched off as soon as the search text changes.
        swipeRefreshLayout?.isEnabled = false

        if (s == null) return
        if (before != s.toString()) {
            before = s.toString()
            clearData()
            adapter?.notifyDataSetChanged()
            errorView?.hide()
        }
        if (s.isNotEmpty()) {
            ivCancel?.visibility = View.VISIBLE
        } else {
            ivCancel?.visibility = View.GONE
        }
        // Strip backslashes without re-triggering this watcher
        if (s.toString().contains("\\")) {
            editSearch?.removeTextChangedListener(this)
            editSearch?.setText(s.toString().replace("\\", ""))
            editSearch?.addTextChangedListener(this)
        }
        search()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Uses the full-page error only when nothing is listed; otherwise it shows a toast and keeps
     * the loaded rows visible.
     */
    fun showNetError() {
        if (ListUtils.isEmpty(userInfos)) {
            errorView?.showNetError()
        } else {
            manager.showNetErrorToast()
        }
    }
}
