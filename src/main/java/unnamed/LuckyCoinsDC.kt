/*
 * Display controller for the lucky coins page. It inflates its layout at construction and makes
 * two text views click targets. A click opens either the mall exchange web page or the task page.
 * On refresh it shows the coin count from UserSession.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.common.APIConfigs

/**
 * 幸运币DC
 */
class LuckyCoinsDC(liveManager: LiveManager, inflater: LayoutInflater, parent: ViewGroup?) :
    PageDisplayController(liveManager, inflater, parent) {
    private var coinsCountView: TextView?=null
    init {
        inflateLayout(R.layout.fragment_lucky_coins, inflater, parent)
    }

    override fun initViews() {
        coinsCountView=view.findViewById(R.id.txtCoinsCount)
        // Clicks arrive in this controller's onViewClick. If a view is missing from the layout,
        // the optional call skips setting its listener.
        view.findViewById<View>(R.id.txtGetMore)?.setOnClickListener(this)
        view.findViewById<View>(R.id.txtCompleteTask)?.setOnClickListener(this)

    }

    override fun onViewClick(view: View?) {
        super.onViewClick(view)
        when(view?.id){
            R.id.txtGetMore->{
                IntentUtil.openWebPage(context,APIConfigs.mallExchangePageUrl())
            }
            R.id.txtCompleteTask->{
                IntentUtil.openTaskPage(context)
            }
        }
    }

    override fun refresh() {
        super.refresh()
        // The count is written only after initViews has assigned coinsCountView. Before that, the
        // null check leaves refresh doing nothing here.
        coinsCountView?.text= UserSession.getLuckyCoins().toString()
    }
}
