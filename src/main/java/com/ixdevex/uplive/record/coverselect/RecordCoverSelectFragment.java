/*
 * Cover selection fragment whose whole view comes from a CoverSelectLayout built around this
 * fragment. The layout is kept in pageView, and its root view is what the fragment returns.
 */
package com.ixdevex.uplive.record.coverselect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.CoverSelectLayout;

/**
 * 录制视频时的封面选择Fragment
 */
public class RecordCoverSelectFragment extends BaseUpFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        pageView = new CoverSelectLayout(this, inflater, container);
        return pageView.getDC().getRootView();
    }
}
