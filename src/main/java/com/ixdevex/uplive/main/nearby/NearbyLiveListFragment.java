package com.ixdevex.uplive.main.nearby;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.live.model.LanguageLabelModel;

import unnamed.LanguageLiveListController;

/**
 * The live-room page of the nearby screen (NearbyView's first tab): the rooms live near the user,
 * as the label list loads them for the nearby label (SOCIAL_NEARBY); a tap opens the room.
 * setPageVisible(visible) is told when the page is paged in or out.
 */
public class NearbyLiveListFragment extends BaseUpFragment {

    private LanguageLiveListController listController;
    private boolean pageVisible;

    /** The nearby rooms page. */
    public static NearbyLiveListFragment newInstance() {
        return new NearbyLiveListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listController = new LanguageLiveListController(this, inflater, container,
                new LanguageLabelModel(LanguageLabelModel.LabelType.SOCIAL_NEARBY));
        manager = listController;
        return listController.getDC() == null ? null : listController.getDC().getView();
    }

    /** The page was paged in (true) or out: when in, its shown rooms count as seen again. */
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
