/*
 * Shows a bottom popup with a horizontal list of room games and keeps their download progress
 * current. The content view, adapter and list are built in the constructor, but the popup and its
 * anchor come from initViews, which must run before showPopup. Tapping a game passes a login check
 * and opens it in the current room, closing the popup on success. Download events update
 * progressMap, which the adapter also holds, and the matching progress view when one is on screen.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.init.login.ui.LoginChecker;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.dc.holder.adapter.GameListAdapter;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.widget.GameSmallProgressView;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.ixdevex.uplive.widget.WrapContentLinearLayoutManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AnalyticsTracker;
import unnamed.DownloadEvent;
import unnamed.DownloadModel;
import unnamed.LiveManager;
import unnamed.RequestConfig;
import unnamed.UserPreferences;

class GamePopupHolder extends BaseLiveHolder {
    private PopupWindow popupWindow;
    private View contentView;
    private View anchorView;
    private RecyclerView recyclerView;
    private GameListAdapter gameAdapter;
    private Timer refreshTimer;

    /**
     * Game key to last download percent; shared with the adapter so rows bound later can show
     * current progress.
     */
    private HashMap<String, Integer> progressMap = new HashMap<>();

    public GamePopupHolder(LiveManager liveManager) {
        super(liveManager);

        contentView = View.inflate(liveManager.getContext(), R.layout.live_game_popup, null);
        recyclerView = contentView.findViewById(R.id.gameRecyclerView);

        gameAdapter = new GameListAdapter(getManager(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked view's tag must hold that game's LiveGameModel.
                joinGame((LiveGameModel)v.getTag());
            }
        }, progressMap);

        recyclerView.setAdapter(gameAdapter);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(liveManager.context, LinearLayoutManager.HORIZONTAL, false));
    }

    private void joinGame(LiveGameModel model) {
        // When login is needed nothing else happens and the popup stays open.
        if(LoginChecker.needLogin(getManager().getContext())) {
            return;
        }

        // The popup is dismissed only when openRoomGame reports success.
        if(LiveBaseUtil.openRoomGame(getManager(), model, getRoomId(), getAuthorUid(), getLiveListModel())) {
            popupWindow.dismiss();
        }
    }

    private void updateDownloadProgress(DownloadModel downloadModel) {
        // Events without a key, or arriving before the content view exists, are ignored.
        if(TextUtils.isEmpty(downloadModel.getKey())) {
            return;
        }

        if(contentView == null) {
            return;
        }

        progressMap.put(downloadModel.getKey(), downloadModel.getProgress());

        // Rows are found by the tag key + "room"; a row not on screen is skipped while the map
        // keeps the value. Progress 45 shows the bar at 45, while 100, 0 or a negative value hide
        // it.
        FrameLayout downloadContainer = (FrameLayout) contentView.findViewWithTag(downloadModel.getKey() + "room");
        if(downloadContainer != null) {
            GameSmallProgressView progressView = (GameSmallProgressView) downloadContainer.findViewById(R.id.downloadProgress);
            progressView.setProgress(downloadModel.getProgress());
            downloadContainer.setVisibility(View.VISIBLE);
            if(downloadModel.getProgress() == 100 || downloadModel.getProgress() <= 0) {
                downloadContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onStageChange(int newStage) {
        super.onStageChange(newStage);
    }
    @Override
    public void initViews(View rootView) {
        anchorView = rootView;
        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT.
        popupWindow = PopupWindowUtils.buildPop(contentView , -1 , -2);
    }


    public boolean isOverlay() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and nulling makes a repeat call do nothing.
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void cancelTimer() {
        if(refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }


    /**
     * Delivered on the main thread, so the progress views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadEvent downloadEvent) {
        updateDownloadProgress(downloadEvent.getDownload());
    }

    public void setGames(List<LiveGameModel> games) {
        gameAdapter.setData(games);
    }

    public void onHidden() {

    }

    public void hidePopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void showPopup() {
        // Does nothing while the activity is finishing.
        if(getManager().getContext().isFinishing()) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("key_1", UserPreferences.getUserIdString());
        AnalyticsTracker.onEventHappenType(new RequestConfig(getManager().context, "chatroom_game_menu_click", params));

        // A failure to show the popup is printed and ignored; the click time is still saved.
        try {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Records when the game menu was last opened, under the key gamehintclicktime.
        UserPreferences.getSharedPreferences().edit().putLong("gamehintclicktime", System.currentTimeMillis()).apply();
    }
}
