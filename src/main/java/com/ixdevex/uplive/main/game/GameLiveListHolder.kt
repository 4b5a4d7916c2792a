/*
 * Binds a LiveListModel to one game live-list cell, filling the cover, viewer count, host name,
 * room title, official badge and game label. initView locates the child views and sizes the cell.
 * setDatas then fills them for each bound row and rewrites the model's position from the
 * surrounding models list.
 */
package com.ixdevex.uplive.main.game

import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.aig.ludoup.R
import com.ixdevex.uplive.live.model.LiveListItemModel
import com.ixdevex.uplive.main.hot.LiveListHolder
import com.ixdevex.uplive.model.db.LiveListModel
import unnamed.CollectionUtils2
import unnamed.LiveManager
import unnamed.Logger
import unnamed.OfficialAuthHelper

class GameLiveListHolder(manager: LiveManager?, itemView: View?, liveType: String?, models: MutableList<LiveListModel>?) : LiveListHolder(manager, itemView, liveType, models) {



    private var txtLiveName: TextView? = null

    override var realHeight :Int = 0

    init {
        // Height from the item width at a 173:97 ratio, plus 31dp
        val height =itemWidth
        // For example, an itemWidth of 348 with two_dp of 2 gives 346 / 173 * 97 = 194, plus
        // thirty_one_dp.
        val divide = height - (manager?.context?.resources?.getDimensionPixelSize(R.dimen.two_dp) ?: 0)
        val realWidth = divide / 173.0 * 97.0
        realHeight = realWidth.toInt() + (manager?.context?.resources?.getDimensionPixelSize(R.dimen.thirty_one_dp)?:0)

    }

    private fun getHeatIconRes(position:Int) : Int{
        return try {
            // position % 4 + 1 cycles through suffixes 1 to 4, so position 5 picks game_heat02. A
            // missing resource makes getIdentifier return 0 rather than throw.
            manager.getContext().resources.getIdentifier("game_heat0${position % 4 + 1}", "mipmap", manager.getContext().packageName)
        }catch (e:Exception){
            Logger.error(e)
            R.mipmap.game_heat01
        }
    }

    override fun setDatas(model: LiveListModel, position: Int) {
        model.position = position
        itemView.tag = model
        // Reloads the cover only when the tagged model differs in uid or bigAvatar, so rebinding
        // the same room keeps the current image.
        if(ivLiveImage?.tag == null || ivLiveImage?.tag !is LiveListModel || model.uid != (ivLiveImage?.tag as LiveListModel).uid || model.bigAvatar != (ivLiveImage?.tag as LiveListModel).bigAvatar) {
            ivLiveImage?.setImageURI(model.bigAvatar)
            ivLiveImage?.tag = model
        }
        txtLiveCount?.text = CollectionUtils2.formatCount(model.onlineTotal)
        txtLiveCount?.setBackgroundResource(getHeatIconRes(position))
        officialAuthHelper?.showOfficialAuth(model.officialAuth, R.dimen.twelve_dp,R.dimen.twelve_dp)
        txtLiveUserName?.text = model.username
        txtLiveName?.text = model.roomTitle
        if( models!=null && (models?.size?:0)>position ){
            // Take the position of the nearest preceding item of the group view type
            var i = position - 1
            while (i >= 0) {
                if( models?.get(i)?.viewType == LiveListItemModel.groupViewType ){
                    // Falls back to 1 when the group item or its position is null.
                    model.position = models?.get(i)?.position?:1
                    break
                }
                if( i == 0 ){
                    model.position = 0
                }
                i -= 1
            }
        }
        // The label is hidden when gameName is null or empty.
        if(TextUtils.isEmpty(model.gameName)){
            txtLabel?.visibility = View.GONE
        }else{
            txtLabel?.visibility = View.VISIBLE
            txtLabel?.text = model.gameName
        }
    }

    override fun isFloating(): Boolean {
        return false
    }
    override fun initView(view: View?) {
        ivLiveImage = view?.findViewById(R.id.ivLiveImage)
        txtLiveUserName = view?.findViewById(R.id.txtLiveUserName)
        txtLiveName = view?.findViewById(R.id.txtLiveName)
        txtLabel = view?.findViewById(R.id.txtLabel)
        txtLiveCount = view?.findViewById(R.id.txtLiveCount)
        layoutLiveItem = view?.findViewById(R.id.layoutLiveItem)
        officialAuthHelper = OfficialAuthHelper(view)
        itemView.setOnClickListener(this)
        txtLabel?.setOnClickListener(this)
        // Width and height are both itemWidth, so the cell is square.
        realHeight = itemWidth
        itemHeight = realHeight
        val ivParams = layoutLiveItem?.layoutParams as FrameLayout.LayoutParams
        ivParams.width = realHeight
        ivParams.height = itemHeight
        layoutLiveItem?.layoutParams = ivParams
    }

    /**
     * Reapplies the square size after a configuration change, because itemWidth may differ then.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        realHeight = itemWidth
        itemHeight = realHeight
        val ivParams = layoutLiveItem?.layoutParams as FrameLayout.LayoutParams
        ivParams.width = realHeight
        ivParams.height = itemHeight
        layoutLiveItem?.layoutParams = ivParams
    }

}
