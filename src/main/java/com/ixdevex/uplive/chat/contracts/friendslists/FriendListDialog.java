/*
 * Drives the share-to-friends list. initViews wires the header, error view, refresh, confirm,
 * select-all and search views, and initList attaches the adapter and seeds allUsers. allUsers
 * holds every loaded friend, and showFiltered rebuilds the shown rows from it after each search
 * edit or list update, so filtering never drops friends. The friend engine updates the list
 * through the observer methods, while pull to refresh, retry and loadMore all go back to the
 * manager through messageCode. onSelectChanged enables confirm while the count is above zero, and
 * sendShare passes the selected uids to ImMessageSender in one call, then clears the selection.
 */
package com.ixdevex.uplive.chat.contracts.friendslists;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aig.ludoup.R;
import com.ixdevex.garuda.im.proto.IMMsgContent;
import com.ixdevex.uplive.chat.im.ImMessageSender;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.model.LiveShareResponse;
import com.ixdevex.uplive.widget.RecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;

/**
 * The live room's "share to friends" list (friend_list_dialog): the room's friend engine fills
 * it through the FriendsListObserver calls; the user picks friends (or all), may filter them by
 * name, and the confirm button sends the room's share card to each one as an IM bubble.
 */
public class FriendListDialog implements FriendsListObserver, FriendListAdapter.OnSelectListener {
    /** Message format of a share bubble (as the web bridge sends it). */
    private static final int FORMAT_BUBBLE = 7;

    private final LiveManager manager;
    private final boolean selectable;
    private final boolean searchable;
    private final boolean selectAllEnabled;
    private long targetUserId;
    private String targetName;
    private String targetExtra;
    private boolean showHeader = true;
    private String tipText;
    private int tabIndex;
    private int level;
    private int status;
    private int messageCode;
    private LiveShareResponse shareResponse;

    /**
     * Every loaded friend; the shown rows are derived from it by the search text.
     */
    private final List<UserInfo> allUsers = new ArrayList<>();
    private List<UserInfo> shown;
    private RecyclerAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private View errorView;
    private TextView confirm;
    private TextView selectAllText;
    private EditText search;
    /**
     * Select-all state; the select-all row flips it, and a share or reset clears it.
     */
    private boolean allSelected;

    public FriendListDialog(LiveManager manager, boolean selectable, boolean searchable, boolean selectAllEnabled,
                            long targetUserId, String targetName, String targetExtra) {
        this.manager = manager;
        this.selectable = selectable;
        this.searchable = searchable;
        this.selectAllEnabled = selectAllEnabled;
        this.targetUserId = targetUserId;
        this.targetName = targetName;
        this.targetExtra = targetExtra;
    }

    public void setTabIndex(int index) {
        this.tabIndex = index;
    }

    public void setTarget(long uid, String name, String extra) {
        this.targetUserId = uid;
        this.targetName = name;
        this.targetExtra = extra;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setShareResponse(LiveShareResponse shareResponse) {
        this.shareResponse = shareResponse;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    /** The message the manager is sent to load the friends (on pull to refresh and retry). */
    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void initViews(View root) {
        View title = root.findViewById(R.id.title);
        if (title != null) {
            title.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        }
        TextView des = root.findViewById(R.id.txtDes);
        if (des != null && tipText != null) {
            des.setText(tipText);
        }
        errorView = root.findViewById(R.id.layoutError);
        View retry = root.findViewById(R.id.txtTry);
        if (retry != null) {
            // Retry and pull to refresh both ask the manager to load again through messageCode.
            retry.setOnClickListener(v -> onFriendsChanged());
        }
        refreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::onFriendsChanged);
        }
        confirm = root.findViewById(R.id.btnConfirm);
        if (confirm != null) {
            // Starts disabled; onSelectChanged turns it on once something is selected.
            confirm.setEnabled(false);
            confirm.setOnClickListener(v -> sendShare());
        }
        View selectAll = root.findViewById(R.id.llSelectAll);
        selectAllText = root.findViewById(R.id.txtSelectAll);
        if (selectAll != null) {
            selectAll.setVisibility(selectAllEnabled ? View.VISIBLE : View.GONE);
            // Flips the flag and applies it to the whole adapter; with an adapter other than
            // FriendListAdapter, only the icon changes.
            selectAll.setOnClickListener(v -> {
                allSelected = !allSelected;
                if (adapter instanceof FriendListAdapter) {
                    ((FriendListAdapter) adapter).selectAll(allSelected);
                }
                View status = root.findViewById(R.id.ivSelectAllStatus);
                if (status != null) {
                    status.setSelected(allSelected);
                }
            });
        }
        search = root.findViewById(R.id.etSearch);
        if (search != null) {
            search.setVisibility(searchable ? View.VISIBLE : View.GONE);
            search.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Filters after each edit, so clearing the text brings back every friend.
                    showFiltered();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    public void initList(List<UserInfo> data, RecyclerAdapter adapter, View root) {
        // allUsers gets a copy of data, while shown keeps the caller's list until the first filter
        // replaces it.
        this.shown = data;
        this.adapter = adapter;
        allUsers.clear();
        allUsers.addAll(data);
        RecyclerView list = root.findViewById(R.id.recyclerCommon);
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(root.getContext()));
            list.setAdapter(adapter);
        }
    }

