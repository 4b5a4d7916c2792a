/*
 * Debug helpers for live streams: they turn stream SDK live-type codes into readable labels and
 * print timestamped log lines through a data center, but only in debug builds. The pk fields are
 * mutable global state for other code to set and read.
 */
package com.ixdevex.uplive.live

import com.ixdevex.uplive.live.stream.IStreamSdkManagerInterface
import unnamed.BackgroundExecutor
import unnamed.DebugConfig
import unnamed.LiveBaseDataCenter

import java.text.SimpleDateFormat
import java.util.Calendar

object LiveDebugUtils {
    var pkStreamId: String? = null
    var pkWithStreamId: String? = null
    var pkPlayStartTime: Long = 0
    var pkReceiveTime: Long = 0
    @JvmStatic
    fun getLiveTypeText(conference: IStreamSdkManagerInterface?): String {
        // Delegates to the Int overload; a null conference or null params gives null and so "未知".
        return getLiveTypeText(conference?.sdkParams?.getLiveType())
    }

    /**
     * 显示小游戏相关的信息
     * */
    @JvmStatic
    fun showGameStateText(baseLiveDC: LiveBaseDataCenter, text: String, type: String) {
        // Does nothing outside debug builds; formatting and printing run on the executor thread
        // chosen by the data center's thread key.
        if (DebugConfig.isDebug()) {
            // 工作线程中显示文本
            BackgroundExecutor.getInstance().executeOnThread(baseLiveDC.getThreadKey()) {
                // A fresh SimpleDateFormat per task avoids sharing that non-thread-safe class
                // across threads; output looks like 14:03:07.512.
                val mDateFormat = SimpleDateFormat("HH:mm:ss.SSS")
                val c = Calendar.getInstance()
                val currentTime = mDateFormat.format(c.time)
                baseLiveDC.printLog("GAME: ${currentTime} : $type $text", "", "")
            }
        }
    }

    @JvmStatic
    fun showText(baseLiveDC: LiveBaseDataCenter?, text: String?) {
        // Also guards a null data center, so callers may pass one that is not yet set.
        if (DebugConfig.isDebug() && baseLiveDC != null) {
            BackgroundExecutor.getInstance().executeOnThread(baseLiveDC.getThreadKey()) {
                val mDateFormat = SimpleDateFormat("HH:mm:ss.SSS")
                val c = Calendar.getInstance()
                val currentTime = mDateFormat.format(c.time)
                baseLiveDC.printLog("Time:$currentTime [ $text ]", "", "")
            }
        }
    }

    @JvmStatic
    fun getLiveTypeText(liveType: Int?): String {
        // Unlisted codes and null map to "未知"; for example 81 gives TRTC音视频, while 60 and 61 share
        // one ZEGO label.
        return when (liveType) {
            60 -> return "ZEGO音视频"
            61 -> return "ZEGO音视频"
            80 -> return "TRTC音频CDN和Unity指令"
            81 -> return "TRTC音视频"
            82 -> return "TRTC音视频CDN"
            83 -> return "TRTC音视频CDN和Unity指令"
            85 -> return "ZEGO音频和Unity指令"
            88 -> return "ZEGO音视频和Unity指令"
            8 -> return "TRTC音频"
            51 -> return "AGORA音视频"
            52 -> return "AGORA音视频CDN"
            else -> "未知"
        }
    }
}
