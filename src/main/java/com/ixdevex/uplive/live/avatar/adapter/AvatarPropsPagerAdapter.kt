/*
 * Shows the avatar dress-up categories as a RecyclerView pager, with one page per label model.
 * Each label picks one of four holder kinds: the body page, the body-colour page, a page of child
 * labels, or a plain item list. The body page also runs a two-step guide, then shows gender
 * buttons and a height seek bar. The host sets the two callbacks and then calls
 * setPropsLabelModels. Later it calls notifyPropsItemListChanged or notifyLabelItemChanged to
 * refresh single pages.
 */
package com.ixdevex.uplive.live.avatar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import com.ixdevex.uplive.live.avatar.callback.OnAvatarPropsItemClick
import com.ixdevex.uplive.live.avatar.callback.OnGetCurrentTabPropListCallBack
import com.ixdevex.uplive.live.avatar.component.AvatarAdjustHeightComponent
import com.ixdevex.uplive.live.avatar.component.AvatarSwitchSexComponent
import com.ixdevex.uplive.live.avatar.holder.AvatarBodyColorListHolder
import com.ixdevex.uplive.live.avatar.holder.AvatarPropsItemListHolder
import com.ixdevex.uplive.live.avatar.holder.AvatarPropsLabelHolder
import com.ixdevex.uplive.live.avatar.manager.AvatarPreviewManager
import com.ixdevex.uplive.live.avatar.model.AvatarPropsLabelModel
import com.ixdevex.uplive.live.avatar.ui.AvatarDressUpActivity
import com.ixdevex.uplive.live.avatar.widget.guideview.GuideBuilder
import com.ixdevex.uplive.utils.PixelUtils
import unnamed.AvatarDataManager
import unnamed.GuideStateStore
import unnamed.Logger
import unnamed.PageManager
import unnamed.SafeClickListener

class AvatarPropsPagerAdapter(private val manager: PageManager) : RecyclerView.Adapter<AvatarPropsPagerAdapter.AvatarPropsBaseViewHolder>() {

    /**
     * Held by reference, not copied, so changing the caller's list changes what the adapter shows.
     * Null counts as an empty pager.
     */
    private var labelModels: ArrayList<AvatarPropsLabelModel>? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(manager.context)
    private var propsItemClick: OnAvatarPropsItemClick? = null
    private var crrentTabPropListCallBack: OnGetCurrentTabPropListCallBack? = null
    private var guideView: View? = null

    /**
     * Returns null when the list is empty or null, or when position is at or past the size. For
     * example, with 3 labels, position 3 gives null and is never passed to get.
     */
    private fun getPropsLabelModel(position: Int): AvatarPropsLabelModel? {

        //保护范围判断，避免越界。
        return if (itemCount > 0 && position < itemCount) {
            labelModels?.get(position)
        } else {
            null
        }
    }

    /**
     * The checks run in a fixed order. A label flagged as body wins over the body-colour flag,
     * which wins over having children. A null model falls back to the label page, the same layout
     * that onCreateViewHolder uses for unknown types.
     */
    override fun getItemViewType(position: Int): Int {
        // VIEW_TYPE_LABEL_BODY：角色形象
        // VIEW_TYPE_ITEM_LIST: 道具列表
        // VIEW_TYPE_LABEL_PAGE: 标签页
        val propsLabelModel = getPropsLabelModel(position)
        return if (propsLabelModel == null) {
            VIEW_TYPE_LABEL_PAGE
        } else {
            when {
                propsLabelModel.isBodyLabel -> {
                    VIEW_TYPE_LABEL_BODY
                }
                propsLabelModel.isBodyColorLable -> {
                    VIEW_TYPE_LABEL_BODY_COLOR
                }
                propsLabelModel.hasChildLabels() -> {
                    VIEW_TYPE_LABEL_PAGE
                }
                else -> {
                    VIEW_TYPE_ITEM_LIST
                }
            }
        }
    }


