/*
 * Holds the latest challenge response in a MutableLiveData and exposes it read-only, so only
 * setStarlightChallenge can change it.
 */
package com.ixdevex.uplive.live.starchallenge

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixdevex.uplive.proto.activity.StarlightChallenge

class StarlightChallengeViewModel: ViewModel() {
    private val mutableStarlightChallenge = MutableLiveData<StarlightChallenge.Response>()

    val starlightChallenge: LiveData<StarlightChallenge.Response>
        get() = mutableStarlightChallenge

    fun setStarlightChallenge(starlightChallenge: StarlightChallenge.Response?) {
        // postValue can be called from any thread. If several values are posted before delivery on
        // the main thread, only the last one is delivered.
        mutableStarlightChallenge.postValue(starlightChallenge)
    }
}
