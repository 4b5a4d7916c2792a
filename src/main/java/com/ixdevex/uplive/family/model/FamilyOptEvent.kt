package com.ixdevex.uplive.family.model

/** Something happened to a family (created, modified, a member left...); pages refresh on it. */
class FamilyOptEvent @JvmOverloads constructor(
    val type: Type,
    val familyId: Long = 0,
    val value: Int = 0,
    val data: Any? = null
) {
    fun type() = type
    fun familyId() = familyId
    fun value() = value

    /** The user a BE_KICK_OUT event is about (its data). */
    fun userId(): Long = data as? Long ?: 0L

    enum class Type {
        SUCCESS_CREATE,
        CREATE_CANCEL,
        SUCCESS_MODIFY,
        REFRESH_FAMILY_LIST,
        REFRESH_MEMBER_COUNT,
        REFRESH_NEW_APPLY_STATUS,
        BE_KICK_OUT,
        TO_FINISH_WHEN_JOIN
    }
}
