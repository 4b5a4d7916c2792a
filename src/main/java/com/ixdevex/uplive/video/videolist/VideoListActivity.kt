/*
 * Supplies the base activity with one VideoListFragment whose config asks for the RECOMMEND video
 * type.
 */
package com.ixdevex.uplive.video.videolist

import com.ixdevex.uplive.base.BaseSimpleActivity

class VideoListActivity : BaseSimpleActivity<VideoListFragment>() {
    override fun createFragment(): VideoListFragment {
        return VideoListFragment.getInstance(VideoListConfig().setVideoType(VideoListConfig.VideoType.RECOMMEND))
    }
}
