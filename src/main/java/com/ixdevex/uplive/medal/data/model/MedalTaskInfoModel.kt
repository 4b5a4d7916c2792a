package com.ixdevex.uplive.medal.data.model

import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass.MedalTaskInfo

/** A medal's tasks (MedalApiTypeTaskList): the completion rate and the task steps. */
class MedalTaskInfoModel {
    var rate: Int? = null
    var taskInfosList: MutableList<MedalTaskInfo>? = null
}
