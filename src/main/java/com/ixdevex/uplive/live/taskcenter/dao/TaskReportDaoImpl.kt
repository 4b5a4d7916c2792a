/*
 * Sends two kinds of task reports to the server and hands the outcome to the caller's listener.
 * Each method builds a protobuf request, posts it to its own URL through ApiRequests.request, and
 * supplies a converter that turns the ResultResponse.Result into a ResponseBaseModel carrying only
 * the result code. The last lambda given to each request posts a null response to the listener, so
 * callers must treat null as a report that did not go through.
 */
package com.ixdevex.uplive.live.taskcenter.dao

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.ixdevex.uplive.common.APIConfigs
import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.net.ApiRequests
import com.ixdevex.uplive.net.NetCallbacks
import com.ixdevex.uplive.proto.ActivityApiClientReport
import com.ixdevex.uplive.proto.ActivityUserTaskInfoOuterClass
import com.ixdevex.uplive.proto.ResultResponse
import com.ixdevex.uplive.proto.family.FamilyApiTaskReport
import com.ixdevex.uplive.proto.family.FamilyTaskInfoOuterClass

class TaskReportDaoImpl : TaskReportDao {

    /**
     * Bound to the main looper, so the null fallbacks below reach the listener on the main thread,
     * whatever thread the lambda runs on.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {}

    override fun requestReportTask(mContext: Context, type: Int, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(
                mContext,
                FamilyApiTaskReport.Request.newBuilder().setTaskInfo(FamilyTaskInfoOuterClass.FamilyTaskInfo.newBuilder().setTypeValue(type).build()).build(),
                APIConfigs.getFamilyTaskReportUrl(),
                NetCallbacks.ResultCallback<ResultResponse.Result> {
                    // A null result yields a null model rather than a model with an empty code.
                    it?.run {
                        ResponseBaseModel().apply {
                            this.code = it.code
                        }
                    }
                },
                listener,
                {
                    handler.post {
                        listener.onResponse(null)
                    }
                }
        )
    }

    override fun taskReport(mContext: Context, taskType: ActivityUserTaskInfoOuterClass.ActivityUserTaskInfo.Type?, listener: NetCallbacks.ResponseListener<ResponseBaseModel>) {
        ApiRequests.request(
                mContext,
                ActivityApiClientReport.Request.newBuilder().setType(taskType).build(),
                APIConfigs.getUserTaskReportUrl(),
                NetCallbacks.ResultCallback<ResultResponse.Result> {
                    ResponseBaseModel().apply {
                        this.code = it.code
                    }
                },
                listener,
                {
                    handler.post {
                        listener.onResponse(null)
                    }
                }
        )
    }
}
