/*
 * Turns messages from PagePresenter into actions on a NewsListController. The controller also
 * serves as the main data controller. The handled codes refresh the presenter, store or clear the
 * list result, and load a tab chosen by entry.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.news.list.NewsListController

class NewsFeedDelegate(
    fragment: BaseFragment,
    inflater: LayoutInflater,
    container: ViewGroup?,
    val vuid: Long? = null,
    val entry: String?
) : LiveManager(fragment, inflater, container) {
    private var newsListController = NewsListController(this, inflater, container, vuid)

    init {
        // The controller is already built here, because initializers run in the order they are
        // written.
        mainDC = newsListController
    }

    private var pagePresenter: PagePresenter? = null

    override fun getDC(): DataController {
        return newsListController
    }

    override fun handleMessage(message: Message) {
        when (message.what) {
            PagePresenter.codes.refreshCode() -> {
                pagePresenter?.refresh()
            }
            PagePresenter.codes.listCode() -> {
                message.obj?.let {
                    // A payload of any other type leaves the current result unchanged.
                    if (it is NewsListResult) {
                        newsListController.result = it
                    }
                }
            }
            PagePresenter.codes.clearCode() -> {
                newsListController.result = null
            }
            PagePresenter.codes.tabCode() -> {
                // Any other entry, including null, loads no tab.
                when (entry) {
                    "live" -> {
                        pagePresenter?.loadTab(live = 1)
                    }
                    "personal" -> {
                        pagePresenter?.loadTab(personal = 1)
                    }
                }
            }
        }
    }

    /**
     * This block runs after pagePresenter's null initializer, so the presenter exists once
     * construction ends.
     */
    init {
        pagePresenter = PagePresenter(this)
    }
}
