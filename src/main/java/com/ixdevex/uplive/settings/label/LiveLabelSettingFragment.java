/*
 * Builds the label screen and gates leaving it. onCreateView creates a LiveLabelSettingManager and
 * returns its display controller's view. canGoBack allows leaving when no manager or controller
 * exists yet, and otherwise defers to LiveLabelSettingController.confirmExit.
 */
package com.ixdevex.uplive.settings.label;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.LiveLabelSettingManager;

public class LiveLabelSettingFragment extends BaseUpFragment {
    public static LiveLabelSettingFragment newInstance() {
        return new LiveLabelSettingFragment();
    }

    @Override
    public boolean canGoBack() {
        return manager == null || manager.getDC() == null
                || ((LiveLabelSettingController)manager.getDC()).confirmExit();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        manager = new LiveLabelSettingManager(this, inflater, container);
        return manager.getDC().getView();
    }
}
