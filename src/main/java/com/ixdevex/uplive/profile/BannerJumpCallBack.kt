/*
 * Declares two navigation hooks, each taking a PageManager, an optional BannerModel, a uid and a
 * roomId.
 */
package com.ixdevex.uplive.profile

import com.ixdevex.uplive.model.json.BannerModel
import unnamed.PageManager

interface BannerJumpCallBack {
    fun jumpBySpecialType(manager: PageManager, model: BannerModel?, uid: Long, roomId: Long)
    fun jumpByType(manager: PageManager, model: BannerModel?, uid: Long, roomId: Long)
}
