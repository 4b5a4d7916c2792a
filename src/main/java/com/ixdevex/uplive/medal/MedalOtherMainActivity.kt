/*
 * Shows another user's medals as a three-column grid of icons that open a details dialog when
 * tapped. The launching intent carries a ProfileModel; its avatar fills the header, and its uid is
 * passed to MedalDataEngine to fetch the medal list. A successful response is posted into
 * MedalOtherMainViewModel's LiveData. The observer set up in onCreate reacts to each value: it
 * builds the adapter the first time or swaps its items afterwards, switches ErrorView between
 * content and empty, and refreshes the count title. A failed request shows the error state
 * instead.
 */
package com.ixdevex.uplive.medal

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.router.annotation.Route
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.medal.adapter.FollowListAdapter
import com.ixdevex.uplive.medal.data.MedalDataEngine
import com.ixdevex.uplive.medal.dialog.MedalDetailsDialogFragment
import com.ixdevex.uplive.model.db.ProfileModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass
import com.ixdevex.uplive.proto.activity.MedalApiUserFollowList
import unnamed.BackgroundExecutor
import unnamed.ErrorView
import unnamed.ItemClickListener

@Route("router://scheme.ixdevex.module/user/medal/page/other_main")
class MedalOtherMainActivity : BaseUpActivity() {

    private var activityProvider: ViewModelProvider? = null
    private var medalOtherMainViewModel: MedalOtherMainViewModel? = null

    private var errorView: ErrorView? = null
    private var upToolbar: UpToolBar? = null

    private var adapter: FollowListAdapter? = null
    private var dataEngine: MedalDataEngine? = null

    /**
     * Runs only while no adapter exists, so the RecyclerView is set up once. Later lists reach the
     * same adapter through swapItemsNotify in the observer. A click reads the item at that
     * position and opens its details dialog, and does nothing if getItem returns null.
     */
    private fun initAdapter(list:MutableList<ActivityMedalInfoOuterClass.ActivityMedalInfo>) {
        if (adapter == null) {
            adapter = FollowListAdapter(this, FollowListAdapter.SHOW_ITEM_TIME,list)
            adapter?.setOnItemClickListener(object : ItemClickListener {
                override fun onItemClick(v: View?, position: Int) {
                    adapter?.getItem(position)
                        ?.let { item -> MedalDetailsDialogFragment.newInstance(item).setMargin(42).show(supportFragmentManager) }
                }
            })

            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(this, 3)
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
    }

    /**
     * Must run before requestMedalList, because the response and error callbacks toggle errorView
     * and expect it to exist. The avatar is set only when both the model and its avatar are
     * non-null.
     */
    private fun initViewLayout(model: ProfileModel?) {
        errorView = ErrorView(findViewById<LinearLayoutCompat>(R.id.container), this)
        errorView?.setRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))

        upToolbar = UpToolBar(findViewById<View>(R.id.toolbarView), this)
        resources?.run {
            upToolbar?.setBackgroundColor(getColor(R.color.transparent))
        }
        upToolbar?.setTitle(R.string.profile_medal_title)

        model?.avatar?.let {
            findViewById<PPImageView?>(R.id.ppImageView)?.run {
                setAutoPlayUrl(it)
            }
        }
    }

    /**
     * Creates the provider lazily with NewInstanceFactory, which builds view models through their
     * no-argument constructor. Because the provider is tied to this activity's ViewModelStore, the
     * same instance of a class is returned each time, and it survives configuration changes.
     */
    fun <T : ViewModel> getActivityScopeViewModel(modelClass: Class<T>): T? {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
        }
        return activityProvider?.get(modelClass)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medal_other_main_layout)

        dataEngine = MedalDataEngine(this)
        medalOtherMainViewModel = getActivityScopeViewModel(MedalOtherMainViewModel::class.java)
        // Any list with at least one item shows the content; a null or empty list shows the empty
        // view. The title always updates: five medals put "5" into medal_number_expression, and a
        // null list puts "0".
        medalOtherMainViewModel?.getActivityMedalInfoList()?.observe(this,{
            if (it != null && !it.isEmpty()) {
                if (adapter == null) {
                    initAdapter(it)
                } else {
                    adapter?.swapItemsNotify(it)
                }
                errorView?.showContent()
            } else {
                errorView?.showEmpty()
            }
            findViewById<TextView?>(R.id.textTitle)?.run {
                text = resources.getString(R.string.medal_number_expression, (it?.size ?: 0).toString())
            }
        })

        // If the extra is missing, the model is null, so no avatar is set and a null uid is passed
        // to the request.
        val model = intent?.getSerializableExtra(KEY_PROFILE_MODEL) as ProfileModel?
        initViewLayout(model)
        requestMedalList(model?.uidLong)
    }

    /**
     * A null response is turned into a null list, which the observer shows as the empty state. The
     * error lambda skips the view model and moves errorView straight to its error state.
     */
    private fun requestMedalList(uid: Long?) {
        dataEngine?.getMedalApiUserFollowList(uid,
            object : NetCallbacks.ResponseListener<MedalApiUserFollowList.Response> {
                override fun onResponse(t: MedalApiUserFollowList.Response?) {
                    if (t != null) {
                        medalOtherMainViewModel?.setActivityMedalInfoList(t.followsList)
                    } else {
                        medalOtherMainViewModel?.setActivityMedalInfoList(null)
                    }
                }
            },
            {
                // The call is posted through BackgroundExecutor rather than made directly inside
                // the failure callback.
                BackgroundExecutor.getInstance().post { errorView?.showError() }
            })
    }

    /**
     * The status bar is transparent to match the transparent toolbar set in initViewLayout.
     */
    override fun getStatusBarColor(): Int {
        return resources.getColor(R.color.transparent)
    }

    companion object {
        const val KEY_PROFILE_MODEL = "KEY_PROFILE_MODEL"

        /**
         * The entry point for callers. It stores the profile under KEY_PROFILE_MODEL, which is
         * where onCreate reads it back.
         */
        fun startActivity(context: Context, profileModel: ProfileModel) {
            val intent = Intent(context, MedalOtherMainActivity::class.java)
            intent.putExtra(KEY_PROFILE_MODEL, profileModel)
            context.startActivity(intent)
        }
    }
}
