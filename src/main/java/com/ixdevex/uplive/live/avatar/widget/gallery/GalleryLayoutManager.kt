package com.ixdevex.uplive.live.avatar.widget.gallery

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The cover gallery's layout: a linear row whose items GalleryRecyclerView centres and selects. */
class GalleryLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout)
