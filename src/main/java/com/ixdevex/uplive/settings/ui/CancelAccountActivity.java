/*
 * Shows the account cancellation page through the shared single-fragment activity. createFragment
 * hands the base activity a Page, and Page's onCreateView builds a CancelAccountPage and returns
 * the root view of its display controller.
 */
package com.ixdevex.uplive.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import unnamed.CancelAccountPage;

/** Cancels the account (privacy settings). */
public class CancelAccountActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (CancelAccountPage) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The controller is kept in the inherited page field, and the fragment's view comes
            // from it.
            page = new CancelAccountPage(this, inflater, container);
            return page.getDC().getView();
        }
    }
}
