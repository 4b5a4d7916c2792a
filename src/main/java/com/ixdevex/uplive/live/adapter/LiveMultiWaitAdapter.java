/*
 * Lists the users in a live room's wait list, with an optional footer row after them. Each row
 * shows avatar, name, sex icon, grade tag and avatar frame, and shows its delete and connect
 * buttons only in manage mode or host view. Row clicks become manager messages: 7052 removes a
 * user, 7001 invites one, and 4080 opens a profile and then closes the wait-list pop through the
 * action listener. The footer adds one to the item count, takes its own view type and is never
 * bound.
 */
package com.ixdevex.uplive.live.adapter;

import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.dc.holder.LiveMultiWaitListHolder;
import com.ixdevex.uplive.model.json.ConferenceInviteRequest;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.VipGradeTagView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AvatarFrameHelper;
import unnamed.ChatMessageEvent;
import unnamed.ImageUrlUtil;
import unnamed.LabelConfigStore;
import unnamed.LiveManager;
import unnamed.MultiWaitUser;
import unnamed.SafeClickListener;
import unnamed.GradeView;
import unnamed.UserSession;

public class LiveMultiWaitAdapter extends RecyclerAdapter<MultiWaitUser> {

    /**
     * Changing this refreshes every row through setManageMode, unlike isHostView, whose setter
     * takes effect only at the next bind.
     */
    private boolean manageMode;
    private boolean isHostView;
    private LiveMultiWaitListHolder actionListener;
    /**
     * User rows use view type 0.
     */
    private static final int TYPE_FOOTER = 1;
    private View footerView;

    public LiveMultiWaitAdapter(List<MultiWaitUser> datas, LiveManager manager) {
        super(datas, manager);
    }

    private boolean hasDeletePermission() {
        // Either flag allows deletion; the same check also decides whether the connect button
        // shows.
        return manageMode || isHostView;
    }

    public boolean isManageMode() {
        return manageMode;
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int i) {
        return new MultiWaitViewHolder(manager, LayoutInflater.from(manager.getContext()).inflate(R.layout.multi_wait_list_item,
                viewGroup, false));
    }

    public void setManageMode(boolean on) {
        manageMode = on;
        notifyDataSetChanged();
    }

    public void setHostView(boolean isHostView) {
        this.isHostView = isHostView;
    }

    public void setActionListener(LiveMultiWaitListHolder listener) {
        this.actionListener = listener;
    }

