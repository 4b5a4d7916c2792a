/*
 * Maps each audience entry to a view type and builds the matching row holder for the room's
 * audience list. getItemViewType reads the entry's numeric type and turns it into one of seven
 * view-type constants, and getViewHolder inflates the layout for that constant. The VIP, control
 * and normal rows all inflate the same user item layout and receive the single UserHolder made in
 * the constructor, so those rows share it.
 */
package com.ixdevex.uplive.live.adapter.audience;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceCarHolder;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceControlHolder;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceEmptyHolder;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceNormalHolder;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceTitleHolder;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceTitleJumpHolder;
import com.ixdevex.uplive.live.adapter.audience.holder.LiveAudienceVipHolder;
import com.ixdevex.uplive.live.adapter.holder.UserHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.AudienceItem;
import unnamed.CollectionUtils2;
import unnamed.LiveManager;

/**
 * 房间内观众列表，按条目类型区分标题、座驾、VIP、管理员、普通用户、空内容和可跳转标题
 */
public class LiveAudienceAdapter extends RecyclerAdapter<AudienceItem> {

    /**
     * Each constant equals the raw entry type it stands for (0 to 6), so known types map to
     * themselves.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CAR = 1;
    private static final int TYPE_VIP = 2;
    private static final int TYPE_CONTROL = 3;
    private static final int TYPE_NORMAL = 4;
    private static final int TYPE_EMPTY = 5;
    private static final int TYPE_TITLE_JUMP = 6;

    /**
     * One instance is created per adapter and handed to every VIP, control and normal holder.
     */
    private UserHolder userHolder;

    public LiveAudienceAdapter(List<AudienceItem> datas, LiveManager manager) {
        super(datas, manager);
        userHolder = new UserHolder(manager);
    }
//    0-标题
//    1-座驾
//    2-VIP
//    3-admin
//    4-普通用户
//    5-内容为空提示
//    6-可跳转标题
    @Override
    public int getItemViewType(int position) {
        // With an empty or missing list no entry is read, and every position reports TYPE_TITLE.
        if (CollectionUtils2.isNotEmpty(datas)) {
            // Entry type 0, and any value outside 1 to 6, falls through to TYPE_TITLE. For
            // example, type 6 gives TYPE_TITLE_JUMP and type 9 gives TYPE_TITLE.
            int type = datas.get(position).getType();
            switch (type) {
                case 1:
                    return TYPE_CAR;
                case 2:
                    return TYPE_VIP;
                case 3:
                    return TYPE_CONTROL;
                case 4:
                    return TYPE_NORMAL;
                case 5:
                    return TYPE_EMPTY;
                case 6:
                    return TYPE_TITLE_JUMP;
            }
        }
        return TYPE_TITLE;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        // The inflater comes from the manager's context, not from the parent view's context.
        LayoutInflater inflater = LayoutInflater.from(manager.getContext());
        switch (viewType) {
            case TYPE_TITLE:
                return new LiveAudienceTitleHolder(manager, inflater.inflate(R.layout.live_audience_title, parent, false));
            case TYPE_CAR:
                return new LiveAudienceCarHolder(manager, inflater.inflate(R.layout.live_audience_car, parent, false));
            case TYPE_VIP:
                // These three user-row cases differ only in holder class; the layout and the
                // shared UserHolder are the same.
                return new LiveAudienceVipHolder(manager, inflater.inflate(R.layout.live_audience_user_item, parent, false),userHolder);
            case TYPE_CONTROL:
                return new LiveAudienceControlHolder(manager, inflater.inflate(R.layout.live_audience_user_item, parent, false),userHolder);
            case TYPE_NORMAL:
                return new LiveAudienceNormalHolder(manager, inflater.inflate(R.layout.live_audience_user_item, parent, false),userHolder);
            case TYPE_EMPTY:
                return new LiveAudienceEmptyHolder(manager, inflater.inflate(R.layout.live_audience_empty, parent, false));
            case TYPE_TITLE_JUMP:
                return new LiveAudienceTitleJumpHolder(manager, inflater.inflate(R.layout.live_audience_title_jump, parent, false));

            // getItemViewType never returns a value outside 0 to 6, so this branch only covers
            // other view types and falls back to a title row.
            default:
                return new LiveAudienceTitleHolder(manager, inflater.inflate(R.layout.live_audience_title, parent, false));
        }
    }

}
