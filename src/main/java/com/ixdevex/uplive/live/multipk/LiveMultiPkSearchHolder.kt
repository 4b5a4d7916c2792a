/*
 * Runs a full-screen pop-up for searching anchors to invite into a multi PK, with a search box, a
 * result list and a list of past searches. Each search, whether from the button, the keyboard or a
 * history chip, goes through requestData. requestData saves the term to history, asks the multi PK
 * API and fills searchList, which the adapter shares. The history chips show only while searchList
 * is empty, so clearing the text or getting an empty result brings them back. Invite and apply
 * responses call in from outside to reset the action state of matching rows.
 */
package com.ixdevex.uplive.live.multipk

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.dc.holder.multipk.LivePkTypeSelectHolder
import com.ixdevex.uplive.live.manager.info.RoomInfoManager
import com.ixdevex.uplive.live.model.MultiPkAnchorModel
import com.ixdevex.uplive.live.model.MultiPkResponse
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.NetworkUtils
import com.ixdevex.uplive.widget.AutoNewLineLayout
import com.ixdevex.uplive.widget.VSwipRefreshLayout
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager

import unnamed.AccountUtils
import unnamed.BasePopupHolder
import unnamed.ErrorView
import com.ixdevex.uplive.live.manager.LiveShowManager
import unnamed.Logger
import unnamed.RegionFlags
import unnamed.SafeClickListener
import unnamed.StringUtils

/**
 * Uses the select holder's manager for the base pop-up, so context, strings, toasts and loading
 * all come from that manager.
 */
class LiveMultiPkSearchHolder(val selectHolder: LivePkTypeSelectHolder) : BasePopupHolder(selectHolder.manager) {
    private val tag = "LiveMultiPkSearchHolder"
    /**
     * Time in milliseconds of the last accepted search, used by requestData to drop repeat calls
     * that come within one second.
     */
    private var lastRequestDataTime: Long = 0

    /**
     * The adapter gets this same list instance, so every change here must be followed by a notify
     * call on the adapter.
     */
    private val searchList = ArrayList<MultiPkAnchorModel>()
    private val adapter = LiveMultiPkFriendAdapter(searchList, manager)
    private val layoutManager = WrapContentLinearLayoutManager(manager.context)

    private var layoutSearchHistory: AutoNewLineLayout? = null
    private var clearHistory: ImageView? = null

    private var errorView: ErrorView? = null

    private var clContainer: View? = null

    /**
     * Past search terms, newest first once requestData has run, saved as one string joined by
     * searchHistorySplit.
     */
    private var searchHistoryList = mutableListOf<String>()
    private var searchHistorySplit = "-SEARCH-"
    private fun getLiveShowManager(): LiveShowManager? = manager as? LiveShowManager

    override fun getContentResId(): Int {
        return R.layout.live_pk_multi_search
    }