    /** A row shown after the users (the list's blank bottom); null removes it. */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    private boolean isFooter(int position) {
        // The footer sits right after the last user, e.g. with 3 users positions 0 to 2 are users
        // and 3 is the footer.
        return footerView != null && position == super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // One extra row only while a footer view is set, so 3 users give 4 items.
        return super.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : 0;
    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Also checks the view, so a footer removed after the type was chosen falls back to a
        // normal row.
        if (viewType == TYPE_FOOTER && footerView != null) {
            return new RecyclerHolder(manager, footerView);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerHolder holder, int position) {
        // Footer rows skip binding, as there is no user data at that position.
        if (!isFooter(position)) {
            super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Inner rather than static, so it reads the adapter's current flags and listener at click and
     * bind time.
     */
    public class MultiWaitViewHolder extends RecyclerHolder<MultiWaitUser> {

        private GradeView vipFrame;
        private AvatarFrameHelper badgeHelper;
        private SimpleDraweeView avatarView;
        private ImageView        sexIcon;
        private View             connectButton;
        private View             deleteButton;
        private TextView         nameView;
        private VipGradeTagView  vipTag;
        /**
         * Set in setDatas; the click handlers read it, so they act on the user last bound to this
         * row.
         */
        private MultiWaitUser   item;

        public MultiWaitViewHolder(LiveManager manager, View view) {
            super(manager, view);
            avatarView = (SimpleDraweeView) view.findViewById(R.id.sdAvatar);
            sexIcon = (ImageView) view.findViewById(R.id.sdvSex);
            connectButton = view.findViewById(R.id.tvConnect);
            deleteButton = view.findViewById(R.id.ivDelete);
            nameView = (TextView) view.findViewById(R.id.tvUserName);
            vipTag = (VipGradeTagView) view.findViewById(R.id.vipGrade);
            vipFrame = new GradeView(view);
            badgeHelper = new AvatarFrameHelper(view);

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Permission is checked again at click time, as the flags may have changed
                    // since the row was bound.
                    if (hasDeletePermission()) {
                        // 7052: remove this user from the wait list
                        manager.sendMessage(manager.obtainMessage(7052, item
                                .getId()));
                    }
                }
            });

            connectButton.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    // Without user info there is no one to invite, so the click is dropped.
                    if (item.getUserInfo() != null) {
                        AnalyticsTracker.trackEventWithKey1("chatroom_host_queue_begin",
                                UserSession.getCountryCode());
                        // 7001: invite this user to the conference
                        manager.sendMessage(manager.obtainMessage(7001,
                                new ConferenceInviteRequest(item.getUserInfo(), 2,
                                        item.getInviteInfo())));
                    }
                }
            });

            avatarView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onClicked(View v) {
                    super.onClicked(v);
                    if (item.getUserInfo() != null) {
                        // 4080: show the user's profile
                        manager.sendMessage(manager.obtainMessage(4080, new
                                ChatMessageEvent(item.getUserInfo().getUId(), true, true)));
                        // The wait-list pop is closed only after the profile message is sent, and
                        // only if a listener was set.
                        if (LiveMultiWaitAdapter.this.actionListener != null) {
                            LiveMultiWaitAdapter.this.actionListener.dismissWaitListPop();
                        }
                    }
                }
            });
        }

        @Override
        public void setDatas(@NonNull MultiWaitUser data, int position) {
            super.setDatas(data, position);
            this.item = data;

            // Without user info, the avatar, name, sex and grade tag are cleared and the frame
            // view is left as it was. An empty icon or name also clears that view.
            if (data != null && data.getUserInfo() != null) {


                if (!TextUtils.isEmpty(item.getUserInfo().getUserIcon())) {
                    // The icon URL gets the _100_100 size suffix from ImageUrlUtil before it is
                    // parsed and loaded.
                    avatarView.setImageURI(Uri.parse(ImageUrlUtil.addSizeSuffix(item.getUserInfo().getUserIcon(),
                            "_100_100")));
                } else {
                    avatarView.setImageURI((Uri) null);
                }
                if (!TextUtils.isEmpty(item.getUserInfo().getUserName())) {
                    nameView.setText(item.getUserInfo().getUserName());
                } else {
                    nameView.setText("");
                }

                vipFrame.setGrade(data.getUserInfo().getUserGrade());
                // Sex value 2 shows the woman icon; any other value, including 0, shows the man
                // icon.
                sexIcon.setBackgroundResource(data.getUserInfo().getUserSex() != 2 ?
                        R.mipmap.live_sex_man : R.mipmap.live_sex_woman);
                // A label grade of 0 falls back to the user's vip value, e.g. labels giving 0 and
                // vip 3 show grade 3.
                int labelType = LiveBaseUtil.getLabelGrade(item.getUserInfo().getUserLabelsList());
                if (labelType == 0) {
                    labelType = item.getUserInfo().getVip();
                }
                vipTag.setGrade(labelType);

                // The frame uses the same grade as the tag, plus the premium level and the user's
                // fixed frame info.
                badgeHelper.bindFrame(labelType,
                        LabelConfigStore.getPremiumLevel(data.getUserInfo().getPremiumInfo()),
                        data.getUserInfo().getFixedAvartarFramInfo());
            } else {
                avatarView.setImageURI((Uri) null);
                nameView.setText("");
                sexIcon.setBackgroundResource(0);
                vipTag.setGrade(0);
            }

            // Delete and connect follow the same permission rule and are reset on every bind, so
            // recycled rows match the current mode.
            deleteButton.setVisibility(hasDeletePermission() ? View
                    .VISIBLE : View.GONE);
            if (hasDeletePermission()) {
                connectButton.setVisibility(View.VISIBLE);
            } else {
                connectButton.setVisibility(View.GONE);
            }
        }

        public void showDeleteDialog() {
            // Offers a single delete entry; choosing it sends 7052 with the bound user's id, as
            // the delete button does.
            manager.showListDialog(new Integer[]{R.string.chat_action_delete}, new
                    DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            manager.sendMessage(manager.obtainMessage(7052, item
                                    .getId()));
                        }
                    });
        }
    }
}
