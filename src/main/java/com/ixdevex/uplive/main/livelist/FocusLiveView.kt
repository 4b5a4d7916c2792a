/*
 * Connects the live list's RecyclerView and its SwipeRefreshLayout to an enclosing view that
 * implements OnViewPagerScrollListener. This happens only when the recycler carries a true
 * tag_nest_scroll tag; otherwise the plain listeners are attached. Each bind method walks up at
 * most eight view parents to find that view and wraps the listeners in NestedRefreshListener or
 * NestedScrollListener. Exceptions are logged instead of propagated.
 */
package com.ixdevex.uplive.main.livelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import com.aig.ludoup.R
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.widget.NestedRefreshListener
import com.ixdevex.uplive.widget.NestedScrollListener
import com.ixdevex.uplive.widget.OnViewPagerScrollListener
import kotlin.jvm.internal.Ref
import unnamed.LiveManager
import unnamed.Logger

/**
 * 直播List Recycler
 */
abstract class FocusLiveView : BaseFocusLiveView {

    constructor(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : super(manager, inflater, container)

    constructor(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?, labelModel: LanguageLabelModel?) : super(manager, inflater, container, labelModel)

    /**
     * Without the tag, the plain refresh listener is set. If the parent walk reaches null, the
     * method returns and no refresh listener is set at all. If no match is found within eight
     * levels, the wrapper gets an empty holder.
     */
    override fun bindRefreshListener() {
        val listener = onRefreshListener
        val recycler = recyclerFocusLive
        try {
            /*不需要处理嵌套滑动*/
            if (recycler?.getTag(R.id.tag_nest_scroll) != true) {
                swipeRefreshLayout.setOnRefreshListener(listener)
                return
            }
            // The holder object is passed on to NestedRefreshListener.
            val scrollView = Ref.ObjectRef<OnViewPagerScrollListener?>()
            if (scrollView.element == null) {
                //尝试获取 OnViewPagerScrollListener
                var tempView: ViewParent? = swipeRefreshLayout.parent ?: return
                for (i in 0 until 8) {
                    if (tempView == null) {
                        return
                    }
                    if (tempView is OnViewPagerScrollListener) {
                        scrollView.element = tempView
                        break
                    }
                    tempView = tempView.parent
                }
            }
            swipeRefreshLayout.setOnRefreshListener(NestedRefreshListener(listener, scrollView, recycler))
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The plain scroll listener is added whether or not the tag is set. The nested listener is
     * added only when the matching ancestor is found. For example, with recycler → refresh layout
     * → page root → pager, the match happens on the third pass.
     */
    override fun bindScrollListener() {
        val recycler = recyclerFocusLive
        val listener = onScrollListener
        try {
            /*加入非嵌套滑动监听*/
            if (listener != null) {
                recycler.addOnScrollListener(listener)
            }
            /*不需要处理嵌套滑动*/
            if (recycler.getTag(R.id.tag_nest_scroll) != true) {
                return
            }

            // The holder object is passed on to NestedScrollListener.
            val scrollView = Ref.ObjectRef<OnViewPagerScrollListener?>()

            var startP: ViewParent? = recycler.parent
            for (i in 0 until 8) {
                if (startP == null) {
                    return
                }
                if (startP is OnViewPagerScrollListener) {
                    scrollView.element = startP
                    break
                }
                startP = startP.parent
            }
            if (scrollView.element == null) {
                return
            }

            /*加入嵌套滑动监听*/
            recycler.addOnScrollListener(NestedScrollListener(scrollView))
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
