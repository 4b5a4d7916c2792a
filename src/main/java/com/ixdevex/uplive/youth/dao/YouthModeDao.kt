/*
 * These calls report through a NetCallbacks.ResponseListener instead of returning a value;
 * YouthModePage uses the password check, password change and exit calls, and treats a null
 * response as a network error.
 */
package com.ixdevex.uplive.youth.dao

import com.ixdevex.uplive.model.ResponseBaseModel
import com.ixdevex.uplive.model.json.YouthVideoModel
import com.ixdevex.uplive.net.NetCallbacks

/** Youth-mode requests: guardian password, entering and leaving youth mode, and its video list. */
interface YouthModeDao {
    fun changePassword(oldPassword: String, newPassword: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun checkPassword(password: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun exitYouthMode(password: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
    fun getVideoList(listener: NetCallbacks.ResponseListener<List<YouthVideoModel>>)
    fun startYouthMode(password: String, listener: NetCallbacks.ResponseListener<ResponseBaseModel>)
}