    /**
     * Labels are matched by labelId, not by identity, so a copy of the model still finds its page.
     * indexOfFirst gives -1 when no label matches, and null comes back when the list is null.
     * Neither case sends a notification.
     */
    fun notifyLabelItemChanged(labelModel: AvatarPropsLabelModel) {
        val index = labelModels?.indexOfFirst {
            labelModel.labelId == it.labelId
        }

        if (index != null) {
            if (index >= 0) {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Rebinds every page, because no diff is worked out between the old list and the new one.
     */
    fun setPropsLabelModels(labelModels: ArrayList<AvatarPropsLabelModel>?) {
        this.labelModels = labelModels
        notifyDataSetChanged()
    }


    /**
     * The body-colour page reuses the item-list layout, so both holders search the same view tree
     * for their ids.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarPropsBaseViewHolder {
        var holder: AvatarPropsBaseViewHolder

        when (viewType) {
            VIEW_TYPE_LABEL_PAGE -> {
                //标签页
                val pageView = mInflater.inflate(R.layout.item_avatar_props_label_page, parent, false)
                holder = PropsLabelPageViewHolder(pageView)
            }
            VIEW_TYPE_ITEM_LIST -> {
                //道具列表
                val pageView = mInflater.inflate(R.layout.item_avatar_props_item_list, parent, false)
                holder = PropsItemListViewHolder(pageView)
            }
            VIEW_TYPE_LABEL_BODY -> {
                //捏形象
                val bodyView = mInflater.inflate(R.layout.item_avatar_body_type_layout, parent, false)
                holder = BodyLabelViewHolder(bodyView)
            }
            VIEW_TYPE_LABEL_BODY_COLOR -> {
                //颜色界面
                val pageView = mInflater.inflate(R.layout.item_avatar_props_item_list, parent, false)
                holder = BodyColorLabelViewHolder(pageView)
            }
            else -> {
                //标签页
                val pageView = mInflater.inflate(R.layout.item_avatar_props_label_page, parent, false)
                holder = PropsLabelPageViewHolder(pageView)
            }
        }
        return holder
    }

    /**
     * A position with no model leaves the holder showing whatever it was last bound to.
     */
    override fun onBindViewHolder(holder: AvatarPropsBaseViewHolder, position: Int) {
        getPropsLabelModel(position)?.let {
            holder.updateView(it)
        }
    }

    /**
     * Only the first payload is looked at. When it equals UPDATE_TYPE_PROPS_LIST, the holder
     * refreshes its list and does not rebind the whole page. Any other payload does nothing. With
     * no payloads, the call goes to the super method, which ends in the two-argument
     * onBindViewHolder for a full bind.
     */
    override fun onBindViewHolder(holder: AvatarPropsBaseViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.size > 0) {
            val type = payloads[0] as String
            if (type == UPDATE_TYPE_PROPS_LIST) {
                holder.notifyPropsItemListChanged()
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return labelModels?.size ?: 0
    }

    /**
     * The base holder's hooks do nothing, so a page type that does not override them ignores binds
     * or list refreshes. The holders are inner classes so they can read the adapter's label list,
     * manager and callbacks.
     */
    open inner class AvatarPropsBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        open fun updateView(labelModel: AvatarPropsLabelModel) {

        }

        open fun notifyPropsItemListChanged() {

        }
    }

    inner class BodyLabelViewHolder(itemView: View) : AvatarPropsBaseViewHolder(itemView) {

        /**
         * Read once, when the holder is created. If it is null then, the gender buttons and height
         * refresh stay off for this holder. The seek bar listener is different, because it looks
         * up the preview manager again on every change.
         */
        private var previewManager: AvatarPreviewManager? = AvatarDataManager.getInstance().getAvatarPreviewManager()

        /**
         * 展示捏形象性别切换引导层
         */
        private fun showGuideStep1View(itemView: View) {
            // 选中性别状态，才显示引导层
            try {
                val selectedList = labelModels?.filter {
                    it.isLableSelected
                }

                if (selectedList != null && selectedList.isNotEmpty() && selectedList[0].isBodyLabel) {
                    //展示第一个引导动画
                    if (!GuideStateStore.isSexGuideShown()) {
                        if (manager.context is AvatarDressUpActivity) {
                            // The post puts off building the guide until after layout, so the
                            // target view has a measured size to highlight.
                            itemView.findViewById<LinearLayoutCompat>(R.id.llSexLayout)?.post {
                                val builder = GuideBuilder()
                                builder.apply {
                                    setTargetView(itemView.findViewById<LinearLayoutCompat>(R.id.llSexLayout))
                                    setAlpha(200)
                                    setHighTargetCorner(PixelUtils.dip2px(manager.context, 5f))
                                    setHighTargetPaddingBottom(PixelUtils.dip2px(manager.context, 10f))
                                    setOutsideTouchable(false)
                                    setGuideListener(object : GuideBuilder.GuideVisibilityListener {
                                        // Closing the gender guide leads into the height guide, so
                                        // the two steps always show one after the other.
                                        override fun onDismiss() {
                                            showGuideStep2View(itemView)
                                        }

                                        override fun onShown() {

                                        }
                                    })
                                    addComponent(AvatarSwitchSexComponent())
                                }
                                val guide = builder.createGuide()
                                guide?.show(manager.context as AvatarDressUpActivity)
                            }

                        }
                        GuideStateStore.setSexGuideShown(true)
                    } else {
                        showGuideStep2View(itemView)
                    }

                }
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

        /**
         * 展示捏形象调身高引导层
         */
        fun showGuideStep2View(itemView: View) {
            try {
                //展示第二个引导动画
                if (!GuideStateStore.isHeightGuideShown()) {
                    if (manager.context is AvatarDressUpActivity) {
                        itemView.findViewById<RelativeLayout>(R.id.adjustHeightLayout)?.post {
                            val builder = GuideBuilder()
                            builder.apply {
                                setTargetView(itemView.findViewById<RelativeLayout>(R.id.adjustHeightLayout))
                                setAlpha(200)
                                setCutoutRelativeLayout(true)
                                setOutsideTouchable(false)
                                setGuideListener(object : GuideBuilder.GuideVisibilityListener {

                                    override fun onDismiss() {
                                        //引导结束后，恢复显示调身高按钮
                                        itemView.findViewById<RelativeLayout>(R.id.adjustHeightLayout)?.setVisibility(View.VISIBLE)
                                    }

                                    // The real height control is hidden while its guide cut-out is
                                    // on screen, and shown again on dismiss. If the guide is never
                                    // dismissed, the control stays invisible.
                                    override fun onShown() {
                                        //单独显示指高的引导，此时需要隐藏捏形象页面的调身高按钮。
                                        itemView.findViewById<RelativeLayout>(R.id.adjustHeightLayout)?.setVisibility(View.INVISIBLE)
                                    }

                                })
                                addComponent(AvatarAdjustHeightComponent())
                            }
                            val g2 = builder.createGuide()
                            g2?.show(manager.context as AvatarDressUpActivity)
                        }
                    }
                    GuideStateStore.setHeightGuideShown(true)
                }
            } catch (ex: Exception) {
                Logger.logException(ex)
            }
        }

        /**
         * Only 1 and 2 are handled. Any other value leaves both selection marks as they were.
         */
        private fun updateAvatarGenderSelected(gender: Int) {
            when (gender) {
                1 -> {
                    itemView.findViewById<PPImageView>(R.id.avatarBodyManSelect).setVisibility(View.VISIBLE)
                    itemView.findViewById<PPImageView>(R.id.avatarBodyWomanSelect).setVisibility(View.GONE)
                }
                2 -> {
                    itemView.findViewById<PPImageView>(R.id.avatarBodyManSelect).setVisibility(View.GONE)
                    itemView.findViewById<PPImageView>(R.id.avatarBodyWomanSelect).setVisibility(View.VISIBLE)
                }
            }
        }

        /**
         * Sends message 109 with the gender as arg1 and 0 as arg2, through the page manager.
         */
        fun switchAvatarGender(gender: Int) {
            manager.sendMessage(manager.obtainMessage(109, gender, 0))
        }

        /**
         * Turns the preview height into a seek bar step with (height - 0.7) / 0.004. For example,
         * a height of 0.9 gives (0.9 - 0.7) / 0.004 = 50. toInt truncates toward zero, so a result
         * a hair under a whole number drops to the step below it.
         */
        private fun updateAvatarHeight() {
            //身高换算成进度：最小身高0.7，每一格约0.004
            val avatarHeight = (previewManager!!.getAvatarPreviewHeight() - 0.7) / 0.004000000000000001
            itemView.findViewById<SeekBar>(R.id.avatarBodySeekBar).setProgress(avatarHeight.toInt())
        }

        /**
         * Called through the payload path to pull a new height from the preview into the seek bar,
         * without wiring the listeners up again.
         */
        override fun notifyPropsItemListChanged() {
            if (previewManager != null) {
                updateAvatarHeight()
            }
        }

        override fun updateView(labelModel: AvatarPropsLabelModel) {
            Logger.d("UnityAvatar", "previewManager is null :: ${previewManager == null}")
            // Posted so the body layout has a measured height. Below 205dp, both figure images
            // shrink to 50 by 100 dp. Only then does the guide start, after the resize.
            itemView.findViewById<RelativeLayout>(R.id.avatarBodyLayout).post {
                if (itemView.findViewById<RelativeLayout>(R.id.avatarBodyLayout).height < PixelUtils.dip2px(manager.context, 205f)) {
                    val layoutManParam = itemView.findViewById<PPImageView>(R.id.avatarMan).getLayoutParams()
                    layoutManParam.width = PixelUtils.dip2px(manager.context, 50f)
                    layoutManParam.height = PixelUtils.dip2px(manager.context, 100f)
                    itemView.findViewById<PPImageView>(R.id.avatarMan).setLayoutParams(layoutManParam)
                    val layoutWomanParam = itemView.findViewById<PPImageView>(R.id.avatarWoman).getLayoutParams()
                    layoutWomanParam.width = PixelUtils.dip2px(manager.context, 50f)
                    layoutWomanParam.height = PixelUtils.dip2px(manager.context, 100f)
                    itemView.findViewById<PPImageView>(R.id.avatarWoman).setLayoutParams(layoutWomanParam)
                }
                showGuideStep1View(itemView)
            }
            previewManager?.let {
                val previewGender = it.getAvatarPreviewGender()
                updateAvatarGenderSelected(previewGender)
                // previewGender is captured when the page is bound. So a tap on the gender already
                // chosen does nothing, and after a switch the page has to be rebound for the
                // comparison to see the new gender.
                itemView.findViewById<LinearLayoutCompat>(R.id.llManBodyLayout).setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        if (previewGender != 1)
                        //切换角色形象
                            switchAvatarGender(1)
                    }

                })
                itemView.findViewById<LinearLayoutCompat>(R.id.llWomanBodyLayout).setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        if (previewGender != 2)
                        //切换角色形象
                            switchAvatarGender(2)
                    }

                })
                updateAvatarHeight()
            }
            // Reverses the mapping used in updateAvatarHeight. For example, progress 50 gives 50 *
            // 0.004 + 0.7 = 0.9. Only changes made by the user are written back. That way,
            // setProgress from updateAvatarHeight does not push the same value into the preview
            // again.
            itemView.findViewById<SeekBar>(R.id.avatarBodySeekBar).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                    val avatarHeightProgress = progress * 0.004000000000000001 + 0.7
                    if (fromUser) {
                        AvatarDataManager.getInstance().getAvatarPreviewManager()?.setAvatarPreviewHeight(avatarHeightProgress)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {

                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })
        }
    }

    /**
     * The click and tab callbacks are passed in when the holder is created. The adapter setters
     * must therefore run before pages are created, because later changes never reach holders that
     * already exist.
     */
    inner class PropsLabelPageViewHolder(itemView: View) : AvatarPropsBaseViewHolder(itemView) {
        private val propsLabelHolder = AvatarPropsLabelHolder(manager).apply {
            initViews(itemView)
            setOnAvatarPropsItemClick(propsItemClick)
            setOnGetCurrentTabPropListCallBack(crrentTabPropListCallBack)
        }

        override fun updateView(labelModel: AvatarPropsLabelModel) {
            propsLabelHolder.setPropsLabelModel(labelModel)
        }

        override fun notifyPropsItemListChanged() {
            propsLabelHolder.notifyPropsItemListChanged()
        }
    }

    /**
     * Built the same way as the label page, so the callbacks are again fixed when the holder is
     * created.
     */
    inner class PropsItemListViewHolder(itemView: View) : AvatarPropsBaseViewHolder(itemView) {

        private val propsItemListHolder = AvatarPropsItemListHolder(manager).apply {
            initViews(itemView)
            setOnAvatarPropsItemClick(propsItemClick)
            setOnGetCurrentTabPropListCallBack(crrentTabPropListCallBack)
        }

        override fun updateView(labelModel: AvatarPropsLabelModel) {
            propsItemListHolder.setPropsLabelModel(labelModel)
        }

        override fun notifyPropsItemListChanged() {
            propsItemListHolder.notifyPropsItemListChanged()
        }
    }

    /**
     * Gets no callbacks and ignores the label model, so it redraws only through the list-changed
     * payload.
     */
    inner class BodyColorLabelViewHolder(itemView: View) : AvatarPropsBaseViewHolder(itemView) {

        private val bodyColorListHolder = AvatarBodyColorListHolder(manager).apply {
            initViews(itemView)
        }

        /**
         * Rebinding this page leaves its content unchanged.
         */
        override fun updateView(labelModel: AvatarPropsLabelModel) {
        }

        override fun notifyPropsItemListChanged() {
            bodyColorListHolder.notifyPropsItemListChanged()
        }

    }

    /**
     * Sends the UPDATE_TYPE_PROPS_LIST payload, which sends the change into the holder's
     * notifyPropsItemListChanged in place of a full updateView.
     */
    fun notifyPropsItemListChanged(position: Int) {
        notifyItemChanged(position, UPDATE_TYPE_PROPS_LIST)
    }

    fun setAvatarHsvGuideView(view: View) {
        guideView = view
    }

    /**
     * Read only when a label page or item-list holder is created, so call this before
     * setPropsLabelModels.
     */
    fun setOnAvatarPropsItemClick(propsItemClick: OnAvatarPropsItemClick?) {
        this.propsItemClick = propsItemClick
    }

    fun setOnGetCurrentTabPropListCallBack(crrentTabPropListCallBack: OnGetCurrentTabPropListCallBack?) {
        this.crrentTabPropListCallBack = crrentTabPropListCallBack
    }


    companion object {
        /**
         * This string is the only payload that the three-argument onBindViewHolder acts on.
         */
        private const val UPDATE_TYPE_PROPS_LIST = "updatePropsList"
        /**
         * The four view type values must stay distinct, because getItemViewType and
         * onCreateViewHolder pick layouts by matching them.
         */
        private const val VIEW_TYPE_LABEL_BODY = 3 //捏形象界面
        private const val VIEW_TYPE_LABEL_BODY_COLOR = 4 //肤色变更界面
        private const val VIEW_TYPE_ITEM_LIST = 1 //最下面一层：道具列表
        private const val VIEW_TYPE_LABEL_PAGE = 2 //标签页 //各级分类
    }


}
