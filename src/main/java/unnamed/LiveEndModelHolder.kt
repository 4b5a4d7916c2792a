/*
 * Wraps a LiveListModel in a var that callers can replace.
 */
package unnamed

import com.ixdevex.uplive.model.db.LiveListModel

/** 直播结束页数据 */
class LiveEndModelHolder(endModel: LiveListModel) {
    var endModel: LiveListModel = endModel
}
