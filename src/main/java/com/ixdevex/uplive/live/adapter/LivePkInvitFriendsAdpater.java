/*
 * Lists hosts that can be invited to a PK. Each row shows the host's avatar, a shortened name, a
 * fight-level picture and a VIP avatar frame. Its invite button passes the bound host to the
 * InviteClickListener given at construction. The holder keeps a reference to its adapter so it can
 * tell through countDatas whether it is the last row, which gets a bottom margin of sixty_dp while
 * every other row gets none.
 */
package com.ixdevex.uplive.live.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.proto.pk.PkHostBasicInfoOuterClass.PkHostBasicInfo;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AvatarFrameHelper;
import unnamed.CollectionUtils2;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;
import unnamed.SafeClickListener;

public class LivePkInvitFriendsAdpater extends RecyclerAdapter<PkHostBasicInfo> {

    private InviteClickListener listener;

    /**
     * Counts only the hosts, giving 0 when the helper finds the list empty.
     */
    public int countDatas() {
        if (CollectionUtils2.isNotEmpty(datas)) {
            return datas.size();
        }
        return 0;
    }

    public LivePkInvitFriendsAdpater(List<PkHostBasicInfo> datas, LiveManager manager, InviteClickListener listener) {
        super(datas, manager);
        this.listener = listener;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int i) {
        // The holder is static, so the adapter and listener are handed in explicitly.
        return new InvitFriendsViewHolder(manager, LayoutInflater.from(manager.getContext()).inflate(R.layout
                .live_pk_invite_friends_item, viewGroup, false), this, listener);
    }

    public interface InviteClickListener {
        public void onInvite(PkHostBasicInfo info);
    }


    public static class InvitFriendsViewHolder extends RecyclerHolder<PkHostBasicInfo> {

        private PkHostBasicInfo info;
        private SimpleDraweeView avatarView;//用户头像
        private TextView nameView;//用户名字
        private SimpleDraweeView levelView;//等级图标
        private View inviteButton;//邀请按钮
        private ViewGroup containerView;//条目容器
        public LivePkInvitFriendsAdpater adapter;
        private InviteClickListener listener;
        private AvatarFrameHelper badgeHelper;

        public InvitFriendsViewHolder(LiveManager manager, View itemView, LivePkInvitFriendsAdpater adapter, InviteClickListener listener) {
            super(manager, itemView);
            avatarView = itemView.findViewById(R.id.sdAvatar);
            nameView = itemView.findViewById(R.id.tvUserName);
            levelView = itemView.findViewById(R.id.sdLevel);
            inviteButton = itemView.findViewById(R.id.btnInvite);
            containerView = (ViewGroup) itemView.findViewById(R.id.rlContainer);

            this.adapter = adapter;
            this.listener = listener;

            badgeHelper = new AvatarFrameHelper(itemView);
            //邀请按钮
            inviteButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    // Clicks before the first bind carry no host and are ignored, as are clicks
                    // with no listener.
                    if (info != null) {
                        if (listener != null) {
                            listener.onInvite(info);
                        }
                    }
                }
            });
        }

        @Override
        public void setDatas(@NonNull PkHostBasicInfo data, int position) {
            super.setDatas(data, position);
            this.info = data;
            // When data is null the views keep what they showed before; only the margin below is
            // updated.
            if (data != null) {
                //用户头像
                if (!TextUtils.isEmpty(data.getAvatar())) {
                    // The avatar URL gets the _300_300 size suffix and an empty one clears the
                    // image; below, the name is cut by CollectionUtils2.truncate with a limit of
                    // 10.
                    avatarView.setImageURI(ImageUrlUtil.addSizeSuffix(data.getAvatar(), "_300_300"));
                } else {
                    avatarView.setImageURI((Uri) null);
                }
                //用户名字
                nameView.setText(CollectionUtils2.truncate(data.getUsername(), 10, true));

                //用户等级
                levelView.setImageURI(Uri.parse(data.getFightLevelPic()));

                //用户等级头像框
                badgeHelper.setVipLevel(data.getVipLevel());
            }

            // The last row, e.g. position 4 of 5 hosts, gets sixty_dp below it; other rows are set
            // to 0, so a recycled holder loses an earlier margin.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) containerView.getLayoutParams();
            params.bottomMargin = position == adapter.countDatas() - 1 ? manager.getDimenForPixSize(R.dimen.sixty_dp) : 0;
            containerView.setLayoutParams(params);

        }
    }
}
