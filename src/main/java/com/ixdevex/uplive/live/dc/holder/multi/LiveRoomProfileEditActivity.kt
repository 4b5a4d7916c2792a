/*
 * Edits a single room text, either the room title (editType 0) or the room broadcast (editType 1),
 * which arrives as a LiveRoomProfileEditModel intent extra. initContentView fills the EditText and
 * shows a "current/limit" counter, which a TextWatcher keeps up to date through
 * ListUtils.limitWordCount. Confirm writes the text back into that same model and posts it on
 * EventBus only when it is non-empty. Both confirm and back hide the keyboard and close the
 * screen. None of the title, counter or listener setup happens unless the extra was present.
 */
package com.ixdevex.uplive.live.dc.holder.multi

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixdevex.uplive.base.BaseUpActivity
import com.ixdevex.uplive.base.UpToolBar
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.model.LiveRoomProfileEditModel
import com.ixdevex.uplive.utils.KeyboardUtils
import com.ixdevex.uplive.utils.ListUtils
import unnamed.EventBus
import unnamed.LintSuppress

class LiveRoomProfileEditActivity : BaseUpActivity() {
    /**
     * Stays null when the intent has no "editModel" extra; in that case the toolbar is shown
     * without a title and the confirm text gets no click listener.
     */
    private var editModel: LiveRoomProfileEditModel? = null

    private fun closeActivity() {
        KeyboardUtils.hide(this)
        onBackPressed()
    }

    @LintSuppress("SetTextI18n")
    private fun initContentView() {

        if (intent != null && intent.hasExtra("editModel")) {
            editModel = intent.getParcelableExtra<LiveRoomProfileEditModel>("editModel")
        }

        val tool = UpToolBar(findViewById<LinearLayout>(R.id.permanentInfoEditView), this, false)
        tool.setRightText(R.string.confirm)
        tool.show()
        tool.setNavigationOnClickListener {
            closeActivity()
        }

        if (editModel != null) {

            // Any editType other than 0 or 1 leaves the toolbar title unset.
            when {
                editModel!!.editType == 0 -> {
                    tool.setTitle(R.string.live_room_title)
                }
                editModel!!.editType == 1 -> {
                    tool.setTitle(R.string.room_broadcast_title)
                }
            }

            // The counter starts at the existing content length, so 12 characters with a limit of
            // 30 show "12/30"; empty content shows "0/30".
            var curWordCount = 0
            if (!TextUtils.isEmpty(editModel!!.editContent)) {
                curWordCount = editModel!!.editContent!!.length
                findViewById<EditText>(R.id.roomInfoEditContentEt).setText(editModel!!.editContent)
                //光标跟随到内容最后
                findViewById<EditText>(R.id.roomInfoEditContentEt).setSelection(curWordCount)
            }

            findViewById<TextView>(R.id.roomInfoEditLimitTv).text = "$curWordCount/${editModel!!.wordLimitNum}"



            tool.getRightView().setOnClickListener {

                // The model is changed in place and the same instance is posted, so subscribers
                // receive the edited object itself.
                editModel!!.editContent = findViewById<EditText>(R.id.roomInfoEditContentEt).text.toString()
                //内容为空时不发送
                if (!TextUtils.isEmpty(editModel!!.editContent)) {
                    EventBus.post(editModel!!)
                }
                // The screen closes whether or not anything was posted, so confirming with empty
                // text behaves like back.
                closeActivity()


            }


            findViewById<EditText>(R.id.roomInfoEditContentEt).addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    run {
                        s?.let {
                            // On every edit, limitWordCount receives the EditText, the new text
                            // and the limit, and its return value becomes the number shown in the
                            // counter.
                            curWordCount = ListUtils.limitWordCount(findViewById<EditText>(R.id.roomInfoEditContentEt), s, editModel!!.wordLimitNum)
                            findViewById<TextView>(R.id.roomInfoEditLimitTv).text = "$curWordCount/${editModel!!.wordLimitNum}"
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_permanent_info_edit)
        initContentView()
    }

    /**
     * Returns the same root layout that the toolbar is built on in initContentView.
     */
    override fun getPaddingView(): View {
        return findViewById<LinearLayout>(R.id.permanentInfoEditView)
    }


}
