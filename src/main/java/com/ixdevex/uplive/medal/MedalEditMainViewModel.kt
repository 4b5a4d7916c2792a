/*
 * Holds the medal data for the edit screen as LiveData. The setter uses postValue, so network
 * callbacks on any thread can update it. Null is allowed.
 */
package com.ixdevex.uplive.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdevex.uplive.medal.data.model.MedalApiShowModel

class MedalEditMainViewModel:ViewModel() {

    private val medalShowInfoModel = MutableLiveData<MedalApiShowModel>()

    fun getMedalShowInfoModel(): LiveData<MedalApiShowModel> {
        return medalShowInfoModel
    }

    fun setMedalShowInfoModel(medalApiList: MedalApiShowModel?) {
        medalShowInfoModel.postValue(medalApiList)
    }

}
