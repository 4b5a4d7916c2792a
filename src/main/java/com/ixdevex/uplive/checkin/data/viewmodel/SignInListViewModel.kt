package com.ixdevex.uplive.checkin.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdevex.uplive.model.checkin.CheckinInfoResponse

/** Keeps the check-in page (status and daily rewards) for the list to observe. */
class SignInListViewModel : ViewModel() {
    val mutableLiveData: MutableLiveData<CheckinInfoResponse?> = MutableLiveData()

    fun setMutableLiveData(response: CheckinInfoResponse?) {
        mutableLiveData.postValue(response)
    }
}
