/*
 * Hosts nickname editing: a Page fragment builds a NickEditHandler and shows its display
 * controller's view. While the static NickEditDC.nickChanged flag is set, back is intercepted and
 * the handler is sent MSG_SAVE_CHANGE instead of closing the screen.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.dc.NickEditDC;
import com.ixdevex.uplive.profile.manager.NickEditHandler;

/** Edits the nickname. */
public class NickEditActivity extends BaseSimpleActivity {

    /** With an unsaved name, back asks whether to save it first. */
    @Override
    public void onBackPressed() {
        // The fragment must be a Page whose handler is already built; otherwise back closes
        // normally even with an unsaved name.
        if (NickEditDC.nickChanged && fragment instanceof Page && ((Page) fragment).page != null) {
            ((Page) fragment).page.sendEmptyMessage(NickEditHandler.MSG_SAVE_CHANGE);
            // Returning here skips the default back handling, so the activity stays open.
            return;
        }
        super.onBackPressed();
    }

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    /** Builds the page (NickEditHandler) and shows its view. */
    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new NickEditHandler(this, inflater, container);
            return page.getDC().getView();
        }
    }
}
