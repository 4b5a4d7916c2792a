/*
 * Binds one room result: a cover picture, a live or not-live state, the room title and a formatted
 * room number. Clicking the row opens the room through PageNavigator when it is live, and
 * otherwise shows a short toast. The constructor calls initView right after super, so the view
 * fields exist before any setDatas call.
 */
package com.ixdevex.uplive.main.search.search2;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.image.core.view.PPImageView;
import com.ixdevex.uplive.R;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.PermanentRoomModel;

import org.jetbrains.annotations.NotNull;

import unnamed.LiveManager;
import unnamed.PageNavigator;
import unnamed.StringUtils;

public class SearchUserRoomHolder extends RecyclerHolder<PermanentRoomModel> {
    public LinearLayout searchLayout;
    public PPImageView backgroundImage;
    public PPImageView liveFlagImage;
    public LinearLayout notStartLiveLayout;
    public TextView titleView;
    public TextView idView;

    public  SearchUserRoomHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    /**
     * Builds a fresh LiveListModel from what the result row carries (author uid as uid, room id,
     * pic as avatar, title) and opens the live room with it from the manager's context.
     */
    private void openRoom(PermanentRoomModel liveList, View v) {
        LiveListModel liveListModel = new LiveListModel();
        liveListModel.setUid(liveList.getAuthorUid());
        liveListModel.setRoomId(liveList.getRoomId());
        liveListModel.setAvatar(liveList.getPic());
        liveListModel.setRoomTitle(liveList.getTitle());
        liveListModel.setPermanentRoomLabel(liveListModel.getPermanentRoomLabel());
        PageNavigator.openLiveRoom(manager.context, liveListModel);
    }

    @Override
    public void setDatas(@NonNull @NotNull PermanentRoomModel news, int pos) {
        super.setDatas(news, pos);
        // The tag remembers the picture URL last loaded into this view, so rebinding a row whose
        // picture is unchanged skips a reload. A recycled holder moving from picture A to picture
        // B sees a different tag and loads B.
        if (backgroundImage.getTag() == null || !backgroundImage.getTag().equals(news.getPic())) {
            backgroundImage.setTag(news.getPic());
            backgroundImage.setImageURI(news.getPic());
        }

        if (news.isRoomLiving()) {
            notStartLiveLayout.setVisibility(View.GONE);
            liveFlagImage.setVisibility(View.VISIBLE);
            liveFlagImage.setAutoPlayUrl(R.mipmap.profile_live_flag);
            // Both branches replace the click listener on every bind, so a recycled row never
            // keeps the previous room's action; the lambda captures this row's model.
            searchLayout.setOnClickListener(v -> openRoom(news, v));
        } else {
            notStartLiveLayout.setVisibility(View.VISIBLE);
            liveFlagImage.setImageURI("");
            liveFlagImage.setVisibility(View.GONE);
            searchLayout.setOnClickListener(this::showRoomNotOpenHint);
        }

        //room name
        if (!TextUtils.isEmpty(news.getTitle())) {
            titleView.setText(news.getTitle());
        } else {
            titleView.setText("");
        }

        // Only a positive room number is formatted into the search_room_live_room_id string; zero
        // or a negative number clears the text.
        if (news.getRoomNum() > 0) {
            idView.setText(StringUtils.format(manager.getString(R.string.search_room_live_room_id), news.getRoomNum()));
        } else {
            idView.setText("");
        }
    }

    @Override
    public void initView(View itemView) {
        super.initView(itemView);
        searchLayout = itemView.findViewById(R.id.search_layout);
        backgroundImage = itemView.findViewById(R.id.search_background);
        liveFlagImage = itemView.findViewById(R.id.search_start_live);
        notStartLiveLayout = itemView.findViewById(R.id.search_not_start_live);
        titleView = itemView.findViewById(R.id.search_title);
        idView = itemView.findViewById(R.id.search_id);
    }

    private void showRoomNotOpenHint(View v) {
        manager.showToastShort(R.string.room_not_open_hint);
    }
}
