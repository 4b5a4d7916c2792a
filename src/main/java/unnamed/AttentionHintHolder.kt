/*
 * Shows one hint row in a live chat message list and sends taps on it to the manager.
 * initContentView inflates the layout, tags the view with this holder and calls initViews, which
 * finds the three views and sets a single click listener. bindData then stores the hint kind in
 * type and picks the icon and text. The listener reads type only when tapped, so a tap acts on the
 * most recently bound message.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.aig.ludoup.R

class AttentionHintHolder(manager: LiveManager?) : MsgViewHolder(manager) {
    val TAG: String = "LiveMsgAttentionHintHolder"

    private lateinit var ivIcon: ImageView
    private lateinit var tvText: TextView
    private lateinit var llContent: View // 内容

    /**
     * Values 3 to 6 are also handled below. For any value not matched, bindData keeps the icon and
     * text left by the previous bind.
     */
    private var type: Int = 0  // 0->没关注，1->已经关注  2->守护
    companion object HintConstants {
        const val COMMON_HINT_TURNTABLE_INVITE = 5
        const val TRUE_LOVE_RENEW = 6
    }
    override fun bindData(model: ChatMessage?, position: Int) {
        super.bindData(model, position)
        // model must be non-null and getExtra(7) must return an Int, or the cast throws. The listener set
        // once in initViews reads the value stored here by the latest bind.
        type = model?.getExtra(7) as Int
        llContent.setBackgroundResource(R.drawable.live_msg_atten_hint_bg)
        // This has to be reset on every bind because type 5 hides the icon and the view may be
        // reused.
        ivIcon.visibility = View.VISIBLE

        when (type) {
            0 -> {
                ivIcon.setBackgroundResource(R.mipmap.live_msg_icon_follow)
                tvText.setText(R.string.live_msg_attention_hint)
            }
            1 -> {
                // Resource 0 removes the background, so no icon is drawn, but the view stays
                // VISIBLE.
                ivIcon.setBackgroundResource(0)
                tvText.setText(R.string.live_have_attention)
            }
            2 -> {
                ivIcon.setBackgroundResource(R.mipmap.live_msg_icon_guard)
                tvText.setText(R.string.live_msg_guard_hint)
            }
            3 -> {
                ivIcon.setBackgroundResource(R.mipmap.join_group_heart_icon)
                tvText.setText(R.string.join_group_msg)
            }
            4 -> {
                ivIcon.setBackgroundResource(R.mipmap.join_group_heart_icon)
                tvText.setText(R.string.group_set_name_msg)
            }
            COMMON_HINT_TURNTABLE_INVITE -> {
                ivIcon.visibility = View.GONE
                tvText.setText(R.string.turn_table_invite_msg)
            }
            TRUE_LOVE_RENEW -> {
                ivIcon.setBackgroundResource(R.mipmap.join_group_heart_icon)
                // A positive count fills the placeholder in renew_msg_tip, so 3 days gives "3".
                // Zero or a negative count shows renew_today_tip.
                if (model!!.getRenewDays() > 0) {
                    tvText.text = tvText.resources.getString(R.string.renew_msg_tip, model.getRenewDays().toString())
                }else{
                    tvText.text = tvText.resources.getString(R.string.renew_today_tip)
                }
            }
        }
    }

    override fun initContentView(parent: ViewGroup): View? {
        // This throws if manager.context is null. The view is inflated with attachToRoot false, so
        // the list attaches it.
        return LayoutInflater.from(manager.context!!).inflate(R.layout.live_msg_attention_hint, parent, false).apply {
            tag = this@AttentionHintHolder
            initViews(this)
        }
    }

    override fun initViews(view: View) {
        super.initViews(view)

        ivIcon = view.findViewById(R.id.ivIcon)
        tvText = view.findViewById(R.id.tvText)
        llContent = view.findViewById(R.id.llContent)

        view.setOnClickListener {
            Logger.d(TAG, "onclick type $type")
            // Types 3 to 6 send fixed message codes. Every other type, including 0 to 2, goes to
            // the else branch, so type 2 sends obtainMessage(4047, 2, 0).
            when (type) {
                3 -> manager.sendEmptyMessage(4104)
                4 -> manager.sendEmptyMessage(4114)
                COMMON_HINT_TURNTABLE_INVITE -> manager.sendEmptyMessage(4125)
                TRUE_LOVE_RENEW -> manager.sendEmptyMessage(4132)
                else -> {
                    manager.sendMessage(manager.obtainMessage(4047, type, 0))
                    Logger.d(TAG, "onclick follow author $manager")
                }
            }
        }
    }
}
