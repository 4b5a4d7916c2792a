/*
 * Runs an H5 game feature in a live room using two WebViews inflated on demand: a game panel
 * opened from a draggable icon, and a game content view layered over the room. updateGameInfo
 * decides from the room and game config whether the icon and content appear, and it stores the
 * panel config until the panel is next toggled open. Commands from either WebView arrive as URLs
 * and are split into an action and a decoded json string. handleCommand then updates local state
 * and visibility, or forwards the command to the ComWebViewManager paired with that WebView. Stage
 * changes, resetState and onDetach close the panel and clear game state; onDetach also destroys
 * both WebViews.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.animation.Animator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.proto.RoomGameEntity;
import com.ixdevex.uplive.webview.H5NativeActions;
import com.ixdevex.uplive.webview.H5WebViewHelper;
import com.ixdevex.uplive.webview.WebViewModel;
import com.ixdevex.uplive.widget.DraggableLayout;
import com.ixdevex.uplive.widget.SimpleAnimatorListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.ChatController;
import unnamed.LocalChatMessageSender;
import unnamed.ComWebViewManager;
import unnamed.GameCommandHandler;
import unnamed.LiveManager;
import unnamed.LiveStateChecker;
import unnamed.Logger;
import unnamed.UserPreferences;

/**
 * h5游戏相关UI：游戏入口图标、游戏面板和游戏内容webview
 */

public class H5GameHolder extends BaseLiveHolder implements View.OnClickListener, H5WebViewHelper.H5WebListener {
    private LiveRoomBase liveContext;
    private ViewStub gameStub;
    private ViewStub contentStub;
    private WebView gameWebView;
    public WebView contentWebView;
    /**
     * 拖动view
     */
    private DraggableLayout draggableIcon;
    /**
     * 进入游戏按钮
     */
    private SimpleDraweeView gameIcon;
    /**
     * 游戏面板
     */
    private ViewGroup gamePanel;
    private FrameLayout gamePanelContainer;
    private ViewGroup gamePanelLoading;
    private TextView gamePanelRefresh;
    /**
     * 游戏配置，打开游戏面板时加载
     */
    private RoomGameEntity.RoomGameConfig gameConfig;
    /**
     * 游戏面板的地址
     */
    private String gameUrl;
    private String contentUrl;
    private RoomGameEntity.RoomGame currentGame;
    /**
     * 下次进入是否需要重新加载游戏
     */
    private boolean needReload = true;
    /**
     * 游戏内容是否可见
     */
    private boolean gameVisible = true;
    /**
     * 游戏入口此时是否是显示的
     */
    private boolean gameShown;
    /**
     * 状态切换前游戏面板是否打开
     */
    private boolean wasActiveBeforePause;
    /**
     * 缓存即将显示的游戏信息
     */
    private RoomGameEntity.RoomGame pendingGame;
    /**
     * 缓存即将显示的游戏配置
     */
    private RoomGameEntity.RoomGameConfig pendingGameConfig;
    /**
     * 游戏是否已开始拖动
     */
    private boolean dragging;
    /**
     * Sets the container GONE only after the shrink animation ends, so the scale-out stays
     * visible. The open branch clears this listener so the grow animation does not end with the
     * panel hidden.
     */
    private Animator.AnimatorListener hideAnimatorListener = new SimpleAnimatorListener() {
        @Override
        public void onAnimationEnd(Animator animation) {
            if (gamePanelContainer != null) gamePanelContainer.setVisibility(View.GONE);
        }
    };

    private H5WebViewHelper gameWebViewHelper;
    private H5WebViewHelper contentWebViewHelper;

    private ComWebViewManager gameController;
    private ComWebViewManager contentController;

    /**
     * 游戏面板是否打开
     */
    private boolean gameActive;

    public H5GameHolder(LiveManager manager, LiveRoomBase liveContext) {
        super(manager);
        this.liveContext = liveContext;
    }

