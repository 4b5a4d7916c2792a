/*
 * Binds one fans-group ranking row in the first-place layout. It extends the hourly anchor holder
 * with a follow button, an avatar that opens the host's profile, and a days/hours/minutes
 * countdown. bindViews must run before setDatas so the follow views and click listeners exist.
 * setDatas fills the row from the item's host info and resolves the follow state from the host,
 * the item's cached type and the inherited followCache. Only at position 0 does it start the
 * countdown, whose ticks come back through updateCountdown.
 */
package com.ixdevex.uplive.profile.adapter.holder

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.aig.ludoup.R
import com.ixdevex.uplive.model.mall.RankTypeModel
import java.util.Locale
import unnamed.AttentionViews
import unnamed.FansGroupRankItem
import unnamed.ImageUrlUtil
import unnamed.LiveManager
import unnamed.Navigator
import unnamed.NetworkUtils
import unnamed.StringFormatter2
import unnamed.UserPreferences

class RankFansGroupFirstHolder(
    manager: LiveManager,
    itemView: View,
    model: RankTypeModel,
    timeZoneTip: String?
) : RankAnchorHourHolder(manager, itemView, model, timeZoneTip) {
    /**
     * Follow container; setDatas tags it with the current item, but only when host info exists.
     */
    private var llAttention: View? = null
    private var ivAdd: ImageView? = null
    /**
     * Wraps the follow views inside itemView; it stays null until bindViews runs, hence the safe
     * calls.
     */
    private var attentionButton: AttentionViews? = null

    /**
     * Splits a second count into whole days, which go into the localized days template, then
     * zero-padded hours and minutes; leftover seconds are dropped. Example: 90061 s gives
     * 90061/3600 = 25 hours, so 1 day, hour 25 % 24 = 1 and minute 1501 % 60 = 1, producing the
     * days text followed by " 01:01".
     */
    private fun formatDuration(second: Long): String {
        return (StringFormatter2.format(
            manager.getString(R.string.days),
            (second / 3600) / 24
        )
                + " " + StringFormatter2.format(Locale.US, "%02d", ((second / 3600) % 24))
                + ":"
                + StringFormatter2.format(Locale.US, "%02d", (second / 60) % 60))
    }

    /**
     * Returns an empty string when there is no host, and setDatas then hides the point view.
     * Otherwise the host's point is first wrapped in the colored diamond template, then placed
     * with the point label into the profile_Up_no template; the result is HTML for Html.fromHtml.
     */
    override fun buildPointText(model: FansGroupRankItem, itemPosition: Int): String {
        val hostInfo = model.getHostInfo() ?: return ""
        val sspoint = StringFormatter2.format(
            manager.getString(R.string.diamond_des_color),
            hostInfo.point
        )
        return (StringFormatter2.format(
            manager.getString(R.string.profile_Up_no), manager.getString(
                R.string.fansgroup_point
            ), sspoint
        ))
    }

    /**
     * Registers this holder as click handler for the avatar and the follow button, so both reach
     * onClick.
     */
    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        ivAdd = itemView.findViewById(R.id.ivAdd)
        ivPhoto?.setOnClickListener(this)
        llAttention = itemView.findViewById(R.id.llAttention)
        attentionButton = AttentionViews(itemView)
        attentionButton?.setAttentionClickListener(this)
    }

    override fun setDatas(model: FansGroupRankItem, position: Int) {
        // The row tag holds the host info, which may be null.
        itemView.tag = model.getHostInfo()
        tvPoint.setText(Html.fromHtml(buildPointText(model, position)))
        if (!TextUtils.isEmpty(tvPoint.getText().toString())) {
            tvPoint.setVisibility(View.VISIBLE)
        } else {
            tvPoint.setVisibility(View.GONE)
        }

        showRankPosition(position)

        // Follow state precedence: the host's followType is the default, and a non-negative
        // followType on the item overrides it. Otherwise a match with the cached followed uid
        // marks the item as 1, so later binds take the first branch.
        var dStatus = 0
        if (model.getHostInfo() != null) {
            dStatus = model.getHostInfo().followType
        }
        if (model.getFollowType() > -1) {
            dStatus = model.getFollowType()
        } else if (followCache.getFollowedUid() > -1) {
            if (followCache.getFollowedUid() == model.getHostInfo()?.uid) {
                model.setFollowType(1)
                dStatus = 1
            }
        }
        if (model.getHostInfo() != null) {
            val user = model.getHostInfo()
            setOfficialAuth(user.officialAuth)
            // Reloads the avatar only when the stored uid tag differs, so rebinding the same host
            // keeps the loaded image; this uid string is also what onClick parses to open the
            // profile.
            if (ivPhoto.getTag() == null || ivPhoto.getTag() !is String || ivPhoto.getTag().toString() != user.uid.toString()) {
                ivPhoto.setImageURI(ImageUrlUtil.getSizedUrl(user.avatar, "_80_80"))
                ivPhoto.setTag(user.uid.toString())
            }
            llAttention?.setTag(model)
            vipView?.setVipLevel(user.vipLevel)
            tvName.setText(user.username)
            ivGender.setImageResource(NetworkUtils.getGenderIcon(user.gender))
            // The follow button is hidden on the viewer's own row; the 0 passed here equals
            // View.VISIBLE. Types 1 and 3 both display as followed.
            if (user.uid != UserPreferences.getUserId()) {
                attentionButton?.setAttentionIncludeVisibility(0)
                attentionButton?.setFollowState(dStatus == 1 || dStatus == 3)
            } else {
                attentionButton?.setAttentionIncludeVisibility(View.GONE)
            }
        }

        // 计时器
        if (position == 0 && isCountdownEnabled()) {
            startCountdown(model.getEndTime())
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The avatar tag is the uid string set in setDatas.
            R.id.ivPhoto -> Navigator.openUserProfile(manager.getContext(), (v?.tag as String).toLong())
            R.id.llAttention -> {
                val tag = v?.tag
                if (tag is FansGroupRankItem) {
                    val model = tag
                    // Sends a follow request only when the host is not already 1 or 3 and the item
                    // has no cached follow type (still -1 or lower); the message carries the item
                    // itself.
                    if (model.getHostInfo() != null && model.getHostInfo().followType != 1 && model.getHostInfo().followType != 3) {
                        if (model.followType > -1) {
                            return
                        }
                        manager.sendMessage(
                            manager.obtainMessage(
                                10019,
                                tag
                            )
                        )
                    }
                }
            }
            else -> super.onClick(v)
        }
    }

    /**
     * Converts the remaining milliseconds to seconds for formatDuration, then appends the suffix
     * after a separator when one is set.
     */
    override fun updateCountdown(millisUntilFinished: Long) {
        tvCountdown.setText(
            Html.fromHtml(
                StringFormatter2.format(
                    manager.getString(R.string.contribution_rank_left),
                    formatDuration(millisUntilFinished / 1000)
                )
            )
        )

        if (tvCountdown != null && !TextUtils.isEmpty(countdownSuffix)) {
            tvCountdown.append("  |  ")
            tvCountdown.append(countdownSuffix)
        }
    }

    /**
     * Takes the end time as given, with no conversion.
     */
    override fun resolveDeadTime(deadTime: Long): Long {
        return deadTime
    }

    override fun getRefreshInterval(): Long {
        return 10000L
    }
}
