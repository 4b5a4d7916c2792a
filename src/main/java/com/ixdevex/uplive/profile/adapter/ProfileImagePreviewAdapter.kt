/*
 * Feeds a photo pager. setData replaces the url list and notifies the pager. getItem builds a new
 * page fragment for a position and puts that position's url into the fragment's arguments. The
 * fragment reads it back when it builds its full-size image view.
 */
package com.ixdevex.uplive.profile.adapter

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.aig.image.core.view.PPImageView

/** The photo viewer's pages: one full-size image per url. */
class ProfileImagePreviewAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
    private val urls = mutableListOf<String>()

    fun setData(list: List<String>) {
        urls.clear()
        urls.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = urls.size

    override fun getItem(position: Int): Fragment = ImagePageFragment().apply {
        // The url travels in the arguments bundle, which a recreated fragment still has.
        arguments = Bundle().apply { putString("imageUrl", urls[position]) }
    }

    class ImagePageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val image = PPImageView(inflater.context)
            image.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Missing arguments give an empty string in place of a url.
            image.setImageURI(Uri.parse(arguments?.getString("imageUrl") ?: ""))
            return image
        }
    }
}
