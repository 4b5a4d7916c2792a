/*
 * Shows a full-screen overlay while avatar resources load: it blocks touches, sends back taps to
 * callBack, and shows a progress bar with a percentage label. While loading, it cycles through
 * four images and captions every 2 seconds using a Runnable that the caller's PageManager posts.
 * Callers run showLoadingView and startPlayResourceTimerTask, then call updateProgress as loading
 * advances, and finish with stopPlayResourceTimerTask using the same manager so the pending
 * Runnable can be removed. After layout, the image is shrunk and the caption moved down once if
 * space looks tight.
 */
package com.ixdevex.uplive.live.avatar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.FormatUtils
import unnamed.Logger
import unnamed.PageManager

/**
 * 虚拟形象加载资源界面
 */
class AvatarLoadingView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView()
    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private var back: View? = null
    /**
     * Called only from the back button; may be null, in which case back taps do nothing.
     */
    private var callBack: AvatarLoadingCallBack? = null

    fun setCallBack(callBack: AvatarLoadingCallBack?) {
        this.callBack = callBack
    }
    private var loadingLayout: View? = null
    private var defaultAvatar: PPImageView? = null
    private var loadingDesc: TextView? = null
    private var loadAvatarProgress: ProgressBar? = null
    private var tvLoadAvatarProgress: TextView? = null

    /**
     * Paired by position with avatarLoadingDescList, so both arrays must keep the same length and
     * order.
     */
    private val avatarLoadingResourceList = intArrayOf(
        R.mipmap.avatar_loading_defalut_icon1,
        R.mipmap.avatar_loading_defalut_icon2,
        R.mipmap.avatar_loading_defalut_icon3,
        R.mipmap.avatar_loading_defalut_icon4
    )
    private val avatarLoadingDescList = intArrayOf(
        R.string.avatar_user_guide_3_780,
        R.string.avatar_user_guide_4_780,
        R.string.avatar_user_guide_5_780,
        R.string.avatar_user_guide_6_780
    )
    /**
     * The first tick shows index 1, then 2, 3, 0, 1 and so on. Restarting the timer does not reset
     * this index.
     */
    private  var showResourceInde: Int = 1
    /**
     * Both arrays are indexed with values up to this bound, so it must stay below their length of
     * 4. Lowering it shortens the cycle.
     */
    var maxResourceIndex: Int = avatarLoadingResourceList.size-1
    private fun initView() {
        val view = FrameLayout.inflate(context, R.layout.avatar_show_default_loading_view, null)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        // 拦截点击，避免点击穿透到下层
        loadingLayout?.setOnClickListener {

        }
        back = view.findViewById(R.id.back)
        back?.setOnClickListener {
            callBack?.onBackPress()
        }
        defaultAvatar = view.findViewById<PPImageView>(R.id.defaultAvatar)
        loadingDesc = view.findViewById(R.id.loadingDesc)
        loadAvatarProgress = view.findViewById<ProgressBar>(R.id.loadAvatarProgress)
        tvLoadAvatarProgress = view.findViewById<TextView?>(R.id.tvLoadAvatarProgress)
        addView(view)
        // Runs once per construction, after the inflated view has been added.
        updateAvatarLoadingViewHeight()
    }

    /**
     * 加载中界面适配：
     * 底部加载文字出现挤压时，缩小loading图片并下移加载文字
     */
    private fun updateAvatarLoadingViewHeight() {
        try {
            // Posted so the caption's height is read after layout; before that, height is 0.
            loadingDesc?.post {
                val size = loadingDesc?.height ?: 0
                // For example, with a caption 40px high on a screen where 500dp is 1500px and the
                // height is 2400px, the result is 2400-1500-120 = 780. That is not below 110dp
                // (330px), so the layout stays as is.
                val heightDispense = ListUtils.screenHeight(context) - PixelUtils.dip2px(context, 500f) - size*3
                if (heightDispense < PixelUtils.dip2px(context, 110f)) {
                    Logger.d("UnityAvatar", "个人虚拟形象展示页更新loading图片的大小")
                    val params = defaultAvatar?.layoutParams
                    params?.height = PixelUtils.dip2px(context, 235f)
                    // Keeps the 355:310 width-to-height ratio. At 705px high, the width is
                    // 355*705/310 = 807 after integer division.
                    params?.width = 355 * PixelUtils.dip2px(context, 235f) / 310
                    defaultAvatar?.layoutParams = params
                    val marginLayoutParams =
                        loadingDesc?.layoutParams as ViewGroup.MarginLayoutParams
                    // Moves the caption below the smaller image.
                    marginLayoutParams.topMargin = PixelUtils.dip2px(context, 393f)
                    loadingDesc?.layoutParams = marginLayoutParams
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    fun showLoadingView() {
        loadingLayout?.visibility = View.VISIBLE
        // Resets both bar and label to 0, so a reused view does not flash the last percentage.
        loadAvatarProgress?.progress = 0
        tvLoadAvatarProgress?.text = FormatUtils.format(
            context.getString(R.string.load_avatar_progress_tips),
           "0%"
        )
    }

    private var playAvatarLoadingResourceTask: Runnable? = null
    fun startPlayResourceTimerTask(manager: PageManager?) {
        // The Runnable is built once and reused across restarts until a stop clears it.
        if (playAvatarLoadingResourceTask == null) {
            playAvatarLoadingResourceTask = Runnable {
                defaultAvatar?.setImageResource(avatarLoadingResourceList[showResourceInde])
                    loadingDesc?.text = manager?.getString(avatarLoadingDescList[showResourceInde])

                // The index wraps to 0 once it passes maxResourceIndex.
                showResourceInde++
                if (showResourceInde > maxResourceIndex) {
                    showResourceInde = 0
                }
                // Reschedules itself, so the loop keeps running until stopPlayResourceTimerTask
                // removes it.
                manager?.postDelayed(playAvatarLoadingResourceTask!!, 2000)
            }
        } else {
            // Removes any pending tick before posting again, so repeated starts never run two
            // chains in parallel.
            manager?.removeCallbacks(playAvatarLoadingResourceTask!!)
        }
        // The first image change happens 2 seconds after start.
        manager?.postDelayed(playAvatarLoadingResourceTask!!, 2000)
    }

    fun stopPlayResourceTimerTask(manager: PageManager?) {
        loadingLayout?.visibility = View.GONE
        playAvatarLoadingResourceTask?.let {
            manager?.removeCallbacks(it)
            // Cleared so the next start builds a new Runnable that captures the manager passed
            // then.
            playAvatarLoadingResourceTask = null
        }
    }

    fun updateProgress(progress:Float){
        // Expects a fraction. For example, 0.456 becomes 45 on the bar and "45%" in the label; the
        // fraction is truncated, not rounded.
        loadAvatarProgress?.progress = (progress*100f).toInt()
        tvLoadAvatarProgress?.text = FormatUtils.format(
            context.getString(R.string.load_avatar_progress_tips),
            (progress*100).toInt().toString() + "%"
        )
    }


    interface AvatarLoadingCallBack {
        fun onBackPress()
    }
}
