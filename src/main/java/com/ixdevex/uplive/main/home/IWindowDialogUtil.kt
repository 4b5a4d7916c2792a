/*
 * Wraps three kinds of window, a ShowListenerPopupWindow, a plain Dialog and a BaseDialogFragment,
 * in an IWindow adapter and enqueues it on the shared DialogQueue with a task id, priority and
 * group. The queue, not the caller, then decides when each window shows. Each adapter turns the
 * queue's show and dismiss into the window's own calls. It catches any exception, so a failing
 * window is logged and reported rather than thrown. On every show and dismiss, the queue's
 * listener runs first, then the caller's optional callback.
 */
package com.ixdevex.uplive.main.home

import android.app.Dialog
import android.view.View
import androidx.fragment.app.FragmentManager
import com.ixdevex.uplive.base.dialog.base.BaseDialogFragment
import com.ixdevex.uplive.utils.CrashReport
import com.ixdevex.uplive.widget.ShowListenerPopupWindow
import unnamed.DialogQueue
import unnamed.DismissListener
import unnamed.IWindow
import unnamed.Logger
import unnamed.ShowListener

object IWindowDialogUtil {
    /**
     * 银子弹框开启活动 taskId
     */
    const val MAIN_ENT_SILDER_ACTIVE_ID = 2001L

    /**
     * 银子提现弹框taskId
     */
    const val MAIN_ENT_SILDER_REWARD_ID = 2002L
    /**
     * 银子弹框开启活动窗口优先级
     */
    const val MAIN_ENT_SILVER_DIALOG_PRIORITY = 100

    /**
     * PopupWindow类型添加进 DialogQueue
     */
    fun pushToDialogQueue(popupWindow: ShowListenerPopupWindow?, targetView: View, gravity: Int, x: Int, y: Int,
                          taskId: Long, priority: Int, groupId: String, dismissListener: (() -> Unit)?, showListener: (() -> Unit)?) {
        // The message holds the ShowListenerPopupWindow class name for a non-null popup and null
        // otherwise, then the task id.
        Logger.log("Dialog push to queue: ${popupWindow?.let { ShowListenerPopupWindow::class.java.name }}---$taskId")
        // The adapter captures the target view, gravity and offsets, so showAtLocation places the
        // popup only when the queue calls show, not at push time.
        val iWindowCompat = object : IWindow {
            override fun dismiss() {
                try {
                    popupWindow?.dismiss()
                }catch (e:Exception){
                    Logger.log("DialogQueueDismissError: taskId: ${taskId}message: ${e.message}")
                    CrashReport.report(Throwable("dismiss--message: ${e.message}-- taskId: $taskId"))
                }

            }

            override fun show() {
                try {
                    popupWindow?.showAtLocation(targetView, gravity, x, y)
                }catch (e:Exception){
                    Logger.log("DialogQueueShowError: taskId: ${taskId}message: ${e.message}")
                    CrashReport.report(Throwable("show--message: ${e.message}-- taskId: $taskId"))
                }

            }

            // This always answers true, so the queue is never told that this window has gone
            // stale.
            override fun isActive(): Boolean {
                return true
            }

            // A null popup reads as not showing.
            override fun isShowing(): Boolean {
                return popupWindow?.isShowing ?: false
            }

            // This replaces any dismiss listener already on the popup, so callers pass their own
            // callback as dismissListener, which runs after the queue's listener.
            override fun setOnDismissListener(listener: DismissListener?) {
                popupWindow?.setOnDismissListener {
                    listener?.onDismiss()
                    dismissListener?.invoke()
                }
            }

            override fun setOnShowListener(listener: ShowListener?) {
                popupWindow?.setOnShowListener(object : ShowListenerPopupWindow.OnShowListener {
                    override fun onShow() {
                        listener?.onShow()
                        showListener?.invoke()
                    }
                })
            }

        }

        // Group id and group key are both set from the same groupId string.
        DialogQueue.instance().addTask(iWindowCompat)
            .setTaskId(taskId).setPriority(priority)
            .setGroupId(groupId).setGroupKey(groupId)
            .build().enqueue()
    }

