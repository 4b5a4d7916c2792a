package com.ixdevex.uplive.profile.giftmall.dc

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.ixdevex.uplive.R
import com.ixdevex.uplive.profile.giftmall.model.GiftRecordModel

/**
 * The lock mark of a gift wall row: a locked gift (lock time left) shows its lock text, the
 * server's status text or else the time left as h:mm; an unlocked gift hides the mark.
 */
class GiftWallLockGiftHolder(itemView: View) {
    private val lockText: TextView? = itemView.findViewById(R.id.giftLockTimeTv)

    fun setData(lockGift: GiftRecordModel.LockGift?, lockStatus: Int, lockDesc: String) {
        val left = lockGift?.lockTime ?: 0L
        if (left <= 0L) {
            lockText?.visibility = View.GONE
            return
        }
        lockText?.visibility = View.VISIBLE
        lockText?.text = if (!TextUtils.isEmpty(lockDesc)) {
            lockDesc
        } else {
            val minutes = left / 60000L
            String.format("%d:%02d", minutes / 60, minutes % 60)
        }
    }
}
