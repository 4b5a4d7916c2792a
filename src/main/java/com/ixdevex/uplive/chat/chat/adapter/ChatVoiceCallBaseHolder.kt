/*
 * Serves as the base for voice-call chat rows whose content is a single TextView. Subclasses give
 * the layout through getContentResId, and that layout's root must be a TextView because
 * onCreateContentView casts it. imApplyCall first asks for RECORD_AUDIO plus the media-group
 * permissions. On failure it shows a no-permission toast; on success it posts message 112,
 * carrying chatId, to the manager.
 */
package com.ixdevex.uplive.chat.chat.adapter

import android.Manifest
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixdevex.uplive.chat.model.BaseChatModel
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.permission.MediaAndFilePermissionUtils
import com.ixdevex.uplive.base.permission.PermissionMonitorFragment
import com.ixdevex.uplive.widget.bubbleview.Utils
import unnamed.PageManager
import unnamed.PermissionApplyCallback
import unnamed.ToastHelper

/**
 * textView   语音通话、语音通界面 文本类型holder的基类
 */
abstract class ChatVoiceCallBaseHolder(manager: PageManager?, itemView: View?) : ChatItemHolder(manager, itemView) {
    var textView: TextView? = null

    /**
     * The call request goes ahead only from the success callback, so chatId reaches the manager
     * only after all permissions are granted.
     */
    fun imApplyCall(chatId: Long) {
        checkVoiceCallPermissions(object : PermissionApplyCallback {
            override fun onPermissionApplyFailure(notGrantedPermissions: MutableList<String>, shouldShowRequestPermissions: MutableList<Boolean>) {
                //申请权限失败
                val context = manager.context
                ToastHelper.makeText(context, manager.getString(R.string.audio_no_permission), 0).show()

            }

            override fun onPermissionApplySuccess() {
                // 把chatId交给manager处理
                manager.sendMessage(manager.obtainMessage(112, chatId))

            }
        })
    }

    /**
     * The cast throws if the subclass layout's root is not a TextView.
     */
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup) = inflater.inflate(getContentResId(), container, false).also {
        textView = (it as TextView).apply {
            setOnLongClickListener(this@ChatVoiceCallBaseHolder)
        }
    }

   override fun getTxtView(): TextView? = textView

    override fun setDatas(data: BaseChatModel) {
        super.setDatas(data)
        // The drawable gap and side padding are set in dp after the base bind, so they override
        // any padding it applied.
        textView?.compoundDrawablePadding = Utils.dp2px(3)
        Utils.dp2px(4).apply {
            textView?.setPadding(this, 0, this, 0)
        }
    }


    private fun checkVoiceCallPermissions(permissionCallback: PermissionApplyCallback) {
        // The audio permission and the media permissions are joined into one array and requested
        // in a single call.
        PermissionMonitorFragment.getInstance(manager.context).requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO) + MediaAndFilePermissionUtils.getMediaGroupPermission(), permissionCallback)
    }

    /**
     * contentView的布局ResId
     */
    abstract fun getContentResId(): Int
}