    /**
     * Dialog类型添加进 DialogQueue
     */
    fun pushToDialogQueue(
        dialog: Dialog?, taskId: Long, priority: Int, groupId: String,
        dismissListener: (() -> Unit)?, showListener: (() -> Unit)?
    ) {
        Logger.log("Dialog push to queue: ${dialog?.javaClass?.name}---$taskId")
        val iWindowCompat = object : IWindow {
            override fun dismiss() {
                try {
                    // A null dialog, or one whose context is null, is not dismissed; a crash
                    // report naming the task id is sent instead.
                    if (dialog?.context !=null){
                        dialog.dismiss()
                    }else{
                        CrashReport.report(Throwable("dismiss--taskId: $taskId"))
                    }
                }catch (e:Exception){
                    Logger.log("DialogQueueDismissError: taskId: ${taskId}message: ${e.message}")
                    CrashReport.report(Throwable("dismiss--message: ${e.message}-- taskId: $taskId"))
                }

            }

            override fun show() {
                try {
                    // The same null guard as dismiss: without a dialog and context, nothing is
                    // shown and only a report carrying the task id goes out.
                    if (dialog?.context !=null){
                        dialog.show()
                    }else{
                        CrashReport.report(Throwable("show--taskId: $taskId"))
                    }

                }catch (e:Exception){
                    Logger.log("DialogQueueShowError: taskId: ${taskId}message: ${e.message}")
                    CrashReport.report(Throwable("show--message: ${e.message}-- taskId: $taskId"))
                }
            }

            override fun isActive(): Boolean {
                return true
            }

            // A null dialog reads as not showing.
            override fun isShowing(): Boolean {
                return dialog?.isShowing ?: false
            }

            override fun setOnDismissListener(listener: DismissListener?) {
                // This replaces any listener set on the dialog before, so the queue's listener and
                // then dismissListener are the only ones that run.
                dialog?.setOnDismissListener {
                    listener?.onDismiss()
                    dismissListener?.invoke()
                }
            }

            override fun setOnShowListener(listener: ShowListener?) {
                dialog?.setOnShowListener {
                    listener?.onShow()
                    showListener?.invoke()
                }
            }
        }
        // The task is built with the same id, priority and group key as the popup overload.
        DialogQueue.instance().addTask(iWindowCompat)
            .setTaskId(taskId).setPriority(priority)
            .setGroupId(groupId).setGroupKey(groupId).build().enqueue()
    }


    /**
     * DialogFragment类型添加进 DialogQueue
     */
    fun pushToDialogQueue(
        dialogFragment: BaseDialogFragment?, fragmentManager: FragmentManager,
        tag: String?, taskId: Long, priority: Int, groupId: String,
        dismissListener: (() -> Unit)?, showListener: (() -> Unit)?
    ) {

        Logger.log("Dialog push to queue: ${dialogFragment?.javaClass?.name}---$taskId")
        val iWindowCompat = object : IWindow {
            override fun dismiss() {
                try {
                    dialogFragment?.dismiss()
                }catch (e:Exception){
                    Logger.log("DialogQueueDismissError: taskId: ${taskId}message: ${e.message}")
                    CrashReport.report(Throwable("dismiss--message: ${e.message}-- taskId: $taskId"))
                }
            }

            override fun show() {
                try {
                    // The fragment is shown through the given FragmentManager under tag, whenever
                    // the queue reaches this task.
                    dialogFragment?.show(fragmentManager, tag)
                }catch (e:Exception){
                    Logger.log("DialogQueueShowError: taskId: ${taskId}message: ${e.message}")
                    CrashReport.report(Throwable("show--message: ${e.message}-- taskId: $taskId"))
                }
            }

            override fun isActive(): Boolean {
                return true
            }

            override fun isShowing(): Boolean {
                // Showing is read from the fragment's inner dialog, so a fragment that is not yet
                // shown, or has no dialog, reads false.
                return dialogFragment?.dialog?.isShowing ?: false
            }

            override fun setOnDismissListener(listener: DismissListener?) {
                // The queue's dismiss listener runs before the caller's dismissListener.
                dialogFragment?.setOnDismissListener {
                    listener?.onDismiss()
                    dismissListener?.invoke()
                }
            }

            override fun setOnShowListener(listener: ShowListener?) {
                dialogFragment?.setOnShowListener {
                    listener?.onShow()
                    showListener?.invoke()
                }
            }
        }

        // Group id and group key both come from groupId, as in the other overloads.
        DialogQueue.instance().addTask(iWindowCompat)
            .setTaskId(taskId).setPriority(priority).setGroupId(groupId)
            .setGroupKey(groupId).build().enqueue()
    }
}
