/*
 * Shows the user's check-in calendar as a list, lets them check in from it, and reacts to the
 * server's check-in result. In onCreate the fragment gets a view model, and in onActivityCreated
 * it watches that model's live data. requestSignInList fetches the check-in info into the view
 * model, and the observer then builds or refreshes the adapter, shows the content, empty or error
 * state, and sets up the auto-show checkbox. A tap in the adapter calls doSignIn. A successful
 * sign-in stores a time corrected by the server's clock, sends the result to onCheckinResult and
 * then fetches the list again so the view matches the server.
 */
package com.ixdevex.uplive.checkin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.base.helper.recyclerView.RecycleViewItemDecoration
import com.ixdevex.uplive.base.viewpager.lazy.LazyLoadCallback
import com.ixdevex.uplive.checkin.adapter.SignInListAdapter
import com.ixdevex.uplive.checkin.data.SignInDataEngine
import com.ixdevex.uplive.checkin.data.event.CheckinSuccessEvent
import com.ixdevex.uplive.checkin.data.viewmodel.SignInListViewModel
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse
import com.ixdevex.uplive.model.checkin.CheckinResultModel
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.settings.ui.BindMobileActivity
import com.ixdevex.uplive.statistics.ClientStatisticsModel
import com.ixdevex.uplive.statistics.ClientStatisticsReporter
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.ActivityLauncher
import unnamed.Analytics
import unnamed.BackgroundExecutor
import unnamed.DialogFactory
import unnamed.ErrorView
import unnamed.EventBus
import unnamed.Logger
import unnamed.ToastHelper

class SignInListFragment : BaseUpFragment(), LazyLoadCallback {

    /**
     * Created in onActivityCreated; it stays null if there is no context then, and every call on
     * it is then skipped.
     */
    private var dataEngine: SignInDataEngine? = null
    private var errorView: ErrorView? = null
    private var signInListViewModel: SignInListViewModel? = null
    private var fragmentProvider: ViewModelProvider? = null

    /**
     * Null until a response carries check-in info; after that it keeps the last value it received.
     */
    private var continuousDays: Int? = null

    val continuousCheckInDays: Int?
        get() = continuousDays

