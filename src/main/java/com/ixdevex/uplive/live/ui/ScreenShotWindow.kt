package com.ixdevex.uplive.live.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import com.aig.ludoup.R
import java.io.File
import unnamed.LiveManager

/**
 * The card a screenshot of the live room is shown on (LiveScreenShotHolder.onShot): the captured
 * image, the host's name and UP number, and the room's share link. A tap outside closes it.
 */
class ScreenShotWindow(val manager: LiveManager) : PopupWindow(
    LayoutInflater.from(manager.context).inflate(R.layout.live_screen_shot_window, null),
    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
) {
    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
        contentView.findViewById<View>(R.id.ivScreenShotClose).setOnClickListener { dismiss() }
    }

    fun setImagePath(imagePath: String) {
        contentView.findViewById<ImageView>(R.id.ivScreenShot).setImageURI(Uri.fromFile(File(imagePath)))
    }

    fun setShareUrl(shareUrl: String) {
        contentView.findViewById<TextView>(R.id.tvScreenShotShareUrl).text = shareUrl
    }

    fun setUserName(userName: String?) {
        contentView.findViewById<TextView>(R.id.tvScreenShotUserName).text = userName ?: ""
    }

    fun setUpNo(upNo: String) {
        contentView.findViewById<TextView>(R.id.tvScreenShotUpNo).text = upNo
    }
}
