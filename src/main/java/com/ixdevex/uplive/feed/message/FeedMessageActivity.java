/*
 * Shows one page of feed messages in a RecyclerView built in code. onCreate sets up the list,
 * resets the feed count through VisitorMessageHelper and calls load once. load asks for up to
 * PAGE_SIZE messages from cursor 0: the first callback unpacks the message list from a successful
 * result, and the second replaces the shared messages list and notifies the adapter. Holder binds
 * each message's fields and click targets, and openPost chooses between the sender's profile and
 * the post's details page.
 */
package com.ixdevex.uplive.feed.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.databinding.FeedmessageItemBinding;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.net.ApiRequests;
import com.ixdevex.uplive.net.NetCallbacks;
import com.ixdevex.uplive.proto.DynamicMessageList;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.Navigator;
import unnamed.VisitorMessageHelper;

/**
 * The feed messages screen (message list entry, feed-message pushes mt 261): who liked or
 * commented on the user's posts, newest first. Opening it clears the feed unread count. A row
 * opens the post (or, for a deleted post, the sender's profile); the avatar opens the profile.
 */
public class FeedMessageActivity extends BaseUpActivity {

    /**
     * Only this first page is ever requested; the screen has no paging.
     */
    private static final int PAGE_SIZE = 50;

    /**
     * Backing list of the adapter; load only ever replaces it as a whole.
     */
    private final List<DynamicMessageList.DynamicMessage> messages = new ArrayList<>();
    private final Adapter adapter = new Adapter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new WrapContentLinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        VisitorMessageHelper.resetFeedCount();
        load();
    }

    private void load() {
        DynamicMessageList.Request request = DynamicMessageList.Request.newBuilder().setLastId(0L).setPageSize(PAGE_SIZE).build();
        ApiRequests.request(this, request, APIConfigs.dynamicMessageListUrl(),
                (NetCallbacks.ResultCallback<ResultResponse.Result>) result -> {
                    // A missing result, a failure code or a missing payload maps to null, which
                    // the listener ignores, so the rows on screen stay as they are.
                    if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.hasData()) {
                        return null;
                    }
                    try {
                        // unpack throws when the payload is of another type; that is logged and
                        // treated like a failed load.
                        return result.getData().unpack(DynamicMessageList.Response.class).getMessagesList();
                    } catch (Exception e) {
                        Logger.logException(e);
                        return null;
                    }
                },
                (NetCallbacks.ResponseListener<List<DynamicMessageList.DynamicMessage>>) rows -> {
                    // Skipped as well while the screen is finishing, so a closing activity's
                    // adapter is not updated.
                    if (rows == null || isFinishing()) {
                        return;
                    }
                    // Clear and then add, so a reload replaces the rows rather than appending to
                    // them.
                    messages.clear();
                    messages.addAll(rows);
                    adapter.notifyDataSetChanged();
                },
                error -> Logger.d("FeedMessageActivity", "load failed " + error));
    }

    private void openPost(DynamicMessageList.DynamicMessage message) {
        // A deleted post has no page to open, so the row leads to the sender's profile instead.
        if (message.getDeleted()) {
            Navigator.openUserProfile(this, message.getUid());
            return;
        }
        // A minimal FeedInfoModel carrying only the rid, set as both rid and dynamic id, is passed
        // under the "feedinfo" extra.
        FeedInfoModel feed = new FeedInfoModel();
        feed.setRid(message.getRid());
        feed.setDynamicId(message.getRid());
        Intent intent = new Intent(this, FeedDetailsActivity.class);
        intent.putExtra("feedinfo", feed);
        startActivity(intent);
    }

    private class Adapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(FeedmessageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    private class Holder extends RecyclerView.ViewHolder {
        private final FeedmessageItemBinding binding;

        Holder(FeedmessageItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The listeners are reset on every bind and capture this row's message, so a recycled
         * holder always opens its current row.
         */
        void bind(DynamicMessageList.DynamicMessage message) {
            binding.avatar.setImageURI(message.getAvatar());
            binding.name.setText(message.getUsername());
            binding.content.setText(message.getContent());
            binding.date.setText(DateUtils.getRelativeTimeSpanString(message.getCreateTime()));
            binding.photo.setImageURI(message.getCover());
            // Dynamic types 1, 2 and 5 are video posts (FeedVideoUtils).
            int type = message.getDynamicType();
            binding.videoIcon.setVisibility(type == 1 || type == 2 || type == 5 ? View.VISIBLE : View.GONE);
            binding.deletedText.setVisibility(message.getDeleted() ? View.VISIBLE : View.GONE);
            binding.avatar.setOnClickListener(v -> Navigator.openUserProfile(v.getContext(), message.getUid()));
            itemView.setOnClickListener(v -> openPost(message));
        }
    }
}
