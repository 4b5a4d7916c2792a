/*
 * Hosts the message home page delegate and keeps its badges current through the event bus. It
 * registers on the bus in init and unregisters in onDestroy. Three main-thread subscribers, one
 * per event type, each just call updateBadge, and the event payloads are never read. handleMessage
 * does nothing, so this page is driven only by events.
 */
package com.ixdevex.uplive.friend.im

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.uplive.base.BaseUpFragment
import com.ixdevex.uplive.chat.model.event.BadgeEvent
import com.ixdevex.uplive.live.model.event.FriendApplyEvent
import org.greenrobot.eventbus.ThreadMode
import unnamed.EventBusUtils
import unnamed.GameDelegate
import com.ixdevex.uplive.message.IMHomePage as IMHomeDC
import unnamed.MessageBadgeEvent
import unnamed.PageManager
import unnamed.SubscribeEvent

class IMHomeManager(f: BaseUpFragment, inflater: LayoutInflater, container: ViewGroup?) : PageManager(f, inflater, container) {
    private var mIMDC: IMHomeDC? = IMHomeDC(this, inflater, container)

    init {
        // Registering during construction means badge events are received from the start; the
        // matching unregister in onDestroy lets the bus drop its reference to this manager.
        EventBusUtils.register(this)
        setMainDC(mIMDC)
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }

    override fun handleMessage(msg: Message) {

    }

    override fun getDC(): GameDelegate? {
        return mIMDC
    }

    /**
     * 更新消息未读数
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(badgeEvent: BadgeEvent?) {
        mIMDC?.updateBadge()
    }

    /**
     * 更新消息未读数
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onEventUpdateMessageBadge(badgeEvent: MessageBadgeEvent?) {
        mIMDC?.updateBadge()
    }

    /**
     * 更新朋友申请badge
     */
    @SubscribeEvent(threadMode = ThreadMode.MAIN)
    fun onEventUpdateFriendRequestBadge(badgeEvent: FriendApplyEvent?) {
        mIMDC?.updateBadge()
    }
}
