/*
 * Supplies a guide overlay with fixed placement values and an inflated layout whose tvKnow button
 * passes its click on to onClickListener.
 */
package com.ixdevex.uplive.live.dc.holder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View

import com.ixdevex.uplive.live.R

import com.ixdevex.uplive.live.avatar.widget.guideview.GuideProvider

class GuideInputAudio:GuideProvider{

    override fun getFitPosition(): Int {
        return 64
    }
    override fun getAnchor(): Int {
        return 2
    }
    override fun getXOffset(): Int {
       return  0
    }

    override fun getYOffset(): Int {
        return  0
    }

    @SuppressLint("InflateParams")
    override fun getView(inflater: LayoutInflater?): View {
        var view = View.inflate(inflater?.context, R.layout.live_include_input_audio_lang_guide, null)
        view.findViewById<View>(R.id.tvKnow).setOnClickListener {
            onClickListener?.onClick(it)
        }
        return view
    }

    /**
     * Read at click time, not when getView builds the view, so it can be assigned afterwards;
     * while null, tapping tvKnow does nothing.
     */
    var onClickListener: View.OnClickListener? = null
}
