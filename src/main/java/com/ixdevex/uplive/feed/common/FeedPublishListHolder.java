/*
 * Shows the user's posts that are still being sent as a small nested list inside one feed row.
 * initView, called from the base constructor, sets up the inner RecyclerView and its
 * PublishAdapter once, with no data. Each setDatas hands the row's localPublishes to that adapter.
 * Its PublishHolder rows reuse the feedlist_item layout to show each draft's text and progress.
 */
package com.ixdevex.uplive.feed.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.FeedListItem;
import unnamed.LiveManager;

/**
 * The row of the user's own posts still being published (item.localPublishes, the local drafts):
 * one line per draft with its text and its upload progress.
 */
public class FeedPublishListHolder extends FeedBaseHolder {

    private RecyclerView list;
    private PublishAdapter adapter;

    public FeedPublishListHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
    }

    @Override
    public void initView(View itemView) {
        // The fields set here have no initializers, because initView runs from the base
        // constructor and a field initializer would clear what it set.
        list = itemView.findViewById(R.id.recyclerView);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            adapter = new PublishAdapter(null, manager);
            list.setAdapter(adapter);
        }
    }

    @Override
    public void setDatas(FeedListItem item) {
        super.setDatas(item);
        // Without a recyclerView in the layout there is no adapter, and the drafts are not shown.
        if (adapter != null) {
            adapter.setDatas(item.localPublishes);
        }
    }

    static class PublishAdapter extends RecyclerAdapter<FeedPublishLocalModel> {
        PublishAdapter(List<FeedPublishLocalModel> datas, LiveManager manager) {
            super(datas, manager);
        }

        @Override
        public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
            // Each draft row inflates the feed item layout and uses only its comment text views.
            return new PublishHolder(manager, LayoutInflater.from(parent.getContext()).inflate(R.layout.feedlist_item, parent, false));
        }
    }

    /** One draft: its text and "n%" while it uploads. */
    static class PublishHolder extends RecyclerHolder<FeedPublishLocalModel> {
        private final TextView contentText;
        private final TextView progressText;

        PublishHolder(LiveManager manager, View itemView) {
            super(manager, itemView);
            contentText = itemView.findViewById(R.id.commentContent);
            // The layout's comment time view holds the progress text.
            progressText = itemView.findViewById(R.id.commentTime);
        }

        @Override
        public void setDatas(FeedPublishLocalModel draft) {
            super.setDatas(draft);
            if (contentText != null) {
                contentText.setText(draft.getText());
            }
            if (progressText != null) {
                // A draft being published shows its progress, so 42 shows as "42%"; any other
                // draft shows empty text, which also clears a recycled row.
                progressText.setText(draft.isPublish() ? draft.getProgress() + "%" : "");
            }
        }
    }
}
