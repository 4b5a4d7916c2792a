/*
 * Builds its view by creating a SearchManager from this fragment, the inflater and the container,
 * keeping it in the inherited manager field and returning the view of that manager's DC;
 * newInstance takes no arguments.
 */
package com.ixdevex.uplive.main.search.search2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpFragment;

import unnamed.SearchManager;

public class Search2Fragment extends BaseUpFragment {

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                      @Nullable Bundle savedInstanceState) {
        manager = new SearchManager(this, inflater, container);
        return manager.getDC().getView();
    }

    public static Search2Fragment newInstance() {
        return new Search2Fragment();
    }

}
