/*
 * Parses JSON strings for a manor card and for task rewards into a single process-wide holder
 * object that other code reads. parseManor replaces one shared TaskManor, while parseTaskReward
 * appends to a growing list. Both methods catch every exception, print it and report it, so
 * callers never see a parse failure.
 */
package com.ixdevex.uplive.common

import android.text.TextUtils
import com.ixdevex.uplive.live.model.json.TaskManor
import unnamed.LevelUpEvent
import com.ixdevex.uplive.model.json.TaskReward
import com.ixdevex.uplive.utils.CrashReport
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmField
import unnamed.Logger

/**
 * Fields marked JvmField appear as plain static fields to Java callers, with no getter or setter
 * in between.
 */
object UserDataCenter {
    @JvmField
    var rewards: ArrayList<TaskReward>? = null
    @JvmField
    var taskManor: TaskManor? = null
    @JvmField
    val levelUpgradeEvents = ArrayList<LevelUpEvent>()

    fun parseManor(json: String?) {
        try {
            // Null or empty input returns early and leaves the previous taskManor in place.
            if (!TextUtils.isEmpty(json)) {
                val jobject = JsonParser().parse(json).asJsonObject
                val taskReward = TaskManor()
                // Each key is copied only when present, so absent keys keep the defaults of a new
                // TaskManor.
                if (jobject.has("titleText")) taskReward.titleText = jobject["titleText"].asString
                if (jobject.has("rewardText")) taskReward.rewardText = jobject["rewardText"].asString
                if (jobject.has("rewardIcon")) taskReward.rewardIcon = jobject["rewardIcon"].asString
                if (jobject.has("btnText")) taskReward.btnText = jobject["btnText"].asString
                if (jobject.has("btnLink")) taskReward.btnLink = jobject["btnLink"].asString
                // Assigned only after every field has been read, so malformed input never leaves a
                // half-filled object here.
                taskManor = taskReward
                Logger.log("parseTaskReward taskReward $taskReward")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.report(e)
        }
    }

    fun parseTaskReward(json: String?) {
        try {
            if (rewards == null) {
                rewards = ArrayList()
            }
            if (!TextUtils.isEmpty(json)) {
                val jobject = JsonParser().parse(json).asJsonObject
                // Objects without taskId are skipped. For example, {"taskId":5,"label":2} appends
                // an entry with taskId 5 and taskType 2.
                if (jobject.has("taskId")) {
                    val taskReward = TaskReward()
                    taskReward.taskId = jobject["taskId"].asInt
                    if (jobject.has("taskName")) taskReward.taskName = jobject["taskName"].asString
                    if (jobject.has("expireTime")) taskReward.expireTime = jobject["expireTime"].asLong
                    if (jobject.has("label")) taskReward.taskType = jobject["label"].asInt
                    // The TypeToken keeps the List<TaskReward> element type so Gson builds typed
                    // items. A non-array value throws, and the task is then never appended.
                    if (jobject.has("taskRewardList")) taskReward.taskRewardList = Gson().fromJson<List<TaskReward>>(jobject["taskRewardList"].asJsonArray.toString(), object : TypeToken<List<TaskReward>>() {}.type)

                    Logger.log("parseTaskReward taskReward $taskReward")
                    // Appends without checking for duplicates, so parsing the same taskId twice
                    // leaves two entries.
                    rewards?.add(taskReward)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReport.report(e)
        }
    }
}
