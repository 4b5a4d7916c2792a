/*
 * Holds the latest medal task data as LiveData for the details activity. seMedalTaskInfo posts
 * from any thread, null included, and when several posts come before dispatch, only the last
 * reaches observers.
 */
package com.ixdevex.uplive.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixdevex.uplive.medal.data.model.MedalTaskInfoModel

class MedalAchievementDetailsViewModel : ViewModel() {
    private val mutableMedalTaskInfo = MutableLiveData<MedalTaskInfoModel>()
    val medalTaskInfo: LiveData<MedalTaskInfoModel>
        get() = mutableMedalTaskInfo

    fun seMedalTaskInfo(medalInfo: MedalTaskInfoModel?) {
        mutableMedalTaskInfo.postValue(medalInfo)
    }
}
