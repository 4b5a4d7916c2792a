/*
 * Builds UpliveCodeEditManager into page and returns its view. handleBackPressed checks the static
 * UpliveCodeEditDC.hasChanged flag; when it is set, it sends WHAT_BACK to the manager and reports
 * the press as handled.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.dc.UpliveCodeEditDC;
import com.ixdevex.uplive.profile.manager.UpliveCodeEditManager;

/** The user code (Up number) editor (UpliveCodeEditManager); back with an unsaved change asks to save. */
public class UNoEditFragment extends BaseUpFragment {

    public static UNoEditFragment newInstance() {
        return new UNoEditFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        page = new UpliveCodeEditManager(this, inflater, container);
        return page.getDC().getView();
    }

    @Override
    public boolean handleBackPressed() {
        // The null check covers a back press before the view exists. hasChanged is static, so it
        // is shared by every instance of the editor.
        if (page != null && UpliveCodeEditDC.hasChanged) {
            page.sendEmptyMessage(UpliveCodeEditManager.WHAT_BACK);
            return true;
        }
        // False leaves the back press to the caller.
        return false;
    }
}
