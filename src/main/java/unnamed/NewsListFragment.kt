/*
 * Drives a news list screen: it builds a NewsItemDC as the main view holder and a
 * NewsListPresenter, and reacts to the presenter's messages in handleMessage. A load request goes
 * by vuid when one is set and by type otherwise; for example, vuid null and type 2 calls
 * loadByType(2). The refreshing flag carries over from a retry request to the next result, so
 * setList knows whether to treat that result as a pull refresh.
 */
package unnamed

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.main.news.list.NewsItemDC

class NewsListFragment: LiveManager {

    private val listDC: NewsItemDC

    private var type: Int? = null

    //要查看的用户vuid
    private var vuid: Long? = null

    public fun getListDC(): NewsItemDC {
        return listDC
    }

    public fun getType(): Int? {
        return type
    }

    public fun setType(type: Int?) {
        this.type = type
    }

    public fun getVuid(): Long? {
        return vuid
    }

    public fun setVuid(vuid: Long?) {
        this.vuid = vuid
    }

    constructor(fragment: BaseFragment, inflater: LayoutInflater, group: ViewGroup?, type: Int?, vuid: Long?) : super(fragment, inflater, group){
        this.type = type
        this.vuid = vuid
        // vuid must be assigned before this line because the holder receives it at construction.
        listDC = NewsItemDC(this, inflater, group, this.vuid)
        setMainDC(listDC)
        newsPresenter = NewsListPresenter(this)
    }

    private val newsPresenter: NewsListPresenter

    override fun getDC(): BaseItemHolder {
        return listDC
    }

    private var refreshing: Boolean = false    //是否下拉操作

    override fun handleMessage(msg: Message){
        val pMsg = NewsListPresenter

        when (msg.what) {
            pMsg.loadListMsg -> {
                listDC.setLoading(true)

                if (vuid != null) {
                    newsPresenter.loadByVuid(vuid!!)
                } else {
                    newsPresenter.loadByType(type)
                }
            }
            pMsg.loadErrorMsg -> {
                // Only a message carrying a string in obj reissues the load, passing that string
                // and arg1 on to the presenter; otherwise nothing happens.
                if (msg.obj != null) {
                    listDC.setLoading(true)
                    refreshing = true

                    if (getVuid() != null) {
                        newsPresenter.loadByVuid(getVuid()!!, msg.obj as String, msg.arg1)
                    } else {
                        newsPresenter.loadByType(getType(), msg.obj as String, msg.arg1)
                    }
                }
            }
            pMsg.loadSuccessMsg -> {
                listDC.setLoading(false)

                val obj = msg.obj
                if (obj != null) {
                    if (obj is NewsListResult) {
                        val list = obj.list

                        // With a null list, loading still ends, but refreshing stays set until a
                        // later success or empty result.
                        if (list != null) {
                            listDC.setList(list, refreshing, obj.hasMore)
                            if (refreshing) {
                                refreshing = false
                            }
                        }
                    }
                }
            }
            pMsg.loadEmptyMsg -> {
                // This path ends loading and clears refreshing.
                listDC.setLoading(false)
                listDC.setList(emptyList(), refreshing)
                refreshing = false
            }
        }
    }
}
