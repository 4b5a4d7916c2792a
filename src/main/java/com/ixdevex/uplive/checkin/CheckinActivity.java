package com.ixdevex.uplive.checkin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import unnamed.CheckinController;

/** The daily check-in page (push and H5). */
public class CheckinActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (CheckinController) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new CheckinController(this, inflater, container);
            return page.getDC().getView();
        }
    }
}
