/*
 * Handles the quit response for GroupEditPresenter.quitGroup. It attaches the request, queues
 * GroupQuitRunnable on TaskScheduler when the server code is success, and always reports
 * OP_QUIT_OK for any non-null response, possibly before that local cleanup has run.
 */
package com.ixdevex.uplive.chat.group.edit;

import com.ixdevex.uplive.chat.model.GroupQuitReponse;
import com.ixdevex.uplive.proto.ImGroupQuit;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

class GroupQuitCallback implements ResponseCallbacks.DataCallback<GroupQuitReponse> {
    public final GroupEditPresenter presenter;
    public final ImGroupQuit.Request request;

    public GroupQuitCallback(GroupEditPresenter presenter, ImGroupQuit.Request request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onData(GroupQuitReponse data) {
        if (data != null) {
            data.setRequest(request);
            if (ResultResponse.Code.SC_SUCCESS == data.getCode()) {
                TaskScheduler.getInstance().execute(new GroupQuitRunnable(this, data));
            }
            presenter.sendWhatObj(GroupEditPresenter.OP_QUIT_OK, data);
        } else {
            presenter.sendWhat(GroupEditPresenter.OP_QUIT_FAILED);
        }
    }
}
