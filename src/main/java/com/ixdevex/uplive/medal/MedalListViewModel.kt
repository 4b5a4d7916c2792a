/*
 * Keeps one fragment's medal list as LiveData. Writes go through a private mutable field, and
 * readers get only the read-only view.
 */
package com.ixdevex.uplive.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixdevex.uplive.proto.activity.ActivityMedalInfoOuterClass.ActivityMedalInfo

class MedalListViewModel : ViewModel() {

    private val mutableMedalInfoList: MutableLiveData<List<ActivityMedalInfo>?> = MutableLiveData()

    val medalInfoList: LiveData<List<ActivityMedalInfo>?>
        get() = mutableMedalInfoList

    fun setMedalInfoList(medalInfoList:  List<ActivityMedalInfo>?) {
        // postValue can be called from any thread; if several values are posted before delivery,
        // only the latest one reaches observers.
        mutableMedalInfoList.postValue(medalInfoList)
    }
}
