/*
 * Writes each frame of the calling thread's current stack trace as one debug log line under the
 * given tag.
 */
package com.ixdevex.uplive.utils

object StackTraceLogger {
    @JvmStatic
    fun logStackTrace(tag:String){
        val stackTrace = Thread.currentThread().stackTrace
        stackTrace.forEach {
            unnamed.Logger.d(tag, "className = ${it.className} , methodName = ${it.methodName} , lineNumber = ${it.lineNumber} ")
        }

    }
}
