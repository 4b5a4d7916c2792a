/*
 * Binds a fans-group ranking row in the default rank layout, adding a follow button, an avatar
 * link to the host's profile and an unranked display. bindViews must run first to find the views
 * and register this holder as click listener. setDatas then fills the row and resolves the follow
 * state from the host, the item's cached type and the inherited followCache. updateFollowState
 * works outside setDatas and acts only on the item given to setModel, because setDatas does not
 * store its item in that field. Follow taps become a manager message carrying the tagged item.
 */
package com.ixdevex.uplive.profile.adapter.holder

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.aig.ludoup.R
import com.ixdevex.uplive.model.mall.RankTypeModel
import unnamed.AttentionViews
import unnamed.CollectionUtils2
import unnamed.DensityUtil
import unnamed.FansGroupRankItem
import unnamed.ImageUrlUtil
import unnamed.LiveManager
import unnamed.Navigator
import unnamed.NetworkUtils
import unnamed.StringFormatter2
import unnamed.UserPreferences

class RankFansGroupHolder(
    manager: LiveManager,
    itemView: View,
    model: RankTypeModel,
    timeZoneTip: String
) : RankDefaultHolder(manager, itemView, model, timeZoneTip) {
    private var attentionLayout: View? = null
    private var addIcon: ImageView? = null
    /**
     * Rank number container; shown on every bind and resized by adjustAvatarWidth.
     */
    private var layoutNo: View? = null
    /**
     * Unranked label, hidden on every bind.
     */
    private var unRankView: View? = null
    private var attentionButton: AttentionViews? = null
    /**
     * Item read only by updateFollowState; it is filled through setModel, never by setDatas.
     */
    private var model: FansGroupRankItem? = null
    /**
     * Returns an empty string when there is no host, which hides the point view. Otherwise the
     * point goes through the diamond color template and then into the profile_Up_no template as
     * HTML.
     */
    override fun buildPointText(model: FansGroupRankItem, itemPosition: Int): String {
        val hostInfo = model.getHostInfo() ?: return ""
        val sspoint = StringFormatter2.format(
            manager.getString(R.string.diamond_des_color),
            hostInfo.point
        )
        return StringFormatter2.format(
            manager.getString(R.string.profile_Up_no),
            manager.getString(R.string.fansgroup_point),
            sspoint
        )
    }

    override fun bindViews(itemView: View) {
        super.bindViews(itemView)
        addIcon = itemView.findViewById(R.id.ivAdd)
        layoutNo = itemView.findViewById(R.id.layoutNo)
        unRankView = itemView.findViewById(R.id.txtUnRank)
        ivPhoto?.setOnClickListener(this)
        attentionLayout = itemView.findViewById(R.id.llAttention)
        attentionButton = AttentionViews(itemView)
        attentionButton?.setAttentionClickListener(this)
    }

    override fun setDatas(model: FansGroupRankItem, position: Int) {
        itemView.tag = model.getHostInfo()
        // Set before the host check, so the follow container carries the item even when host info
        // is missing.
        attentionLayout?.tag = model
        // 用户积分
        tvPoint.setText(Html.fromHtml(buildPointText(model, position)))
        // Restores the ranked look on every bind: the number is visible and the unranked label is
        // hidden.
        if (layoutNo != null) {
            layoutNo!!.visibility = View.VISIBLE
        }

        if (unRankView != null) {
            unRankView!!.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(tvPoint.getText().toString())) {
            tvPoint.setVisibility(View.VISIBLE)
        } else {
            tvPoint.setVisibility(View.GONE)
        }

        showRankPosition(position)

        // 关注状态
        var dStatus = 0
        if (model.getHostInfo() != null) {
            dStatus = model.getHostInfo().followType
        }
        if (model.getFollowType() > -1) { //本地缓存
            dStatus = model.getFollowType()
        } else if (followCache.getFollowedUid() > -1) { //动态缓存
            if (followCache.getFollowedUid() == model.getHostInfo()?.uid) {
                model.setFollowType(1)
                dStatus = 1
            }
        }

        if (model.getHostInfo() != null) {
            val user = model.getHostInfo()
            setOfficialAuth(user.officialAuth)
            // Reloads the avatar only when the uid tag changes; onClick also parses this tag to
            // open the profile.
            if (ivPhoto.getTag() == null || ivPhoto.getTag() !is String || ivPhoto.getTag().toString() != user.uid.toString()) {
                ivPhoto.setImageURI(ImageUrlUtil.getSizedUrl(user.avatar, "_80_80"))
                ivPhoto.setTag(user.uid.toString())
            }
            vipView?.setVipLevel(user.vipLevel)
            tvName.setText(user.username)
            ivGender.setImageResource(NetworkUtils.getGenderIcon(user.gender))
            // The viewer's own row hides the follow button; types 1 and 3 both display as
            // followed.
            if (user.uid != UserPreferences.getUserId()) {
                attentionButton?.setAttentionIncludeVisibility(View.VISIBLE)
                attentionButton?.setFollowState(dStatus == 1 || dStatus == 3)
            } else {
                attentionButton?.setAttentionIncludeVisibility(View.GONE)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivPhoto -> {
                // The avatar tag is the uid string set in setDatas.
                Navigator.openUserProfile(manager.getContext(), (v?.tag as String).toLong())
            }
            R.id.llAttention -> {
                val tag = v?.tag
                if (tag is FansGroupRankItem) {
                    val model = tag
                    // Requests a follow only when the host is not 1 or 3 and the item has no
                    // cached type; the message carries the item.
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
     * Marks the stored item as followed when uid matches its host, then redraws the button only if
     * the item has a type of 0 or more. Example: setModel with host uid 42 and type -1, then
     * updateFollowState(42) sets type 1 and shows followed. updateFollowState(7) leaves -1 and
     * returns without touching the views.
     */
    fun updateFollowState(uid: Long) {
        if (model != null) {
            val user1 = model!!.getHostInfo()
            if (user1 != null && user1.uid == uid) {
                model!!.setFollowType(1)
            }
        }
        if ((model?.getFollowType() ?: -1) <= -1) {
            return
        }

        val user = model?.getHostInfo()
        // A missing host still shows the button here, whereas setDatas skips the whole block
        // without a host.
        if (user == null || user.uid != UserPreferences.getUserId()) {
            attentionButton?.setAttentionIncludeVisibility(View.VISIBLE)
            attentionButton?.setFollowState(
                model?.getFollowType() == 1 || model
                    ?.getFollowType() == 3
            )
        } else {
            attentionButton?.setAttentionIncludeVisibility(View.GONE)
        }
    }

    /**
     * Requires layoutNo to exist with LinearLayout params, since the cast throws otherwise. The
     * width becomes 70 dp when useFixedWidth is true for the context, and wrap content otherwise.
     */
    fun adjustAvatarWidth() {
        val params = layoutNo?.layoutParams as LinearLayout.LayoutParams
        if (CollectionUtils2.useFixedWidth(manager.getContext())) {
            params.width = DensityUtil.dpToPx(manager.getContext(), 70f)
        } else {
            params.width = LinearLayout.LayoutParams.WRAP_CONTENT
        }
        layoutNo?.layoutParams = params
    }

    fun setModel(model: FansGroupRankItem?) {
        this.model = model
    }

    /**
     * Shows the number container with "-" instead of a rank; the unranked label that setDatas hid
     * stays hidden.
     */
    fun showUnranked() {
        if (layoutNo != null) {
            layoutNo!!.visibility = View.VISIBLE
        }
        tvRank?.setText("-")
    }
}
