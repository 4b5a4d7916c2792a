/*
 * Hosts the message-center screen: it inflates the layout, adds a MessageListFragment as a child
 * fragment and subscribes to the event bus. initViews then sets up the buttons. The clear button
 * opens a two-item list dialog, and each choice leads to a confirmation whose work runs on the
 * "im_thread_pool_name" scheduler. The badge text is computed in the background and applied on the
 * UI thread. It is refreshed whenever a FriendApplyEvent, BadgeEvent or MessageEvent arrives. When
 * messageListParam.fromWhere is 1, the clear and contacts buttons are hidden, the toolbar gets a
 * top margin, and only then is the badge shown.
 */
package unnamed

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.chat.chatlist.MessageListFragment
import com.ixdevex.uplive.chat.contracts.ContractsActivity
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.chat.model.event.FriendApplyEvent
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationCenterDc(manager: ManagerBase, inflater: LayoutInflater, parentView: ViewGroup?, param: MessageListParam?) :
        BaseMessageListDC(manager, inflater, parentView, param) {

    /**
     * Assigned in initViews. Because it is nullable, a posted badge update that runs before
     * initViews changes nothing.
     */
    var txtBadge: TextView? = null

    init {
        // The layout must be inflated first, because the fragment below is added into its
        // messageListContainer.
        initLayout(R.layout.fragment_notificationcenter, inflater, parentView)

        val fragment = MessageListFragment.newInstance(param)
        manager.fragment.childFragmentManager.beginTransaction()
                .add(R.id.messageListContainer, fragment)
                .commit()

        // registerIfAbsent keeps repeated registration from duplicating subscriptions; it is
        // paired with unregister in onDestroy.
        EventBusUtils.registerIfAbsent(this)
    }

    private fun showClearAllDialog() {

        // The cancel button has a null listener and does nothing. Only OK refreshes the chat list,
        // and it does so on the IM background thread.
        manager.showAlert(R.string.hint, R.string.dialog_clear_all_msg_hint, R.string.cancel, R.string.ok, null, DialogInterface.OnClickListener { _, _ ->

            TaskScheduler.getScheduler("im_thread_pool_name").execute {
                ChatManager.getInstance(manager.context).refreshChatList()
            }
        })
    }

    private fun showClearBadgeDialog() {

        AlertDialog.Builder(manager.context)
                .setMessage(R.string.clearBadgeHint)
                .setPositiveButton(R.string.ok) { _, _ ->

                    TaskScheduler.getScheduler("im_thread_pool_name").execute {
                        // Badges and the feed count are cleared off the main thread. The two
                        // events then make the list reload, and the BadgeEvent reaches this
                        // class's own handler, which calls updateBadge.
                        ChatManager.getInstance(manager.context).clearAllBadge()
                        VisitorMessageHelper.resetFeedCount()
                        // reflush chat list
                        EventBusUtils.post(ChatListEvent())
                        EventBusUtils.post(BadgeEvent())
                    }
                    // Shown at once on the UI thread, without waiting for the background clearing
                    // to finish.
                    manager.showToastShort(R.string.clear_badge_success)
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    private fun isSupportRTL(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt < 17) {
            return false
        }

        if (manager.getContext().resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            return true
        }
        return false
    }

    private fun updateBadge() {

        TaskScheduler.getScheduler("im_thread_pool_name").execute {
            // The badge applies only when fromWhere is 1; for any other or null param, txtBadge is
            // left untouched.
            if (messageListParam == null || messageListParam!!.fromWhere != 1) {
                return@execute
            }
            val badgeStr = VisitorMessageHelper.getMessageBadgeText(manager.getContext())

            val activity = manager?.context
            // Stops before posting view changes to an activity that is already finishing.
            if (activity == null || activity.isFinishing) {
                return@execute
            }

            // View changes must run on the UI thread. An empty badgeStr hides the view; for
            // example, "3" makes it visible showing 3.
            manager.post(Runnable {
                txtBadge?.visibility = if (TextUtils.isEmpty(badgeStr)) View.GONE else View.VISIBLE
                txtBadge?.text = badgeStr
                Logger.debug("noticenter dc", "showMessageBadge badgeStr = $badgeStr")
            })
        }
    }

    override fun initViews() {
        txtBadge = rootView.findViewById(R.id.txtBadge)
        val btnClearMessage = rootView.findViewById<View>(R.id.btnClearMessage)

        if (null != messageListParam) {
            if (messageListParam!!.fromWhere == 1) {
                btnClearMessage.visibility = View.GONE
            }
        }

        btnClearMessage.setOnClickListener {
            // The which index follows the array order: 0 clears unread badges, 1 clears all
            // messages.
            manager.showListDialog(arrayOf(R.string.dialog_clear_unread_msg, R.string.dialog_clear_all_msg), DialogInterface.OnClickListener { _, which ->
                when (which) {

                    0 -> showClearBadgeDialog()
                    1 -> showClearAllDialog()
                    else -> {
                    }
                }
            })
        }

        val layoutScrollToolBar = rootView.findViewById<View>(R.id.layoutScrollToolBar)
        Logger.debug("NotificationCenterDC messageListParam $messageListParam")
        if (null != messageListParam) {
            if (messageListParam!!.fromWhere == 1) {
                // The cast requires the toolbar's parent to supply MarginLayoutParams.
                val layoutLp = layoutScrollToolBar.layoutParams as ViewGroup.MarginLayoutParams
                layoutLp.topMargin = manager.getDimenForPixSize(R.dimen.tendp)
            }
        }
        // A null param keeps the toolbar visible; only showToolBar set to false hides it.
        if (messageListParam != null && !messageListParam!!.showToolBar) {
            layoutScrollToolBar.visibility= View.GONE
        }

        val btnContacts = rootView.findViewById<View>(R.id.btnContacts)

        if (null != messageListParam) {
            if (messageListParam!!.fromWhere == 1) {
                btnContacts.visibility = View.GONE
            }
        }

        btnContacts.setOnClickListener {
            ActivityLauncher.launch(manager.context, ContractsActivity::class.java)
        }

        // The back button appears only when the launching intent carries showBack=true, and it
        // finishes the hosting activity.
        if (manager.context.intent.getBooleanExtra("showBack", false)) {
            rootView.findViewById<View>(R.id.title)

            val back = rootView.findViewById<View>(R.id.back)
            back.visibility = View.VISIBLE
            back.setOnClickListener { manager.context.finish() }
        }

        initContent(rootView)

        initScrollToolBar(rootView?.findViewById(R.id.layoutScrollToolBar))

        // Runs after the views above exist, so the posted result can reach txtBadge.
        updateBadge()

        Logger.debug(logTag, "init views shouldFilterGroupMsg = " + GuardChecker.INSTANCE.isNotBlocked())
    }

    /**
     * A read, add-one, write on the stored VIP badge count; for example, 4 becomes 5.
     */
    fun increaseBadgeCount() {
        val count = UserPreferences.getVipBadgeCount()
        UserPreferences.setVipBadgeCount((count + 1))
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    /**
     * All three handlers run on the main thread and simply call updateBadge, which moves its own
     * work to the background.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateFriendRequestBadge(event: FriendApplyEvent?) {
        updateBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: BadgeEvent?) {
        updateBadge()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(event: MessageEvent?) {
        updateBadge()
    }
}
