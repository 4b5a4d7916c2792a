/*
 * Shows a full-screen popup with the outcome of a PK round: a result animation, a result sound,
 * the user's avatar, name and frame, and, when the data asks for it, a level-change animation and
 * an animated score bar. showResult stores the PKLevelChange in data, starts a five-second
 * countdown that ends in dismiss, then fills the views. The window itself is the update listener
 * of every score animator, so onAnimationUpdate reads data.maxPoints to draw each frame. A tap on
 * the content or the end of the countdown calls dismiss, which cancels the timer and releases the
 * media player and the level animation.
 */
package com.ixdevex.uplive.live.animation.pk

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aig.ludoup.R
import com.ixdevex.garuda.chatroom.proto.Constant
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.live.widget.AnimationView
import com.ixdevex.uplive.model.json.PKLevelChange
import com.ixdevex.uplive.utils.download.DownloadManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import java.io.FileInputStream
import unnamed.AvatarFrameView
import unnamed.CrashReporter
import unnamed.FileConstants
import unnamed.LabelConfigStore
import unnamed.Logger
import unnamed.PkLevelChangeProcessor
import unnamed.UserSession

/**
 * Inflates pk_result at full width and height, and every score ValueAnimator created in showResult
 * registers this instance as its update listener.
 */
class PkResultWindow(val context: Context) : PopupWindow(View.inflate(context, R.layout.pk_result, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT), ValueAnimator.AnimatorUpdateListener {
    private val txtCountTimer: TextView = contentView.findViewById(R.id.txtCountTimer)
    var countDownTimer: CountDownTimer? = null
    private val victoryAnimation: SimpleDraweeView = contentView.findViewById(R.id.victoryAnimation)
    private val avatar: SimpleDraweeView = contentView.findViewById(R.id.avatar)
    private val txtUserName: TextView = contentView.findViewById(R.id.txtUserName)
    private val animationView: AnimationView = contentView.findViewById(R.id.animationView)
    private val txtLevel: TextView = contentView.findViewById(R.id.txtLevel)
    private val scoreProgressBar: ProgressBar = contentView.findViewById(R.id.scoreProgressBar)
    private val txtScoreCount: TextView = contentView.findViewById(R.id.txtScoreCount)
    private val txtGetScore: TextView = contentView.findViewById(R.id.txtGetScore)
    private val txtScore: TextView = contentView.findViewById(R.id.txtScore)
    private val getStar: View = contentView.findViewById(R.id.getStar)
    private val getStarCount: TextView = contentView.findViewById(R.id.getStarCount)
    private val txtLordDraw: TextView = contentView.findViewById(R.id.txtLordDraw)
    private val lostStar: View = contentView.findViewById(R.id.lostStar)
    private val lostStarCount: View = contentView.findViewById(R.id.lostStarCount)
    private val selfVipView = AvatarFrameView(contentView.findViewById<SimpleDraweeView>(R.id.sdSelfVip))


    /**
     * Playback begins in the prepared listener, which fires after the prepareAsync call in
     * showResult.
     */
    var mediaPlayer: MediaPlayer = MediaPlayer().apply {
        setOnPreparedListener {
            start()
        }
    }
    /**
     * Set by showResult and read by onAnimationUpdate for the denominator; while it is null the
     * counter shows 0 as the maximum.
     */
    var data: PKLevelChange? = null
    val TAG = "PKResultWindow"

    init {
        // Focusable so the popup takes touches and the back key ahead of the activity, and any tap
        // on the content closes it.
        isFocusable = true
        contentView.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Leaves the window open while the host activity is finishing; otherwise it closes the window.
     * In both cases it then stops the countdown and releases the player and the level animation.
     * Errors are logged and reported, not rethrown.
     */
    override fun dismiss() {
        try {
            if (!(context is Activity && (context as Activity).isFinishing)) {
                super.dismiss()
            }
            // Cancelling and clearing the timer keeps a pending onFinish from calling dismiss a
            // second time after a tap has already closed the window.
            countDownTimer?.cancel()
            countDownTimer = null
            mediaPlayer.release()
            animationView.release()
        } catch (e: Exception) {
            Logger.error(e.message)
            CrashReporter.recordException(e)
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Values are in points, while the bar's max is maxPoints * 100, so scaling by 100 keeps
        // the motion smooth. With maxPoints 100 and a value of 87.5, the bar is set to 8750 of
        // 10000, and the text reads (87/100) because toInt truncates.
        val progress = animation.animatedValue as Float
        scoreProgressBar.progress = (progress * 100.toFloat()).toInt()
        txtScoreCount.text = String.format("(%d/%d)", (animation.animatedValue as Float).toInt(), data?.maxPoints
                ?: 0)
    }

    fun showResult(data: PKLevelChange, userInfo: Constant.UserInfo, isRevenge: Boolean) {
        this.data = data
        // Started before the try block, so the window still closes after five seconds even if
        // setting up the views throws.
        countDownTimer = object : CountDownTimer(5000, 1000) {
            override fun onFinish() {
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Whole seconds come from integer division, so 4999 ms left shows 4.
                contentView.post {
                    txtCountTimer.text = String.format(context.getString(R.string.pk_countdown), millisUntilFinished / 1000)
                }
            }
        }.also {
            it.start()
        }

        Logger.d(TAG, data.toString())
        Logger.d(TAG, "data.pkResult ${data.pkResult} userInfo $userInfo")

        try {
            // Only turns these views on; when the flag is false they keep the visibility from the
            // layout.
            if (data.highLevelDrawStarReduce) {
                txtLordDraw.visibility = View.VISIBLE
                lostStar.visibility = View.VISIBLE
                lostStarCount.visibility = View.VISIBLE
            }

            //本地直接读取资源,或者使用默认胜利图片
            val animationUrl = when (data.pkResult) {
                // The result code maps 2 to draw, 1 to lose and any other value to victory; the
                // revenge flag only switches the lose and victory animations.
                2 -> UserSession.getPkResultDraw()
                1 -> if (isRevenge) UserSession.getPkRevengeFailWebp() else UserSession.getPkResultLose()
                else -> if (isRevenge) UserSession.getPkRevengeSuccessWebp() else UserSession.getPkResultVictory()
            }
            // A null file means no cached copy is used, so the default image URL from APIConfigs
            // is loaded instead.
            val file = DownloadManager.getCacheFile(
                    animationUrl,
                    FileConstants.DOWNLOAD_PK
            )
            Logger.d(TAG, "animationUrl $animationUrl,file=$file")
            if (file != null) {
                Logger.d(TAG, "start url exist")
                // Autoplay lets an animated image start as soon as Fresco decodes it, with no
                // separate start call.
                victoryAnimation.controller = Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequest.fromUri(Uri.fromFile(file))).setAutoPlayAnimations(true).build()
            } else {
                val imageUrl = when (data.pkResult) {
                    1 -> APIConfigs.loseImageUrl()
                    2 -> APIConfigs.tieImageUrl()
                    else -> APIConfigs.victoryImageUrl()
                }
                Logger.d(TAG, "本地资源不存在 使用默认图 $imageUrl")
                victoryAnimation.setImageURI(imageUrl)
            }

            // Has its own catch, so a sound failure is logged without skipping the avatar, level
            // and score setup after it.
            try {
                // Sounds follow the same result-code mapping but take no account of isRevenge.
                val soundUrl = when (data.pkResult) {
                    1 -> UserSession.getPkResultLoseSound()
                    2 -> UserSession.getPkResultDrawSound()
                    else -> UserSession.getPkResultVictorySound()
                }
                if (DownloadManager.isCachedAtPath(soundUrl, FileConstants.DOWNLOAD_PK)) {
                    Logger.d(TAG, "soundUrl $soundUrl")
                    val file = DownloadManager.getCacheFile(soundUrl, FileConstants.DOWNLOAD_PK)

                    // reset returns the player to the idle state that setDataSource requires,
                    // whatever state an earlier use left it in.
                    mediaPlayer.reset()
                    if (file?.exists() == true) {
                        // use closes the stream once setDataSource returns; MediaPlayer allows the
                        // caller to close the descriptor after that call.
                        FileInputStream(file).use { path ->
                            mediaPlayer.setDataSource(path.fd)
                        }
                        // Preparing asynchronously keeps decoding off the calling thread, and the
                        // listener set on the field starts playback once it is ready.
                        mediaPlayer.prepareAsync()
                    }
                }

            } catch (e: Exception) {
                Logger.logException(e)
            }

            Logger.d(TAG, "data.playLevelWebp ${data.playLevelWebp}")
            avatar.setImageURI(userInfo.userIcon)
            txtUserName.text = userInfo.userName
            selfVipView.showVip(userInfo.vip, LabelConfigStore.parsePremiumInfo(userInfo.premiumInfo), userInfo.fixedAvartarFramInfo)


            // When true, the level name, the level animation and the score bar are animated;
            // otherwise the layout is reflowed to show only the result image, avatar and name.
            if (data.playLevelWebp) {
                // Posted to the view's queue, so the processor is built and played after
                // showResult returns.
                animationView.post {
                    //加载等级变化动画
                    animationView.play(PkLevelChangeProcessor(this.context, data).build(animationView))
                }

                txtLevel.text = data.oldLevelName
                // The old name shows for 1.3 s, fades out over 300 ms, is swapped for the new
                // name, then fades back in over 300 ms.
                txtLevel.animate().alpha(0f).setStartDelay(1300).setDuration(300).withEndAction {
                    txtLevel.text = data.newLevelName
                    txtLevel.animate().alpha(1f).setStartDelay(0).setDuration(300).start()
                }.start()

                // Giving the bar 100 steps per point lets onAnimationUpdate move it smoothly; with
                // maxPoints 100 and oldPoint 80, the bar starts at 8000 of 10000.
                scoreProgressBar.max = data.maxPoints * 100
                scoreProgressBar.progress = data.oldPoint * 100
                txtScoreCount.text = String.format("(%d/%d)", data.oldPoint, data.maxPoints)
                txtGetScore.text = String.format(context.getString(R.string.get_score), data.changedPoints)
                // pointToStar is compared with true, so a null value counts as false, and the star
                // gain shown is always +1.
                if (data.pointToStar == true) {
                    txtScore.text = String.format(context.getString(R.string.score_get_star), data.maxPoints)
                    getStarCount.text = String.format("%+d", 1)

                    txtScore.visibility = View.VISIBLE
                    getStar.visibility = View.VISIBLE
                    getStarCount.visibility = View.VISIBLE
                }

                // Checked after the star block, so level protection replaces the score text and
                // hides the star views even when pointToStar showed them. Here the bar animates to
                // newPoint rather than to oldPoint + changedPoints.
                if (data.levelProtect == true) {
                    val animator = ValueAnimator.ofFloat(data.oldPoint.toFloat(), data.newPoint.toFloat())
                    animator.interpolator = DecelerateInterpolator()
                    animator.duration = 3000
                    animator.startDelay = 1000
                    animator.addUpdateListener(this)
                    animator.start()

                    txtScore.text = String.format(context.getString(R.string.protect_triggered), data.levelProtectPoints)
                    txtScore.visibility = View.VISIBLE
                    getStar.visibility = View.GONE
                    getStarCount.visibility = View.GONE
                } else {
                    // In the overflow case the bar fills to maxPoints, then restarts at 0 for the
                    // remainder. With oldPoint 80, changedPoints 30 and maxPoints 100, the first
                    // 1.5 s runs from 80 to 100 and the next 1.5 s runs from 0 to 10, ending at
                    // (10/100). A sum exactly equal to maxPoints takes the single-animator branch
                    // and stops at full.
                    if (data.oldPoint + data.changedPoints > data.maxPoints) {
                        val set = AnimatorSet()
                        set.startDelay = 1000
                        val animator1 = ValueAnimator.ofFloat(data.oldPoint.toFloat(), data.maxPoints.toFloat())
                        animator1.interpolator = AccelerateInterpolator()
                        animator1.duration = 1500
                        animator1.addUpdateListener(this)

                        val animator2 = ValueAnimator.ofFloat(0f, (data.oldPoint + data.changedPoints - data.maxPoints).toFloat())
                        animator2.interpolator = DecelerateInterpolator()
                        animator2.duration = 1500
                        animator2.addUpdateListener(this)

                        // playSequentially starts animator2 only when animator1 ends, and the
                        // set's 1 s delay applies once, before the first.
                        set.playSequentially(animator1, animator2)
                        set.start()
                    } else {
                        // Uses the same 1 s delay and 3 s total as the two-phase path, and runs
                        // from oldPoint to oldPoint + changedPoints.
                        val animator = ValueAnimator.ofFloat(data.oldPoint.toFloat(), (data.oldPoint + data.changedPoints).toFloat())
                        animator.interpolator = DecelerateInterpolator()
                        animator.duration = 3000
                        animator.startDelay = 1000
                        animator.addUpdateListener(this)
                        animator.start()
                    }
                }
            } else {
                (victoryAnimation.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.bottomToTop = R.id.avatar
                    it.verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
                    victoryAnimation.layoutParams = it
                }
                (avatar.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.bottomToTop = R.id.txtUserName
                    avatar.layoutParams = it
                }
                (txtUserName.layoutParams as ConstraintLayout.LayoutParams).let {
                    it.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                    txtUserName.layoutParams = it
                }

                // The lost-star views and txtLordDraw are not in this list, so a star reduction
                // shown by highLevelDrawStarReduce stays visible.
                val tools = arrayOf(
                        txtScore, getStar, getStarCount, scoreProgressBar, txtGetScore,
                        txtScoreCount, txtLevel, animationView
                )
                tools.forEach { it ->
                    it.visibility = View.GONE
                }

            }

        } catch (e: Exception) {
            // Any failure is logged and the steps after it are skipped, while the countdown
            // started earlier still closes the window.
            Logger.logException(e)
        }
    }
}
