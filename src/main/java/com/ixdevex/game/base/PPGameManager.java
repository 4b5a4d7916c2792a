/*
 * Relays the generic game-context callbacks to hooks of its own: content, list, apply-list and
 * invite-friend calls each pass straight to one overridable method, and the matched-player
 * callback copies each GameMatchUser into a PPGameUserModel before calling showMatching. A
 * concrete subclass must still supply showMatching, showChatRecord and the UI calls
 * GameBaseContext leaves abstract.
 */
package com.ixdevex.game.base;

import android.os.Handler;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.game.base.model.PPGameUserModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.GameMatchUser;

/**
 * The game context under the names the room chat/voice processors and the game views use: the
 * GameBaseContext calls arrive here as onReceiveMsg, onInviteList, showMatching, clearChatRecord
 * and showChatRecord.
 */
public abstract class PPGameManager extends GameBaseContext {

    public PPGameManager(Handler handler, BaseActivity activity) {
        super(handler, activity);
    }

    /** A chat-room message for the game page. */
    public void onReceiveMsg(Object msg) {
    }

    /**
     * Does nothing by default; GameBaseContext.joinRoom reaches it through childRecallList.
     */
    public void onInviteList(String roomId, int roomType, int roomPrice, Object response) {
    }

    public abstract void showMatching(int userGameType, String gameMatchId, List<PPGameUserModel> userDetailInfos);

    public void clearChatRecord() {
    }

    public abstract void showChatRecord();

    @Override
    public void childRecallContent(Object msg) {
        onReceiveMsg(msg);
    }

    @Override
    public void childRecallList(String roomId, int roomType, int roomPrice, Object response) {
        onInviteList(roomId, roomType, roomPrice, response);
    }

    @Override
    public void showApplyList() {
        clearChatRecord();
    }

    @Override
    public void inviteGameFriend() {
        showChatRecord();
    }

    @Override
    public void showSelectGameUser(int userGameType, String gameMatchId, List<GameMatchUser> userDetailInfos) {
        // The fields index, streamId and httpFlvPlayUrl are not copied and keep 0, null and null.
        List<PPGameUserModel> users = new ArrayList<>();
        if (userDetailInfos != null) {
            for (GameMatchUser u : userDetailInfos) {
                PPGameUserModel user = new PPGameUserModel();
                user.setUid(u.getUid());
                user.setOpenId(u.getOpenId());
                user.setUsername(u.getUsername());
                user.setAvatar(u.getAvatar());
                user.setGender(u.getGender());
                user.setGrade(u.getGrade());
                // Only userType 1 marks a robot; 0, 2 or any other value gives false.
                user.setRobot(u.getUserType() == 1);
                users.add(user);
            }
        }
        // A null input reaches showMatching as null, while an empty input reaches it as an empty
        // list.
        showMatching(userGameType, gameMatchId, userDetailInfos == null ? null : users);
    }
}
