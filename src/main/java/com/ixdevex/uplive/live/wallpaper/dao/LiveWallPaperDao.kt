/*
 * Declares the wallpaper requests, each answering through a ResponseListener: buying a background
 * by goods and price configuration, switching to one, and fetching the list, which may be null.
 */
package com.ixdevex.uplive.live.wallpaper.dao

import com.ixdevex.uplive.live.wallpaper.model.LiveWallPaperModel
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks

/** Backend calls of the room wallpapers. */
interface LiveWallPaperDao {
    fun buyWallPaper(goodsId: Int, priceConfigId: Int, status: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun changeWallPaper(goodsId: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun getWallPaperList(listener: NetCallbacks.ResponseListener<List<LiveWallPaperModel>?>)
}
