/*
 * Shows a page whose toolbar's right-hand text opens group creation, and keeps that text's
 * visibility in step with the stored group permission. The init block inflates the layout, creates
 * the holder and registers for bus events, then initViews builds the toolbar and binds the holder
 * to the root view. Visibility is recomputed on resume and on each GroupInfoUpdateEvent until
 * onDestroy unregisters the page.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.contracts.holder.ContractsHolder
import com.ixdevex.uplive.chat.group.create.GroupCreateActivity
import com.ixdevex.uplive.chat.model.GroupInfoUpdateEvent
import com.ixdevex.uplive.chat.model.GroupPermissionResponse
import com.ixdevex.uplive.init.login.ui.LoginChecker
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContractsFragment(manager: LiveManager, inflater: LayoutInflater, group: ViewGroup?) : PageDisplayController(manager, inflater, group) {

    var holder: ContractsHolder
    /**
     * Assigned only in initViews; onResume or an event arriving before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var toolBar: UpToolBar
    private var createRequested = false

    init {
        setContentView(R.layout.fragment_contracts, inflater, group)
        holder = ContractsHolder(manager)
        EventBusUtils.registerIfAbsent(this)
    }

    private fun openGroupCreate() {
        ActivityLauncher.start(manager.context, GroupCreateActivity::class.java)
    }

    /**
     * Rebuilds the response from the stored permission model on every call, so each check reflects
     * the latest saved value.
     */
    private fun hasGroupPermission(): Boolean {
        val response = GroupPermissionResponse()
        response.setPermissionModel(UserPreferences.getGroupPermissionResponse())
        return response.hadPermission()
    }

    /**
     * Sets createRequested to true whether or not the login check intercepts the click.
     */
    private fun onStartClick(view: View?) {
        AnalyticsTracker.trackCountryEvent(manager.context, "im_group_start_click")
        // A click may be intercepted; the callback then opens group creation
        if (LoginChecker.interceptForLogin(manager) { openGroupCreate() }) {
            createRequested = true
            return
        }
        // Reached when the login check did not intercept; it has already run the callback.
        createRequested = true
    }

    override fun initViews() {
        // The toolbar is kept in toolBar before the title, the right-hand text and its click
        // handler are configured and build() is called.
        UpToolBar(rootView, manager.context).apply {
            toolBar = this
            setTitle(R.string.contracts)
            getRightText().setText(R.string.group_create_title)
            setRightClickListener { view -> onStartClick(view) }
            build()
        }
        holder.bindView(rootView)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The button shows only when isNotBlocked() returns false and permission is held; if
        // either fails, it is GONE.
        toolBar.getRightText().visibility = if (!GuardChecker.INSTANCE.isNotBlocked() && hasGroupPermission()) View.VISIBLE else View.GONE
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onGroupInfoUpdateEvent(event: GroupInfoUpdateEvent) {
        // Unlike onResume, checks only the permission and ignores GuardChecker, and it runs on
        // whichever thread posted the event.
        toolBar.getRightText().visibility = if (hasGroupPermission()) View.VISIBLE else View.GONE
    }
}
