package com.ixdevex.uplive.main.hot

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import com.aig.image.core.view.PPImageView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.model.LanguageLabelModel
import com.ixdevex.uplive.model.db.LiveListModel
import com.ixdevex.uplive.widget.RecyclerHolder
import unnamed.LiveManager
import unnamed.Navigator
import unnamed.OfficialAuthHelper
import unnamed.UpOfficialAuthView

/**
 * Card of a live room in a two-column list: cover, viewer count, host name, room title and label.
 * A tap opens the room (liveType is the event reported for it); subclasses add country,
 * distance or game info (setDataOthers) and their own sizes.
 */
open class LiveListHolder(
    manager: LiveManager?,
    itemView: View?,
    protected val liveType: String?,
    var models: MutableList<LiveListModel>?
) : RecyclerHolder<LiveListModel>(manager, itemView), View.OnClickListener {

    var ivLiveImage: PPImageView? = null
    var txtLiveCount: TextView? = null
    var txtLiveUserName: TextView? = null
    private var txtLiveName: TextView? = null
    var txtLabel: TextView? = null
    var layoutLiveItem: View? = null
    var ivLiveImageBorder: PPImageView? = null
    var layoutBottomView: View? = null
    var layoutCountry: View? = null
    var txtLocation: TextView? = null
    var officialAuthHelper: OfficialAuthHelper? = null
    var officialAuthView: UpOfficialAuthView? = null
    /** The list's label (language, country, broadcast...) when the list is filtered by one. */
    var labelModel: LanguageLabelModel? = null

    /** Half the screen width: one of two columns. */
    val itemWidth: Int
        get() = this.itemView.resources.displayMetrics.widthPixels / 2

    var itemHeight: Int = 0
    open var realHeight: Int = 0

    init {
        initView(this.itemView)
        initUpOfficialAuthView(this.itemView)
    }

    override fun initView(view: View?) {
        ivLiveImage = view?.findViewById(R.id.ivLiveImage)
        txtLiveCount = view?.findViewById(R.id.txtLiveCount)
        txtLiveUserName = view?.findViewById(R.id.txtLiveUserName)
        txtLiveName = view?.findViewById(R.id.txtLiveName)
        txtLabel = view?.findViewById(R.id.txtLabel)
        layoutLiveItem = view?.findViewById(R.id.layoutLiveItem)
        this.itemView.setOnClickListener(this)
    }

    open fun initUpOfficialAuthView(view: View?) {
        officialAuthHelper = view?.let { OfficialAuthHelper(it) }
    }

    /** Whether the card floats over the list (drawn with its shadow). */
    open fun isFloating(): Boolean = true

    open fun onConfigurationChanged(newConfig: Configuration?) {
        setLayoutParams(newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** Square cover a column wide. */
    open fun setLayoutParams(isLandscape: Boolean) {
        val lp = layoutLiveItem?.layoutParams ?: return
        itemHeight = if (realHeight > 0) realHeight else itemWidth
        lp.height = itemHeight
        layoutLiveItem?.layoutParams = lp
    }

    /** Background of the label of the card at this position. */
    open fun getLabelBgResId(position: Int): Int = R.drawable.btn_label_round_corner_1

    /** Binds what a subclass adds to the card. */
    open fun setDataOthers(model: LiveListModel, position: Int) {}

    override fun setDatas(data: LiveListModel, position: Int) {
        super.setDatas(data, position)
        this.itemView.tag = data
        ivLiveImage?.setImageURI(data.bigAvatar)
        txtLiveCount?.text = data.onlineTotal.toString()
        txtLiveUserName?.text = data.username
        txtLiveName?.text = data.roomTitle
        officialAuthHelper?.showAuth(data.officialAuth, R.dimen.twelve_dp, R.dimen.twelve_dp)
        setDataOthers(data, position)
    }

    override fun onClick(v: View) {
        val model = (v.tag as? LiveListModel) ?: data ?: return
        Navigator.openLiveRoom(context, model, 0, liveType)
    }
}
