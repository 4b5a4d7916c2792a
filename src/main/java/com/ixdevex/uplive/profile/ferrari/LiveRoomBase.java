package com.ixdevex.uplive.profile.ferrari;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import unnamed.EmptyViewHelper;
import unnamed.LiveManager;

/**
 * A list page of the mount mall (one of its pages, at ferrariPosition): the subclass's layout
 * (getLayoutId) with a tool bar (toolsHolder), a list (recyclerCommon) showing the subclass's
 * adapter (createAdapter) and an empty view. Clicks on the list's rows come to this page
 * (adapterListener). The page's messages go to its manager (handler).
 */
public abstract class LiveRoomBase<A extends RecyclerView.Adapter<?>> extends PageDisplayController {
    /** This page's index among the mall's pages. */
    protected final int ferrariPosition;
    protected UpToolBar toolsHolder;
    protected RecyclerView recyclerView;
    protected EmptyViewHelper emptyViewHelper;
    /** Click listener of the list's rows: this page. */
    protected View.OnClickListener adapterListener = this;
    private A adapter;

    public LiveRoomBase(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container, int ferrariPosition) {
        super(manager, inflater, container);
        this.ferrariPosition = ferrariPosition;
        inflateLayout(getLayoutId(), inflater, container);
    }

    public abstract int getLayoutId();

    public abstract A createAdapter();

    public A getAdapter() {
        return adapter;
    }

    public int getFerrariPosition() {
        return ferrariPosition;
    }

    @Override
    public void initViews() {
        toolsHolder = new UpToolBar(rootView, context);
        recyclerView = rootView.findViewById(R.id.recyclerCommon);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        emptyViewHelper = new EmptyViewHelper(rootView, handler).bindView(recyclerView);
    }

    /** Nothing to list: the empty view stands in the list's place. */
    public void showEmptyView() {
        emptyViewHelper.showEmpty();
    }
}
