package com.ixdevex.uplive.main.livelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;

import unnamed.LanguageLiveListController;

/**
 * The people page of a label (the nearby page's third tab): the hosts live under that label, as
 * the label's live list shows them; a tap opens the host's room. setPageVisible(visible) is told when the page
 * is paged in or out.
 */
public class LiveListUserFragment extends BaseUpFragment {
    private static final String KEY_LABEL = "label_model";

    private LanguageLiveListController listController;
    private boolean pageVisible;

    /** A page of the label's people. */
    public static LiveListUserFragment newInstance(LanguageLabelModel labelModel) {
        LiveListUserFragment fragment = new LiveListUserFragment();
        Bundle args = new Bundle();
        args.putSerializable(KEY_LABEL, labelModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LanguageLabelModel labelModel = getArguments() == null ? null : (LanguageLabelModel) getArguments().getSerializable(KEY_LABEL);
        listController = new LanguageLiveListController(this, inflater, container, labelModel);
        manager = listController;
        return listController.getDC() == null ? null : listController.getDC().getView();
    }

    /** The page was paged in (true) or out: when in, its shown hosts count as seen again. */
    public void setPageVisible(boolean visible) {
        pageVisible = visible;
        if (visible && listController != null) {
            listController.onPageShown();
        }
    }

    public boolean isPageVisible() {
        return pageVisible;
    }
}
