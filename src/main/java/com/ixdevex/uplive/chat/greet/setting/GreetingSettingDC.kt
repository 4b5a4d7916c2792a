/*
 * Builds the greeting settings page: a toolbar with a back button, two switches read from the
 * stored profile's settings JSON, and a button that deletes every greeting conversation. Each
 * switch change goes to the manager as a message carrying 1 for on or 0 for off, with code 12 for
 * receiving and 20 for notifications. Clearing runs as a scheduler task, then posts a
 * ChatListEvent and shows a toast through manager.post.
 */
package com.ixdevex.uplive.chat.greet.setting

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.chat.im.ChatManager
import com.ixdevex.uplive.chat.model.ChatListModel
import com.ixdevex.uplive.chat.model.event.ChatListEvent
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.utils.scheduler.TaskScheduler
import com.google.gson.Gson
import unnamed.ActivityToaster
import unnamed.EventBusUtils
import unnamed.UserPreferences

class GreetingSettingDC(
    manager: ActivityToaster, inflater: LayoutInflater, container: ViewGroup
) : PageDisplayController(manager, inflater, container) {

    init {
        inflateLayout(R.layout.activity_greeting_setting, inflater, container)
    }

    override fun initView() {
        UpToolBar(view, manager.context).also {
            it.showBackButton()
            it.setTitle(R.string.greeting_setting)
        }

        val recieveSwitch = view.findViewById<SwitchCompat>(R.id.recieveSwitch)

        // A profile model must already be stored, since the !! throws if it is absent.
        val profileSettingsModel = Gson().fromJson<ProfileSettingsModel>(
            UserPreferences.getProfileModel()!!.setting,
            ProfileSettingsModel::class.java
        )
        // If the setting is missing or the JSON parses to null, the value defaults to 1 and the
        // switch starts on; only exactly 1 turns it on, so 0 or 2 leave it off.
        recieveSwitch.isChecked = (profileSettingsModel?.msgChatWithStrangers ?: 1) == 1
        recieveSwitch.setOnCheckedChangeListener { _, isChecked ->
            // 12: the manager updates the "chat with strangers" setting
            manager.sendMessage(manager.obtainMessage(12, if (isChecked) 1 else 0))
        }

        val interactionNotificationSwitch =
            view.findViewById<SwitchCompat>(R.id.interactionNotificationSwitch)

        val profileSettings = Gson().fromJson<ProfileSettingsModel>(
            UserPreferences.getProfileModel()!!.setting,
            ProfileSettingsModel::class.java
        )
        // Same defaulting rule as the receive switch, applied to a second parse of the same
        // settings JSON.
        interactionNotificationSwitch.isChecked = (profileSettings?.msgChatWithStrangersNotif
            ?: 1) == 1
        // The choice is saved in local preferences before the manager is told of it.
        interactionNotificationSwitch.setOnCheckedChangeListener { _, isChecked ->
            UserPreferences.setGreetNotification(isChecked)
            // 20: the manager updates the stranger notification setting
            manager.sendMessage(manager.obtainMessage(20, if (isChecked) 1 else 0))
        }

        // Nothing is deleted until the user confirms; cancel just closes the dialog.
        view.findViewById<View>(R.id.btnClearBadge).setOnClickListener {
            AlertDialog.Builder(manager.context)
                .setMessage(R.string.confirm_clear_all_greetings_message)
                .setPositiveButton(R.string.ok) { _, _ ->
                    TaskScheduler.getInstance().execute {
                        // Runs inside the scheduler task, not in the click handler.
                        val chatListsIter = ChatManager.getInstance(manager.context).queryChatList()
                        val chatLists = mutableListOf<ChatListModel>()
                        for (chatList in chatListsIter) {
                            // Only the exact type "greeting" matches; the literal is on the left,
                            // so a null type simply fails the test.
                            if ("greeting" == chatList.conversationType) {
                                chatLists.add(chatList)
                            }
                        }
                        // Deletion starts only after the whole query result has been read into the
                        // separate list.
                        for (chatList in chatLists) {
                            ChatManager.getInstance(manager.context)
                                .deleteSingleChat(chatList.chatWithId)
                        }

                        // Posted once, after all deletions, whether or not any greeting chats were
                        // found.
                        EventBusUtils.post(ChatListEvent())
                        // The toast is routed through manager.post instead of being shown directly
                        // from the scheduler task.
                        manager.post {
                            manager.showToastShort(
                                manager.context.getString(
                                    R.string.greeting_badge_clear
                                )
                            )
                        }
                    }
                }.setNegativeButton(R.string.cancel, null)
                .show()
        }
    }

}
