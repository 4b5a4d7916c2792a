/*
 * Shows a full-screen dimmed dialog that steps the user through three fixed guide pages in a
 * ViewPager2, each with a title, description, image and button. The inner adapter builds its page
 * data once in init from string and mipmap resources. onCreate adds one indicator dot per adapter
 * item and keeps the dots in step with the pager through a page-change callback. Each page's
 * button either advances the pager through showNextGuidePage or, on the last page, dismisses the
 * dialog. The views are looked up only in onCreate, so showNextGuidePage does nothing before the
 * dialog has first been created.
 */
package com.ixdevex.uplive.live.avatar.holder

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aig.image.core.view.PPImageView
import com.ixdevex.uplive.live.R
import unnamed.PageManager
import unnamed.SafeClickListener

class LiveAvatarLianMaiGuideDialog(private val manager: PageManager) : Dialog(manager.context) {
    /**
     * Both stay null until onCreate runs, and every use goes through a null check or a safe call.
     */
    private var guideViewPager2: ViewPager2? = null
    private var guidePointsLl: LinearLayout? = null

    /**
     * Called only from the button of a page that is not the last, so currentItem + 1 stays in
     * range, e.g. page 0 goes to 1 and page 1 goes to 2, with a smooth scroll.
     */
    fun showNextGuidePage() {
        if (guideViewPager2 != null) {
            val currentItem = guideViewPager2!!.currentItem
            guideViewPager2!!.setCurrentItem(currentItem + 1, true)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_live_avatar_lianmai_guide)

        guideViewPager2 = findViewById(R.id.avatarLianMaiGuideVP2)
        guidePointsLl=findViewById(R.id.avatarLianMaiGuidePointsLl)
        // The adapter is created before the dot loop because its itemCount decides how many dots
        // are added.
        val guidePageAdapter = AvatarLianMaiGuidePageAdapter()

        // one indicator dot per guide page, the first one selected
        val dotWidth = manager.getDimenForPixSize(R.dimen.six_dp)
        val dotMargin = manager.getDimenForPixSize(R.dimen.five_dp)
        // Three pages give three square dots of six_dp each, with five_dp of margin on the left
        // and right of every dot.
        for (index in 0 until guidePageAdapter.itemCount){
            val pointIv=View(manager.context)
            val pointLayoutParams=LinearLayout.LayoutParams(dotWidth,dotWidth)
            pointLayoutParams.setMargins(dotMargin,0,dotMargin,0)
            if (index==0){
                pointIv.setBackgroundResource(R.drawable.avatar_lianmai_guide_dot_bg_s)
            }else{
                pointIv.setBackgroundResource(R.drawable.avatar_lianmai_guide_dot_bg)
            }
            guidePointsLl?.addView(pointIv,pointLayoutParams)
        }

        guideViewPager2?.let {
            it.adapter = guidePageAdapter
            // ViewPager2 holds its pages in an internal RecyclerView as its first child, and
            // reaching it this way turns off the over-scroll glow at both ends; the is-check skips
            // this if that child is something else.
            val recyclerView = it.getChildAt(0)
            if (recyclerView is RecyclerView) {
                recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
            }
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Every dot is repainted on each selection, so swiping to position 2 leaves only
                // the third dot selected; dots and pages are matched by index, which relies on the
                // loop above adding exactly one dot per page.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    guidePointsLl?.let { pointsLl ->
                        val pointCount=pointsLl.childCount
                        for (i in 0 until pointCount){
                            val pointView=pointsLl.getChildAt(i)
                            if (i==position){
                                pointView.setBackgroundResource(R.drawable.avatar_lianmai_guide_dot_bg_s)
                            }else{
                                pointView.setBackgroundResource(R.drawable.avatar_lianmai_guide_dot_bg)
                            }
                        }
                    }

                }
            })
        }

    }

    /**
     * Runs every time the dialog is shown. It gives the window a transparent background so only
     * the layout's own drawing shows, makes it full-screen and centred, and dims what is behind it
     * by half.
     */
    override fun onStart() {
        super.onStart()
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            val windowParam: WindowManager.LayoutParams = attributes
            windowParam.gravity = Gravity.CENTER
            windowParam.dimAmount = 0.5f
            // Writing the attributes back is what applies the changed gravity and dim amount to
            // the window.
            attributes = windowParam
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /**
     * Shows the dialog only when it is not already showing and the owning context is neither
     * finishing nor destroyed; otherwise the call is a no-op.
     */
    override fun show() {
        if (!isShowing && !manager.context.isFinishing && !manager.context.isDestroyed) {
            super.show()
        }

    }

    inner class AvatarLianMaiGuidePageAdapter : RecyclerView.Adapter<AvatarLianMaiGuidePageAdapter.ViewHolder>() {
        /**
         * Filled once in init and never changed afterwards, so itemCount is always three.
         */
        private val guidePageInfoList = ArrayList<GuidePageInfo>()
        private val inflater = LayoutInflater.from(manager.context)

        init {
            val guidePageInfo1 = GuidePageInfo()
            guidePageInfo1.guideTitle = manager.getString(R.string.avatar_user_guid_new_2_810)
            guidePageInfo1.guideDesc = manager.getString(R.string.avatar_user_guid_new_3_810)
            guidePageInfo1.guideImgUrl = "res:///" + R.mipmap.live_avatar_multi_guide_01
            guidePageInfo1.guideBtnTxt = manager.getString(R.string.uplive_multi_room_guide_760_5)
            guidePageInfoList.add(guidePageInfo1)
            val guidePageInfo2 = GuidePageInfo()
            guidePageInfo2.guideTitle = manager.getString(R.string.avatar_user_guid_new_4_810)
            guidePageInfo2.guideDesc = manager.getString(R.string.avatar_user_guid_new_5_810)
            guidePageInfo2.guideImgUrl = "res:///" + R.mipmap.live_avatar_multi_guide_02
            guidePageInfo2.guideBtnTxt = manager.getString(R.string.uplive_multi_room_guide_760_5)
            guidePageInfoList.add(guidePageInfo2)
            val guidePageInfo3 = GuidePageInfo()
            guidePageInfo3.guideTitle = manager.getString(R.string.uplive_avatar_userguide_selectuser_810)
            guidePageInfo3.guideDesc = manager.getString(R.string.avatar_user_guid_new_7_810)
            guidePageInfo3.guideImgUrl = "res:///" + R.mipmap.live_avatar_multi_guide_03
            // Only the last page gets this button text, because on that page the button closes the
            // dialog instead of advancing.
            guidePageInfo3.guideBtnTxt = manager.getString(R.string.uplive_multi_room_guide_760_6)
            guidePageInfoList.add(guidePageInfo3)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val contentView = inflater.inflate(R.layout.dialog_live_avatar_lianmai_guide_item, parent, false)
            return ViewHolder(contentView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The indices check skips binding for any position outside the list, so the holder
            // keeps whatever content it had before.
            if (position in guidePageInfoList.indices) {
                holder.updateView(position, guidePageInfoList[position])
            }
        }

        override fun getItemCount(): Int {
            return guidePageInfoList.size
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The views are looked up again on every bind. The position is captured by the click
             * listener, and because the page list never changes it always matches the page being
             * shown.
             */
            fun updateView(position: Int, guidePageInfo: GuidePageInfo) {
                itemView.findViewById<TextView>(R.id.avatarLianMaiGuideDescTv).text = guidePageInfo.guideDesc
                itemView.findViewById<TextView>(R.id.avatarLianMaiGuideTitleTv).text = guidePageInfo.guideTitle
                itemView.findViewById<PPImageView>(R.id.avatarLianMaiGuideContentSd).setImageURI(guidePageInfo.guideImgUrl)
                itemView.findViewById<TextView>(R.id.avatarLianMaiGuideNextBtn).text = guidePageInfo.guideBtnTxt
                // Each bind sets a new listener that replaces the old one, so a recycled holder
                // always acts on the page it currently shows.
                itemView.findViewById<TextView>(R.id.avatarLianMaiGuideNextBtn).setOnClickListener(object : SafeClickListener() {
                    override fun onClicked(v: View?) {
                        super.onClicked(v)
                        // the last page closes the dialog, the others move on
                        if (position == itemCount - 1) {
                            dismiss()
                        } else {
                            showNextGuidePage()
                        }

                    }
                })
            }
        }

        /**
         * All four fields start as empty strings, and the adapter's init sets every one of them
         * for each page.
         */
        inner class GuidePageInfo {
            var guideTitle = ""
            var guideImgUrl = ""
            var guideBtnTxt = ""
            var guideDesc = ""
        }
    }
}
