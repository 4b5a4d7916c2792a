package com.ixdevex.uplive.checkin.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdevex.uplive.proto.activity.UserBackActivityAwardList

/** Keeps the returning-user reward levels for the list to observe. */
class UserBackListViewModel : ViewModel() {
    val mutableLiveData: MutableLiveData<UserBackActivityAwardList.Response?> = MutableLiveData()

    fun setMutableLiveData(response: UserBackActivityAwardList.Response?) {
        mutableLiveData.postValue(response)
    }
}
