package com.ixdevex.uplive.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.settings.manager.AuthenticationController;

/** The real-name verification form. */
public class AuthenticationActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (AuthenticationController) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new AuthenticationController(this, inflater, container);
            return page.getDC().getView();
        }

        /** The form shows the bound phone again when the page shows (it may have been bound meanwhile). */
        @Override
        public void onResume() {
            super.onResume();
            ((PageDisplayController) page.getDC()).onResume();
        }
    }
}