    private H5WebViewHelper.H5CommandListener gameCommandListener = new H5WebViewHelper.H5CommandListener() {

        @Override
        public void onCommand(String command) {
            try {
                String param = command.contains("json=") ? command.substring(command.indexOf("json=") + 5) : "";
                String json = URLDecoder.decode(param, "UTF-8");
                String action = command.substring(0, command.indexOf("?") + 1);
                Logger.log("接收到游戏命令：" + action);
                handleCommand(action, json, gameController, gameWebViewHelper);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Parses commands the same way as gameCommandListener, but routes them with the content
     * WebView's controller and helper.
     */
    private H5WebViewHelper.H5CommandListener contentCommandListener = new H5WebViewHelper.H5CommandListener() {

        @Override
        public void onCommand(String command) {
            try {
                String param = command.contains("json=") ? command.substring(command.indexOf("json=") + 5) : "";
                String json = URLDecoder.decode(param, "UTF-8");
                String action = command.substring(0, command.indexOf("?") + 1);
                Logger.log("接收到游戏命令：" + action);
                handleCommand(action, json, contentController, contentWebViewHelper);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean allChildrenReady() {
        // Reports ready only while the game entry icon is not shown.
        return !gameShown;
    }

    @Override
    public void onStageChange(int stage) {
        // On stage 0 with the icon enabled, the icon returns and the panel reopens if it was open
        // before. Every other case records whether the panel was open, hides the icon if shown,
        // and closes the panel.
        if (stage == 0 && gameShown) {
            draggableIcon.setVisibility(View.VISIBLE);
            if (wasActiveBeforePause) {
                toggleGamePanel();
            }
        } else {
            // 记录游戏面板是否要重新打开
            wasActiveBeforePause = gameActive;
            if (gameShown) {
                draggableIcon.setVisibility(View.GONE);
            }
            closeGamePanel();
        }
        // Game info cached by updateGameInfo during a guest live is replayed on stage 0, but only
        // if no game is loaded yet.
        if (stage == 0 && currentGame == null && (pendingGame != null || pendingGameConfig != null)) {
            updateGameInfo(pendingGame, pendingGameConfig);
        }
    }

    @Override
    public boolean shouldTakePress() {
        // While the panel is open, the press is consumed by closing it.
        if (gameActive) {
            closeGamePanel();
            return true;
        }
        return super.shouldTakePress();
    }

    @Override
    public void setViewsVisible(boolean shown) {
        super.setViewsVisible(shown);
        if (shown) {
            // The content view comes back only if the last game command did not hide it
            // (gameVisible).
            if (contentWebView != null && gameVisible) contentWebView.setVisibility(View.VISIBLE);
            gamePanel.setVisibility(View.VISIBLE);
        } else {
            gamePanel.setVisibility(View.GONE);
            if (contentWebView != null) contentWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews(View view) {
        draggableIcon = (DraggableLayout) view.findViewById(R.id.draggableIcon);
        gameIcon = (SimpleDraweeView) view.findViewById(R.id.gameIcon);
        draggableIcon.setY(view.getResources().getDimensionPixelSize(R.dimen.game_icon_y_pos));

        draggableIcon.setOnClickListener(this);
        draggableIcon.setSnapToEdge(2);

        // The WebViews stay inside these stubs until first needed; see initGameWebView and
        // initContentWebView.
        gameStub = (ViewStub) view.findViewById(R.id.layoutH5GameStub);
        contentStub = (ViewStub) view.findViewById(R.id.layoutH5ContentStub);

        gamePanel = (ViewGroup) view.findViewById(R.id.h5gamePanel);
        gamePanelContainer = (FrameLayout) view.findViewById(R.id.gamePanelContainer);
        gamePanelLoading = (ViewGroup) view.findViewById(R.id.gamePanelLoading);
        gamePanelRefresh = (TextView) view.findViewById(R.id.gamePanelRefresh);

        gamePanelLoading.setOnClickListener(this);
        gamePanelRefresh.setOnClickListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Reset runs before release because resetState still needs live WebViews. It loads
        // about:blank into the content view, and closeGamePanel may send an event through the game
        // helper.
        resetState();
        releaseWebViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.draggableIcon:
                toggleGamePanel();
                break;
            case R.id.gamePanelLoading:
                closeGamePanel();
                break;
            case R.id.gamePanelRefresh:
                // Refresh reloads only the panel WebView, not the content game.
                if (gameWebView != null) gameWebView.reload();
                break;
        }
    }

    public void requestStartGame() {
        // Message 2038 is sent only when no content view exists yet or no game is loaded.
        if (contentWebView == null || currentGame == null) {
            getManager().sendEmptyMessage(2038);
        }
    }

    public void updateGameInfo(RoomGameEntity.RoomGame game, RoomGameEntity.RoomGameConfig config) {

        // In a guest live the info is only cached; onStageChange applies it later.
        if (isGuestLive()) {
            pendingGame = game;
            pendingGameConfig = config;
            return;
        }
        // Nothing changes, not even hiding, when H5 games are disabled, the live state is
        // unavailable or the room is a multi-live.
        if (!UserPreferences.isH5GameEnabled() || !LiveStateChecker.isAvailable() || isMultiLive()) {
            return;
        }
        // 自己的房间或游戏有icon，并且配置有icon时才显示游戏入口
        boolean hasIcon = liveContext.isOwnRoom() || (game != null && !TextUtils.isEmpty(game.getIcon()));
        if (config == null || TextUtils.isEmpty(config.getIcon()) || !hasIcon) {
            closeGamePanel();
            gameShown = false;
            draggableIcon.setVisibility(View.GONE);
            gameIcon.setImageURI("");
            if (gameWebView != null) {
                gameUrl = "";
                gameWebViewHelper.loadUrl("");
            }
        } else {
            // Kept until the panel is next toggled, where applyGameConfig loads its URL.
            gameConfig = config;
            gameIcon.setImageURI(config.getIcon());
            gameShown = true;
            draggableIcon.setVisibility(View.VISIBLE);
        }
        // A game without a URL hides any existing content view and stops here, leaving currentGame
        // untouched.
        if (game == null || TextUtils.isEmpty(game.getUrl())) {
            if (contentWebView != null) {
                contentUrl = "";
                contentWebView.setVisibility(View.GONE);
            }
            return;
        }
        // Only one game is loaded at a time. A new game is ignored until endGame or resetState
        // sets currentGame to null.
        if (currentGame != null)
            return;
        currentGame = game;
        initContentWebView();
        contentUrl = game.getUrl();
        // The game's own icon replaces the config icon set above.
        gameIcon.setImageURI(game.getIcon());
        if (contentWebViewHelper != null) contentWebViewHelper.loadUrl(contentUrl);
        if (contentWebView != null) {
            contentWebView.setVisibility(View.VISIBLE);
            contentWebView.onResume();
        }
    }

    public boolean isContentReady() {
        // True only after a dragStart command or setDragging(true), and only once the content view
        // exists.
        return dragging && contentWebView != null;
    }

    public void applyGameConfig(RoomGameEntity.RoomGameConfig config) {
        initGameWebView();
        gameUrl = config.getUrl();

        // The panel reloads when its URL changed or needReload is set (true at start and after
        // resetState). It shows the loading cover until a loadComplete command hides it.
        if (!TextUtils.equals(gameUrl, gameWebViewHelper.getUrl()) || needReload) {
            needReload = false;
            gamePanelLoading.setVisibility(View.VISIBLE);
            gameWebViewHelper.loadUrl(gameUrl);
        }
        // Cleared so toggleGamePanel does not apply the same config again on every toggle.
        gameConfig = null;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    public void openGamePanelIfHidden() {
        if (gamePanelContainer.getVisibility() != View.VISIBLE) {
            // Forcing gameActive to false makes toggleGamePanel take its open branch whatever the
            // flag held before.
            gameActive = false;
            toggleGamePanel();
        }
    }

    @Override
    public void resetState() {
        super.resetState();
        // Forces the next applyGameConfig to reload the panel even when the URL is unchanged.
        needReload = true;
        gamePanel.setVisibility(View.VISIBLE);
        gameVisible = true;

        draggableIcon.setVisibility(View.GONE);
        gameShown = false;
        wasActiveBeforePause = false;

        gameIcon.setImageURI("");
        currentGame = null;
        gameConfig = null;

        closeGamePanel();

        // 旧游戏关闭
        if (contentWebView != null) {
            // Loading about:blank unloads the old game page but keeps the WebView for the next
            // game.
            contentWebView.loadUrl("about:blank");
            contentWebView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoadError(String uri, int errorCode, String message) {
        // Only failures of the current content URL are handled; this holder is registered as web
        // listener on the content helper alone.
        if (TextUtils.equals(uri, contentUrl)) {
            getManager().showToastSys(R.string.game_load_failed);
            if (contentWebView != null) {
                contentWebView.setVisibility(View.GONE);
                contentWebView.onPause();
            }
        }
    }

    @Override
    public void setUserInfo2(ChatController chatManager2) {
        super.setUserInfo2(chatManager2);
        WebViewModel model = new WebViewModel();
        // Here the model takes the room author's uid, whereas both init methods use the uid from
        // the room info cache. Title and URL are set to empty.
        model.setUid(liveContext.getAuthorUid());
        model.setRoomId(liveContext.getRoomInfoCache().getRoomId());
        model.setTitle("");
        model.setUrl("");
        if (contentWebViewHelper != null)
            contentWebViewHelper.setWebViewModel(model);

        if (gameWebViewHelper != null)
            gameWebViewHelper.setWebViewModel(model);

    }

    private void toggleGamePanel() {
        // Creates the panel WebView if needed and applies any pending config before choosing the
        // branch.
        if (gameWebView == null) {
            initGameWebView();
        }
        if (gameConfig != null) {
            applyGameConfig(gameConfig);
        }
        if (gameActive) {
            // Closing tells the page it is inactive, pauses the WebView and shrinks the panel
            // toward the icon's position over 200 ms. hideAnimatorListener then sets it GONE.
            gameWebViewHelper.sendEvent("deactivePage", new JsonObject());
            gameActive = false;
            gamePanelContainer.clearAnimation();
            gameWebView.onPause();
            gamePanelContainer.setPivotX(draggableIcon.getX());
            gamePanelContainer.setPivotY(draggableIcon.getY());
            gamePanelContainer.animate().alpha(0).scaleX(0).scaleY(0).setDuration(200).setListener(hideAnimatorListener).start();
        } else {
            // Opening tells the page it is active, resumes the WebView, makes the container
            // visible and grows it from the icon's position.
            gameWebViewHelper.sendEvent("activePage", new JsonObject());
            gameActive = true;
            gameWebView.onResume();
            gamePanelContainer.clearAnimation();
            gamePanelContainer.setPivotX(draggableIcon.getX());
            gamePanelContainer.setPivotY(draggableIcon.getY());
            gamePanelContainer.setVisibility(View.VISIBLE);

            gamePanelContainer.animate().alpha(1).scaleX(1).scaleY(1).setDuration(200).setListener(null).start();
        }
    }

    private boolean isStubAttached(ViewStub stub) {
        ViewParent parent = stub.getParent();
        // A ViewStub removes itself from its parent when inflated. A null parent therefore means
        // it was already inflated, and inflating again would throw.
        return parent != null && parent instanceof ViewGroup;
    }

    private void initGameWebView() {
        if (gameWebView == null && isStubAttached(gameStub)) {
            gameWebView = (WebView) gameStub.inflate().findViewById(R.id.webViewH5Game);
            // The container starts transparent and scaled to zero so the first open animates from
            // nothing.
            gamePanelContainer.setAlpha(0f);
            gamePanelContainer.setScaleX(0f);
            gamePanelContainer.setScaleY(0f);
            gameWebView.setBackgroundColor(0);
            gameWebView.setVisibility(View.VISIBLE);
            gameWebViewHelper = new H5WebViewHelper(getManager(), null, gameWebView);
            WebViewModel model = new WebViewModel();
            // The model URL is whatever gameUrl holds when the panel is first created.
            model.setUid(liveContext.getRoomInfoCache().getUid());
            model.setRoomId(liveContext.getRoomInfoCache().getRoomId());
            model.setTitle("");
            model.setUrl(gameUrl);
            gameWebViewHelper.setWebViewModel(model);

            // The controller takes commands that handleCommand does not match. The command
            // listener and model are set before init runs.
            gameController = new ComWebViewManager(getManager().getContext(), gameWebViewHelper);
            gameWebViewHelper.setCommandListener(gameCommandListener);
            gameWebViewHelper.init();
        }
    }

    /**
     * 初始化游戏内容webview
     */
    private void initContentWebView() {
        if (contentWebView == null && isStubAttached(contentStub)) {
            contentWebView = (WebView) contentStub.inflate().findViewById(R.id.webViewH5Game);
            contentWebView.setBackgroundColor(0);
            contentWebViewHelper = new H5WebViewHelper(getManager(), null, contentWebView);
            // Only the content helper reports load errors to onLoadError.
            contentWebViewHelper.setWebListener(this);
            contentWebViewHelper.setCommandListener(contentCommandListener);

            contentController = new ComWebViewManager(getManager().getContext(), contentWebViewHelper);

            WebViewModel model = new WebViewModel();
            model.setUid(liveContext.getRoomInfoCache().getUid());
            model.setRoomId(liveContext.getRoomInfoCache().getRoomId());
            model.setTitle("");
            model.setUrl(contentUrl);
            contentWebViewHelper.setWebViewModel(model);
            contentWebViewHelper.init();
        }
    }

    private void handleCommand(String action, String json, ComWebViewManager controller, H5WebViewHelper webViewHelper) {
        // Most cases first run the generic handler on the sending helper, then apply their local
        // effect.
        GameCommandHandler gameCommandHandler = new GameCommandHandler();
        switch (action) {
            /**
             * 打开游戏
             */
            case "uplive://openGame?":
                // openGame and hideGame set gameVisible, which setViewsVisible reads to decide
                // whether to restore the content view.
                gameCommandHandler.handle(webViewHelper, json);
                if (contentWebView != null) {
                    contentWebView.setVisibility(View.VISIBLE);
                    contentWebView.onResume();
                }
                gameVisible = true;
                break;
            /**
             * 隐藏游戏
             */
            case "uplive://hideGame?":
                gameCommandHandler.handle(webViewHelper, json);
                if (contentWebView != null) {
                    contentWebView.setVisibility(View.GONE);
                    contentWebView.onPause();
                }
                gameVisible = false;
                break;
            /**
             * 更新钻石数量
             */
            case "uplive://updateDiamond?":
                new H5NativeActions().updateDiamond(webViewHelper, json);
                break;
            /**
             * 更新背包数据
             */
            case "uplive://refreshBackpack?":
                gameCommandHandler.handle(webViewHelper, json);
                requestBackpackRefresh();
                break;
            case "uplive://sendGift?":
                new H5NativeActions().sendGift(webViewHelper, json);
                break;
            /**
             * 关闭游戏面板
             */
            case "uplive://hideGameCenter?":
                gameCommandHandler.handle(webViewHelper, json);
                closeGamePanel();
                break;
            /**
             * 重新加载游戏
             */
            case "uplive://reloadGame?":
                gameCommandHandler.handle(webViewHelper, json);
                if (contentWebViewHelper != null)
                    contentWebViewHelper.loadUrl(contentWebView != null ? contentWebView.getUrl() : "");
                break;
            /**
             * 开始拖动
             */
            case "uplive://dragStart?":
                gameCommandHandler.handle(webViewHelper, json);
                dragging = true;
                break;
            /**
             * 游戏加载完成
             */
            case "uplive://loadComplete?":
                gameCommandHandler.handle(webViewHelper, json);
                gamePanelLoading.setVisibility(View.GONE);
                break;
            case "uplive://startGame?":
                gameCommandHandler.handle(webViewHelper, json);
                getManager().sendEmptyMessage(2038);
                break;
            case "uplive://endGame?":
                gameCommandHandler.handle(webViewHelper, json);
                // Clearing currentGame lets the next updateGameInfo load a game. Outside the
                // user's own room the entry icon is removed too, and message 2038 is sent in both
                // cases.
                if (contentWebView != null) contentWebView.setVisibility(View.GONE);
                currentGame = null;
                // 不是自己的房间时直接移除游戏入口
                if (!liveContext.isOwnRoom()) {
                    closeGamePanel();
                    gameShown = false;
                    draggableIcon.setVisibility(View.GONE);
                    getManager().sendEmptyMessage(2038);
                } else {
                    getManager().sendEmptyMessage(2038);
                }
                break;
            case "uplive://chatMsg?":
                gameCommandHandler.handle(webViewHelper, json);
                showChatMessage(json);
                break;
            case "uplive://getGameVisibility?":
                // An anonymous handler whose result reports whether the content view is currently
                // visible.
                new GameCommandHandler() {
                    @Override
                    public JsonObject buildResult(H5WebViewHelper webViewHelper, String param) {
                        JsonObject res = new JsonObject();
                        res.addProperty("visible", contentWebView != null && contentWebView.getVisibility() == View.VISIBLE);
                        return res;
                    }
                }.handle(webViewHelper, json);
                break;
            default:
                // 其他命令交给通用的webview命令处理
                controller.handleProtocol(json, action);
                break;
        }
    }

    private void closeGamePanel() {
        // A GONE container means the panel is already closed. Setting gameActive to true makes
        // toggleGamePanel take its close branch.
        if (gamePanelContainer.getVisibility() == View.GONE)
            return;
        gameActive = true;
        toggleGamePanel();
    }

    /**
     * 通知刷新背包信息
     */
    private void requestBackpackRefresh() {
        getManager().sendEmptyMessage(2034);
    }

    private void showChatMessage(String json) {
        try {
            JsonParser jsonParser = new JsonParser();
            // Expects a JSON object with a string "msg". Malformed JSON or a missing field is
            // printed, and no message is sent.
            String msg = jsonParser.parse(json).getAsJsonObject().get("msg").getAsString();
            LocalChatMessageSender.sendTextRequest(msg, getManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void releaseWebViews() {
        if (contentWebViewHelper != null) {
            contentWebViewHelper.destroy();
            contentWebView = null;
        }
        if (gameWebViewHelper != null) {
            gameWebViewHelper.destroy();
            gameWebView = null;
        }
    }

}