    /** Keeps the friends whose name holds the search text. */
    @SuppressWarnings("unchecked")
    private void showFiltered() {
        // Before initList there is no adapter, so filtering is skipped.
        if (adapter == null) {
            return;
        }
        // The key is trimmed and lowercased, and names are lowercased too, so matching ignores
        // case: the key "an" keeps "Dana" and "ANNA".
        String key = search == null ? "" : search.getText().toString().trim().toLowerCase();
        List<UserInfo> list = new ArrayList<>();
        for (UserInfo user : allUsers) {
            String name = user.getUserName();
            // An empty key keeps everyone, including friends with no name; a non-empty key never
            // matches a null name.
            if (TextUtils.isEmpty(key) || (name != null && name.toLowerCase().contains(key))) {
                list.add(user);
            }
        }
        shown = list;
        adapter.setDatas(list);
        // Filtering always hides the error view; callers show it again afterwards when the list is
        // empty.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    private void sendShare() {
        // Needs both a FriendListAdapter and share data; otherwise the tap does nothing.
        if (!(adapter instanceof FriendListAdapter) || shareResponse == null) {
            return;
        }
        List<Long> uids = ((FriendListAdapter) adapter).getSelectedUids();
        if (uids.isEmpty()) {
            return;
        }
        // The goto type is always set; the other share fields are copied only when non-null.
        IMMsgContent.MsgBubble.Builder bubble = IMMsgContent.MsgBubble.newBuilder()
                .setGotoType(shareResponse.getGotoType());
        if (shareResponse.getTitle() != null) bubble.setTitle(shareResponse.getTitle());
        if (shareResponse.getDesc() != null) bubble.setContent(shareResponse.getDesc());
        if (shareResponse.getImageUrl() != null) bubble.setPicUrl(shareResponse.getImageUrl());
        if (shareResponse.getBizBody() != null) bubble.setBizBody(shareResponse.getBizBody());
        ImMessageSender.sendBubbleToUsers(manager.getContext(), bubble.build(), FORMAT_BUBBLE, uids);
        manager.showToastShort(R.string.share_success);
        ((FriendListAdapter) adapter).selectAll(false);
        allSelected = false;
        // The root view is not kept, so the select-all icon is found again from the confirm
        // button's root.
        View statusView = confirm == null ? null : confirm.getRootView().findViewById(R.id.ivSelectAllStatus);
        if (statusView != null) {
            statusView.setSelected(false);
        }
    }

    @Override
    public void onSelectChanged(int selectedCount) {
        if (confirm != null) {
            // A count of 0 disables confirm; 1 or more enables it.
            confirm.setEnabled(selectedCount > 0);
        }
    }

    @Override
    public void onUserListChanged(List<UserInfo> users, boolean append) {
        // append false replaces the list; true adds to it.
        if (!append) {
            allUsers.clear();
        }
        if (users != null) {
            allUsers.addAll(users);
        }
        // Stops the refresh spinner once an answer arrives.
        setListEnabled(false);
        // Filtering hides the error view, so the empty check must come after it.
        showFiltered();
        if (allUsers.isEmpty()) {
            showEmptyError();
        }
    }

    @Override
    public void onFriendsChanged() {
        // Zero means no load message was set, and nothing is sent.
        if (messageCode != 0) {
            manager.sendEmptyMessage(messageCode);
        }
    }

    @Override
    public void showEmptyError() {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(enabled);
        }
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Replaces every entry with the same uid; a null uid matches nothing, so the list is only
        // refiltered.
        for (int i = 0; i < allUsers.size(); i++) {
            if (userInfo.getUid() != null && userInfo.getUid().equals(allUsers.get(i).getUid())) {
                allUsers.set(i, userInfo);
            }
        }
        showFiltered();
    }

    /** Empties the list (and the selection) before the next share. */
    public void reset() {
        allUsers.clear();
        allSelected = false;
        if (adapter instanceof FriendListAdapter) {
            ((FriendListAdapter) adapter).selectAll(false);
        }
        showFiltered();
    }

    /** Adds one friend to the list unless it is there already. */
    public void addUser(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        for (UserInfo user : allUsers) {
            // Duplicates are matched by uid; a user with a null uid is always added.
            if (userInfo.getUid() != null && userInfo.getUid().equals(user.getUid())) {
                return;
            }
        }
        allUsers.add(userInfo);
        showFiltered();
    }

    /** Asks the page for more friends (the same request as a refresh; its answer comes to onUserListChanged). */
    public void loadMore() {
        onFriendsChanged();
    }

    /** A loaded page: the first replaces the list, later ones are appended. */
    public void updateList(List<UserInfo> list, boolean isFirst) {
        onUserListChanged(list, !isFirst);
    }

    public void setSearchVisible(boolean visible) {
        if (search != null) {
            search.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
