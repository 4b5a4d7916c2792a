package com.ixdevex.uplive.net

/** Base of API call listeners: the data, or the failure (by default ignored). */
abstract class BaseCallback<T> : ResponseCallbacks.ErrorCallback {
    interface DataCallback<T> : ResponseCallbacks.DataCallback<T>

    override fun onError(errorMsg: Any?) {}
}
