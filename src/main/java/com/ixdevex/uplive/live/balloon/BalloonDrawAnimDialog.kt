/*
 * Plays the full-screen animation for a balloon draw result, then hands off to the plain result
 * dialog. initViews stacks one image per prize into the gift layout and, when the model carries an
 * animation file, starts a PagComponent on it. When that animation ends, onAnimEnd reveals and
 * plays the gift layout, and the layout's end listener closes this dialog and opens
 * BalloonDrawDialog with the same model. The component is stopped and destroyed on dismiss.
 */
package com.ixdevex.uplive.live.balloon

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.balloon.model.BalloonDrawModel
import com.ixdevex.uplive.live.balloon.view.BalloonDrawAnimLayout
import unnamed.BaseDialog
import unnamed.PageManager
import unnamed.Logger
import unnamed.PagComponent

/**
 * 气球游戏-抽奖动画
 */
class BalloonDrawAnimDialog(private val drawModel: BalloonDrawModel, manager: PageManager) : BaseDialog(manager) {
    private var isAnimFinished = false
    private var isOnPause = false
    private var pagComponent: PagComponent? = null

    override fun getLayoutId(): Int {
        return R.layout.balloon_popping_draw_anim_dialog
    }

    override fun isReceiveEvent(): Boolean {
        return false
    }

    override fun getAnimStyleId(): Int {
        return 0
    }

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initViews(view: View) {
        // Back and outside taps cannot close this dialog.
        setCancelable(false)

        val width = manager.getDimenForPixSize(R.dimen.seventy_five_dp)
        val height = manager.getDimenForPixSize(R.dimen.fifty_dp)
        // One params object is shared by every prize view, so all get the same fixed size.
        val layoutParams = ViewGroup.LayoutParams(width, height)
        drawModel.prizeList.forEach { balloonPrize ->
            val imageView = PPImageView(manager.context)
            imageView.layoutParams = layoutParams
            // A giftId of -999 is drawn with the not-winning icon instead of a gift URL.
            if (balloonPrize.giftId == -999L) {
                imageView.setImageURI("res:///${R.mipmap.balloon_game_not_winning_icon}")
            } else {
                imageView.setImageURI(balloonPrize.giftUrl)
            }
            view.findViewById<BalloonDrawAnimLayout>(R.id.giftAnimLayout).addGiftView(imageView)
        }

        val pagFile = drawModel.drawAnimFile
        if (pagFile != null) {
            // The component exists only when a file is attached; otherwise no animation listeners
            // are set.
            pagComponent = PagComponent(view.findViewById<FrameLayout>(R.id.drawAnimFl), Uri.fromFile(pagFile), 1, 0L)
            pagComponent?.setOnLoadedListener {
                Logger.d("BalloonDrawAnimDialog", "anim loaded.")
                // The static placeholder is hidden once the animation has loaded.
                view.findViewById<PPImageView>(R.id.drawAnimSd).visibility = View.INVISIBLE
            }
            pagComponent?.setOnEndListener {
                Logger.d("BalloonDrawAnimDialog", "anim play end.")
                onAnimEnd(view)
            }
        } else {
            onAnimEnd(view)
        }

        setOnDismissListener {
            // Released on any dismiss, including the one in onAnimEnd.
            pagComponent?.stop()
            pagComponent?.destroy()
        }
    }

    private fun onAnimEnd(view: View) {
        isAnimFinished = true
        view.findViewById<BalloonDrawAnimLayout>(R.id.giftAnimLayout).apply {
            // Fades the gift layout in to full opacity before its own animation runs.
            animate().alpha(1F).start()
            playAnim()
            setAnimEndListener {
                //礼物动画播放完毕，启动结果显示弹窗
                dismiss()
                BalloonDrawDialog(drawModel, manager).show()
            }
        }
    }
}
