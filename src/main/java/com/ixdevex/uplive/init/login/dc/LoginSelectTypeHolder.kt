/*
 * Builds a login-channel picker from an ordered list of LoginTypeModel: up to two large buttons go
 * into layoutLoginTypeShow, and the remaining channels appear as small icons in a ViewPager,
 * itemCount per page, with left and right arrows. initViews must run after the models are supplied
 * and after setIsDialog, because isDialog is read only when rows and pages are inflated. Every
 * clickable view carries its model as a tag under R.id.login_type_select. onClick reads that tag
 * back and posts the channel to the manager, but only when the introduction checkbox is checked or
 * absent. Otherwise it shows a toast and shakes the agreement row.
 */
package com.ixdevex.uplive.init.login.dc

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.ixdevex.ppthird.PP_SHARE_CHANNEL
import com.ixdevex.uplive.R
import com.ixdevex.uplive.base.BaseHolder
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.AppSettings
import com.ixdevex.uplive.utils.ListUtils
import com.ixdevex.uplive.widget.RoundLinearLayout
import com.ixdevex.uplive.widget.bubbleview.Utils

import unnamed.DebugConfig
import unnamed.DeviceUtils
import unnamed.DoubleClickUtils
import unnamed.Logger
import unnamed.LoginTypeModel
import unnamed.LoginTypeUtils
import unnamed.PageManager
import unnamed.StringUtils

class LoginSelectTypeHolder : BaseHolder, View.OnClickListener {

    /**
     * The first entries become the large buttons and the rest feed the pager and the overflow
     * dialog. When this is null or empty, initViews stops right after wiring the arrows.
     */
    private var models: List<LoginTypeModel>? = null

    private var layoutLoginTypeShow: LinearLayout? = null

    private var layoutLoginIntroduction: LinearLayout? = null

    private var checkLoginIntroduction: CheckBox? = null

    private var layoutOther: View? = null

    private var channelViewPager: ViewPager? = null

    private var ivMoreChannel: View? = null

    private var ivMoreChannelLeft: View? = null

    /**
     * Sets how many models each pager page covers, and is used both for the page count and for
     * each page's first model index. initLoginShow keeps it at 3 in circle-button mode, before
     * the adapter is built.
     */
    private var itemCount = 3//一行最多显示的

    /**
     * Chooses the dialog layout variants and dialogIconRes instead of smallIconRes. It is read
     * only while views are inflated, so changing it after initViews leaves the existing views as
     * they are.
     */
    private var isDialog = false

    /**
     * Set in initViews from ListUtils.isRtl. When true, pager page indices are mirrored so the
     * first group of channels sits on the last page.
     */
    private var isRTL: Boolean = false

    private var loginSelectListener: DoubleClickUtils.OnLoginSelectListener? = null

    /**
     * Created on the first initOtherLoginChannel call and reused afterwards, so its countAll keeps
     * the value it was first built with.
     */
    private var pagerAdapter: ChannelPagerAdapter? = null


    constructor(manager: PageManager, models: List<LoginTypeModel>?) : super(manager) {
        this.models = models
    }

    constructor(manager: PageManager) : super(manager)

    /**
     * Animations run in order: a 50 ms move to -10px, then a -10 to 10px swing of 100 ms reversed
     * four more times, then a 50 ms return to 0. The swing makes five passes in total and ends at
     * 10 before the return. It does nothing when the agreement row was never found, which happens
     * when initViews returned early for empty models.
     */
    private fun checkLayoutShake() {
        val view = layoutLoginIntroduction ?: return
        //加入动画列表
        val mAnimSet = AnimatorSet()
        val transX = ObjectAnimator.ofFloat(view, "translationX", -10f)
        val mAnimSetIn = transX.setDuration(100L / 2)
        val rotation = ObjectAnimator.ofFloat(view, "translationX", -10f, 10f)
        val moveItem = rotation.setDuration(100)
        val mAnimSetOut = ObjectAnimator.ofFloat(view, "translationX", 0f).setDuration(100L / 2)
        moveItem.repeatMode = ValueAnimator.REVERSE
        moveItem.repeatCount = 4
        //快速连晃四次
        mAnimSet.playSequentially(mAnimSetIn, moveItem, mAnimSetOut)
        mAnimSet.start()
    }

