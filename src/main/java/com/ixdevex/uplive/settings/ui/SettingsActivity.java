package com.ixdevex.uplive.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.router.annotation.Route;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.ProfileSettingsDC;

/**
 * The user's settings (route ModuleConfig USER_SETTING_ACTIVITY): the page ProfileSettingsDC with its SettingsDC, which
 * the host resumes and finishes with itself.
 */
@Route("router://scheme.ixdevex.module/user/setting")
public class SettingsActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (ProfileSettingsDC) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new ProfileSettingsDC(this, inflater, container);
            return page.getDC().getView();
        }

        /** The page shows again what other screens change (account mode, verification, bind dot). */
        @Override
        public void onResume() {
            super.onResume();
            ((ProfileSettingsDC) page).pageDC.onResume();
        }

        @Override
        public void onDestroy() {
            ((ProfileSettingsDC) page).pageDC.onFinish();
            super.onDestroy();
        }
    }
}
