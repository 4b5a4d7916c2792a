package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.profile.adapter.PackListAdpater
import com.ixdevex.uplive.widget.VSwipRefreshLayout

/**
 * The backpack page (props and gifts) that BaseDCFragmentHelper shows. bindData inflates
 * layoutResId and runs setupViews; the helper hands each pack reply to onPackLoaded. The gift page
 * (initGiftView) lists the pack's gifts; ProHolder lists the props with their use timer. expired
 * pages show the expired items.
 */
abstract class DCFragment(
    @JvmField val manager: LiveManager,
    private val inflater: LayoutInflater,
    private val container: ViewGroup,
    @JvmField val expired: Boolean
) : BaseItemHolder(manager, inflater, container) {
    abstract val layoutResId: Int
    private var refreshLayout: VSwipRefreshLayout? = null
    private var giftHolder: ProHolder? = null

    override fun bindData() {
        view = inflater.inflate(layoutResId, container, false)
        setupViews()
    }

    open fun setupViews() {
        view.findViewById<View>(R.id.layoutToolBar)?.let { UpToolBar(it, manager.context).initBack() }
        refreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        refreshLayout?.setOnRefreshListener { manager.sendEmptyMessage(BaseDCFragmentHelper.MSG_LOAD_PACK) }
    }

    /** A pack reply: the refresh ends and the gift page shows the gifts. */
    open fun onPackLoaded(response: PackResponse?) {
        refreshLayout?.isRefreshing = false
        if (response != null) giftHolder?.setData(response.getGiftList() ?: emptyList<LiveUpdateInfo>())
    }

    /** The pack could not be loaded: the refresh ends and the pages keep what they show. */
    fun onPackFailed() {
        refreshLayout?.isRefreshing = false
    }

    /** The page left the screen. */
    open fun onHidden() {
    }

    /** Fills the gifts page of the pager. */
    fun initGiftView(page: View) {
        giftHolder = ProHolder(page, manager, PackShowParams(0L, expired).apply { type = 1 })
    }

    /** A page listing pack items (props, or gifts with showParams type 1) with an empty text. */
    class ProHolder(page: View, manager: LiveManager, showParams: PackShowParams) {
        @JvmField
        val models: MutableList<LiveUpdateInfo> = ArrayList()
        private val emptyView: TextView? = page.findViewById(R.id.empty)
        private val adapter = PackListAdpater(models, manager, showParams)

        init {
            page.findViewById<RecyclerView>(R.id.recyclerView)?.let {
                it.layoutManager = GridLayoutManager(page.context, 4)
                it.adapter = adapter
            }
        }

        fun setData(items: List<LiveUpdateInfo>) {
            models.clear()
            models.addAll(items)
            notifyChanged()
        }

        fun notifyChanged() {
            adapter.notifyDataSetChanged()
            emptyView?.visibility = if (models.isEmpty()) View.VISIBLE else View.GONE
        }

        fun setEmptyText(resId: Int) {
            emptyView?.setText(resId)
        }
    }
}
