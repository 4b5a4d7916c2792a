/*
 * A bottom popup, 60% of the screen tall, that lists the lucky bag's winners. initPopViews binds
 * the views, wires close and pull-to-refresh, and builds an adapter over the shared datas list.
 * Every show fetches the list anew through the subclass's requestLuckyList. Subclasses fill datas
 * and call showLayout, or one of the two error states, which swap the list for a message.
 */
package com.ixdevex.uplive.live.dc.holder.luckypag

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.base.widget.recycler.RecyclerAdapter
import com.ixdevex.uplive.base.widget.recycler.RecyclerHolder
import com.ixdevex.uplive.live.dao.luckypag.LuckyPagDao
import com.ixdevex.uplive.live.dao.luckypag.LuckyPagDaoImpl
import com.ixdevex.uplive.live.model.json.GameLuckyWinnerModel
import com.ixdevex.uplive.utils.ListUtils
import unnamed.BasePopupHolder
import unnamed.PageManager

/**
 * A bottom popup listing the people of the room's lucky bag (rows of LuckyWinnerListHolder). The
 * subclass loads the list in requestLuckyList (on show and on pull-to-refresh) with dao, fills
 * datas and refreshes adapter; showLayout, showEmptyError and showNetError switch between the list
 * and a message. tvOpen is the subclass's action button; the close icon dismisses the popup.
 */
abstract class BaseLiveLuckyPagListHolder(manager: PageManager) : BasePopupHolder(manager), View.OnClickListener {
    protected var tvTitle: TextView? = null
    protected var tvOpen: TextView? = null
    protected var swipeRefreshLayout: SwipeRefreshLayout? = null
    private var rvList: RecyclerView? = null
    private var tvError: TextView? = null
    /**
     * The adapter is built over this same list, so subclasses change it in place and then notify
     * adapter.
     */
    protected val datas: MutableList<GameLuckyWinnerModel> = ArrayList()
    protected var adapter: RecyclerAdapter<GameLuckyWinnerModel>? = null
    /**
     * Created when the holder is constructed, with the manager's context.
     */
    protected val dao: LuckyPagDao = LuckyPagDaoImpl(manager.context)

    abstract fun requestLuckyList()

    override fun getContentResId(): Int = R.layout.live_lucky_pag_list

    /**
     * For example, a screen 2400 px tall gives a popup 1440 px tall.
     */
    override fun getHeight(): Int = (ListUtils.getScreenHeight(manager.context) * 0.6).toInt()

    override fun initPopViews() {
        super.initPopViews()
        tvTitle = contentView.findViewById(R.id.tvLuckyTitle)
        tvOpen = contentView.findViewById(R.id.tvLuckyOpen)
        tvError = contentView.findViewById(R.id.tvLuckyError)
        swipeRefreshLayout = contentView.findViewById(R.id.srLuckyList)
        rvList = contentView.findViewById(R.id.rvLuckyList)
        contentView.findViewById<View>(R.id.ivLuckyClose).setOnClickListener(this)
        // Nothing here turns the refreshing indicator off; that is left to requestLuckyList
        // through the protected swipeRefreshLayout.
        swipeRefreshLayout?.setOnRefreshListener { requestLuckyList() }
        adapter = object : RecyclerAdapter<GameLuckyWinnerModel>(datas, manager) {
            override fun getViewHolder(parent: ViewGroup, viewType: Int): RecyclerHolder<*> =
                LuckyWinnerListHolder(manager, LayoutInflater.from(manager.context).inflate(R.layout.live_lucky_winner_item, parent, false))
        }
        rvList?.layoutManager = LinearLayoutManager(manager.context)
        rvList?.adapter = adapter
    }

    override fun show() {
        super.show()
        // Runs on every show, so reopening the popup reloads the list instead of showing stale
        // rows.
        requestLuckyList()
    }

    override fun onClick(v: View?) {
        // Only the close icon is registered with this listener.
        if (v?.id == R.id.ivLuckyClose) {
            disMiss()
        }
    }

    /**
     * Undoes showError: the list comes back and the message hides.
     */
    protected fun showLayout() {
        rvList?.visibility = View.VISIBLE
        tvError?.visibility = View.GONE
    }

    protected fun showEmptyError() {
        showError(R.string.lucky_bag_list_empty)
    }

    protected fun showNetError() {
        showError(R.string.net_error)
    }

    /**
     * The message replaces the list, so stale rows do not show under an error.
     */
    private fun showError(textRes: Int) {
        rvList?.visibility = View.GONE
        tvError?.visibility = View.VISIBLE
        tvError?.setText(textRes)
    }
}
