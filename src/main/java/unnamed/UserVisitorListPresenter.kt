/*
 * Fetches visitor pages of 20 through UserRepository and clears the visitor list. Every outcome is
 * reported as a handler message. Null responses and errors become 10000, and a clear result
 * becomes 106. Pages accumulate in one list that page 1 resets.
 */
package unnamed

import com.ixdevex.uplive.init.dao.user.UserRepository
import com.ixdevex.uplive.profile.dc.UserVisitorDC
import com.ixdevex.uplive.proto.UserVisitorListClear
import com.ixdevex.uplive.proto.UserVisitorListGet

class UserVisitorListPresenter(manager: BaseManager) : MessageSender(manager) {
    private val pageSize = 20
    /**
     * The same list instance is sent with every page message, so receivers see it grow.
     */
    private val visitors: ArrayList<VisitorItem> = ArrayList()
    val profileDao: UserRepository = UserRepository(manager.context)

    fun clearVisitors() {
        val request: UserVisitorListClear.Request = UserVisitorListClear.Request.newBuilder().build()
        profileDao.clearVisitorList(request, { onClearResponse(it) }, { onClearError(it) })
    }

    private fun onClearResponse(response: UserVisitorListClear.Response?) {
        if (response == null) {
            sendWhat(10000)
        } else {
            sendWhatObj(106, response)
        }
    }

    private fun onClearError(o: Any?) {
        sendWhat(10000)
    }

    fun loadPage(page: Int) {
        val request: UserVisitorListGet.Request = UserVisitorListGet.Request.newBuilder()
            .setPage(page)
            .setPageSize(pageSize)
            .build()
        profileDao.getVisitorList(request, { onVisitorsResponse(page, it) }, { onVisitorsError(it) })
    }

    private fun onVisitorsResponse(page: Int, response: UserVisitorListGet.Response?) {
        if (response == null || response.visitoursList == null) {
            handler.sendEmptyMessage(10000)
            return
        }
        // Page 1 always resets the list, even when it comes back empty. A later empty page reports
        // NO_MORE_DATA and adds nothing.
        if (page == 1) {
            visitors.clear()
        } else {
            if (response.visitoursList.size == 0) {
                handler.sendEmptyMessage(UserVisitorDC.NO_MORE_DATA)
                return
            }
        }
        for (info in response.visitoursList) {
            visitors.add(VisitorItem(0, info))
        }
        // arg1 is maxVisitorNum and arg2 is totalCount. For example, page 1 with 20 visitors and
        // then page 2 with 5 sends a list of 25.
        handler.sendMessage(
            handler.obtainMessage(
                101, response.maxVisitorNum,
                response.totalCount, visitors
            )
        )
    }

    private fun onVisitorsError(o: Any?) {
        sendWhat(10000)
    }
}
