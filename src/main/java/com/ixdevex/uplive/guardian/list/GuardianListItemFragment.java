/*
 * Hosts a guardian list page as a fragment. newInstance stores the GuardianConfigs in the
 * arguments bundle, and onCreateView reads them back and builds a GuardianFragment page, whose
 * controller's root view becomes this fragment's view.
 */
package com.ixdevex.uplive.guardian.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;

import unnamed.GuardianFragment;

/** A guardian list page (unnamed.GuardianFragment) for the configs it is made with, e.g. a profile's guardians tab. */
public class GuardianListItemFragment extends BaseUpFragment {

    public static GuardianListItemFragment newInstance(GuardianConfigs configs) {
        GuardianListItemFragment fragment = new GuardianListItemFragment();
        Bundle args = new Bundle();
        // The "configs" key must match the key read in onCreateView. Arguments are kept when
        // Android recreates the fragment.
        args.putSerializable("configs", configs);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, configs is null and is passed on unchanged.
        GuardianConfigs configs = getArguments() != null ? (GuardianConfigs) getArguments().getSerializable("configs") : null;
        page = new GuardianFragment(this, inflater, container, configs);
        return page.getDC().getRootView();
    }
}
