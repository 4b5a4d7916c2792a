package com.ixdevex.game.base;

import android.os.Handler;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.uplive.init.login.ui.LoginChannelFactory;
import com.ixdevex.uplive.model.user.BalanceInfoModel;

import java.util.List;

import unnamed.GameMatchUser;
import unnamed.UserSession;

/**
 * What the game protocols know of the page that hosts the game: its handler (the page manager),
 * its activity, and the UI calls the page answers. Subclasses forward the UI calls to the page.
 */
public abstract class GameBaseContext {
    private final Handler handler;
    private final BaseActivity activity;
    private String gameType;
    private String gameId;
    private List<GameMatchUser> players;

    public GameBaseContext(Handler handler, BaseActivity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    public Handler getHandler() {
        return handler;
    }

    /** Messages for the page run on its handler, which lives on the main thread. */
    public Handler getMainHandler() {
        return handler;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public BaseActivity getContext() {
        return activity;
    }

    /** Tag under which this page's requests are registered and cancelled. */
    public String requestTag() {
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    /** The entry the game was opened from (the page's gameType extra), for statistics. */
    public String getChannel() {
        return activity == null || activity.getIntent() == null ? null : activity.getIntent().getStringExtra("gameType");
    }

    public String getGameType() {
        return gameType;
    }

    public String getGameId() {
        return gameId;
    }

    public List<GameMatchUser> getPlayers() {
        return players;
    }

    /** The players of the game being matched or played. */
    public void updatePlayers(String gameType, String gameId, List<GameMatchUser> players) {
        this.gameType = gameType;
        this.gameId = gameId;
        this.players = players;
    }

    public void clearGameData() {
        gameType = null;
        gameId = null;
        players = null;
    }

    public void quitGame() {
        clearGameData();
    }

    /** A paid game order brought a new balance. */
    public void updateBalance(BalanceInfoModel balance) {
        UserSession.setDiamond(balance.getDiamond());
    }

    /** The game asks to go back to the login screen. */
    public void logout() {
        LoginChannelFactory.reLogin(activity, "game");
    }

    public void showLoading() {
        showloading();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showNetworkError() {
        showNetErrorToast();
    }

    public void showToast(int resId) {
        showToastShort(resId);
    }

    /** Hook: the page may show its own loading view after this. */
    public void showloading() {
    }

    public abstract void dismissLoading();

    public abstract void showNetErrorToast();

    public abstract void showToastShort(String msg);

    public abstract void showToastShort(int resId);

    public abstract void onDestroy();

    /** Hook for the end-of-game statistics the page adds. */
    public void onAdjustEndGameEvent() {
    }

    /** The game asks to invite friends. */
    public abstract void inviteGameFriend();

    /** Hook: the game's message list changed. */
    public void showApplyList() {
    }

    /** The friends that may be invited to room roomId arrived (response). */
    public void joinRoom(String roomId, int roomType, int roomPrice, Object response) {
        childRecallList(roomId, roomType, roomPrice, response);
    }

    /** Hook: a list the game asked for came back. */
    public void childRecallList(String roomId, int roomType, int roomPrice, Object response) {
    }

    /** Hook: content (a chat or room message) for the game page. */
    public void childRecallContent(Object msg) {
    }

    /** The matched players to show while matching. */
    public abstract void showSelectGameUser(int userGameType, String gameMatchId, List<GameMatchUser> userDetailInfos);
}
