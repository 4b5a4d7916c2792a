/*
 * Declares two reports of task-center progress, each answered with a ResponseBaseModel; neither
 * takes an error callback.
 */
package com.ixdevex.uplive.live.taskcenter.dao

import android.content.Context
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass

/** Reports of task-center progress. */
interface TaskReportDao {
    fun requestReportTask(mContext: Context, type: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    /**
     * Takes the task kind as the proto Type, where requestReportTask takes a plain Int.
     */
    fun taskReport(mContext: Context, taskType: ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
}