    /**
     * Inflates one large button for a model and returns null for a null model. Background and text
     * colour are picked in priority order: the light-button flag, then OTHER1, then highlighted
     * models, then Google+/Instagram, then the model's own colour.
     */
    private fun getLoginType(model: LoginTypeModel?): View? {
        model ?: return null
        var loginType =
                LayoutInflater.from(manager.context).inflate(if (isDialog) R.layout.include_login_item_1_dialog else R.layout.include_login_item_1, null)
        val mRoundLinearLayout = loginType.findViewById<RoundLinearLayout>(R.id.llLoginType)
        val txtLoginType = loginType.findViewById<TextView>(R.id.txtLoginType)
        val imageView = loginType.findViewById<ImageView>(R.id.ivLoginType)
        // In circle mode the side margins and the height are all 44dp, and the corner radius uses
        // the circle dimension.
        if (DebugConfig.isCircleLoginButton()) {
            //change to circle
            val params = mRoundLinearLayout.layoutParams as FrameLayout.LayoutParams
            val margin = Utils.dp2px(44)
            params.leftMargin = margin
            params.rightMargin = margin
            params.height = margin
            mRoundLinearLayout.layoutParams = params
            mRoundLinearLayout.setRectAdius(R.dimen.live_gift_icon_circle)
        } else {
            mRoundLinearLayout.setRectAdius(R.dimen.login_button_corner)
        }
        if (DebugConfig.isLightLoginButton()) {
            mRoundLinearLayout.setBackgroundResource(R.drawable.login_google_dialog_bg)
            txtLoginType.setTextColor(manager.getColor(R.color.txt_black_3_white))
        } else if (model.channel() == PP_SHARE_CHANNEL.OTHER1) {
            if (DebugConfig.showSecondMainLogin() && DebugConfig.isCircleLoginButton()) {
                mRoundLinearLayout.setBackgroundResource(R.drawable.login_google_dialog_bg)
            } else {
                mRoundLinearLayout.setBackgroundColor(manager.getColor(model.backgroundColorRes()))
            }

            // Inside a dialog, OTHER1 text is white unless the model's typeKey is "hw".
            if (isDialog && model.typeKey() != "hw") {
                txtLoginType.setTextColor(manager.getColor(R.color.white))
            } else {
                txtLoginType.setTextColor(manager.getColor(R.color.txt_black_3_white))
            }
            txtLoginType.text = model.displayName()
        } else if (model.isHighlighted()) {
            mRoundLinearLayout.setBackgroundResource(R.drawable.set_button_rounded_selector)
            txtLoginType.setTextColor(manager.getColor(R.color.white))
        } else {
            if (model.channel() == PP_SHARE_CHANNEL.GOOGLE_PLUS || model.channel() == PP_SHARE_CHANNEL.INS) {
                mRoundLinearLayout.setBackgroundResource(R.drawable.login_google_dialog_bg)
                txtLoginType.setTextColor(manager.getColor(R.color.txt_black_3_white))
            } else {
                mRoundLinearLayout.setBackgroundColor(manager.getColor(model.backgroundColorRes()))
                txtLoginType.setTextColor(manager.getColor(R.color.white))
            }
        }
        if (imageView != null) {
            imageView.setImageResource(model.iconRes())
        }
        // Every channel except OTHER1 has its displayName substituted into the login_channel
        // template, which replaces the text set above. OTHER1 keeps its bare displayName.
        if (model.channel() != PP_SHARE_CHANNEL.OTHER1) {
            txtLoginType.text = StringUtils.format(manager.getString(R.string.login_channel), model.displayName())
        }
        mRoundLinearLayout.setOnClickListener(this)
        // onClick reads this tag back, and the llLoginType id routes the click to the channel
        // branch.
        mRoundLinearLayout.setTag(R.id.login_type_select, model)
        return loginType


    }

