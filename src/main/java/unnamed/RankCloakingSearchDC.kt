/*
 * Runs a paged user search through its manager. search resets the state and sends 10080. The
 * scroll listener sends 102 for the following page. The manager's answers come back through
 * setSearchResults, showEmptyView and setLoading. The loading flag alone guards against duplicate
 * requests: it is set when a request goes out and cleared only by setSearchResults or
 * showEmptyView.
 */
package unnamed

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.model.RankCloakingUserModel
import com.ixdevex.uplive.profile.adapter.RankCloakingAdapter
import com.ixdevex.uplive.profile.manager.RankCloakingSearchHandler

/**
 * Searches users to hide from (RankCloakingSearchHandler): the keyboard's search sends 10080 with
 * the text, scrolling to the end asks for the next page (102, the page in arg1), cancel closes.
 */
class RankCloakingSearchDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) :
    PageDisplayController(manager, inflater, container) {

    private val adapter = RankCloakingAdapter()
    private var searchView: EditText? = null
    private var emptyView: View? = null
    private var loadingView: View? = null
    private var keyword = ""
    /**
     * Starts at 1, but search sets it to 0 before any request. After the first results it is
     * therefore 1, and the next scroll asks for page 2.
     */
    private var page = 1
    private var loading = false

    init {
        setContentView(R.layout.profile_rank_cloaking_search, inflater, container)
    }

    override fun initViews() {
        searchView = rootView.findViewById(R.id.editCloakingSearch)
        emptyView = rootView.findViewById(R.id.txtCloakingSearchEmpty)
        loadingView = rootView.findViewById(R.id.pbCloakingSearchLoading)
        rootView.findViewById<View>(R.id.txtCloakingSearchCancel).setOnClickListener(this)
        // Either the IME search action or an Enter key event starts the search. event may be null
        // for IME actions, so its key code is read with ?.
        searchView?.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                search()
                true
            } else false
        }
        val list = rootView.findViewById<RecyclerView>(R.id.rvCloakingSearch)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Needs a keyword and a non-empty list, so scrolling before any search or over an
                // empty list sends nothing. loading stops repeated sends while a page is pending.
                if (!recyclerView.canScrollVertically(1) && !loading && keyword.isNotEmpty() && adapter.itemCount > 0) {
                    loading = true
                    manager.sendMessage(manager.obtainMessage(102, page + 1, 0, keyword))
                }
            }
        })
    }

    override fun onClicked(v: View?) {
        if (v?.id == R.id.txtCloakingSearchCancel) manager.sendEmptyMessage(RankCloakingSearchHandler.WHAT_FINISH)
    }

    private fun search() {
        val text = searchView?.text?.toString()?.trim() ?: ""
        // An empty or blank box sends nothing and keeps the previous keyword and results.
        if (text.isEmpty()) return
        keyword = text
        page = 0
        // Clearing before the request leaves the list empty, so the scroll listener cannot ask for
        // more of the old results.
        adapter.setItems(null, false)
        loading = true
        manager.sendMessage(manager.obtainMessage(10080, text))
    }

    fun setLoading(show: Boolean) {
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** A page of results: the first of a search replaces the list, later ones add to it. */
    fun setSearchResults(results: List<RankCloakingUserModel>?) {
        loading = false
        // Example: the first page raises page from 0 to 1 and replaces the list. The next page
        // raises it to 2 and is appended.
        page++
        emptyView?.visibility = View.GONE
        adapter.setItems(results, page > 1)
    }

    /** No (more) results; on the first page the empty note shows. */
    fun showEmptyView(show: Boolean) {
        loading = false
        // When rows are already shown and show is false, the list stays and no empty note appears.
        // If show is true, the note appears even over rows.
        if (adapter.itemCount == 0 || show) emptyView?.visibility = View.VISIBLE
    }
}
