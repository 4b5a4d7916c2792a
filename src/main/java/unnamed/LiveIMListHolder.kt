/*
 * Slides a chat panel (flIMListParent) up into view over the live room and hosts a
 * notification-center fragment and per-user chat fragments inside it. showSingleChat first makes
 * sure the notification center exists, closes earlier chat fragments, then adds or re-shows a
 * ChatFragment tagged by the user's uid. showNotificationCenter adds its fragment once and delays
 * that first slide-in by 500 ms through showPending, which hideIMList clears so a hide before the
 * delay wins. A tap on the panel, shouldTakePress, releaseHolder and refreshGameStage all lead to
 * hideIMList, and the live flag is set on show and reset on hide.
 */
package unnamed

import android.animation.Animator
import android.view.View
import com.aig.ludoup.R
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.chat.ChatFragment
import com.ixdevex.uplive.chat.model.MessageListParam
import com.ixdevex.uplive.chat.model.UserInfo
import com.ixdevex.uplive.chat.nc.NotificationCenterFragment
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder
import com.ixdevex.uplive.model.db.ProfileModel

class LiveIMListHolder(manager: LiveManager?) : BaseLiveHolder(manager) {

    private var notificationFragment: NotificationCenterFragment? = null
    private var showPending = false

    var flIMListParent: View? = null
    val ANI_TIME = 300L
    /**
     * When a fragment with this tag already exists it is only shown again and the fragment passed
     * in is not used; otherwise it is added into param.parentResId, or container id 0 when param
     * is null. commitAllowingStateLoss lets the transaction run even after the activity has saved
     * its state.
     */
    private fun addFragment(fragment: BaseFragment, tag: String, param: MessageListParam?) {
        val supportFragmentManager = manager.context.supportFragmentManager
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            supportFragmentManager.beginTransaction().show(supportFragmentManager.findFragmentByTag(tag)!!).commitAllowingStateLoss()
            Logger.d(logTag, "addFragmentForLivingRoom fragment = $fragment , tag = $tag ")
        } else {
            supportFragmentManager.beginTransaction()
                    .add(param?.parentResId ?: 0, fragment, tag).commitAllowingStateLoss()
            Logger.d(logTag, "addFragmentForLivingRoom fragment = $fragment , tag = $tag ")

        }
    }

    var lastSinchatTag = ""
    fun showSingleChat(profileModel: ProfileModel) {
        showNotificationCenter()

        // Before opening a new chat, both the fragment tagged plainly "chat_fragment" and the
        // previous per-user chat get handleBackPressed, so earlier chats are asked to close first.
        val lastChat = manager.context.supportFragmentManager.findFragmentByTag("chat_fragment") as ChatFragment?
        lastChat?.handleBackPressed()
        if (lastSinchatTag.isNotEmpty()) {
            val lastChat = manager.context.supportFragmentManager.findFragmentByTag(lastSinchatTag) as ChatFragment?
            lastChat?.handleBackPressed()
        }

        Logger.d(logTag, "showSingleChat profileModel = $profileModel, size = ${manager.context.supportFragmentManager.fragments.size}")
        flIMListParent?.visibility = View.VISIBLE
        // This slide-in carries no listener, so it does not end by setting the panel GONE the way
        // a hide's listener would.
        flIMListParent?.animate()?.translationY(0f)?.setDuration(ANI_TIME)?.setListener(null)?.start()
        val userInfo = UserInfo()
        userInfo.uid = profileModel.uid
        userInfo.avatar = profileModel.avatar
        userInfo.userName = profileModel.username
        // The tag is the prefix plus the uid, e.g. uid 42 gives "chat_fragment42", so each user
        // gets one reusable fragment.
        lastSinchatTag = "chat_fragment" + profileModel.uid
        // createListParam is called twice: one instance goes to the fragment, the other only
        // supplies the container id to addFragment.
        addFragment(ChatFragment.createUserFragment(userInfo, createListParam(), ""), lastSinchatTag, createListParam())
    }

    private fun createListParam(): MessageListParam {
        val param = MessageListParam()
        param.fromWhere = 1
        param.parentResId = R.id.flIMListParent
        return param
    }

    /**
     * After the base release the panel is hidden, which also resets the live flag if it was shown
     * or pending.
     */
    override fun releaseHolder() {
        super.releaseHolder()
        hideIMList()
    }

    /**
     * While the panel is visible a back press is always consumed. Fragments are asked newest
     * first, from the last index down to 1, so index 0 is never asked; with 3 fragments, indices 2
     * then 1 are tried. The first BaseUpFragment that handles it stops the walk; if none does, the
     * panel is hidden.
     */
    override fun shouldTakePress(): Boolean {
        if (flIMListParent?.visibility == View.VISIBLE) {
            val list = manager.context.supportFragmentManager.fragments
            if (EmptyChecks.isNotEmpty(list)) {
                for (i in list.size - 1 downTo 1) {
                    Logger.d(logTag, "shouldTakePress fragment ${list[i]}")
                    if (list[i] is BaseUpFragment && (list[i] as BaseUpFragment).handleBackPressed()) {
                        return true
                    }
                }
            }
            hideIMList()
            return true
        }
        return super.shouldTakePress()
    }

    override fun initViews(view: View) {
        super.initViews(view)
        flIMListParent = view.findViewById(R.id.flIMListParent)
        // A tap on the container itself, outside any child that takes the click, hides the panel.
        flIMListParent?.setOnClickListener {
            hideIMList()
        }
    }

    private val notifyFragmentTag = "live_notify_fragment"
    fun showNotificationCenter() {
        // Only the first call builds and adds the fragment and waits; later calls slide the panel
        // up at once.
        if (notificationFragment == null) {
            notificationFragment = NotificationCenterFragment.newInstance(createListParam())
            val fragmentManager = manager.getContext().supportFragmentManager
            fragmentManager.beginTransaction().run {
                if (fragmentManager.findFragmentByTag(notifyFragmentTag) != null) {
                    show(fragmentManager.findFragmentByTag(notifyFragmentTag)!!).commitAllowingStateLoss()
                } else {
                    add(R.id.flIMListParent, notificationFragment!!, notifyFragmentTag).commitAllowingStateLoss()
                }
            }
            // The 500 ms wait gives the newly added fragment time before the slide-in; if
            // hideIMList runs first it clears showPending and the delayed block does nothing.
            showPending = true
            manager.postDelayed({
                if (showPending) {
                    showPending = false
                    flIMListParent?.visibility = View.VISIBLE
                    flIMListParent?.animate()?.translationY(0f)?.setDuration(ANI_TIME)?.setListener(null)?.start()
                }
            }, 500)
        } else {
            flIMListParent?.visibility = View.VISIBLE
            flIMListParent?.animate()?.translationY(0f)?.setDuration(ANI_TIME)?.setListener(null)?.start()
        }
        // The flag is set on every call, even while the slide-in is still pending.
        setLiveFlag(true)
    }

    override fun refreshGameStage() {
        super.refreshGameStage()
        // Hides the panel on a game-stage change only while the live flag is set.
        if (isLiveFlagS()) {
            hideIMList()
        }
    }


    private val logTag = "LiveIMListHolder"

    /**
     * Cancels a slide-in still pending; otherwise does nothing unless the panel is visible. It
     * slides down by its measured height, then becomes GONE on end or cancel. An unmeasured panel
     * (height 0) is hidden at once, since there is no distance to animate.
     */
    private fun hideIMList() {
        hideKeyboard()
        // A pending show already set the live flag without making the panel visible, so the
        // visible branch below would not reset it; it is reset here instead.
        if (showPending) setLiveFlag(false)
        showPending = false
        if (flIMListParent?.visibility == View.VISIBLE) {
            if (flIMListParent?.measuredHeight ?: 0 > 0) {
                // With a measured height of 600 px the panel moves 600 px down over 300 ms before
                // going GONE.
                flIMListParent?.animate()?.translationY(flIMListParent?.measuredHeight?.toFloat() ?: 0f)?.setDuration(ANI_TIME)?.setListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        flIMListParent?.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator?) {
                        flIMListParent?.visibility = View.GONE
                    }

                    override fun onAnimationStart(animation: Animator?) {
                    }
                })?.start()
            } else {
                flIMListParent?.visibility = View.GONE
            }
            // Reached only when the panel was visible, whether or not it animated.
            setLiveFlag(false)
        }
    }

}
