// Stand-in for the maker's base module: the base of the app's fragments; it hosts the page manager its subclass builds and passes the lifecycle on to it.
package com.ixdevex.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import unnamed.LiveManager;

public class BaseFragment extends Fragment {
    /** The page manager that the subclass builds in onCreateView. */
    public LiveManager manager;

    /** Shows the manager's page when the subclass built one before calling here. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return manager != null && manager.getDC() != null ? manager.getDC().getView() : null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (manager != null) {
            manager.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (manager != null) {
            manager.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (manager != null) {
            manager.onStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (manager != null) {
            manager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.onDestroy();
        }
    }
}
