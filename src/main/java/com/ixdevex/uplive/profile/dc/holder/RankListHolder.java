package com.ixdevex.uplive.profile.dc.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RankingTop;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseHolder;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.RankItem;

/**
 * The list of one rank (RankListDC on fragment_rank_list): the rows of the rank the
 * RankTypeModel names, page by page. The first page comes with bindItem (13002), further pages
 * with addItem (13003) when the list is scrolled to its end, a failed load with removeItem (13005).
 */
public class RankListHolder extends BaseHolder {
    private final RankTypeModel rankType;
    private final List<RankingTop.RankInfo> rows = new ArrayList<>();
    private RecyclerView listView;
    private TextView hintView;
    private int page = 1;
    private boolean hasMore;
    private boolean loading;

    public RankListHolder(LiveManager manager, RankTypeModel rankType) {
        super(manager);
        this.rankType = rankType;
    }

    @Override
    public void initViews(View root) {
        view = root;
        TextView title = root.findViewById(R.id.toolbar_title);
        if (rankType != null && !TextUtils.isEmpty(rankType.getName())) {
            title.setText(rankType.getName());
        }
        hintView = root.findViewById(R.id.top1);
        hintView.setVisibility(View.GONE);
        listView = new RecyclerView(root.getContext());
        listView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        listView.setAdapter(new RankAdapter());
        ViewPager pager = root.findViewById(R.id.pagerRank);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(listView);
                return listView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        refresh();
    }

    /** A PK rank shows its rules text over the list. */
    public void showPkInfo(String pkInfo) {
        if (!TextUtils.isEmpty(pkInfo)) {
            hintView.setText(pkInfo);
            hintView.setVisibility(View.VISIBLE);
        }
    }

    /** Loads the rank again from its first page (13006, the type's default period). */
    public void refresh() {
        loading = true;
        manager.sendMessage(manager.obtainMessage(13006, null));
    }

    /** The first page: it replaces the rows. */
    public void bindItem(RankItem item, int position) {
        rows.clear();
        page = 1;
        addPage(item);
    }

    /** A further page: its rows are appended. */
    public void addItem(RankItem item) {
        page++;
        addPage(item);
    }

    /** The page could not be loaded: the rows stay, and the end of the list may ask again. */
    public void removeItem(RankItem item) {
        loading = false;
        manager.showToastShort(R.string.net_error);
    }

    private void addPage(RankItem item) {
        loading = false;
        RankingList.Response response = item != null && item.getData() instanceof RankingList.Response
                ? (RankingList.Response) item.getData() : null;
        if (response != null) {
            rows.addAll(response.getRankInfosList());
            hasMore = response.getHasMore();
        } else {
            hasMore = false;
        }
        listView.getAdapter().notifyDataSetChanged();
    }

    private class RankAdapter extends RecyclerView.Adapter<RankRow> {
        @Override
        public RankRow onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RankRow(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rank_popular, parent, false));
        }

        @Override
        public void onBindViewHolder(RankRow holder, int position) {
            holder.bind(rows.get(position));
            // the last row asks for the next page while the server has more
            if (position == rows.size() - 1 && hasMore && !loading) {
                loading = true;
                manager.sendMessage(manager.obtainMessage(13008, page + 1, 0, null));
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    private static class RankRow extends RecyclerView.ViewHolder {
        private final TextView rankView;
        private final SimpleDraweeView photoView;
        private final TextView nameView;
        private final TextView scoreView;

        RankRow(View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.txtNo);
            photoView = itemView.findViewById(R.id.ivPhoto);
            nameView = itemView.findViewById(R.id.txtName);
            scoreView = itemView.findViewById(R.id.txtDes);
        }

        void bind(RankingTop.RankInfo info) {
            rankView.setText(String.valueOf(info.getRank()));
            photoView.setImageURI(Uri.parse(ImageUrlUtil.withSize(info.getAvatar(), "_80_80")));
            nameView.setText(info.getNickName());
            scoreView.setText(String.valueOf(info.getScore()));
        }
    }
}
