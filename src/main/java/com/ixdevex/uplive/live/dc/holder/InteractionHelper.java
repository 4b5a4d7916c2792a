package com.ixdevex.uplive.live.dc.holder;

import android.text.TextUtils;
import android.view.Gravity;

import com.aig.ludoup.R;
import com.ixdevex.garuda.chatroom.proto.ConnectorSystem;
import com.ixdevex.garuda.chatroom.proto.Constant;
import com.ixdevex.uplive.live.animation.spin.SpinTruthPopup;
import com.ixdevex.uplive.live.model.LiveMultiModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import unnamed.ChatMessage;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.SeatInfo;

/**
 * The multi-live room's seat games beside the seat holder (LiveMultiHolder): the room info's game
 * data tells whether the truth-or-dare game is on; its pop spins the wheel over the seated users
 * and the user it stops on plays (the current seat, which a gift sent now goes to); the replies
 * of the turntable requests show their errors.
 */
public class InteractionHelper extends BaseLiveHolder {
    private static final String TAG = "InteractionHelper";
    private final LiveMultiHolder multiHolder;
    private final Random random = new Random();
    private String gameData;
    private SpinTruthPopup truthPopup;
    private SeatInfo currentSeat;

    public InteractionHelper(LiveManager manager, LiveMultiHolder multiHolder) {
        super(manager);
        this.multiHolder = multiHolder;
    }

    /** The room info's game data (JSON); empty when no game is on. */
    public void updateGameData(String gameData) {
        this.gameData = gameData;
    }

    public boolean isTruthGameAvailable() {
        return !TextUtils.isEmpty(gameData);
    }

    /** The seated users (seat order), as the wheel shows them. */
    private List<Constant.UserInfo> seatedUsers(List<Integer> seats) {
        List<Constant.UserInfo> users = new ArrayList<>();
        List<LiveMultiModel> models = multiHolder.getMultiModels();
        if (models != null) {
            for (LiveMultiModel model : models) {
                if (model != null && model.getUid() > 0L) {
                    users.add(Constant.UserInfo.newBuilder().setUId(model.getUid())
                            .setUserName(model.getUserName() != null ? model.getUserName() : "")
                            .setUserIcon(model.getAvatar() != null ? model.getAvatar() : "").build());
                    seats.add(model.getIndex());
                }
            }
        }
        return users;
    }

    /** Spins the wheel over the seated users; the user it stops on plays. */
    public void showTruthGamePop() {
        List<Integer> seats = new ArrayList<>();
        List<Constant.UserInfo> users = seatedUsers(seats);
        if (users.isEmpty() || rootView == null) {
            getManager().showToastShort(R.string.turn_table_nogame_to_join);
            return;
        }
        dismissPops();
        int chosen = random.nextInt(users.size());
        Constant.UserInfo player = users.get(chosen);
        currentSeat = new SeatInfo(seats.get(chosen), player);
        truthPopup = new SpinTruthPopup(getManager().getContext(), users, player.getUserName(), () -> Unit.INSTANCE);
        truthPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        truthPopup.startSpin();
        truthPopup.spinToUser(player.getUId(), true);
        Logger.d(TAG, "truth game player " + player.getUId() + " seat " + currentSeat.getSeatIndex());
    }

    /** The seat of the user the truth game picked; null when none is picked. */
    public SeatInfo getCurrentSeat() {
        return currentSeat;
    }

    /** Seat messages: the picked player leaving (3 reject, 13 quit) ends the pick. */
    public void handleMultiLiveMsg(ChatMessage message) {
        if (!(message.getMessage() instanceof ConnectorSystem.MultiliveMsg)) {
            return;
        }
        ConnectorSystem.MultiliveMsg msg = (ConnectorSystem.MultiliveMsg) message.getMessage();
        if ((msg.getType() == 3 || msg.getType() == 13) && currentSeat != null && currentSeat.getUser() != null
                && currentSeat.getUser().getUId() == msg.getUserInfo().getUId()) {
            currentSeat = null;
            dismissPops();
        }
    }

    private void showError(ResponseBaseModel ret) {
        if (ret != null && !ret.isSuccess()) {
            getManager().showToastShort(!TextUtils.isEmpty(ret.getMsg()) ? ret.getMsg() : getManager().getContext().getString(R.string.turn_table_common_error));
        }
    }

    public void onStartResponse(ResponseBaseModel ret) {
        showError(ret);
    }

    public void onInviteResponse(ResponseBaseModel ret) {
        showError(ret);
    }

    public void onJoinResponse(ResponseBaseModel ret) {
        showError(ret);
    }

    public void onResultResponse(ResponseBaseModel ret) {
        showError(ret);
    }

    public void onRejectResponse(ResponseBaseModel ret) {
        if (ret != null && ret.getCode() == ResultResponse.Code.SC_SUCCESS) {
            getManager().showToastShort(R.string.turntable_reject_success);
        } else {
            showError(ret);
        }
    }

    public void dismissPops() {
        if (truthPopup != null && truthPopup.isShowing()) {
            truthPopup.dismiss();
        }
        truthPopup = null;
    }
}
