// Stand-in for Google Play Core (the Play Store, not rebuilt here): success listener of a Task.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
