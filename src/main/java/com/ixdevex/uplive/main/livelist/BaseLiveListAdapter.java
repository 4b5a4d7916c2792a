package com.ixdevex.uplive.main.livelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.main.hot.LiveListHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.LiveManager;

/**
 * Adapter of a live list page: each row's view type is its model's, and rows the subclass does
 * not make itself are live room cards. It keeps the list's country and filter, and whether the
 * page shows a load-more footer.
 */
public class BaseLiveListAdapter extends RecyclerAdapter<LiveListModel> {

    protected final LayoutInflater inflater;
    /** The same inflater under the name the follow list's adapter uses. */
    protected final LayoutInflater inflate;
    /** Country code of the list ("" for all). */
    protected final String countryCode;
    /** The label filter the list was loaded with. */
    protected final Object listFilter;
    private boolean footerEnabled = true;

    /** A list of no country and no filter. */
    public BaseLiveListAdapter(List<LiveListModel> list, LiveManager manager) {
        this(list, manager, null, null);
    }

    public BaseLiveListAdapter(List<LiveListModel> list, LiveManager manager, String countryCode, Object listFilter) {
        super(list, manager);
        this.inflater = this.inflate = LayoutInflater.from(manager.getContext());
        this.countryCode = countryCode == null ? "" : countryCode;
        this.listFilter = listFilter;
    }

    public boolean isFooterEnabled() {
        return footerEnabled;
    }

    /** Whether the page shows the load-more footer row (pages without paging turn it off). */
    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    /** The rows changed: they are drawn again. */
    public void notifyList() {
        notifyDataSetChanged();
    }

    /** The list's page was shown or hidden; rows that animate while shown override it. */
    public void updateVisible(boolean visible) {
    }

    @Override
    public int getItemViewType(int position) {
        LiveListModel model = position >= 0 && position < datas.size() ? datas.get(position) : null;
        return model == null ? 0 : model.getViewType();
    }

    /** A live room card; subclasses make their other row types. */
    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        return new LiveListHolder(manager, inflater.inflate(R.layout.item_main_live_list, parent, false), "e_explore_hot_click", datas);
    }
}
