/*
 * Runs the screen where a user edits the medals shown on their profile: a grid of three slots,
 * filled from a server request, in which each slot can be replaced or cleared. onCreate reads the
 * uid, attaches an observer to the view model's LiveData, sets up the views and then requests the
 * list. The network response is posted into the view model, and the observer rebuilds the slot
 * list and either creates the adapter or swaps its items. The adapter's delete and update
 * callbacks build a new ordered list of medal ids and send it through setMedalApiSetShow; on
 * success that posts an event and requests the list again.
 */
package com.ixdevex.uplive.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.base.dialog.progress.ProgressDialogFragment
import com.ixdevex.uplive.medal.adapter.MedalEditItemAdapter
import com.ixdevex.uplive.medal.data.MedalDataEngine
import com.ixdevex.uplive.medal.data.event.MedalEditEvent
import com.ixdevex.uplive.medal.data.model.MedalApiShowModel
import com.ixdevex.uplive.medal.data.model.MedalShowInfoModel
import com.ixdevex.uplive.medal.dialog.MedalEditDialogFragment
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass
import com.ixdevex.uplive.proto.activity.MedalApiShow
import com.ixdevex.widgets.itemselect.grid.GridLayout
import com.ixdevex.widgets.itemselect.grid.adapter.BaseAdapter
import unnamed.BackgroundExecutor
import unnamed.ErrorView
import unnamed.EventBus
import unnamed.MedalEditListener
import unnamed.MedalSelectListener
import unnamed.ToastHelper

class MedalEditMainActivity : BaseUpActivity() {

    companion object {
        const val KEY_UID = "KEY_UID"
        
        /**
         * onCreate reads the extra back with getLongExtra and a default of 0.
         */
        fun startActivity(context: Context, uid: Long?) {
            val intent = Intent(context, MedalEditMainActivity::class.java)
            intent.putExtra(KEY_UID, uid)
            context.startActivity(intent)
        }
    }

    /**
     * Stays 0 when no uid extra was passed; it is sent with the show request and handed to the
     * edit dialog.
     */
    private var uid: Long = 0L

    private var dataEngine: MedalDataEngine? = null

