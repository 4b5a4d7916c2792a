// Stand-in for the maker's ppmediaselector module (a media picker): a headless fragment that starts the picker and hands its result to the caller's callback.
package com.ixdevex.ppmediaselector.internal;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.ixdevex.ppmediaselector.ui.MatisseActivity;

import java.util.ArrayList;

import unnamed.MediaPickerCallback;

public class ManagerFragment extends Fragment {
    private MediaPickerCallback callback;

    public void setCallback(MediaPickerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback == null) {
            return;
        }
        ArrayList<String> paths = resultCode == Activity.RESULT_OK && data != null
                ? data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH) : null;
        callback.onResult(paths != null ? paths : new ArrayList<>());
    }
}