    override fun initPopViews() {
        super.initPopViews()
        // For "ar-EG" the search box is forced to right-to-left text direction.
        var lang = AppConfig.language
        if(lang == "ar-EG"){
            contentView.findViewById<AppCompatEditText>(R.id.editSearch).textDirection = View.TEXT_DIRECTION_RTL
        }
        //历史搜索
        clContainer = contentView.findViewById<View?>(R.id.clContainer)
        clearHistory = contentView.findViewById<ImageView?>(R.id.clearHistory)
        layoutSearchHistory = contentView.findViewById<AutoNewLineLayout?>(R.id.layoutSearchHistory)
        layoutSearchHistory?.setMaxLines(2)
        clearHistory?.setOnClickListener {
            searchHistoryList.clear()
            AccountUtils.setMultiPkSearchHistory("")
            showSearchHistory()
        }
        // Duplicates are dropped by toHashSet, but a hash set does not keep order, so the saved
        // newest-first order may be lost after a reload.
        var searchHistoryText = AccountUtils.getMultiPkSearchHistory()
        if(searchHistoryText!=null && searchHistoryText.isNotEmpty()){
            searchHistoryList.addAll(searchHistoryText.split(searchHistorySplit).toHashSet())
        }
        showSearchHistory()

        // The content matches the parent's width and wraps its height. The top spacer takes up the
        // screen height minus the base pop-up height. For example, a 2000 px screen with a base
        // height of 1200 gives an 800 px spacer above the panel.
        contentView.layoutParams = FrameLayout.LayoutParams(-1,-2)
        contentView.findViewById<View>(R.id.viewTop).layoutParams = LinearLayout.LayoutParams(-1,getHeight()-super.getHeight())

        // Tapping the empty area above the panel hides the keyboard first, so it does not stay
        // open after the pop-up is gone.
        contentView.findViewById<View>(R.id.viewTop).setOnClickListener{
            KeyboardUtils.hideKeyboard(manager.context, contentView.findViewById(R.id.editSearch))
            disMiss()
        }
        errorView = ErrorView(contentView, manager)
        // The error view is bound to the result list and switches between content, empty and
        // network-error states. Retry runs a normal search with the loading dialog.
        errorView?.setEmptyText(R.string.search_empty)?.bindRecyclerView(contentView.findViewById(R.id.recyclerView))?.setEmptyImage(R.mipmap.empty_anchor)?.setOnRetryClickListener {
            requestData()
        }
        contentView.findViewById<TextView>(R.id.search_button).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                Logger.d(tag, "onSearchClicked.mMultiPkInfo=${RoomInfoManager.getMultiPk()}")
                requestData()
            }
        })
        // Returning false leaves the editor action unconsumed, so the default IME handling still
        // runs after the search starts.
        contentView.findViewById<AppCompatEditText>(R.id.editSearch).setOnEditorActionListener { view, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                Logger.d(tag, "onSearchClicked.IME_ACTION_SEARCH")
                requestData()
            }
            false
        }

        contentView.findViewById<AppCompatEditText>(R.id.editSearch).hint = if (RegionFlags.isChina()) manager.getString(R.string.search_china_750) else StringUtils.format(manager.getString(R.string.search_hint), manager.getString(R.string.up_no))
        contentView.findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            contentView.findViewById<AppCompatEditText>(R.id.editSearch).setText("")
        }


        contentView.findViewById<AppCompatEditText>(R.id.editSearch).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Clearing the text also clears the results. Because showSearchHistory needs
                // searchList to be empty, this is what brings the history chips back.
                val empty = s.isNullOrEmpty()
                contentView.findViewById<ImageView>(R.id.ivCancel).visibility = if (empty) View.GONE else View.VISIBLE
                if (empty) {
                    searchList.clear()
                    adapter.notifyDataSetChanged()
                    showSearchHistory()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })

        contentView.findViewById<LinearLayout>(R.id.llInviteBack).setOnClickListener(object : SafeClickListener() {
            override fun onClicked(v: View?) {
                Logger.d(tag, "onBackClicked.mMultiPkInfo=${RoomInfoManager.getMultiPk()}")
                KeyboardUtils.hideKeyboard(manager.context, contentView.findViewById(R.id.editSearch))
                disMiss()
            }
        })

        contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).setColorSchemeColors(manager.getColor(R.color.colorPrimaryDark))

        // A pull-to-refresh passes true, so no loading dialog is shown and only the swipe spinner
        // shows progress.
        contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).setOnRefreshListener {
            requestData(true)
        }

        contentView.findViewById<RecyclerView>(R.id.recyclerView).adapter = this.adapter
        contentView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = this.layoutManager
        contentView.findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    // Starting to drag the list hides the keyboard so more results can be seen.
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        KeyboardUtils.hideKeyboard(manager.context, contentView.findViewById(R.id.editSearch))
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val itemCount = searchList.size
                if (ListUtils.isNotEmpty(searchList) && itemCount - lastVisibleItem <= 5 && !contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout).isRefreshing) {
                }
            }
        })
    }

    private fun requestData(refresh: Boolean = false) {
        val currTime = System.currentTimeMillis()
        // Within one second of the last accepted call, the request is dropped and the spinner is
        // stopped. For example, calls at 10000 and 10600 ms run only the first, while a call at
        // 11000 ms goes through.
        if (currTime - lastRequestDataTime < 1000) {
            contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout)?.isRefreshing = false
            return
        }
        // The time stamp is set before the text is checked, so even a rejected empty search starts
        // the one-second window.
        lastRequestDataTime = currTime
        KeyboardUtils.hideKeyboard(manager.context, contentView.findViewById(R.id.editSearch))
        val searchText = contentView.findViewById<AppCompatEditText>(R.id.editSearch).text.toString()
        // Trimming every char up to space, control chars included, means a search box holding only
        // blanks counts as empty and gets the error toast.
        if (searchText.isNullOrEmpty() || searchText.trim { it <= ' ' }.isNullOrEmpty()) {
            manager.showToastShort(StringUtils.format(manager.getString(R.string.search_error), manager.getString(R.string.up_no)))
            contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout)?.isRefreshing = false
            return
        }
        if (!refresh) {
            manager.showloading()
        }
        //历史记录查询
        if(searchHistoryList.contains(searchText)){
            searchHistoryList.remove(searchText)
        }
        searchHistoryList.add(0,searchText)
        var sb = StringBuffer()
        // Only indexes 0 to 20 are written, so at most 21 terms are saved. For example, with 25
        // terms the last four are left out of the stored string, though they stay in the list in
        // memory.
        searchHistoryList.forEachIndexed { index, text ->
            if(index > 20) return@forEachIndexed
            if((index != 0)) sb.append(searchHistorySplit)
            sb.append(text)
        }
        AccountUtils.setMultiPkSearchHistory(sb.toString())

        //执行查询
        getLiveShowManager()?.getMultiPkApi()?.searchAnchor(searchText) { response ->
            if (!refresh) {
                manager.dismissLoading()
            }
            // A null response is treated as failure. The toast appears only when the network is
            // down, but the error view shows the network error in both cases.
            if (response == null) {
                if (!NetworkUtils.networkIsValiable) {
                    manager.showToastShort(R.string.net_error)
                }
                errorView?.showNetError()
            } else {
                // Old results are replaced, not appended. A null anchorList leaves the list empty,
                // which then shows the empty state.
                searchList.clear()
                val list = response.anchorList
                if (list != null) {
                    Logger.d(tag, "requestData.response.size=${list.size}")
                    searchList.addAll(list)
                }
                adapter.notifyDataSetChanged()
                if (searchList.isEmpty()) {
                    errorView?.showEmpty()
                } else {
                    errorView?.showContent()
                }
            }

            // The spinner is stopped in a posted step on the manager, not right away.
            manager.post {
                contentView.findViewById<VSwipRefreshLayout>(R.id.sfLayout)?.isRefreshing = false
            }
            // After a successful search with results, this hides the history. After an empty
            // result or an error, it shows the history again.
            showSearchHistory()
        }
    }

    private fun showSearchHistory(){
        // History is shown only when there are saved terms and no results. In that case the chips
        // are rebuilt from the current list first.
        var show = searchHistoryList.size > 0 && searchList.size == 0
        if(show){
            setDatas(searchHistoryList)
        }
        clContainer?.visibility = if(show) View.VISIBLE else View.GONE

    }
    override fun setContentHeight(content: View?) {
        //确定高度
        var layoutParams = content?.getLayoutParams()
        layoutParams?.height= getHeight()
        content?.setLayoutParams(layoutParams)
    }

    fun onInviteAccept(response: MultiPkResponse) {
        // Each anchor id in the accept response is turned into a Long and reset one by one.
        response.anchorIdList.forEach {
            resetActionState(it.toLong())
        }
    }

    fun onInviteRefuse(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onApplyRefuse(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onApplyAccept(response: MultiPkResponse) {
        resetActionState(response.uid)
    }

    fun onMultiPkInfoUpdate() {

    }

    /**
     * Looks up the row by uid, sets its actionStatus back to 0 and redraws only that row. If no
     * row has that uid, it does nothing.
     */
    private fun resetActionState(uid: Long) {
        val find = searchList.find {
            it.uid == uid
        }
        find?.apply {
            actionStatus = 0
        }
        find?.let {
            adapter.notifyItemChanged(searchList.indexOf(it))
        }
    }

    /**
     * Runs after every dismiss, whether from the back button, the top spacer or the base class.
     */
    var callback: (() -> Unit)? = null
    override fun disMiss() {
        super.disMiss()
        callback?.invoke()
    }


    /**
     * Rebuilds all chips from the given list. Tapping a chip puts its term in the box with the
     * cursor at the end and searches it, which also moves the term to the front of the history.
     */
    fun setDatas(data: MutableList<String>) {
        layoutSearchHistory?.removeAllViews()
        for (w in data) {
            var layout = LayoutInflater.from(manager.context)
                ?.inflate(R.layout.item_search_history_multi_pk, layoutSearchHistory, false)
            var txtGenderShow = layout?.findViewById<TextView?>(R.id.txtGenderShow)
            txtGenderShow?.apply {
                text = w
                tag = w
                setTextColor(manager.getColor(R.color.txt_black_3_white))
                setOnClickListener {
                    try {
                        contentView.findViewById<AppCompatEditText>(R.id.editSearch).setText(w)
                        contentView.findViewById<AppCompatEditText>(R.id.editSearch).setSelection(w.length)
                        requestData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            layoutSearchHistory?.addView(layout)
        }

    }

    /**
     * Full screen height. initPopViews subtracts the base height from this to size the top spacer.
     */
    override fun getHeight(): Int {
        return ListUtils.getScreenHeight(manager.context)
    }

    override fun show() {
        super.show()
        // Each time the pop-up opens, the text is reset. Through the text watcher this clears old
        // results and shows the history.
        contentView.findViewById<AppCompatEditText>(R.id.editSearch).setText("")
    }

    override fun showOrHide(show: Boolean) {
        super.showOrHide(show)
        // Also toggles the content view itself, besides what the base class does.
        contentView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
