package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The host's co-host queue: a popup at the bottom of the room listing the applicants (the
 * holder's adapter); refresh() redraws the list while it shows, dismiss() closes it.
 */
class ConferenceQueueController(
    private val manager: LiveManager,
    private val adapter: RecyclerView.Adapter<*>,
    private val rootView: View?
) {
    private var window: PopupWindow? = null

    fun show(anchor: View) {
        if (manager.context.isFinishing) return
        val popup = window ?: PopupWindow(
            RecyclerView(manager.context).apply {
                layoutManager = LinearLayoutManager(manager.context)
                adapter = this@ConferenceQueueController.adapter
            },
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        ).apply {
            setBackgroundDrawable(ColorDrawable(0xFFFFFFFF.toInt()))
            isOutsideTouchable = true
        }
        window = popup
        if (!popup.isShowing) popup.showAtLocation(rootView ?: anchor, Gravity.BOTTOM, 0, 0)
    }

    fun refresh() {
        if (window?.isShowing == true) adapter.notifyDataSetChanged()
    }

    fun dismiss() {
        window?.dismiss()
    }
}
