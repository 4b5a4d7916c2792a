package unnamed;

import androidx.annotation.NonNull;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixdevex.game.base.protocol.BaseHandleProtocol;
import com.ixdevex.game.protocol.ludo.HalfScreenHandleProtocol;
import com.ixdevex.uplive.live.game.PPGameManagerUtils;
import com.ixdevex.uplive.live.base.LiveRoomBase;
import com.ixdevex.uplive.live.dc.holder.BaseLiveHolder;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * The room's half-screen game (LiveRoomBase.createGameHolder, when the room switches to a game
 * mode): runs the game page (HalfScreenGameDialog) in the half-screen game view, tells it the
 * user's seat and the room's mode, and leaves the game when the room goes back to a plain room.
 * Events to the page go through H5WebViewHelper.sendEvent ("setSeat" {seat}, "roomType"
 * {type, roomId, authorUid}). The page's requests (ludoup://name?json=...) go to its processors
 * (HalfScreenHandleProtocol), which answer by calling the page's function.
 */
public class HalfScreenGameHolder extends BaseLiveHolder {
    private static final String TAG = "HalfScreenGame";

    private final LiveRoomBase room;
    private final String gameId;
    private final boolean autoShow;
    private final boolean showFull;
    private final GameController gameController = new GameController();
    private long roomId;
    private long authorUid;
    private HalfScreenGameDialog gamePage;
    private HalfScreenHandleProtocol protocol;
    private boolean updateClicked;

    public HalfScreenGameHolder(LiveRoomBase room, LiveManager manager, String gameId, long authorUid,
                                boolean autoShow, boolean showFull, GameMode gameMode) {
        super(manager);
        this.room = room;
        this.gameId = gameId;
        this.authorUid = authorUid;
        this.roomId = room.getRoomId();
        this.autoShow = autoShow;
        this.showFull = showFull;
        this.roomMode = this.gameMode = gameMode;
    }

    @Override
    public void initViews(@NonNull View rootView) {
        super.initViews(rootView);
        WebView webView = findWebView(rootView);
        Logger.d(TAG, "initViews game " + gameId + " mode " + gameMode + " webView " + (webView != null)
                + " autoShow " + autoShow + " showFull " + showFull);
        if (webView != null) {
            gamePage = new HalfScreenGameDialog(getManager(), LayoutInflater.from(rootView.getContext()), webView);
            protocol = new HalfScreenHandleProtocol(PPGameManagerUtils.createPPGameManager(getManager()));
            protocol.host = this;
            protocol.setCallbackWebView((method, result) -> {
                gamePage.callJSMethond(method, result.toString());
                return kotlin.Unit.INSTANCE;
            });
            protocol.onRegisterTime(BaseHandleProtocol.REGISTER_TIME.DEFAULT);
            updateRoom();
            gamePage.setCommandListener(url -> {
                Uri link = Uri.parse(url);
                String json = link.getQueryParameter("json");
                protocol.handleWebViewProtocol(link.getHost(), JsonParser.parseString(json == null ? "{}" : json).getAsJsonObject());
            });
            gamePage.initViews();
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** What the page's processors know of the room: its game mode, id and host. */
    private void updateRoom() {
        if (protocol != null) {
            protocol.getSharedDataModel().gameMode = gameMode;
            protocol.getSharedDataModel().hostUid = authorUid;
            protocol.getSharedDataModel().setRoomId(roomId);
        }
    }

    /** The page registered its update action and the user took it (HalfScreenHandleProtocol's clickUpdate). */
    public void setUpdateClicked(boolean updateClicked) {
        this.updateClicked = updateClicked;
    }

    public GameController getGameController() {
        return gameController;
    }

    public GameMode getGameMode() {
        return gameMode;
    }

    /** Another game mode: the game page is loaded again for it. */
    public void setGameMode(GameMode mode) {
        this.roomMode = this.gameMode = mode;
        updateRoom();
        if (gamePage != null) {
            gamePage.reloadGame();
        }
    }

    public void onRoomTypeChanged(GameMode mode, long roomId, long authorUid, int seat) {
        this.roomMode = this.gameMode = mode;
        this.roomId = roomId;
        this.authorUid = authorUid;
        updateRoom();
        JsonObject data = new JsonObject();
        data.addProperty("type", mode != null ? mode.getType() : 0);
        data.addProperty("roomId", roomId);
        data.addProperty("authorUid", authorUid);
        sendToPage("roomType", data);
        gameController.setSeat(seat);
    }

    /** The room left game mode: the page is emptied. */
    public void exitGame() {
        Logger.d(TAG, "exitGame " + gameId + " room " + roomId);
        if (gamePage != null) {
            gamePage.clearWebView();
        }
        onGameStage(0);
    }

    public void setGameVisible(boolean visible) {
        if (rootView != null) {
            rootView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void onGameStateChange(int gameState) {
        onGameStage(gameState);
    }

    /** The reply to the room's multi-live status change (BaseLiveManager 2062). */
    public void onMultiStatusChanged(ResultResponse.Result result) {
        if (result == null || result.getCode() != ResultResponse.Code.SC_SUCCESS) {
            getManager().showNetErrorToast();
        }
    }

    private void sendToPage(String event, JsonObject data) {
        if (gamePage != null) {
            gamePage.sendEvent(event, data);
        }
    }

    /** The game page's view of the user: the seat the user sits on (-1 when none). */
    public class GameController {
        private int seat = -1;

        public void setSeat(int seat) {
            this.seat = seat;
            JsonObject data = new JsonObject();
            data.addProperty("seat", seat);
            sendToPage("setSeat", data);
        }
    }
}
