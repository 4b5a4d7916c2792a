/*
 * Creates a OneClickFollowHolder in onCreateView and hands the system the view of the holder's
 * display controller.
 */
package com.ixdevex.uplive.main.oneclickfollow;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.OneClickFollowHolder;

public class OneClickFollowFragment extends BaseUpFragment {


    public static OneClickFollowFragment newInstance() {
        return new OneClickFollowFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // holder is not declared here, so it comes from the BaseUpFragment superclass.
        holder = new OneClickFollowHolder(this, inflater, container);
        return holder.getDC().getView();
    }
}
