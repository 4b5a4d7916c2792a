/*
 * Keeps the fetched medal list across configuration changes. The setter uses postValue, so it can
 * be called from any thread; if several values are posted before the main thread runs, observers
 * see only the last one.
 */
package com.ixdevex.uplive.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass

class MedalOtherMainViewModel : ViewModel() {

    private val mutableActivityMedalInfoList = MutableLiveData<MutableList<ActivityMedalInfoOuterClass.ActivityMedalInfo>>()
    fun getActivityMedalInfoList(): LiveData<MutableList<ActivityMedalInfoOuterClass.ActivityMedalInfo>> {
        return mutableActivityMedalInfoList
    }

    fun setActivityMedalInfoList(list: MutableList<ActivityMedalInfoOuterClass.ActivityMedalInfo>?) {
        mutableActivityMedalInfoList.postValue(list)
    }
}
