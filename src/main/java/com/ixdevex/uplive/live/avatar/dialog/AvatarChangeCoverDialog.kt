/*
 * Bottom-sheet dialog that shows the user's current avatar cover and switches one button between
 * two modes. In change mode the button opens AvatarChangeCoverActivity. The result comes back as
 * an AvatarChangeCoverEvent on the event bus, which stores the new Uri, previews it and puts the
 * button in save mode. In save mode the button hands that Uri to the SaveAvatarCoverListener.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.model.AvatarChangeCoverEvent
import com.ixdevex.uplive.live.avatar.ui.AvatarChangeCoverActivity
import org.greenrobot.eventbus.ThreadMode
import unnamed.ActivityLauncher
import unnamed.AvatarDataManager
import unnamed.EventBusHelper
import unnamed.EventSubscribe
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

/**
 * 虚拟形象封面弹框 (换封面、保存封面)
 */
class AvatarChangeCoverDialog constructor(private val manager: PageManager) :
    Dialog(manager.context) {

    private var closeLayout: RelativeLayout? = null
    private var sdServerCover: PPImageView? = null

    private var saveCover: TextView? = null
    /**
     * Starts true and only ever flips to false, when an event carries a non-null Uri, so the
     * dialog stays in save mode after its first new picture.
     */
    private var isChangeCover = true   // 默认 换封面

    /** 保存封面的 Uri
     * Null，changeCover
     * 当前Uri，saveCover (有封面设置，未保存)
     */
    private var saveCoverUri: Uri? = null
    /**
     * Optional; when it is null, clicks in save mode do nothing.
     */
    private var saveCallback: SaveAvatarCoverListener? = null

    /* 设置当前默认封面 */
    private fun setAvatarCoverUrl() {
        try {
            Logger.d(
                "UnityAvatar",
                "虚拟形象封面图弹框页面：coverURL：： " + AvatarDataManager.getInstance().userAvatarModel?.coverUrl + " "
            )

            // The view is made visible even when no cover loads, so with a null model or an empty
            // coverUrl it keeps what the layout shows.
            sdServerCover?.visibility = View.VISIBLE
            if (AvatarDataManager.getInstance().userAvatarModel != null) {
                if (AvatarDataManager.getInstance().userAvatarModel?.coverUrl?.isNotEmpty() == true) {
                    sdServerCover?.setAutoPlayUrl(AvatarDataManager.getInstance().userAvatarModel?.coverUrl)
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_change_avatar_cover_layout)

        closeLayout = findViewById(R.id.closeLayout)
        closeLayout?.setOnClickListener {
            dismiss()
        }

        saveCover = findViewById(R.id.saveCover)
        sdServerCover = findViewById(R.id.sdServerCover)
        saveCover?.setOnClickListener(
            object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)

                    if (isChangeCover) {
                        ActivityLauncher.startActivity(
                            manager.context, AvatarChangeCoverActivity::class.java
                        )

                    } else if (saveCoverUri != null && saveCallback != null) {
                        saveCallback?.saveAvatarCoverCallBack(saveCoverUri)
                    }
                }
            }
        )
        // The subscription starts in onStart, on every show, and ends on dismiss. A dismiss
        // listener set later by a caller would replace this one and leave the dialog registered.
        setOnDismissListener {
            EventBusHelper.unregister(this)
        }
        setAvatarCoverUrl()
    }


    /**
     * 程序回调处理 (更新数据内容）
     */
    @EventSubscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AvatarChangeCoverEvent?) {
        // 根据回调 Uri 进行相关界面处理
        Logger.d("UnityAvatar", "收到拍照完成事件：" + event?.uri)
        val uri = event?.uri
        // A null event or a null Uri leaves the preview, the mode and the button text unchanged.
        if (uri != null) {
            saveCoverUri = uri
            sdServerCover?.setImageURI(uri.toString())

            isChangeCover = false
            saveCover?.text = manager.getString(R.string.save)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBusHelper.register(this)
        try {
            // This runs on every start: 30% dim, a transparent background, full width with content
            // height, and pinned to the bottom.
            window?.setDimAmount(0.3f)
            window?.setWindowAnimations(R.style.popup_window_animation)
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.BOTTOM)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun show() {
        // Skips showing if the dialog is already visible or the owning activity is finishing or
        // destroyed.
        if (!isShowing && !manager.context.isFinishing && !manager.context.isDestroyed) {
            super.show()
        }
    }

    /**
     * 设置保存封面监听
     */
    fun setSaveAvatarCoverListener(saveCallback: SaveAvatarCoverListener?) {
        this.saveCallback = saveCallback
    }

    /**
     * 保存封面监听
     */
    interface SaveAvatarCoverListener {
        fun saveAvatarCoverCallBack(uri: Uri?)
    }
}