    private var upToolbar: UpToolBar? = null
    private var errorView: ErrorView? = null
    private var activityProvider: ViewModelProvider? = null
    private var progressDialogFragment: ProgressDialogFragment? = null
    private var medalEditMainViewModel: MedalEditMainViewModel? = null
    /**
     * Created only once, on the first data the observer receives; later data only swaps its items.
     */
    var adapter: BaseAdapter<MedalShowInfoModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_edit_main_layout)

        uid = intent?.getLongExtra(KEY_UID, 0) ?: 0
        dataEngine = MedalDataEngine(this)

        medalEditMainViewModel = getActivityScopeViewModel(MedalEditMainViewModel::class.java)
        progressDialogFragment = ProgressDialogFragment.newInstance(resources.getString(R.string.wait_a_second))

        // Runs again on every posted value, so each server refresh rebuilds the whole slot list
        // from scratch; a null value yields three empty slots.
        medalEditMainViewModel?.getMedalShowInfoModel()?.observe(this) {
            val medalShowInfoModel1: ArrayList<MedalShowInfoModel> = ArrayList()
            // Number of real medals from the server, used below to work out how many placeholders
            // are needed.
            var finishCount = 0
            if (it != null) {
                findViewById<TextView>(R.id.textTitle).text =
                    resources.getString(R.string.medal_number_expression, it.medalSize.toString())
                it.medalShowInfo?.let { mss ->
                    if (mss.isNotEmpty()) {
                        finishCount = mss.size
                        mss.forEach { i ->
                            val medal = MedalShowInfoModel()
                            medal.medalId = i.medalId
                            medal.showSort = i.showSort
                            medal.resources = i.resourcesList
                            medalShowInfoModel1.add(medal)
                        }
                    }
                }
            }
            // Fill the remaining of the three slots with empty medals
            for (i in 1..(3 - finishCount)) {
                // With one server medal, finishCount is 1 and the loop runs for i = 1 and 2,
                // adding placeholders with showSort 2 and 3; with three or more medals the range
                // is empty and nothing is added.
                val medal = MedalShowInfoModel()
                medal.showSort = medalShowInfoModel1.size + 1
                medalShowInfoModel1.add(medal)
            }
            if (adapter == null) {
                initAdapter(medalShowInfoModel1)
            } else {
                adapter?.swapItems(medalShowInfoModel1, true)
            }
            // Replaces the loading state that requestMedalList shows before each request.
            errorView?.showContent()
        }

        initViewLayout()
        requestMedalList()
    }

    /**
     * A null list leaves the adapter null, so no listener is set and the grid gets no adapter.
     */
    private fun initAdapter(medalShowInfoModelList: List<MedalShowInfoModel>?) {
        if (adapter == null) {
            val medalEditItemAdapter = if (medalShowInfoModelList != null) MedalEditItemAdapter(
                this,
                medalShowInfoModelList.toMutableList()
            ) else null
            adapter = medalEditItemAdapter
            medalEditItemAdapter?.setOnMedalEditListener(object : MedalEditListener {
                override fun onDeleteMedalItem(position: Int) {
                    // Sets the deleted slot's id to 0 and then drops every 0, which also removes
                    // placeholders; ids [11, 22, 33] with position 1 become [11, 33], so the
                    // medals after it move up one slot.
                    val medalIds = (adapter?.items as List<MedalShowInfoModel?>).mapIndexed { index, medalShowInfoModel ->
                        if (position != index) {
                            medalShowInfoModel?.medalId ?: 0
                        } else
                            0
                    }.filter { it > 0 }
                    setMedalApiSetShow(medalIds)
                }

                override fun onUpdateMedalItem(position: Int) {
                    // The ids of the medals already shown, minus placeholders, are passed to the
                    // dialog as medalIds.
                    val medalIds = adapter?.items?.map {
                        it?.medalId ?: 0
                    }?.filter { it > 0 }
                    val fragment = MedalEditDialogFragment.newInstance(uid)
                    fragment.setMedalIds(medalIds)
                    fragment.setOnMedalEditDialogListener(object : MedalSelectListener {
                        override fun onSelectedMedalItem(medalInfo: ActivityMedalInfoOuterClass.ActivityMedalInfo) {
                            fragment.dismiss()
                            val medalShowInfoModel = MedalShowInfoModel()
                            medalShowInfoModel.medalId = medalInfo.medalId
                            // Slot numbers start at 1, the same numbering the placeholders get.
                            medalShowInfoModel.showSort = position + 1
                            medalShowInfoModel.resources = medalInfo.resourcesList
                            // Forces the chosen medal's id into the selected position and keeps
                            // the others, then drops the zeros; ids [11, 0, 0] with medal 44
                            // picked for position 2 become [11, 44], so the server sees medal 44
                            // second.
                            val medalIds2 =
                                (adapter as MedalEditItemAdapter?)?.updateItem(
                                    position, medalShowInfoModel
                                )
                                    ?.mapIndexed { index, medalShowInfoModel ->
                                        if (position == index) medalInfo.medalId else medalShowInfoModel.medalId
                                    }?.filter { it > 0 }
                            // Null when the adapter is not a MedalEditItemAdapter or updateItem
                            // returns null; then no request is sent.
                            if (medalIds2 != null) {
                                setMedalApiSetShow(medalIds2)
                            }
                        }
                    })
                    fragment.showBottom = true
                    fragment.setDimAmount(0.5f)
                    fragment.show(supportFragmentManager)
                }
            })
            adapter?.let {
                val gridLayout = findViewById<GridLayout>(R.id.gridLayout)
                gridLayout.viewAdapter = it
            }
        }
    }

    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    private fun initViewLayout() {
        // The loading state stays on until the observer calls showContent or the error listener
        // calls showError.
        errorView = ErrorView(findViewById(R.id.container), this)
        errorView?.showLoading(findViewById(R.id.contentLayoutView))

        upToolbar = UpToolBar(findViewById(R.id.toolbarView), this)
        resources?.let { upToolbar?.setBackgroundColor(it.getColor(R.color.transparent)) }
        upToolbar?.setTitle(R.string.profile_wear_medal_title)
    }

    private fun requestMedalList() {
        errorView?.showLoading(findViewById(R.id.contentLayoutView))
        // A null response still posts null, so the observer shows three empty slots instead of
        // leaving the loading state up.
        dataEngine?.getMedalApiShow(uid, object :
            NetCallbacks.ResponseListener<MedalApiShow.Response> {
            override fun onResponse(response: MedalApiShow.Response?) {
                if (response != null) {
                    val medalApiShow = MedalApiShowModel()
                    medalApiShow.medalSize = response.medalSize
                    medalApiShow.medalShowInfo = response.medalShowInfoList
                    medalEditMainViewModel?.setMedalShowInfoModel(medalApiShow)
                } else {
                    medalEditMainViewModel?.setMedalShowInfoModel(null)
                }
            }
        }, NetCallbacks.ErrorListener {
            // A failed request shows the error view through BackgroundExecutor instead of posting
            // to the view model.
            BackgroundExecutor.getInstance().execute {
                errorView?.showError()
            }
        })
    }

    /**
     * Saves the new order of shown medals; the list order decides which slot each medal takes.
     */
    fun setMedalApiSetShow(medalIds: List<Long>?) {
        dataEngine?.setMedalApiSetShow(medalIds, object :
            NetCallbacks.ResponseListener<ResultResponse.Code> {
            override fun onResponse(resultCode: ResultResponse.Code) {
                BackgroundExecutor.getInstance().execute {
                    // On success it posts MedalEditEvent for any EventBus subscribers and reloads
                    // from the server, so the grid shows the saved result.
                    if (ResultResponse.Code.SC_SUCCESS == resultCode) {
                        EventBus.post(MedalEditEvent())
                        requestMedalList()
                    } else {
                        ToastHelper.makeText(
                            this@MedalEditMainActivity,
                            R.string.pk_fail,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }, NetCallbacks.ErrorListener {
            BackgroundExecutor.getInstance().execute {
                ToastHelper.makeText(
                    this@MedalEditMainActivity,
                    R.string.pk_fail,
                    Toast.LENGTH_SHORT
                ).show()
                requestMedalList()
            }
        })
    }
    
    /**
     * Creates one provider for this activity with NewInstanceFactory on first use, so every call
     * for the same class returns the same view model instance while the activity lives.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T? {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return activityProvider?.get(modelClass)
    }
}