    /**
     * Does work only when the passed adapter is null, so the layout manager, divider and adapter
     * are attached to the RecyclerView only once; later responses go through swapListViewItem in
     * the observer instead.
     */
    private fun initAdapter(adapter: SignInListAdapter?, response: CheckinInfoResponse) {
        if (adapter == null) {
            requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
                LinearLayoutManager(context)
            // The click callback logs analytics and a statistics record with key1 4, then asks the
            // data engine to sign in.
            val adapter = SignInListAdapter.createAdapter(context, response) {
                Analytics.logEvent(context, "e_explore_checkin_click")
                val model: ClientStatisticsModel = ClientStatisticsModel().buildEventId("check_in").buildKey1(4)
                ClientStatisticsReporter.saveStatistics(model)
                dataEngine?.doSignIn({
                    it?.let {
                        // Store the current time corrected by the server's offset
                        val currentGMT = System.currentTimeMillis()
                        // For example, if the clock reads 1000 now, the server reported 5000 and
                        // the request time was 900, the stored value is 1000 + 5000 - 900 = 5100.
                        val localTime = currentGMT + it!!.getServerTime() - it!!.getRequestTime()
                        AppSettings.setCheckinServerTime(localTime)
                        onCheckinResult(it)
                        // Fetches the list again after the result is handled, so the calendar
                        // shows the new check-in.
                        requestSignInList()
                    }
                }, {
                    // On failure a short toast with the get_reward_failure text is queued; nothing
                    // is shown if the fragment has no context.
                    BackgroundExecutor.getInstance().execute {
                        context?.let {
                            ToastHelper.makeText(it, R.string.get_reward_failure, Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                })
            }

            val dividerItemDecoration = RecycleViewItemDecoration()
            context?.let {
                dividerItemDecoration.setColorDrawable(
                    ContextCompat.getColor(
                        it,
                        R.color.transparent
                    )
                )
            }
            // A transparent divider 16dp thick, so the rows get spacing but no visible line.
            dividerItemDecoration.setDivideMode(0)
            dividerItemDecoration.setStrokeWidth(PixelUtils.dip2px(context, 16f))
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .addItemDecoration(dividerItemDecoration)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The error view wraps the RecyclerView, so showContent, showEmpty and showError switch
        // between the list and its placeholder states.
        errorView = ErrorView(requireView(), context).also {
            it.bindContentView(requireView().findViewById<RecyclerView>(R.id.recyclerView))
        }
        dataEngine = context?.let { SignInDataEngine(it) }

        // Uses viewLifecycleOwner so the observer is removed when the view is destroyed. It relies
        // on onCreate having already set signInListViewModel.
        signInListViewModel?.mutableLiveData?.observe(viewLifecycleOwner, { response ->
            response?.let {
                // A null config list counts as size 0. So a null response, a null list or an empty
                // list all fall through to showEmpty below.
                if (it.getConfigList()?.size ?: 0 > 0) {
                    val adapter = (requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter) as (SignInListAdapter?)
                    if (adapter == null) {
                        initAdapter(adapter, it)
                    } else {
                        adapter.swapListViewItem(it)
                    }
                    setContinuousCheckInDays(it)
                    errorView?.showContent()

                    // The checkbox's visibility and checked state are set before its listener is
                    // attached, so loading the stored setting does not call updateHomeCheck or
                    // show a hint.
                    requireView().findViewById<CheckBox>(R.id.dialogCheck)?.run {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<CheckBox>(R.id.dialogCheck)?.run {
                        isChecked = AppSettings.isCheckinAutoShow()
                    }
                    requireView().findViewById<CheckBox>(R.id.dialogCheck)?.run {
                        setOnCheckedChangeListener { _, isChecked ->
                            this@SignInListFragment.context?.let { context ->
                                updateHomeCheck(context, isChecked)
                            }
                        }
                    }
                    // Returns early so that only responses without rows reach showEmpty.
                    return@observe
                }
            }
            errorView?.showEmpty()

        })

        // onLoad is also this class's LazyLoadCallback entry point; here it is handed to
        // isNotLazyLoad.
        isNotLazyLoad { onLoad() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        signInListViewModel = getFragmentScopeViewModel(SignInListViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_signin_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoad() {
        // getInt returns 0 when the key is missing, and from is null only when there is no
        // arguments bundle. newInstance always sets the key.
        val from = arguments?.getInt("enter_from", 0)
        val model: ClientStatisticsModel =
            ClientStatisticsModel().buildEventId("check_in_enter").buildKey1(from)
        ClientStatisticsReporter.saveStatistics(model)
        requestSignInList()
    }

    fun showToastShort(context: Context, resId: Int) {
        try {
            ToastHelper.makeText(context, resId, Toast.LENGTH_SHORT)
                .show()
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * Saves the auto-show choice and shows each hint toast only the first time: one when the
     * option is first turned on and one when it is first turned off. A stored flag records each
     * hint. Any exception is logged and not rethrown.
     */
    private fun updateHomeCheck(context: Context, isChecked: Boolean) {
        try {
            AppSettings.setCheckinAutoShow(isChecked)
            if (isChecked) {
                if (!AppSettings.isAutoShowOpenHintShown()) {
                    showToastShort(context, R.string.checkin_auto_show_open)
                    AppSettings.setAutoShowOpenHintShown()
                }
            } else {
                if (!AppSettings.isAutoShowCloseHintShown()) {
                    showToastShort(context, R.string.checkin_auto_show_close)
                    AppSettings.setAutoShowCloseHintShown()
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * A variant that uses the fragment's own context. The result dialog's checkbox calls it.
     */
    private fun updateHomeCheck(isChecked: Boolean) {
        AppSettings.setCheckinAutoShow(isChecked)
        if (isChecked) {
            if (!AppSettings.isAutoShowOpenHintShown()) {
                ToastHelper.makeText(context, R.string.checkin_auto_show_open, Toast.LENGTH_SHORT)
                    .show()
                AppSettings.setAutoShowOpenHintShown()
            }
        } else {
            if (!AppSettings.isAutoShowCloseHintShown()) {
                ToastHelper.makeText(context, R.string.checkin_auto_show_close, Toast.LENGTH_SHORT)
                    .show()
                AppSettings.setAutoShowCloseHintShown()
            }
        }
    }

    /**
     * 获取绑定到Fragment生命周期上的ViewModel;
     */
    fun <T : ViewModel> getFragmentScopeViewModel(modelClass: Class<T>): T? {
        // The provider is made once and reused. Because it is scoped to this fragment, repeated
        // calls for the same class return the same view model. NewInstanceFactory needs the class
        // to have a no-argument constructor.
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }

        return fragmentProvider?.get(modelClass)
    }

    private fun onCheckinResult(checkinResultModel: CheckinResultModel) {
        try {
            // The success event is posted before the result code is checked, so listeners get it
            // for every code, including errors.
            EventBus.post(CheckinSuccessEvent(false, checkinResultModel))
            when (checkinResultModel.getResultCode()) {
                1 -> {
                    ToastHelper.makeText(context, R.string.checkin_error_already, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                -1 -> {
                    ToastHelper.makeText(context, R.string.pk_common_error_hint, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                // Code 0 logs the check-in count and shows the result dialog as a child fragment.
                // commitAllowingStateLoss lets the commit go ahead even after state has been
                // saved.
                0 ->
                    try {
                        Analytics.logEventValue("e_explore_checkin_times", "" + checkinResultModel.getCheckinTimes())
                        val dialog = CheckinResultDialog.newInstance(checkinResultModel) { _, isChecked ->
                            updateHomeCheck(isChecked)
                        }
                        val transaction = childFragmentManager?.beginTransaction()
                        transaction?.add(dialog, CheckinResultDialog::class.java.simpleName)
                        transaction?.commitAllowingStateLoss()
                    } catch (e: Exception) {

                    }
                // Code 2 asks the user to bind a phone number; confirming logs an event and opens
                // BindMobileActivity. Codes not listed here do nothing beyond the posted event.
                2 -> {
                    Analytics.logEvent(context, "e_explore_checkin_phone_show")
                    DialogFactory(context).showConfirmDialog(R.string.hint,
                        R.string.checkin_bind_mobile,
                        R.string.cancel,
                        R.string.bind,
                        null,
                        { _, _ ->
                            Analytics.logEvent(context, "e_explore_checkin_phone_bind")
                            ActivityLauncher.start(context, BindMobileActivity::class.java)
                        })
                    return
                }
                3 -> {
                    ToastHelper.makeText(context, R.string.checkin_error_pack_full, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                4 -> {
                    ToastHelper.makeText(context, R.string.live_translate_frequently, Toast.LENGTH_SHORT)
                        .show()
                    return
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    private fun requestSignInList() {
        // A null response is still passed to the view model, and the observer then shows the empty
        // state. A failed request shows the error state instead.
        dataEngine?.getSignInInfo({
            if (it != null) {
                signInListViewModel?.setMutableLiveData(it)
            } else {
                signInListViewModel?.setMutableLiveData(null)
            }
        }, {
            BackgroundExecutor.getInstance().execute {
                errorView?.showError()
            }
        })
    }

    private fun setContinuousCheckInDays(response: CheckinInfoResponse) {
        response.getCheckinInfo()?.let {
            // The field is set before the host activity is told to refresh its top view, so a read
            // of continuousCheckInDays during that refresh gets the new value.
            continuousDays = it.getContinuousDays()
            if (activity is SignInMainActivity) {
                (activity as SignInMainActivity).updateTopView()
            }
        }
    }

    companion object {
        /**
         * The entry source is stored in the arguments under enter_from, so it survives the
         * fragment being recreated and is read back in onLoad for the statistics record.
         */
        fun newInstance(from: Int): Fragment {
            return SignInListFragment().apply {
                arguments = Bundle().apply {
                    putInt("enter_from", from)
                }
            }
        }
    }
}
