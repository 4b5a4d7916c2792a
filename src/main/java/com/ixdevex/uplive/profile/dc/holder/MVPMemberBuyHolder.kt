/*
 * Builds and drives a membership purchase button. initViews inflates the button layout into one of
 * two host containers, chosen by whether the page is a MemberActivity, and then looks up its
 * views. changeConfigButton fills the button text with sized price spans from a MallSubConfigModel
 * and stores that model in the button's tag. A click reads the tag back and posts it to the
 * PageManager as message 10023. addSuccess later restyles the button into a gray state with small
 * text, while setMemberConfig and setGvpMemberConfigBtnGone hide it. initViews must run before
 * anything else: every view field is null until then, and each access is a null-safe no-op.
 */
package com.ixdevex.uplive.profile.dc.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.profile.model.MallSubConfigModel
import com.ixdevex.uplive.profile.ui.DiamondListActivity
import com.ixdevex.uplive.profile.ui.MemberActivity
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.utils.PixelUtils
import com.ixdevex.uplive.utils.needAuth

import unnamed.DebugConfig
import unnamed.Logger
import unnamed.NetworkUtils2
import unnamed.PageManager
import unnamed.StringUtils

/**
 * MemberBuy
 */
class MVPMemberBuyHolder(
    manager: PageManager,
    var isGVP: Boolean = false
) : BaseHolder(manager), View.OnClickListener {

    /**
     * Clickable wrapper around txtMemberBuy; it is hidden in initViews until changeConfigButton
     * shows it.
     */
    private var layoutMemberBuy: View? = null

    /**
     * Classifies the hosting context; any context other than MemberActivity or DiamondListActivity
     * falls back to MemberAction.MemberActivity.
     */
    private fun isInsideMemberMvp(): MemberAction {
        return when {
            manager.context is MemberActivity -> {
                MemberAction.MemberActivity
            }
            manager.context is DiamondListActivity -> {
                MemberAction.DiamondListActivity_Member
            }
            else -> MemberAction.MemberActivity
        }
    }

    /**
     * Returns early when needAuth reports the user must authenticate first. The config comes from
     * txtMemberBuy's tag, which only changeConfigButton sets, so a click before any config was
     * applied sends nothing.
     */
    private fun memberBuy() {
        if (manager.context.needAuth()) return
        txtMemberBuy?.let { txtMemberBuy ->
            txtMemberBuy.tag?.let { tag ->
                val config = tag as MallSubConfigModel

                // In either case the config travels as the object of message 10023 to the manager.
                when (isInsideMemberMvp()) {
                    MemberAction.MemberActivity -> {
                        manager.sendMessage(manager.obtainMessage(10023, config))
                    }
                    else -> {
                        manager.sendMessage(manager.obtainMessage(10023, config))
                    }
                }
            }
        }
    }

    /**
     * 已经添加微信自动续费
     */
    fun addSuccess() {
        // Drops the flag icon and replaces the button text with a single 12sp label, overwriting
        // the price text written by changeConfigButton.
        ivWxFlag?.visibility = View.GONE
        val subTips = SpannableString(manager.getString(R.string.member_subs_wx))
        subTips.setSpan(
            AbsoluteSizeSpan(12, true), 0, subTips.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        txtMemberBuy?.text = subTips
        txtMemberBuy?.setTextColor(manager.getColor(R.color.txt_black_9))

        if (txtMemberBuy != null) {
            // The cast requires the text view's parent to be a FrameLayout; it then gets seven_dp
            // margins on both sides.
            val params = txtMemberBuy!!.layoutParams as FrameLayout.LayoutParams
            params.leftMargin = PixelUtils.getDimensionPixelSize(manager.context, R.dimen.seven_dp)
            params.rightMargin = PixelUtils.getDimensionPixelSize(manager.context, R.dimen.seven_dp)
            txtMemberBuy!!.layoutParams = params
        }
        layoutMemberBuy?.setBackgroundResource(R.drawable.button_member_buy_23_gray)
    }

    /**
     * A null model leaves the button untouched. buyType 10 produces an auto-renew price line
     * followed by a tips line. Any other buyType, or a missing subConfig, produces a single
     * consumption line. Either way the model ends up in the tag and the button becomes visible.
     */
    fun changeConfigButton(model: MallSubConfigModel?) {
        if (model == null) return
        val subConfig = model.subConfig

        // Missing money values format as 0, so a null subConfig gives two equal strings, both
        // formatted from zero.
        val priceString = NetworkUtils2.formatPrice(subConfig?.money ?: 0L)
        val afterPriceString = NetworkUtils2.formatPrice(subConfig?.moneyFisrt ?: 0L)

        txtMemberBuy?.setTextColor(manager.getColor(R.color.white))

        // buyType 10: 自动续费
        if (subConfig != null && subConfig.buyType == 10) {
            var cs = subConfig.currencySymbol
            var afterPrice = afterPriceString
            var bPrice = priceString
            // A positive priceLong makes the model's own symbol and price strings override
            // subConfig's. When subSpecialPrice is present, its currency symbol is stripped so it
            // can be found inside the formatted text; e.g. symbol "$" and subSpecialPrice "$4.99"
            // give afterPrice "4.99".
            if (model.priceLong > 0) {
                cs = model.symbol
                afterPrice =
                    if (TextUtils.isEmpty(model.subSpecialPrice)) model.priceString else model.subSpecialPrice?.replace(
                        cs ?: "",
                        "",
                        false
                    )
                bPrice = model.priceString

            }

            configAutoRenew = model

            var tips: SpannableString
            val autoTips: String
            // The comparison uses the subConfig-derived strings rather than any model overrides,
            // so equal regular and first prices select the same-price texts even when model prices
            // are shown.
            if (priceString == afterPriceString) {
                txtMemberBuy?.setTextColor(manager.getColor(R.color.white))
                tips =
                    SpannableString(manager.getString(R.string.membership_bug_same_tips))
                tips.setSpan(
                    AbsoluteSizeSpan(12, true), 0, tips.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The same-price line shows bPrice, while the 16sp span below searches for
                // afterPrice; when those differ, indexOf returns -1 and the span is skipped.
                autoTips =
                    String.format(
                        manager.getString(R.string.membership_bug_same_price),
                        cs,
                        bPrice
                    )
            } else {
                autoTips =
                    String.format(
                        manager.getString(R.string.membership_bug_price),
                        cs,
                        afterPrice
                    )

                tips = SpannableString(
                    String.format(
                        manager.getString(R.string.membership_bug_tips),
                        cs,
                        bPrice
                    )
                )
                tips.setSpan(
                    AbsoluteSizeSpan(12, true), 0, tips.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                tips.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    tips.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Enlarges only the price inside the main line; e.g. if autoTips contains "$4.99" and
            // afterPrice is "4.99", the 16sp span covers those four characters.
            val start = autoTips.indexOf(afterPrice.toString())
            Logger.d("start,$start")
            val autoTipsSpannable = SpannableString(autoTips)
            if (start != -1) {
                autoTipsSpannable.setSpan(
                    AbsoluteSizeSpan(16, true),
                    start,
                    start + afterPrice!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            txtMemberBuy?.text = autoTipsSpannable  // 自动续费的价格

            // Re-marks the regular price in the tips at 12sp, the same size already applied to the
            // whole tips line.
            val tipsStart = tips.toString().indexOf(bPrice.toString())
            if (tipsStart != -1) {
                tips.setSpan(
                    AbsoluteSizeSpan(12, true),
                    tipsStart,
                    tipsStart + bPrice!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // append puts the tips after the main line, so the button reads the price line first
            // and the tips second.
            txtMemberBuy?.append(tips)

        } else {
            // Cleared first because the consumption line is appended rather than set.
            txtMemberBuy?.text = ""
            val consume: SpannableString
            if (model.priceLong > 0) {
                // The symbol argument is an empty string and the shown price is priceShowThird,
                // but the 16sp span searches for priceString, so it applies only if priceString
                // occurs in the formatted text.
                val consumeTips = StringUtils.format(
                    manager.getString(R.string.member_consume),
                    "",
                    model.priceShowThird
                )
                consume = SpannableString(consumeTips)
                var consumeStart = -1
                model.priceString?.let {
                    consumeStart = consumeTips.indexOf(it)
                }
                if (consumeStart > -1) {
                    consume.setSpan(
                        AbsoluteSizeSpan(16, true), consumeStart,
                        consumeStart + (model.priceString?.length ?: 0),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                // Without model prices, the subConfig symbol and formatted money fill the
                // template, and that price is enlarged to 16sp.
                val consumeTips = StringUtils.format(
                    manager.getString(R.string.member_consume),
                    subConfig?.currencySymbol,
                    priceString
                )

                consume = SpannableString(consumeTips)
                val start = consumeTips.indexOf(priceString.toString())
                if (start != -1) {
                    consume.setSpan(
                        AbsoluteSizeSpan(16, true),
                        start,
                        start + priceString.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            txtMemberBuy?.append(consume)  // 单独购买的价格
        }

        // Reached by both layouts; the tag set here is what memberBuy reads on click.
        txtMemberBuy?.visibility = View.VISIBLE
        txtMemberBuy?.tag = model
        layoutMemberBuy?.visibility = View.VISIBLE
        layoutMemberBuy?.setBackgroundResource( R.drawable.button_member_buy_24)
    }

    private var layoutMemberBuyContainer: View? = null
    private var txtMemberBuy: TextView? = null
    private var ivWxFlag: View? = null
    private var configAutoRenew: MallSubConfigModel? = null

    private var bottomDivider: View? = null

    override fun initViews(view: View) {
        bottomDivider = view.findViewById(R.id.bottomDivider)
        if ((manager.context is MemberActivity)) {
            // On a MemberActivity the button is added as a new child of rlMemberParent.
            val rlParent = view.findViewById<RelativeLayout>(R.id.rlMemberParent)
            rlParent.addView(LayoutInflater.from(manager.context).inflate(R.layout.holder_mvp_member_buy, rlParent, false))
        } else {
            /*不在会员界面，需要进行底部提示位置的调整*/
            val layoutMemberTop = view.findViewById<LinearLayout>(R.id.layoutMemberTop)
            val txtBottomTips = view.findViewById<View>(R.id.txtMemberAutoRenew)
            // Elsewhere the button is inserted at txtMemberAutoRenew's index in layoutMemberTop,
            // which pushes that view down one slot so the button sits directly above it. If that
            // view were not a child, the index would be -1 and addView would append at the end.
            val targetPosition = layoutMemberTop.indexOfChild(txtBottomTips)
            Logger.d("MVPMemberBuyHolder initViews targetPosition = $targetPosition")

            layoutMemberTop.addView(LayoutInflater.from(manager.context).inflate(R.layout.holder_mvp_member_buy, layoutMemberTop, false), targetPosition)

            //去掉顶部外边距
            val params = txtBottomTips.layoutParams as ViewGroup.MarginLayoutParams
            // Top margin is zeroed because the button now sits directly above this view.
            params.topMargin = 0
            txtBottomTips.layoutParams = params

            var layoutParams = bottomDivider?.layoutParams
            if (layoutParams != null) {
                // The divider height becomes 40dp only in this non-member layout.
                layoutParams.height = PixelUtils.dip2px(manager.context, 40f)
            }
            bottomDivider?.layoutParams = layoutParams
        }

        // These lookups run after inflation, so they resolve views from the inflated button
        // layout.
        layoutMemberBuy = view.findViewById(R.id.layoutMemberBuy)
        layoutMemberBuyContainer = view.findViewById(R.id.layoutMemberBuyContainer)
        layoutMemberBuy?.setOnClickListener(this)
        // Stays hidden until changeConfigButton supplies a price.
        layoutMemberBuy?.visibility = View.GONE

        ivWxFlag = view.findViewById(R.id.ivWxFlag)
        txtMemberBuy = view.findViewById(R.id.txtMemberBuy)

        // The flag is shown only when neither the debug nor the online setting is on; otherwise it
        // keeps its layout-defined visibility.
        if (!DebugConfig.isDebug() && !DebugConfig.isOnline()) {
            ivWxFlag?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the layoutMemberBuy id triggers a purchase; clicks from other ids are ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutMemberBuy -> {
                // 会员購買
                memberBuy()
            }
            else -> {
            }
        }
    }

    /**
     * Acts only on a null or empty list. A non-empty list changes nothing, since the button
     * content comes from changeConfigButton.
     */
    fun setMemberConfig(response: List<MallSubConfigModel>?) {

        if (ListUtils.isEmpty(response)) {
            txtMemberBuy?.visibility = View.GONE
            layoutMemberBuy?.visibility = View.GONE
        }
    }

    /**
     * 隐藏购买按钮
     */
    fun setGvpMemberConfigBtnGone() {
        // Hides only the wrapper; txtMemberBuy keeps its own visibility and its tag.
        layoutMemberBuy?.visibility = View.GONE
    }

    /**
     * Return type of isInsideMemberMvp, used to pick the branch in memberBuy.
     */
    enum class MemberAction {
        /**
         * 在MemberActivity
         */
        MemberActivity,

        /**
         * 在DiamondList 会员
         */
        DiamondListActivity_Member,
    }

}
