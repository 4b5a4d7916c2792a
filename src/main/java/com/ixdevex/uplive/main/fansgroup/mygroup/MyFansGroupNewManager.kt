/*
 * Runs the fan-group member page. The constructor first picks a display delegate from the fragment
 * arguments, so myFansGroupDC is set before any request goes out. It then creates FansGroupEngine,
 * registers on the event bus, shows loading and asks for member page 1. handleMessage switches on
 * Message.what to cover page requests, loaded pages, edit results, load failures and host-task
 * requests, and hands results to the delegate. Name and announcement edit events make the engine
 * apply the change and then reload page -1. A type-0 FansGroupEvent reloads page 1, and onDestroy
 * unregisters from the bus.
 */
package com.ixdevex.uplive.main.fansgroup.mygroup

import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ixdevex.base.BaseFragment
import com.ixdevex.uplive.R
import com.ixdevex.uplive.live.fansgroup.FansGroupEvent
import com.ixdevex.uplive.live.fansgroup.FansGroupNameEvent
import com.ixdevex.uplive.main.fansgroup.FansGroupEngine
import com.ixdevex.uplive.main.fansgroup.announcement.FansGroupAnnouncementEvent
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.fans.FansApiGroupMemberPage
import com.ixdevex.uplive.proto.fans.FansRcGroupTaskPage

import org.greenrobot.eventbus.ThreadMode

import unnamed.AccountUtils
import unnamed.EventBusUtils
import unnamed.GameDelegate
import unnamed.Logger
import unnamed.PageManager
import org.greenrobot.eventbus.Subscribe

class MyFansGroupNewManager(val f: BaseFragment?, inflater: LayoutInflater, container: ViewGroup?) : PageManager(f, inflater, container) {


    /**
     * Set once in initDC to either MyFansGroupLiveDC or MyFansGroupDefaultDC. Every page result,
     * error and task response is forwarded to it.
     */
    private var myFansGroupDC: MyFansGroupNewDC? = null
    private var fansGroupEngine: FansGroupEngine? = null
    /**
     * Comes from the "fromRoom" argument and is false when the fragment or its arguments are null.
     * It picks the delegate type and decides when a loading indicator appears.
     */
    private var fromLivingRoom = false
    private var isAuthorInSelf = false

    init {
        initDC(inflater, container)
        fansGroupEngine = FansGroupEngine(this)
        EventBusUtils.register(this)
        showloading()
        fansGroupEngine?.getFansGroupMembersNew(1)

    }

    private fun initDC(inflater: LayoutInflater, container: ViewGroup?) {
        fromLivingRoom = f?.arguments?.getBoolean("fromRoom") ?: false
        isAuthorInSelf = f?.arguments?.getBoolean("isAuthorInSelf") ?: false
        if (fromLivingRoom) {
            val isFromLiveTopLabelDialog = f?.arguments?.getBoolean("isFromLiveTopLabelDialog") ?: false
            // The in-room delegate also takes isAuthorInSelf and gets the top-label-dialog flag
            // right after it is built.
            myFansGroupDC = MyFansGroupLiveDC(this, inflater, container, isAuthorInSelf).apply {
                setFromLiveTopLabelDialog(isFromLiveTopLabelDialog)
            }
        } else {
            myFansGroupDC = MyFansGroupDefaultDC(this, inflater, container)
        }
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            // request the member page given in arg1
            10000000 -> {
                // Inside a room only page 1 shows the loading indicator; outside a room every
                // request does. For example, arg1 = 3 in a room asks for page 3 with no spinner.
                if (fromLivingRoom) {
                    if (msg.arg1 == 1) {
                        showloading()
                    }
                } else {
                    showloading()
                }
                fansGroupEngine?.getFansGroupMembersNew(msg.arg1)
            }
            // member page loaded
            10000001 -> {
                // Loading is dismissed before the code is checked, so the spinner clears on any
                // result. A non-success code leaves the delegate untouched.
                dismissLoading()
                val result = msg.obj as ResultResponse.Result
                if (result.code == ResultResponse.Code.SC_SUCCESS) {
                    var fansmmbers: FansApiGroupMemberPage.Response? = null
                    try {
                        // The payload is unpacked only when it holds a
                        // FansApiGroupMemberPage.Response. Otherwise, or if unpacking throws,
                        // fansmmbers stays null and updateData still gets null along with the page
                        // number.
                        if (result.data.`is`(FansApiGroupMemberPage.Response::class.java)) {
                            fansmmbers = result.data.unpack(FansApiGroupMemberPage.Response::class.java)
                            AccountUtils.groupInfo = fansmmbers.groupInfo
                        }
                    } catch (e: Exception) {
                        Logger.e(e)
                    }

                    myFansGroupDC?.updateData(fansmmbers, msg.arg1)
                }

            }
            // result of a group modification
            10000002 -> {
                // On success the list reloads from page 1. A sensitive-content rejection gets its
                // own toast, and any other code, including null, shows the generic error.
                when (msg.obj as ResultResponse.Code?) {
                    ResultResponse.Code.SC_SUCCESS -> {
                        fansGroupEngine?.getFansGroupMembersNew(1)
                    }
                    ResultResponse.Code.SC_SENSITIVE_CONTENT -> {
                        showToastShort(R.string.edit_sensitive)
                    }
                    else -> {
                        showToastShort(R.string.pk_common_error_hint)
                    }
                }
            }
            // member page failed to load
            10000003 -> {
                dismissLoading()
                // The failing page number from arg1 is passed on so the delegate can decide how to
                // show the error.
                myFansGroupDC?.showNetError(msg.arg1)
            }

            // request the host's group tasks
            10000010 -> {
                fansGroupEngine?.getFansGroupTaskHost()
            }
            10000011 -> {
                // The safe cast turns a payload of any other type into null before it reaches the
                // delegate.
                myFansGroupDC?.onTaskResponse(msg.obj as? FansRcGroupTaskPage.Response)
            }
            10000012 -> {
                myFansGroupDC?.onTaskResponseNet()
            }

        }
    }

    override fun getDC(): GameDelegate? {
        myFansGroupDC?.let {
            return myFansGroupDC
        }
        return null
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onNameChanged(event: FansGroupNameEvent) {
        // The member request for page -1 is made right away, before any modification result comes
        // back.
        fansGroupEngine?.modifyGroupName(event.name)
        fansGroupEngine?.getFansGroupMembersNew(-1)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onAnnouncementChanged(event: FansGroupAnnouncementEvent) {
        fansGroupEngine?.modifyGroupAnnouncement(event.announcement)
        fansGroupEngine?.getFansGroupMembersNew(-1)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onRefreshData(event: FansGroupEvent) {
        // Only type 0 triggers a reload; other types are ignored.
        if (event.type == 0) {
            fansGroupEngine?.getFansGroupMembersNew(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusUtils.unregister(this)
    }
}
