/*
 * Builds a full-screen image preview page. initView reads an image list, a single image URL and a
 * starting position from the hosting activity's intent, and passes them to a
 * ProfileImagePreviewAdapter inside a ViewPager. When a list is given, it also draws a row of dots
 * that a page-change listener recolors as the user swipes. The layout is inflated at construction,
 * so initView relies on rootView already holding the pager and the dot row.
 */
package com.ixdevex.uplive.profile.dc

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.viewpager.widget.ViewPager

import com.aig.ludoup.R
import com.ixdevex.uplive.base.PageDisplayController
import com.ixdevex.uplive.common.CommonFlags
import com.ixdevex.uplive.profile.adapter.ProfileImagePreviewAdapter
import com.growingio.android.sdk.autoburry.VdsAgent

import unnamed.CollectionUtils2
import unnamed.DensityUtil
import unnamed.LiveManager

class ProfileImagePreviewDC(manager: LiveManager, inflater: LayoutInflater, container: ViewGroup) : PageDisplayController(manager, inflater, container) {

    private var viewPager: ViewPager? = null
    private var statusLayout: LinearLayout? = null


    init {
        inflateLayout(R.layout.image_preview, inflater, container)
    }

    override fun initView() {
        viewPager = rootView.findViewById(R.id.vp)
        statusLayout = rootView.findViewById(R.id.llStatus)

        if (CommonFlags.isRtl()) {
            // Rotating the dot row by 180 degrees reverses the order of the round dots, so they
            // run right to left in RTL layouts.
            statusLayout?.rotation = 180f
        }

        viewPager?.visibility = View.VISIBLE
        viewPager?.let { VdsAgent.onSetViewVisibility(it, View.VISIBLE) }


        val imageUrl = manager.context.intent.getStringExtra("imageUrl")
        val imageUrls = manager.context.intent.getStringArrayListExtra("imageUrls")
        val position = manager.context.intent.getIntExtra("position", 0)
        // With this behavior only the page on screen is resumed, and neighbouring page fragments
        // are kept at most started.
        val adapter = ProfileImagePreviewAdapter(manager.fragment.childFragmentManager, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        val list = mutableListOf<String>()
        // A non-empty list wins over the single imageUrl extra; with neither, the adapter gets an
        // empty list and no dots are drawn.
        if (CollectionUtils2.isNotEmpty(imageUrls)) {
            imageUrls?.let { list.addAll(it) }
            statusLayout?.visibility = View.VISIBLE
            statusLayout?.let { VdsAgent.onSetViewVisibility(it, View.VISIBLE) }
            val size = imageUrls?.size ?: 0
            val width = DensityUtil.dp2px(manager.context, 6f)
            val width1 = DensityUtil.dp2px(manager.context, 7f)
            // one indicator dot per image, the current one highlighted
            for (current in 0.until(size)) {
                val dot = View(manager.context)
                val lp = LinearLayout.LayoutParams(width, width)
                // The gap goes after every dot but the last, so three dots measure 3 × 6dp + 2 ×
                // 7dp = 32dp wide.
                if (current != size - 1) {
                    lp.marginEnd = width1
                }
                dot.layoutParams = lp
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                // If position falls outside the list, no dot starts highlighted.
                if (current == position) {
                    drawable.setColor(manager.getColor(R.color.white))
                } else {
                    drawable.setColor(Color.parseColor("#4DFFFFFF"))
                }
                dot.background = drawable
                statusLayout?.addView(dot)
            }

            viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(arg0: Int) {
                }

                override fun onPageScrolled(arg0: Int, arg1: Float, arg2: Int) {
                }

                override fun onPageSelected(arg0: Int) {
                    // Each selection gives every dot a new drawable and highlights only the child
                    // whose index matches the selected page.
                    for (current in 0.until(statusLayout?.childCount ?: 0)) {
                        val dot = statusLayout?.getChildAt(current)
                        val drawable = GradientDrawable()
                        drawable.shape = GradientDrawable.OVAL
                        if (current == arg0) {
                            drawable.setColor(manager.getColor(R.color.white))
                        } else {
                            drawable.setColor(Color.parseColor("#4DFFFFFF"))
                        }
                        dot?.background = drawable
                    }
                }
            })
        } else if (!TextUtils.isEmpty(imageUrl)) {
            // TextUtils.isEmpty is true for null, so the non-null assertion is only reached with a
            // non-empty URL.
            list.add(imageUrl!!)
        }
        adapter.setData(list)
        viewPager?.adapter = adapter
        // The position is applied after the adapter is attached, so the pager has pages to move
        // to.
        viewPager?.currentItem = position
    }
}
