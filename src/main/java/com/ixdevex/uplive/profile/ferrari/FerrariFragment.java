/*
 * A fragment whose view and behaviour all come from a MountGarageHandler created in onCreateView.
 * The fragment only hands that handler its inflater and container.
 */
package com.ixdevex.uplive.profile.ferrari;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.MountGarageHandler;

/** The garage page: the cars/mounts of the user named by the activity's "uid" extra (MountGarageHandler). */
public class FerrariFragment extends BaseUpFragment {

    public static final class FerrariFragmentFactory {
        public static FerrariFragment newInstance() {
            return new FerrariFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new handler is made on every onCreateView and kept in page, and the view returned is
        // the root view of that handler's DC.
        page = new MountGarageHandler(this, inflater, container);
        return page.getDC().getRootView();
    }
}
