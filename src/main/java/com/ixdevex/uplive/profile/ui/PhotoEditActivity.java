package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.manager.AvatarEditHandler;

/** Edits the profile photos; with EXTRA_OPEN_PROFILE true the own profile opens after saving. */
public class PhotoEditActivity extends BaseSimpleActivity {
    public static final String EXTRA_OPEN_PROFILE = "openProfile";

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (AvatarEditHandler) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new AvatarEditHandler(this, inflater, container);
            return page.getDC().getView();
        }
    }
}
