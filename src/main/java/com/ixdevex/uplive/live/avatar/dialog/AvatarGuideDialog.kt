/*
 * Dialog that plays a bundled guide video and offers a button into avatar customization. The host
 * drives playback: play starts the raw video from the beginning, pause records where it stopped,
 * and goOnPlay resumes from that point or falls back to play. The duration needed for resuming is
 * learned only when the player sends its first info event.
 */
package com.ixdevex.uplive.live.avatar.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView
import com.ixdevex.uplive.live.R
import unnamed.AvatarCustomizeLauncher
import unnamed.AvatarDataManager
import unnamed.Logger

class AvatarGuideDialog(context: Context) : Dialog(context) {
    private var videoView: VideoView? = null

    /**
     * 1 已初始化所有控件
     * 0 未初始化所有控件
     */
    private var viewState = 0
    /**
     * Resume position in milliseconds, written by pause and read by goOnPlay.
     */
    private var currentPosition = 0
    /**
     * Video duration in milliseconds. It stays 0 until the first info callback, so before then
     * goOnPlay restarts from the beginning.
     */
    private var totalPosition = 0
    private var close: ImageView? = null
    private var tvGoToDressUp: TextView? = null

    private fun initViews() {
        try {
            viewState = 1
            Logger.log("AvatarGuideDialog ${this.hashCode()}")
            videoView = findViewById(R.id.videoView)
            close = findViewById(R.id.close)
            close?.setOnClickListener {
                dismiss()
            }
            tvGoToDressUp = findViewById(R.id.tvGoToDressUp)
            tvGoToDressUp?.setOnClickListener {
                // setFromType runs before the launch, so the value is already in the shared data
                // manager when the customize screen starts.
                AvatarDataManager.getInstance().setFromType(3)
                AvatarCustomizeLauncher.launch(context, 6)
                dismiss()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_avatar_guide_layout)
        // Views are looked up only here, so play, pause and goOnPlay called before the first show
        // find a null videoView and have no effect on playback.
        initViews()
    }

    override fun onStart() {
        super.onStart()
        try {
            window?.setDimAmount(0.8f)
            window?.setBackgroundDrawable(ColorDrawable(0))
            window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window?.setGravity(Gravity.CENTER)
            window?.setWindowAnimations(R.style.Dialog_FullScreen)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    companion object {
        fun getInstance(context: Context): AvatarGuideDialog {
            return AvatarGuideDialog(context)
        }
    }

    fun pause() {
        try {
            // If the video is not playing, the resume point falls back to the total duration;
            // otherwise the actual position replaces it, for example 4200 of 10000 ms.
            currentPosition = totalPosition
            videoView?.let {
                if (it.isPlaying) {
                    videoView?.pause()
                    currentPosition = videoView?.currentPosition ?: 0
                }
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun play() {
        try {
            val builder = StringBuilder()
            builder.append("android.resource://")
                .append(context.packageName)
                .append("/")
                .append(R.raw.avatar_guide)

            var uri = Uri.parse(builder.toString())
            var mucController = MediaController(context)
            videoView?.setMediaController(mucController)
            // The controller is attached but hidden, so no playback controls appear.
            mucController.visibility = View.GONE
            videoView?.setBackgroundColor(Color.WHITE)
            videoView?.setVideoURI(uri)
            videoView?.start()
            videoView?.setOnPreparedListener() {
                it?.setOnInfoListener() { mp, what, extra ->
                    totalPosition = mp.duration
                    Logger.d("UnityAvatar", "play status:: $what ")
                    // Info code 3 makes the white background transparent. Every info callback
                    // records the duration and returns true.
                    if (what == 3) {
                        videoView?.setBackgroundColor(Color.TRANSPARENT)

                    }
                    true
                }

            }


        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    fun goOnPlay() {
        try {
            Logger.d("UnityAvatar", "guide paly position :  ${currentPosition}  totalPosition: ${totalPosition}")
            // Both values must be positive to resume; for example, 4200 and 10000 seek to 4200,
            // while either value at 0 restarts through play.
            if (currentPosition > 0 && totalPosition > 0) {
                videoView?.resume()
                videoView?.seekTo(currentPosition)
                videoView?.start()
            } else {
                play()
            }
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}