    /**
     * Shows at most two large buttons. Circle mode instead fixes the count at 1, or 2 when a
     * second main login is enabled. Worked example with 7 models outside circle mode: 2 buttons
     * are shown and 5 models go to the pager in 3 pages-worth groups of itemCount 3, giving 2
     * pages. Since 7 > 2 + 3, the forward arrow starts visible.
     */
    private fun initLoginShow() {
        var showItemCount = models?.size ?: 0
        showItemCount = Math.min(2, showItemCount)
        if (DebugConfig.isCircleLoginButton()) {
            itemCount = 3
            showItemCount = Math.min(if (!DebugConfig.showSecondMainLogin()) 1 else 2, models?.size ?: 0)
        } else if (AppConfig.languageCode == "zh-HK" || AppConfig.languageCode == "zh-TW" || DebugConfig.isCompactLogin()) {
            showItemCount = Math.min(2, showItemCount)

        }
        //默认只显示两个方式
        for (index in 0 until showItemCount) {
            val loginType = getLoginType(models?.get(index))
            layoutLoginTypeShow?.addView(loginType, index)
        }
        // The "other" section is made visible only when models outnumber the large buttons.
        // Otherwise layoutOther keeps its layout-defined visibility.
        if ((models?.size ?: 0) > showItemCount) {
            layoutOther?.visibility = View.VISIBLE
            initOtherLoginChannel(showItemCount)
            if (isRTL) {
                // In RTL the pager starts on its last page, which instantiateItem fills with the
                // first group of channels.
                channelViewPager?.currentItem = (pagerAdapter?.count ?: 0) - 1
                ivMoreChannel?.visibility = View.GONE
                // An arrow is needed only when the remaining models exceed one page, that is, more
                // than itemCount of them.
                if ((models?.size ?: 0) > showItemCount + itemCount) {
                    ivMoreChannelLeft?.visibility = View.VISIBLE
                } else {
                    ivMoreChannelLeft?.visibility = View.GONE
                }
            } else {
                ivMoreChannelLeft?.visibility = View.GONE
                if ((models?.size ?: 0) > showItemCount + itemCount) {
                    ivMoreChannel?.visibility = View.VISIBLE
                } else {
                    ivMoreChannel?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * countAll is the number of models already shown as large buttons, and it is the offset where
     * pager icons start. The page listener keeps the arrows in step with swipes.
     */
    private fun initOtherLoginChannel(countAll: Int) {
        channelViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The back arrow is hidden on page 0. The forward arrow is hidden when the selected
            // position equals the adapter's page count minus one.
            override fun onPageSelected(position: Int) {
                if (position > 0) {
                    ivMoreChannelLeft?.visibility = View.VISIBLE
                    if (position == (pagerAdapter?.count ?: 0) - 1) {
                        ivMoreChannel?.visibility = View.GONE
                    } else {
                        ivMoreChannel?.visibility = View.VISIBLE
                    }
                } else {
                    ivMoreChannelLeft?.visibility = View.GONE
                    if (channelViewPager?.childCount ?: 0 > 0) {
                        ivMoreChannel?.visibility = View.VISIBLE
                    }
                }
            }

        })
        if (pagerAdapter == null)
            pagerAdapter = ChannelPagerAdapter(countAll)
        channelViewPager?.adapter = pagerAdapter
    }


    /**
     * Pages are rows of up to three small icons taken from models, starting at index countAll.
     */
    inner class ChannelPagerAdapter(var countAll: Int) : PagerAdapter() {

        /**
         * Removal failures are logged and do not propagate.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            try {
                container.removeView(`object` as View)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }

        /**
         * Returning POSITION_NONE makes every page be destroyed and rebuilt on
         * notifyDataSetChanged.
         */
        override fun getItemPosition(`object`: Any): Int {
            return PagerAdapter.POSITION_NONE
        }

        /**
         * Computes ceil((size - countAll) / itemCount), clamped at 0. Worked example: 7 models,
         * countAll 2 and itemCount 3 leave 5 models, and 5 % 3 = 2 gives 1 + 1 = 2 pages. When
         * size is below countAll the result comes out as 0, for example -1 / 3 = 0.
         */
        override fun getCount(): Int {
            var size = ((models?.size ?: 0) - countAll)
            size = if (size % itemCount > 0) 1 + size / itemCount else size / itemCount
            return Math.max(size, 0)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val otherView = LayoutInflater.from(manager.context).inflate(if (isDialog) R.layout.include_login_item_3_dialog else R.layout.include_login_item_3, null)
            if (isRTL) {
                // With 2 pages, position 0 shows group 1 and position 1 shows group 0.
                initOtherView(otherView, count - position - 1)// RTL下处理index
            } else {
                initOtherView(otherView, position)
            }
            container.addView(otherView)

            otherView.visibility = View.VISIBLE
            return otherView
        }

        /**
         * The first model index is countAll + position * itemCount, and each slot is filled only
         * when its index is in range. Worked example: 7 models, countAll 2, page 1 starts at 5, so
         * iv0 gets model 5 and iv1 gets model 6. Index 7 is out of range, so iv2 is hidden and
         * divider0 is shown. Slots iv0 and iv1 are never hidden; an unfilled one keeps its layout
         * image and has no tag.
         */
        private fun initOtherView(otherView: View, position: Int) {
            val size = models?.size ?: 0
            var currPosition = countAll + position * itemCount
            val iv0 = otherView.findViewById<ImageView>(R.id.ivLoginType1)
            val iv1 = otherView.findViewById<ImageView>(R.id.ivLoginType2)
            val iv2 = otherView.findViewById<ImageView>(R.id.ivLoginType3)
            val divider0 = otherView.findViewById<View>(R.id.ivLoginDivider0)


            if (size > currPosition && iv0 != null) {
                // Dialog pages set the icon as the background, while page mode sets it as the
                // image.
                if (isDialog) {
                    models?.get(currPosition)?.let {
                        iv0.setBackgroundResource(it.dialogIconRes())
                    }
                } else {
                    models?.get(currPosition)?.let {
                        iv0.setImageResource(it.smallIconRes())
                    }
                }
                iv0.setTag(R.id.login_type_select, models?.get(currPosition))
                iv0.setOnClickListener(this@LoginSelectTypeHolder)
            }
            // Moves on to the next slot whether or not this slot was filled.
            currPosition++
            if (size > currPosition && iv1 != null) {
                if (isDialog) {
                    models?.get(currPosition)?.let {
                        iv1.setBackgroundResource(it.dialogIconRes())
                    }
                } else {
                    models?.get(currPosition)?.let {
                        iv1.setImageResource(it.smallIconRes())
                    }
                }
                iv1.setTag(R.id.login_type_select, models?.get(currPosition))
                iv1.setOnClickListener(this@LoginSelectTypeHolder)
            }
            currPosition++
            if (size > currPosition) {
                if (iv2 != null) {
                    if (isDialog) {
                        models?.get(currPosition)?.let {
                            iv2.setBackgroundResource(it.dialogIconRes())
                        }
                    } else {
                        models?.get(currPosition)?.let {
                            iv2.setImageResource(it.smallIconRes())
                        }
                    }
                    iv2.setTag(R.id.login_type_select, models?.get(currPosition))
                    iv2.setOnClickListener(this@LoginSelectTypeHolder)
                }
            } else if (divider0 != null) {
                iv2?.visibility = View.GONE
                divider0.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Posts empty message 10115 first and then message 200019 carrying the model, both through the
     * manager.
     */
    private fun jumpByChannel(model: LoginTypeModel) {
        manager.sendEmptyMessage(10115)
        sendMessage(200019, model)
    }

    /**
     * The arrows are looked up inside layoutOther and get click listeners before the empty-model
     * check, so they are wired even when nothing else is built.
     */
    override fun initViews(view: View) {
        layoutLoginTypeShow = view.findViewById<LinearLayout>(R.id.layoutLoginTypeShow)
        layoutOther = view.findViewById(R.id.layoutOther)
        channelViewPager = view.findViewById<ViewPager>(R.id.channelViewPager)
        ivMoreChannel = layoutOther?.findViewById(R.id.ivRight)
        ivMoreChannelLeft = layoutOther?.findViewById(R.id.ivLeft)
        ivMoreChannel?.setOnClickListener(this)
        ivMoreChannelLeft?.setOnClickListener(this)
        if (models == null || models!!.size == 0) {
            return
        }
        isRTL = ListUtils.isRtl(manager.context)
        // The two arrows get opposite rotations, and the assignment swaps when the layout is
        // mirrored.
        if (DeviceUtils.isLayoutMirrored()) {
            ivMoreChannel?.rotation = 0f
            ivMoreChannelLeft?.rotation = 180f
        } else {
            ivMoreChannel?.rotation = 180f
            ivMoreChannelLeft?.rotation = 0f
        }
        initLoginShow()
        // These views are looked up only when models are non-empty. With no models,
        // checkLoginIntroduction stays null and onClick never blocks.
        layoutLoginIntroduction = view.findViewById(R.id.layoutLoginIntroduction)
        checkLoginIntroduction = view.findViewById(R.id.checkLoginIntroduction)
        checkLoginIntroduction?.visibility = View.VISIBLE
    }

    /**
     * The click is handled only when the checkbox is absent or checked. In that case the
     * acceptance is stored through AppSettings and the click is dispatched by view id. Otherwise a
     * toast is shown and the agreement row shakes.
     */
    override fun onClick(v: View) {
        if (checkLoginIntroduction == null || checkLoginIntroduction!!.isChecked) {
            AppSettings.setLoginIntroductionChecked(true)
            when (v.id) {
                R.id.ivLoginType1, R.id.ivLoginType2, R.id.ivLoginType3, R.id.llLoginType -> {
                    // A view tagged with a model starts that channel and then notifies the
                    // listener. An untagged icon, such as an unfilled pager slot, opens the
                    // overflow dialog instead.
                    if (v.getTag(R.id.login_type_select) != null && v.getTag(R.id.login_type_select) is LoginTypeModel) {
                        jumpByChannel(v.getTag(R.id.login_type_select) as LoginTypeModel)
                        loginSelectListener?.onLoginSelected()
                    } else {
                        showMoreDialog()
                    }
                }
                R.id.ivRight -> {
                    ivMoreChannelLeft?.visibility = View.VISIBLE
                    // Worked example with page count 3: from item 0 the target is 1, and 3 > 2 so
                    // the pager moves to item 1. From item 1 the target is 2, and 3 > 3 fails, so
                    // the pager jumps to item 2 and the forward arrow is hidden.
                    val position = (channelViewPager?.currentItem ?: 0) + 1
                    if (pagerAdapter?.count ?: 0 > position + 1) {
                        channelViewPager?.currentItem = position
                    } else {
                        ivMoreChannel?.visibility = View.GONE
                        channelViewPager?.currentItem = (pagerAdapter?.count ?: 0) - 1
                    }
                }
                R.id.ivLeft -> {
                    ivMoreChannel?.visibility = View.VISIBLE
                    // Moves back one item while the target is above 0. Otherwise it goes to item 0
                    // and hides the back arrow.
                    val position = (channelViewPager?.currentItem ?: 0) - 1

                    if (position > 0) {
                        channelViewPager?.currentItem = position
                    } else {
                        ivMoreChannelLeft?.visibility = View.GONE
                        channelViewPager?.currentItem = 0
                    }
                }
            }

        } else {
            manager.showToastShort(R.string.login_check_shake_toast)
            checkLayoutShake()
        }
    }

    /**
     * Shows an agreement alert. Agree checks the box and replays onClick with the same view so
     * that the gate now passes, while Cancel only dismisses. Failures are logged.
     */
    private fun showDialog(v: View) {
        try {
            manager.showAlert(
                    "",
                    StringUtils.format(
                            manager.getString(R.string.login_introduction_desc),
                            manager.getString(R.string.app_name)
                    ), manager.getString(R.string.cancel),
                    manager.getString(R.string.agree),
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface!!.dismiss()
                    },
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface!!.dismiss()
                        checkLoginIntroduction?.isChecked = true
                        onClick(v)
                    })
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    //查看更多对话框
    private fun showMoreDialog() {
        // Does nothing while the activity is finishing. Lists models from index showCount onward:
        // 4 for zh-HK and zh-TW, 5 otherwise. Worked example: 8 models in the default language
        // give 3 entries, for indices 5 to 7.
        if (manager.context.isFinishing) {
            return
        }
        try {
            val showCount = when (AppConfig.languageCode) {
                "zh-HK", "zh-TW" -> 4
                else -> 5
            }
            val list = arrayOfNulls<String>((models?.size ?: 0) - showCount)
            // Null models are skipped here but still take a slot in the list. A picked row can
            // therefore exceed modelList, and that case sends empty message 200016 instead.
            val modelList = ArrayList<LoginTypeModel>()
            for (i in showCount until (models?.size ?: 0)) {
                models?.get(i)?.let {
                    modelList.add(it)
                }
                list[i - showCount] = models?.get(i)?.displayName()
            }
            // This local flag comes only from the language code and shadows the field. It picks
            // the dialog style and does not affect the ordering of the list.
            var isRTL = false
            if (!TextUtils.isEmpty(AppConfig.languageCode) && (AppConfig.languageCode == "ar-EG" || AppConfig.languageCode == "ur-IN")) {
                isRTL = true
            }
            AlertDialog.Builder(manager.context,
                    when (isRTL) {
                        true -> R.style.alertDialog_RTL
                        false -> R.style.alertDialog_Default
                    }
            )
                    .setItems(list) { dialogInterface, position ->
                        if (modelList.size > position) {
                            jumpByChannel(modelList[position])
                        }else{
                            manager.sendEmptyMessage(200016)
                        }
                    }
                    .create().show()
        } catch (e: Exception) {
            // Any exception while the dialog is built or shown is logged, and no dialog appears.
            Logger.error(e)
        }
    }

    /**
     * Must be called before initViews to affect the inflated layouts and icon choice.
     */
    fun setIsDialog(isDialog: Boolean) {
        this.isDialog = isDialog
    }

    /**
     * The listener is notified only after a tagged channel has been dispatched, not when the
     * overflow dialog opens.
     */
    fun setOnLoginSelectListener(loginSelectListener: DoubleClickUtils.OnLoginSelectListener?) {
        this.loginSelectListener = loginSelectListener
    }

    /**
     * Wraps what and obj in a message obtained from the manager and sends it through the manager.
     */
    fun sendMessage(what: Int, obj: Any?) {
        manager.sendMessage(manager.obtainMessage(what, obj))
    }


    //根据类型获取model
    fun getLoginModelByChannel(channel: PP_SHARE_CHANNEL?): LoginTypeModel {
        // Delegates to LoginTypeUtils with the current isDialog value.
        return LoginTypeUtils.getLoginType(manager.context, channel, isDialog)
    }
}
