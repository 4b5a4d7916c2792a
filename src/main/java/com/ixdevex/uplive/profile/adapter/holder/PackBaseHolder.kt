/*
 * Binds the parts that all pack rows share: icon, count, remaining or permanent expiry, and an
 * extra top margin on the first row. Views are found by id at construction, so every layout used
 * with this holder must contain all six ids. The expired grey colour is applied once, in init.
 * Each later setDatas call stores the item, binds it and reads the current time from showParams.
 * Subclasses call super.setDatas first and then reach these views through the getters, because the
 * fields are private.
 */
package com.ixdevex.uplive.profile.adapter.holder

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aig.ludoup.R
import com.ixdevex.uplive.widget.RecyclerHolder
import com.facebook.drawee.view.SimpleDraweeView
import unnamed.LiveManager
import unnamed.LiveUpdateInfo
import unnamed.PackShowParams
import unnamed.TimeUtil

open class PackBaseHolder<T>(manager: LiveManager?, view: View?, showParams: PackShowParams) : RecyclerHolder<LiveUpdateInfo>(manager, view) {

    /**
     * All six lookups use non-null types, so a layout missing any of these ids fails while the
     * holder is being built.
     */
    private val giftIcon: SimpleDraweeView = itemView.findViewById(R.id.giftIcon)
    private val rlRoot: View = itemView.findViewById(R.id.rlRoot)
    private val llContainer: View = itemView.findViewById(R.id.llContainer)
    private val countValue: TextView = itemView.findViewById(R.id.countValue);
    private val expireValue: TextView = itemView.findViewById(R.id.expireValue)
    private val expire: TextView = itemView.findViewById(R.id.expire)

    private var showParams: PackShowParams = showParams

    private var currentData: LiveUpdateInfo? = null


    init {

        // This runs once per holder, so a later setShowParams call does not recolour the labels.
        if (showParams.isExpired) {
            val color = ContextCompat.getColor(manager!!.getContext(), R.color.gray)
            expire.setTextColor(color)
            expireValue.setTextColor(color)
        }

    }

    override fun setDatas(data: LiveUpdateInfo, position: Int) {
        super.setDatas(data, position)

        // There is no else branch, so an empty icon leaves whatever image a recycled holder last
        // showed.
        if (!TextUtils.isEmpty(data.icon)) {
            giftIcon.setImageURI(data.icon)
        }
        val layoutParams = llContainer.layoutParams as RelativeLayout.LayoutParams
        // Only position 0 gets the fifteen_dp margin, and every other position resets it to 0 so a
        // recycled holder does not keep it.
        layoutParams.topMargin = if (position == 0) manager.getDimenForPixSize(R.dimen.fifteen_dp) else 0
        llContainer.layoutParams = layoutParams
        currentData = data
        // For example, a count of 3 shows "x3".
        countValue.text = "x" + data.count
        // Every bound item must have a non-null expireTime, and showParams.currentTime must be set
        // whenever expireTime is zero or more.
        var temp = data.expireTime
        // a negative expire time means the item never expires
        if (temp!! < 0) {
            expireValue.text = manager.getString(R.string.forever)
        } else {
            // A value of zero counts as expiring. The remaining time is worked out from the
            // currentTime in showParams, not from the device clock.
            expireValue.text = TimeUtil.getRemainTime(manager.getContext(), showParams.currentTime!!, data.expireTime!!)
        }
    }


    fun getGiftIcon(): SimpleDraweeView {
        return giftIcon
    }


    fun getRlRoot(): View {
        return rlRoot
    }


    fun getCountValue(): TextView {
        return countValue
    }


    fun getExpireValue(): TextView {
        return expireValue
    }


    fun getExpire(): TextView {
        return expire
    }


    fun getShowParams(): PackShowParams {
        return showParams
    }


    fun getCurrentData(): LiveUpdateInfo? {
        return currentData
    }


    fun getLlContainer(): View {
        return llContainer
    }

    /**
     * Only later setDatas calls read the new params; the colours set in init stay as they are.
     */
    fun setShowParams(showParams: PackShowParams) {
        this.showParams = showParams
    }

    fun setCurrentData(currentData: LiveUpdateInfo?) {
        this.currentData = currentData;
    }
}
