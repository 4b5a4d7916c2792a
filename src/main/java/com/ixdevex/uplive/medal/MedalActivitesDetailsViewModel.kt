/*
 * Holds the medal task list for the details screen, exposing it read-only while the setter posts
 * new values.
 */
package com.ixdevex.uplive.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdevex.uplive.proto.activity.MedalTaskInfoOuterClass.MedalTaskInfo

class MedalActivitesDetailsViewModel : ViewModel() {
    private val mutableMedalTaskInfoList = MutableLiveData<MutableList<MedalTaskInfo>?>()

    val medalTaskInfoList: LiveData<MutableList<MedalTaskInfo>?>
        get() = mutableMedalTaskInfoList

    fun seMedalTaskInfoList(medalInfoList: MutableList<MedalTaskInfo>?) {
        // postValue may be called from any thread; observers get the value on the main thread, and
        // of several quick posts only the last is delivered.
        mutableMedalTaskInfoList.postValue(medalInfoList)
    }
}
