/*
 * Builds a sensitive-word violation report and passes the DAO's reply to the page manager.
 * getViolationReport rewrites the word through SensitiveWordChecker unless the type is 1, then sends
 * a new request to ViolationReportDao. Its callback posts REQUEST_VIOLATION_INFO_SUCCESS whether
 * or not a response came back.
 */
package com.ixdevex.uplive.live.engine

import android.text.TextUtils
import com.ixdevex.uplive.live.dao.ViolationReportDao
import com.ixdevex.uplive.live.dao.ViolationReportDaoImpl
import com.ixdevex.uplive.proto.SensitiveViolationReport
import unnamed.BaseEngine
import unnamed.Logger
import unnamed.PageManager
import com.ixdevex.uplive.utils.SensitiveWordChecker

class ViolationReportEngine : BaseEngine {

    private val violationReportDao: ViolationReportDao

    constructor(manager: PageManager) : super(manager) {

        violationReportDao = ViolationReportDaoImpl(manager.context)
    }

    fun getViolationReport(request: SensitiveViolationReport.Request) {
        Logger.log("getViolationReport is request== " + SensitiveWordChecker.logSafe(request.word))
        // A null or empty word stays as the empty string, so replaceViolationWords only ever sees
        // non-empty input.
        var word = ""
        if (!TextUtils.isEmpty(request.word)) {
            word = if (request.type == 1) {//类型为1时上报原始内容
                request.word
            } else {
                SensitiveWordChecker.replaceViolationWords(request.word)
            }
        }
        val sensitiveViolationReportRequest = SensitiveViolationReport.Request.newBuilder()
                .setType(request.type)
                .setWord(word).build()
        // A non-null response is attached to the message. A null one posts the same code with no
        // object, so receivers have to check for it.
        violationReportDao.getSensitiveViolationReportUrl(sensitiveViolationReportRequest
        ) {
            if (it != null) {
                Logger.log("getViolationReport time=: " + it.time + "  expireTime=: " + it.expireTime)
                sendMsgToManager(REQUEST_VIOLATION_INFO_SUCCESS, it)
            } else {
                sendMsgToManager(REQUEST_VIOLATION_INFO_SUCCESS)
            }

        }

    }


    companion object {
        /**
         * These add up to 300001 and 300002.
         */
        const val REQUEST_VIOLATION_INFO = 100001 + 200000
        const val REQUEST_VIOLATION_INFO_SUCCESS = 100002 + 200000
    }


}
