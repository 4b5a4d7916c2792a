/*
 * Switches a pair of follow views between the "follow" button and the "already followed" badge.
 * The secondary constructor looks up every child view by ID. The setters then change visibility,
 * the icon and the click handler. Every view is reached through a safe call, so a missing ID or
 * the no-arg constructor turns those calls into no-ops.
 */
package com.ixdevex.uplive.live.dc.holder

import android.view.View
import android.widget.ImageView

import com.ixdevex.uplive.live.R

import unnamed.AccountUtils

/**
 * 关注主播按钮和已经关注主播按钮 的处理
 */
class LiveAttentionCommonHolder() {
    private var view: View? = null
    private var llAttention: View? = null
    private var llHasAttention: View? = null
    private var attentionInclude: View? = null
    private var noAttentionIcon: ImageView? = null
    private var llHasAttentionIcon: ImageView? = null//已经关注标志

    constructor(view: View) : this() {
        this.view = view
        llAttention = view.findViewById(R.id.llAttention)
        llHasAttention = view.findViewById(R.id.llHasAttention)
        attentionInclude = view.findViewById(R.id.attentionInclude)
        noAttentionIcon = view.findViewById(R.id.notAttentionIcon)
        llHasAttentionIcon = view.findViewById(R.id.llHasAttentionIcon)
    }

    fun getView(): View? {
        return view
    }

    /**
     * type分别是
     * 1: 已关注,取消
     * 2: 关注
     * 3: 互相关注
     */
    fun hasFollowed(followType: Int): Boolean {
        // Type 2 and any unknown value count as not followed.
        return followType == 1 || followType == 3
    }

    /**
     * type分别是
     * 1: 已关注,取消
     * 2: 关注
     * 3: 互相关注
     */
    @JvmOverloads
    fun setHasAttention(followType: Int, countryCode: String?, isHide: Boolean = false) {
        // isHide ignores followType and always shows an enabled follow button with the badge
        // hidden. The badge icon is left unchanged.
        if (isHide) {
            llAttention?.visibility = View.VISIBLE
            llAttention?.isEnabled = true
            llHasAttention?.visibility = View.INVISIBLE
        } else {
            val hasFollowed: Boolean = hasFollowed(followType)
            // INVISIBLE rather than GONE keeps both views' space in the layout, so swapping them
            // does not shift neighbouring views. Disabling llAttention stops its click handler
            // from firing while it is hidden.
            llAttention?.visibility = if (hasFollowed) View.INVISIBLE else View.VISIBLE
            llAttention?.isEnabled = !hasFollowed
            llHasAttention?.visibility = if (hasFollowed) View.VISIBLE else View.INVISIBLE
            // Type 2 changes no icon because the badge is invisible then, and other values also
            // keep whatever icon was set last.
            when (followType) {
                1 -> llHasAttentionIcon?.setImageResource(R.mipmap.live_followed_gray)

                3 -> llHasAttentionIcon?.setImageResource(R.mipmap.icon_follow)
            }
        }

        // Runs on both branches, so the country binding on the follow button is refreshed on every
        // call.
        AccountUtils.bindCountry(llAttention,countryCode)
    }

    fun setNoAttentionIcon(resId: Int) {
        noAttentionIcon?.setImageResource(resId)
    }

    fun setOnClickListener(onClick: View.OnClickListener) {
        llAttention?.setOnClickListener(onClick)
    }

    fun setVisibility(visibility: Int) {
        attentionInclude?.visibility = visibility
    }
}
