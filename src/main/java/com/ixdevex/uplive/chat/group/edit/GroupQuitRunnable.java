/*
 * Runs the local cleanup for a successful quit. Request type 0 closes the edit page and deletes
 * the group and its chat; any other type keeps the group and stores the member total from the
 * response.
 */
package com.ixdevex.uplive.chat.group.edit;

import com.ixdevex.uplive.chat.model.GroupEditCloseEvent;
import com.ixdevex.uplive.chat.model.GroupQuitReponse;

import unnamed.EventBusUtils;

class GroupQuitRunnable implements Runnable {
    public final GroupQuitCallback callback;
    public final GroupQuitReponse response;

    public GroupQuitRunnable(GroupQuitCallback callback, GroupQuitReponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        if (callback.request.getType() == 0) {
            EventBusUtils.post(new GroupEditCloseEvent());
            callback.presenter.deleteGroup(callback.request.getGid());
        } else {
            callback.presenter.updateTotal(callback.request.getGid(), response.getTotal());
        }
    }
}
