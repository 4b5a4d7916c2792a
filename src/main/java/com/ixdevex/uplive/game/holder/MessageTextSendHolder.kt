/*
 * Wires up the in-game text input bar on the page held by the given manager. Views, the send
 * button and keyboard handling are all set up on the first showTextSend call. Tapping send posts
 * the trimmed text through ChatMessageSender, clears the field and fires txtSendCallback. If the
 * input is blank, it only shows a toast. A text watcher swaps the send icon between two drawables,
 * and a keyboard listener lifts the bar by the keyboard height. Both callbacks are read when their
 * events fire, so callers can set them before or after showing the bar.
 */
package com.ixdevex.uplive.game.holder

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixdevex.uplive.R
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.utils.SoftKeyboardUtil
import unnamed.ChatMessageSender
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

class MessageTextSendHolder(private var manager: PageManager) {
    private var gameTxtSendRoot: View? = null

    private var etContent: AppCompatEditText? = null

    private var ivSend: ImageView? = null

    /**
     * Shown while the field holds non-blank text, and also used as the pressed state of the first
     * selector.
     */
    val pressed = ContextCompat.getDrawable(manager.context, R.mipmap.chat_icon_send_show)
    val normal = ContextCompat.getDrawable(manager.context, R.mipmap.chat_icon_send_end)
    var softInputUtil: SoftKeyboardUtil? = null
    var txtSendCallback: (() -> Unit)? = null

    var keyboardShowListener: (() -> Unit)? = null

    /**
     * Builds a selector that shows pressedDrawable while touched and normal otherwise. The empty
     * state array matches every state, so it must be added last to act as the fallback. Both
     * transitions fade over 500 ms.
     */
    private fun generatePressedSelector(pressedDrawable: Drawable?, normal: Drawable?): Drawable {
        return StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)
            addState(intArrayOf(), normal)
            setEnterFadeDuration(500)
            setExitFadeDuration(500)
        }
    }

    private fun initViews() {
        // Acts as the one-time guard. If the root lookup returned null, the whole setup, listeners
        // included, runs again on the next call.
        if (gameTxtSendRoot == null) {
            gameTxtSendRoot = manager.dc.view?.findViewById<View>(R.id.game_txt_send)
            etContent = manager.dc.view?.findViewById<AppCompatEditText>(R.id.etContent)
            ivSend = manager.dc.view?.findViewById<ImageView>(R.id.ivSend)
            // This selector stays in place until the first text change, when afterTextChanged
            // replaces it with a plain drawable.
            ivSend?.setImageDrawable(generatePressedSelector(pressed, normal))
            ivSend?.setOnClickListener(object : SafeClickListener() {
                override fun onClicked(v: View?) {
                    super.onClicked(v)

                    // The blank check uses trimmed text, so "  " counts as empty and shows the
                    // toast. The message that is sent also has its surrounding whitespace removed.
                    if (!TextUtils.isEmpty(etContent?.text?.toString()?.trim())) {
                        ChatMessageSender.sendMessage(etContent?.text?.toString()?.trim(), manager)

                        // Clearing the field fires afterTextChanged, which sets the icon back to
                        // normal.
                        etContent?.setText("")

                        txtSendCallback?.invoke()
                    } else {
                        manager.showToastShort(R.string.edit_content_empty)
                    }
                }
            })

            etContent?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                    // Fires only when a gesture starts, not on moves or release. Returning false
                    // lets the EditText still handle the touch, so focus and cursor placement work
                    // as usual.
                    if (event?.action == MotionEvent.ACTION_DOWN) {
                        keyboardShowListener?.invoke()
                    }
                    return false
                }

            });

            etContent?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Runs on every edit, including setText(""). For example, typing "hi" shows
                    // pressed, and deleting back to only spaces shows normal.
                    if (TextUtils.isEmpty(etContent?.text?.toString()?.trim())) {
                        ivSend?.setImageDrawable(normal)
                    } else {
                        ivSend?.setImageDrawable(pressed)
                    }
                }

            })
            // Keeps an instance that was assigned from outside instead of replacing it.
            if (softInputUtil == null) {
                softInputUtil = SoftKeyboardUtil()
            }
            softInputUtil?.attachSoftInput(etContent,
                object : SoftKeyboardUtil.SoftKeyboardChangedListener {
                    override fun onChanged(isSoftInputShow: Boolean, softInputHeight: Int) {
                        Logger.log("softInputHeight=$softInputHeight")
                        // If the root's params are not ConstraintLayout params, the cast yields
                        // null and the margin is left unchanged.
                        var holderLayoutParams =
                            gameTxtSendRoot?.layoutParams as? ConstraintLayout.LayoutParams
                        if (isSoftInputShow) {
                            // Lifting the bar by the keyboard height keeps it just above the
                            // keyboard. For example, a 700 px keyboard gives bottomMargin 700, and
                            // hiding the keyboard resets it to 0.
                            holderLayoutParams?.bottomMargin = softInputHeight
                        } else {
                            holderLayoutParams?.bottomMargin = 0
                        }
                        // Assigning the params back is what makes the view lay out again with the
                        // new margin.
                        gameTxtSendRoot?.layoutParams = holderLayoutParams
                    }
                })
        }

    }


    /**
     * Can be called repeatedly, since setup only runs while the root view has not been found. A
     * null argument behaves like false: the views are set up but the keyboard stays closed.
     */
    fun showTextSend(openKeyBoard: Boolean? = true) {
        initViews()
        if (openKeyBoard == true) {
            KeyboardUtils.showSoftInput(etContent)
        }
    }


}
