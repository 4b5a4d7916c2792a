/*
 * Shows recommended users as selectable cells, each with a name, an avatar requested at the
 * _100_100 size and a check icon. Tapping a cell flips the model's selected flag, rebinds the
 * whole list so the icon updates, and sends message 22 through the LiveManager. The selection is
 * stored in the FeedUserModel objects themselves, so it survives rebinding and holder recycling.
 */
package com.ixdevex.uplive.feed.list;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.feed.model.db.FeedUserModel;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.SafeClickListener;

public class FeedRecommendAdapter extends RecyclerAdapter<FeedUserModel> {

    public FeedRecommendAdapter(List<FeedUserModel> list, LiveManager manager) {
        super(list, manager);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(manager.getContext()).inflate(R.layout.feedlist_recommend_item, parent, false);
        FeedRecommendHolder feedListRecommendHolder = new FeedRecommendHolder(manager, view);

        return feedListRecommendHolder;
    }

    public class FeedRecommendHolder extends RecyclerHolder<FeedUserModel> {
        private TextView nameView;
        private SimpleDraweeView avatarView;
        private ImageView checkView;
        /**
         * Set on each bind and null before the first one, which is why the click handler checks
         * it.
         */
        private FeedUserModel user;

        public FeedRecommendHolder(LiveManager manager, View itemView) {
            super(manager, itemView);
            nameView = itemView.findViewById(R.id.tvName);
            avatarView = itemView.findViewById(R.id.sdAvatar);
            checkView = itemView.findViewById(R.id.ivCheckStatus);

            // A single listener per holder acts on whichever user was bound most recently, so a
            // recycled holder always toggles its current item.
            itemView.setOnClickListener(new SafeClickListener(){


                @Override
                public void onClicked(View it){
                    super.onClicked(it);
                    if (user != null) {
                        user.setSelected(!user.isSelected());
                        // Every cell is rebound rather than only this one, and then message 22 is
                        // sent to report that the selection changed.
                        FeedRecommendAdapter.this.notifyDataSetChanged();
                        manager.sendEmptyMessage(22);
                    }
                }
            });

        }

        @Override
        public void setDatas(@NonNull FeedUserModel data, int position) {
            super.setDatas(data, position);
            user = data;
            // Both branches set an icon, so a recycled holder never shows the previous user's
            // check state.
            if (user.isSelected()) {
                checkView.setBackgroundResource(R.mipmap.feed_icon_check);
            } else {
                checkView.setBackgroundResource(R.mipmap.feed_icon_uncheck);
            }
            nameView.setText(data.getUserName());
            avatarView.setImageURI(Uri.parse(ImageUrlUtil.buildSizedUrl(data.getAvatar(), "_100_100")));

        }


    }


}
