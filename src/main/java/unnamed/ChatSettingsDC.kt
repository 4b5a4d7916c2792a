/*
 * Saves the two stranger-message settings chosen in the greeting settings view. Each handler reads
 * the profile's stored setting JSON with Gson, changes one field, serializes the whole object back
 * and sends it through the profile engine with request code 1001. The other stored fields
 * therefore travel unchanged. When nothing is stored, a default model carries only the new value.
 */
package unnamed

import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.chat.greet.setting.GreetingSettingDC
import com.ixdevex.uplive.model.json.ProfileSettingsModel
import com.ixdevex.uplive.proto.ProfileSet
import com.ixdevex.uplive.settings.engine.ProfileSetEngine
import com.google.gson.Gson

class ChatSettingsDC(fragment: BaseFragment?, inflater: LayoutInflater, container: ViewGroup) : LiveManager(fragment, inflater, container) {

    val engine = ProfileSetEngine(this)

    override fun getDC(): BaseItemHolder {
        return mainDC
    }

    init {
        // The greeting settings view becomes the main DC here, so getDC returns it.
        mainDC = GreetingSettingDC(this, inflater, container)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
        //陌生人私信设置
            12 -> {
                saveChatWithStrangers(msg.obj as Int)
            }

        //陌生人私信通知设置
            20 -> {
                saveChatWithStrangersNotif(msg.obj as Int)
            }
        }
    }

    /**
     * 保存是否接收陌生人私信的设置
     */
    private fun saveChatWithStrangers(value: Int) {

        // Any parse or request error is printed and no request is sent.
        try {
            val jsStr = UserPreferences.getProfileModel().setting
            val obj: ProfileSettingsModel
            if (!TextUtils.isEmpty(jsStr)) {
                obj = Gson().fromJson(jsStr, ProfileSettingsModel::class.java)
                obj.setMsgChatWithStrangers(value)
            } else {
                obj = ProfileSettingsModel()
                obj.setMsgChatWithStrangers(value)
            }

            // The request carries the full settings JSON, not just the changed field.
            val request = ProfileSet.Request.newBuilder().setSetting(Gson().toJson(obj)).build()
            engine.setProfile(request, 1001)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same flow as saveChatWithStrangers, changing only the notification field.
     */
    private fun saveChatWithStrangersNotif(value: Int) {

        try {
            val jsStr = UserPreferences.getProfileModel().setting
            val obj: ProfileSettingsModel
            if (!TextUtils.isEmpty(jsStr)) {
                obj = Gson().fromJson(jsStr, ProfileSettingsModel::class.java)
                obj.setMsgChatWithStrangersNotif(value)
            } else {
                obj = ProfileSettingsModel()
                obj.setMsgChatWithStrangersNotif(value)
            }

            val request = ProfileSet.Request.newBuilder().setSetting(Gson().toJson(obj)).build()
            engine.setProfile(request, 1001)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
