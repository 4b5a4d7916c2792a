/*
 * Reuses FocusFragment's paging list and follow handling, changing only the adapter and the
 * request. It asks UserRepository for fans through FollowFansList, with the same PAGE_SIZE, and
 * builds a FansAdapter.
 */
package com.ixdevex.uplive.profile.ui.fragment;

import com.google.gson.JsonObject;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.init.dao.user.UserRepository;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.profile.adapter.FansAdapter;
import com.ixdevex.uplive.proto.FollowFansList;

import java.util.List;

import unnamed.LiveManager;
import com.ixdevex.uplive.net.ResponseCallbacks;
import unnamed.UserPreferences;

/** A user's fans, page by page, each with a follow-back button (as FocusFragment). */
public class FansFragment extends FocusFragment {

    public static FansFragment newInstance(JsonObject extraInfo, long userId) {
        return withArgs(new FansFragment(), extraInfo, userId);
    }

    public static FansFragment newSelfInstance() {
        // Lists the current user's fans, with no extra info.
        return newInstance(null, UserPreferences.getUserId());
    }

    @Override
    protected RecyclerAdapter<FollowUserModel> createAdapter(List<FollowUserModel> users, LiveManager manager) {
        // getExtraInfo parses the arguments' JSON text again on each call.
        return new FansAdapter(users, manager, true, getExtraInfo());
    }

    @Override
    protected void loadPage(UserRepository repository, int page, ResponseCallbacks.DataCallback<List<FollowUserModel>> callback,
                            ResponseCallbacks.ErrorCallback error) {
        // page is 1 for the first load and then the next page number from UserListPage; each page
        // asks for PAGE_SIZE (20) users.
        repository.getFansList(FollowFansList.Request.newBuilder().setVuid(getUserId()).setPage(page).setPageSize(PAGE_SIZE).build(), callback, error);
    }
}
