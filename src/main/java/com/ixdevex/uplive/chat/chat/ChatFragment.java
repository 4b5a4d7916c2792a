/*
 * Chat fragment that hands its content and behaviour to a presenter chosen in onCreateView from
 * its arguments: a user-info key selects SingleChatFragment, otherwise a group-info key selects
 * GroupChatManager. The two static factories fill the arguments with the matching keys and an
 * optional message list param. The presenter is registered on the event bus when the view is
 * created and unregistered in onDestroy, and pause and resume are passed on to it. User info that
 * arrives before the view exists is stored and applied once the single-chat presenter is made.
 */
package com.ixdevex.uplive.chat.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.chat.base.BaseChatFragment;
import com.ixdevex.uplive.chat.chat.base.ChatBaseFragment;
import com.ixdevex.uplive.chat.model.GroupInfo;
import com.ixdevex.uplive.chat.model.MessageListParam;
import com.ixdevex.uplive.chat.model.UserInfo;

import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;

public class ChatFragment extends ChatBaseFragment {

    /**
     * Null until onCreateView runs; then either a SingleChatFragment or a GroupChatManager.
     */
    public BaseChatFragment presenter;

    /**
     * Latest value from updateUserInfo, kept so a presenter created afterwards can still receive
     * it.
     */
    private UserInfo userInfo;
    /**
     * 创建群聊窗口
     */
    public static ChatFragment createGroupFragment(GroupInfo groupInfo, MessageListParam param, long uid) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_GROUP_INFO", groupInfo);
        // The parameter named uid is stored under the group id key.
        bundle.putLong("KEY_GROUP_ID", uid);
        if (param != null) {
            bundle.putParcelable("msg_list_param", param);
        }
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * 创建单聊窗口
     */
    public static ChatFragment createUserFragment(UserInfo userInfo, MessageListParam param, String groupInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_USER_INFO", userInfo);
        // A group-info string is stored as well, but onCreateView checks the user key first, so
        // these arguments still select the single-chat presenter.
        bundle.putString("KEY_GROUP_INFO", groupInfo);
        if (param != null) {
            bundle.putParcelable("msg_list_param", param);
        }
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setArguments(bundle);
        return chatFragment;
    }

    /**
     * 处理返回事件，已处理时返回 true
     */
    @Override
    public boolean handleBackPressed() {
        // Reports the press as handled while busy so it is consumed; otherwise the presenter
        // decides.
        if (isPresenterBusy()) {
            return true;
        } else {
            return presenter.handleBack();
        }

    }

    public void updateUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // Only the single-chat presenter takes user info; with a group presenter the value is just
        // stored.
        if (presenter instanceof SingleChatFragment) {
            ((SingleChatFragment) presenter).setUserInfo(userInfo);
        }
    }

    public boolean isPresenterBusy() {
        if (presenter != null) {
            // Busy state comes from the presenter's chat view; with no presenter yet the fragment
            // is never busy.
            return presenter.chatView.isBusy();
        }

        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        MessageListParam msgParams;

        Bundle arguments = getArguments();
        // Without the key msgParams stays null, and that null goes to both the presenter
        // constructor and setMessageListParam.
        if (arguments.containsKey("msg_list_param")) {
            msgParams = arguments.getParcelable("msg_list_param");
        } else {
            msgParams = null;
        }

        if (arguments.containsKey("KEY_USER_INFO")) {
            presenter = new SingleChatFragment(ChatFragment.this, inflater, container, msgParams);
            // Applies user info delivered earlier, such as by the activity's database lookup,
            // before this view existed.
            if (userInfo != null) {
                ((SingleChatFragment) presenter).setUserInfo(userInfo);
            }
        } else if (arguments.containsKey("KEY_GROUP_INFO")) {
            presenter = new GroupChatManager(ChatFragment.this, inflater, container, msgParams);
        }
        //将消息列表参数传递给 presenter
        presenter.setMessageListParam(msgParams);
        // Registered here and unregistered in onDestroy, so the presenter receives events for as
        // long as the fragment lives.
        EventBusUtils.registerIfAbsent(presenter);
        BaseItemHolder baseItemHolder = presenter.getDC();
        // When the presenter has no item holder, an empty layout is inflated in its place.
        if (baseItemHolder != null) {
            return baseItemHolder.getView();
        }
        return inflater.inflate(R.layout.empty_view, container, false);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            // The presenter is torn down before it is removed from the event bus.
            presenter.onDestroy();

            EventBusUtils.unregister(presenter);

        }

    }

    @Override
    public void onPause() {
        super.onPause();

        if (null != presenter)
            presenter.onPause();
    }

    @Override

    public void onResume() {
        super.onResume();
        if (null != presenter)
            presenter.onResume();
    }
}
