/*
 * Writes diagnostic messages only when hook checks allow it, and classifies how the process was
 * started. log and println both write through Logger under the tag "HackCallback". The first
 * successful write prints a start marker, flushes messages cached after earlier write failures,
 * and sets isEnableLog so later calls write directly. log is gated by needHack, which evaluates
 * HookCheckUtils once and caches the answer, while println tests only the primary check on every
 * call. isStartApp must run first to record the context whose messages updateStartType then
 * classifies once and reports.
 */
package com.ixdevex.uplive.utils

import android.content.Context
import android.text.TextUtils
import java.util.Collections
import java.util.UUID
import com.ixdevex.uplive.common.AppConfig
import com.ixdevex.uplive.common.AppSettings
import unnamed.HookCheckUtils
import unnamed.Logger
import unnamed.ThrowableBuilder
import unnamed.UserInfoUtils

object HackLogUtils {
    /**
     * Holds messages whose write threw. The list is synchronized so that adds from different
     * threads do not corrupt it.
     */
    private val cacheHookMsg: MutableList<String> by lazy {
        Collections.synchronizedList(mutableListOf())
    }
    private var isEnableLog = false
    private var startType = 0

    var uuid: String? = null

    // 读取已保存的 uuid，没有则生成并保存
    private fun getUUid(): String {
        // After the first lookup the id is cached in memory and stored under "firebaseuuid", so it
        // stays the same across launches until that preference is cleared.
        if (uuid == null) {
            uuid = AppSettings.getSharedPreferences(AppSettings.PREF_NAME).getString("firebaseuuid", "")
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString()
                AppSettings.getSharedPreferences(AppSettings.PREF_NAME).edit().putString("firebaseuuid", uuid).apply()
            }
        }
        return uuid ?: ""
    }


    fun reportStartActivity(name: String) {
    }

    /**
     * Type 1 is never reported, because only values above 1 pass. Types 2, 4 and 8 become a report
     * tagged, for example, "AppStart_8", carrying the uid, the uuid and the raw message.
     */
    private fun reportStartType(msg: String) {
        if (startType > 1) {
            val e = ThrowableBuilder.build(AppConfig.appName, "HackCallback", "uid:[${UserInfoUtils.getUid()}]; uuid:[${getUUid()}]; startMsg:[$msg]", "AppStart_$startType")
            CrashReport.report(e)
        }
    }

    fun resetStartActivityFlag() {
    }

    private var needHack = -1

    /**
     * Only the first string message for the context recorded by isStartApp is classified; after
     * that startType is non-zero and every call returns early. The service and receiver patterns
     * are tried before the general transaction pattern. For example, a message matching only the
     * transaction substring sets 1 and is not reported, while one matching nothing sets 8 and is
     * reported. Any exception is swallowed.
     */
    fun updateStartType(context: Context, msg: Any?) {
        try {
            if (context.hashCode() != contextHashCode) {
                return
            }
            if (startType != 0) {
                return
            }
            if (msg !is String) {
                return
            }
            // 根据启动消息判断应用的启动类型
            if (msg.contains("CreateServiceData")
                    && msg.contains("packageName=com.ixdevex.uplive ")
                    && msg.contains("com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService")) {
                startType = 2
            } else if (msg.contains("ReceiverData")
                    && msg.contains("com.ixdevex.uplive/com.google.firebase.iid.FirebaseInstanceIdReceiver")) {
                startType = 4
            } else if (msg.contains("android.app.servertransaction.ClientTransaction")) {
                startType = 1
            } else {
                startType = 8
            }
            reportStartType(msg)
        } catch (e: Exception) {
        }
    }

    private var contextHashCode = -1

    fun isStartApp(context: Context) {
        contextHashCode = context.hashCode()
    }

    private var startStartActivityType = -1

    /**
     * -1 means not yet evaluated. After the first call the answer stays fixed for the life of the
     * process, even if the checks would later answer differently.
     */
    fun needHack(): Boolean {
        if (needHack == -1) {
            if (HookCheckUtils.isCheckEnabled()
                    || (HookCheckUtils.isPrimaryCheckPassed() && HookCheckUtils.isSecondaryCheckPassed())) {
                needHack = 1
            } else {
                needHack = 0
            }
        }
        return needHack == 1
    }

    fun log(msg: String) {
        try {
            // If needHack itself throws, the message is dropped, not cached.
            if (!needHack()) {
                return
            }
        } catch (e: Exception) {
            return
        }

        try {
            if (isEnableLog) {
                Logger.d("HackCallback", msg)
            } else {
                Logger.d("HackCallback", "------startLog------")
                isEnableLog = true
                // Cached messages are printed before the new one, in the order they were added.
                if (cacheHookMsg.size > 0) {
                    for (old in cacheHookMsg) {
                        Logger.d("HackCallback", old)
                    }
                    cacheHookMsg.clear()
                }
                Logger.d("HackCallback", msg)
            }
        } catch (e: Exception) {
            // 输出失败时先缓存消息
            try {
                cacheHookMsg.add(msg)
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Unlike log, this is gated only by the primary check, and that result is not cached, so it
     * can change between calls; the writing and caching steps are the same as in log.
     */
    fun println(msg: String) {
        try {
            if (!HookCheckUtils.isPrimaryCheckPassed()) {
                return
            }
        } catch (e: Exception) {
            return
        }

        try {
            if (isEnableLog) {
                Logger.d("HackCallback", msg)
            } else {
                Logger.d("HackCallback", "------startLog------")
                isEnableLog = true
                if (cacheHookMsg.size > 0) {
                    for (old in cacheHookMsg) {
                        Logger.d("HackCallback", old)
                    }
                    cacheHookMsg.clear()
                }
                Logger.d("HackCallback", msg)
            }
        } catch (e: Exception) {
            try {
                cacheHookMsg.add(msg)
            } catch (e: Exception) {
            }
        }
    }
}
