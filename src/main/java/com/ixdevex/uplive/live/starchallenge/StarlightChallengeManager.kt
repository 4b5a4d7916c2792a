/*
 * Builds the starlight challenge page: the constructor creates the main delegate, a data engine
 * and a fragment-scoped view model, subscribes the delegate to the view model's response, then
 * starts the first request. Request results are posted into the view model and reach the delegate
 * only through that observer, while request failures go to showNetError. Select-item events are
 * forwarded only after a response has been stored.
 */
package com.ixdevex.uplive.live.starchallenge

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.live.starchallenge.data.StarlightDataEngine
import com.ixdevex.uplive.live.starchallenge.data.model.StarlightParamModel
import com.ixdevex.uplive.live.starchallenge.event.SelectItemEvent
import unnamed.TaskDispatcher
import unnamed.GameDelegate
import unnamed.PageManager

class StarlightChallengeManager(val f: BaseFragment, inflater: LayoutInflater, container: ViewGroup?, paramModel: StarlightParamModel?) : PageManager(f, inflater, container) {
    private var challengeDC: StarlightChallengeDC? = null

    private var fragmentProvider: ViewModelProvider? = null

    private var starlightChallengeViewModel: StarlightChallengeViewModel? = null

    private var dataEngine: StarlightDataEngine? = null

    init {
        challengeDC = StarlightChallengeDC(this, inflater, container, paramModel)
        setMainDC(challengeDC)
        dataEngine = StarlightDataEngine(context)

        starlightChallengeViewModel = getFragmentScopeViewModel(StarlightChallengeViewModel::class.java)

        // The observer is bound to the lifecycle of f, so responses are delivered only while f is
        // active and the subscription ends when f is destroyed.
        starlightChallengeViewModel?.starlightChallenge?.observe(f, {
            challengeDC?.setStarlightChallengeResponse(it)
        })

        // A missing param model or task type falls back to 0, which selects the current list
        // rather than the history list.
        val taskType = paramModel?.taskType?:0
        val anchorUid = paramModel?.anchorUid?:0L

        requestStarlightList(taskType, anchorUid)
    }

    /**
     * The provider is created once and reused, and it is scoped to f, so repeated calls for the
     * same class return the same instance; NewInstanceFactory needs a no-argument constructor.
     */
    private fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T? {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(f, ViewModelProvider.NewInstanceFactory())
        }

        return fragmentProvider?.get(modelClass)
    }

    override fun handleMessage(msg: Message) {
    }

    override fun getDC(): GameDelegate {
        return mainDC
    }

    public fun onSelectItemEvent(event: SelectItemEvent) {
        // If no response has arrived yet, the value is null and the event is dropped without
        // reaching the delegate.
        starlightChallengeViewModel?.starlightChallenge?.value?.let {
            challengeDC?.onSelectItemEvent(event, it)
        }
    }

    fun requestStarlightList(taskType: Int, anchorUid: Long) {
        // Task type 0 queries the current list; any other value, for example 1, queries the
        // history list for the same anchor.
        if (taskType == 0) {
            dataEngine?.getQueryStarlightList(anchorUid, {
                // A null result is posted as well, so the observer is called with null and the
                // earlier response is replaced.
                if (it != null) {
                    starlightChallengeViewModel?.setStarlightChallenge(it)
                } else {
                    starlightChallengeViewModel?.setStarlightChallenge(null)
                }
            },
                    {
                        // The error callback leaves the view model untouched, so any response
                        // already stored stays in place.
                        TaskDispatcher.getInstance().execute { challengeDC?.showNetError() }
                    })
        } else {
            dataEngine?.getQueryStarlightHistoryList(anchorUid, {
                if (it != null) {
                    starlightChallengeViewModel?.setStarlightChallenge(it)
                } else {
                    starlightChallengeViewModel?.setStarlightChallenge(null)
                }
            },
                    {
                        TaskDispatcher.getInstance().execute { challengeDC?.showNetError() }
                    })
        }
    }

    fun onRefreshStarValueEvent() {
        challengeDC?.onRefreshStarValueEvent()
    }

}
