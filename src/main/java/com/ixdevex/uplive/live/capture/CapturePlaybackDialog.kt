package com.ixdevex.uplive.live.capture

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.VideoView
import androidx.fragment.app.DialogFragment
import com.ixdevex.uplive.live.R
import unnamed.LiveManager
import java.io.File

/**
 * Plays back a screen recording of the live room (LiveCaptureHolder opens it when a recording of
 * 3 s or more finishes), looping, with a button that shares the room (its title and link) and one
 * that closes the page.
 */
class CapturePlaybackDialog : DialogFragment() {

    // Read from the arguments, which stay with the fragment when the system recreates it.
    private val videoPath: String? get() = arguments?.getString("videoPath")
    private val coverPath: String? get() = arguments?.getString("coverPath")
    private val roomTitle: String? get() = arguments?.getString("roomTitle")
    private val authorName: String? get() = arguments?.getString("authorName")
    private val roomUrl: String? get() = arguments?.getString("roomUrl")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        val video = VideoView(context)
        root.addView(video, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER))
        // The recording's cover shows until the video plays.
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        coverPath?.let { cover.setImageURI(Uri.fromFile(File(it))) }
        root.addView(cover, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoPath?.let { path ->
            video.setVideoPath(path)
            video.setOnPreparedListener { player ->
                player.isLooping = true
                video.start()
                cover.visibility = View.GONE
            }
        }
        val buttons = LinearLayout(context)
        buttons.orientation = LinearLayout.HORIZONTAL
        buttons.addView(Button(context).apply {
            text = getString(R.string.live_chat_more_share)
            setOnClickListener { share() }
        })
        buttons.addView(Button(context).apply {
            text = getString(R.string.cancel)
            setOnClickListener { dismiss() }
        })
        root.addView(buttons, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        return root
    }

    private fun share() {
        val text = listOfNotNull(roomTitle ?: authorName, roomUrl).joinToString(" ")
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        @JvmStatic
        fun create(manager: LiveManager?, videoPath: String?, coverPath: String?, userInfo: Any?, authorName: String?,
                   userName: String?, roomTitle: String?, roomOwnerUid: Long, fromReplay: Boolean, roomUrl: String?): DialogFragment {
            return CapturePlaybackDialog().also {
                it.arguments = Bundle().apply {
                    putString("videoPath", videoPath)
                    putString("coverPath", coverPath)
                    putString("roomTitle", roomTitle)
                    putString("authorName", authorName)
                    putString("roomUrl", roomUrl)
                }
            }
        }
    }
}
