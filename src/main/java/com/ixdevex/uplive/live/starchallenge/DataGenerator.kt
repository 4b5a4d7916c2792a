/*
 * Inflates a fresh view from the star-list tab layout, with no parent, each time a tab view is
 * requested.
 */
package com.ixdevex.uplive.live.starchallenge

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixdevex.uplive.live.R

class DataGenerator {

    companion object {

        fun getTabView(context: Context, position: Int): View {
            val v = LayoutInflater.from(context).inflate(R.layout.custom_star_list_tab_layout, null)

            return v
        }
    }
}
