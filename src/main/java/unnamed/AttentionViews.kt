/*
 * Wraps a follow widget found inside a root view: one layout shown while the user is not followed,
 * another shown while followed, plus an included block whose visibility is set on its own. The
 * root constructor looks up all three children; the no-argument constructor leaves every reference
 * null, so each setter then does nothing. Each visibility change is also reported to VdsAgent with
 * the same value.
 */
package unnamed

import android.view.View
import com.aig.ludoup.R
import com.growingio.android.sdk.autoburry.VdsAgent

//关注 view
class AttentionViews {

    private var attentionLayout: View? = null //未关注时，显示的整个 LinearLayout
    private var hasAttentionLayout: View? = null //已关注时，显示的整个 LinearLayout
    private var attentionInclude: View? = null
    private var attentionRoot: View? = null

    constructor() {}

    constructor(root: View) : this() {
        attentionLayout = root.findViewById(R.id.llAttention)
        hasAttentionLayout = root.findViewById(R.id.llHasAttention)
        attentionInclude = root.findViewById(R.id.attentionInclude)
        attentionRoot = root
    }

    fun getAttentionRoot(): View? {
        return attentionRoot
    }

    /**
     * Uses INVISIBLE rather than GONE, so both layouts keep their space; the not-followed layout
     * is also disabled while following, so it stops taking clicks.
     */
    fun setFollowState(isFollow: Boolean) {   //设置是否关注的状态
        attentionLayout?.apply {
            val v = if(isFollow) View.INVISIBLE else View.VISIBLE
            visibility = v
            VdsAgent.onSetViewVisibility(this, v)
        }
        attentionLayout?.isEnabled = !isFollow
        hasAttentionLayout?.apply {
            val v = if(isFollow) View.VISIBLE else View.INVISIBLE
            visibility = v
            VdsAgent.onSetViewVisibility(this, v)
        }
    }

    fun setFollowStateAndCountry(isFollow: Boolean, country: String?) {
        attentionLayout?.apply {
            val v = if(isFollow) View.INVISIBLE else View.VISIBLE
            visibility = v
            VdsAgent.onSetViewVisibility(this, v)
        }
        // Runs after the follow-based visibility is set, so any change it makes to the layout is
        // not overwritten here.
        UserSession.hideViewIfRestricted(attentionLayout, country)
        attentionLayout?.isEnabled = !isFollow
        hasAttentionLayout?.apply {
            val v = if(isFollow) View.VISIBLE else View.INVISIBLE
            visibility = v
            VdsAgent.onSetViewVisibility(this, v)
        }
    }

    fun setAttentionClickListener(onClick: View.OnClickListener) {
        attentionLayout?.setOnClickListener(onClick)
    }

    fun setAttentionIncludeVisibility(visibility: Int) {
        attentionInclude?.apply {
            this.visibility = visibility
            VdsAgent.onSetViewVisibility(this, visibility)
        }
    }
}
