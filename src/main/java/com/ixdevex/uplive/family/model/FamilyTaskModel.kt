package com.ixdevex.uplive.family.model

import java.io.Serializable

/** One family task of the day: its kind, target, progress and whether its reward was taken. */
class FamilyTaskModel : Serializable {
    var typeValue: Int = 0
    /** The task's id: its kind (typeValue), which the task report names it by. */
    var taskId: Int
        get() = typeValue
        set(value) { typeValue = value }
    var target: String? = ""
    var completed: Int = 0
    var point: Long = 0
    var isFinish: Boolean = false
    var isReceive: Boolean = false
}
