/*
 * Shows the interaction-chat settings page and wires its controls once `initViews` runs after the
 * layout is inflated. The receive switch starts from the profile's JSON settings, and each toggle
 * is passed to `manager` as a message. The notification switch reads and writes its state in
 * `UserPreferences`. The clear button asks for confirmation first. After that, every interaction
 * conversation is deleted through `TaskScheduler`, a `ChatListEvent` is posted, and a toast is
 * posted back through `manager`.
 */
package com.ixdevex.uplive.chat.interact.settings

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.appcompat.widget.SwitchCompat

import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.google.gson.Gson

import unnamed.EventBusUtils
import unnamed.LiveManager
import unnamed.UserPreferences

class InteractionSettingPage(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup?) : PageDisplayController(manager, inflater, container) {
    init {
        setContentView(R.layout.activity_interaction_setting, inflater, container)
    }

    /**
     * The negative button has no listener, so only OK leads to any deletion.
     */
    private fun onClearBadgeClick(v: View?) {
        android.app.AlertDialog.Builder(manager.context)
                .setMessage(R.string.confirm_clear_all_interaction_message)
                .setPositiveButton(R.string.ok, { _, _ ->  onClearConfirm() })
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    private fun onClearConfirm() {
        // The query and deletes are handed to `TaskScheduler` instead of running inside the dialog
        // callback.
        TaskScheduler.getInstance().execute { clearInteractionChats() }
    }

    private fun clearInteractionChats() {
        // Only chats whose type equals "interaction" are kept. If none match, nothing is deleted,
        // but the event and toast still follow.
        var chatLists = ChatManager.getInstance(manager.context).queryChatList()
                .filter { "interaction" == it.conversationType }
        chatLists.forEach {
            ChatManager.getInstance(manager.context).deleteSingleChat(it.chatWithId)
        }
        // This is posted after the loop, so listeners reload the chat list without the deleted
        // conversations.
        EventBusUtils.post(ChatListEvent())
        manager.post { showClearedToast() }
    }

    private fun showClearedToast() {
        manager.showToastShort(manager.context.getString(R.string.interacion_badge_clear))
    }

    private fun onReceiveSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // message 13 carries the new receive setting (1 on, 0 off)
        manager.sendMessage(manager.obtainMessage(13, if (isChecked) 1 else 0))
    }

    private fun onNotificationSwitchChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only turning the switch off shows a toast. The preference is saved for both states.
        if (!isChecked) {
            manager.showToastShort(R.string.greetings_badge_disabled)
        }

        UserPreferences.setInteractionNotification(isChecked)
    }

    override fun initViews() {
        val toolBar = UpToolBar(rootView, manager.context)
        toolBar.setup()
        toolBar.setTitle(R.string.interaction_setting)

        val swReceive = rootView.findViewById<SwitchCompat>(R.id.recieveSwitch)
        val sm = Gson().fromJson(UserPreferences.getProfileModel().setting, ProfileSettingsModel::class.java)
        // If the settings string parses to null or `interactMsgChat` is null, the value falls back
        // to 1, so the switch starts on.
        val interactSetting = sm?.interactMsgChat ?: 1
        // The state is set before the listener is attached, so the initial value doesn't send a
        // message to `manager`.
        swReceive.isChecked = (interactSetting == 1)
        swReceive.setOnCheckedChangeListener { buttonView, isChecked -> onReceiveSwitchChanged(buttonView, isChecked) }

        val swNotification = rootView.findViewById<SwitchCompat>(R.id.interactionNotificationSwitch)
        // This also runs before its listener is attached, so loading the saved value doesn't write
        // it back.
        swNotification.isChecked = UserPreferences.isInteractionNotificationOn()
        swNotification.setOnCheckedChangeListener{ buttonView, isChecked ->  onNotificationSwitchChanged(buttonView, isChecked) }

        rootView.findViewById<View>(R.id.btnClearBadge).setOnClickListener { onClearBadgeClick(it) }
    }

}
