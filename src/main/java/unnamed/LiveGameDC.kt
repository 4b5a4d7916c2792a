/*
 * Inflates the live_game layout in its constructor. initViews is empty, so this controller binds
 * no views or listeners itself.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController

class LiveGameDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    init {
        inflateView(R.layout.live_game, inflater, container)
    }

    override fun initViews() {}
}
