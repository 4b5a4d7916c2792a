package com.ixdevex.uplive.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.base.BaseActivity;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.databinding.LiveStartSharkBinding;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.live.dao.LiveRoomApi;
import com.ixdevex.uplive.live.model.RoomInfoModel;
import com.ixdevex.uplive.live.stream.StreamParamsCreateUtils;
import com.ixdevex.uplive.model.json.ShowParams;
import com.ixdevex.uplive.proto.LiveModelOuterClass;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.proto.RoomAnchorChangeTitle;
import com.ixdevex.uplive.proto.RoomAnchorCreate;
import com.ixdevex.uplive.proto.RoomAnchorLivePrepare;

import unnamed.EventBusUtils;
import unnamed.LiveManager;

/**
 * The go-live page over the camera preview: it prepares the anchor's room (title, live kind),
 * and Start opens the room and posts ShowParams, on which LiveShowActivity starts the show.
 * A restart (after a live ended) gets the prepared room through setRoomInfoModel.
 */
public class LiveStartFragment extends BaseFragment {
    private boolean restart;
    private long roomId;
    private RoomInfoModel roomInfoModel;
    private LiveStartSharkBinding binding;
    private StartManager startManager;
    private LiveRoomApi roomApi;

    public static LiveStartFragment newInstance(boolean restart) {
        LiveStartFragment fragment = new LiveStartFragment();
        fragment.restart = restart;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BaseActivity activity = (BaseActivity) getActivity();
        startManager = new StartManager(activity);
        roomApi = new LiveRoomApi(activity);
        binding = LiveStartSharkBinding.inflate(inflater, container, false);
        binding.closeIcon.setOnClickListener(v -> activity.finish());
        binding.startButton.setOnClickListener(v -> startLive());
        if (roomInfoModel == null) {
            prepare();
        } else {
            showRoom();
        }
        return binding.getRoot();
    }

    /** Asks for the anchor's room in the live kind the page was opened with. */
    private void prepare() {
        int liveModel = getActivity().getIntent().getIntExtra(LiveBaseUtil.LIVE_ROOM_VIEW, 0);
        LiveModelOuterClass.LiveModel kind = LiveModelOuterClass.LiveModel.forNumber(liveModel);
        RoomAnchorLivePrepare.Request.Builder request = RoomAnchorLivePrepare.Request.newBuilder();
        if (kind != null) {
            request.setLiveModel(kind);
        }
        roomApi.prepareAnchorLive(request.build(), model -> startManager.post(() -> {
            if (model == null || model.getCode() != ResultResponse.Code.SC_SUCCESS) {
                showRefusal(model);
                return;
            }
            roomInfoModel = model;
            showRoom();
            boolean autoStart = getActivity().getIntent().getBooleanExtra(LiveBaseUtil.JOIN_VIP, false)
                    || getActivity().getIntent().getBooleanExtra(LiveBaseUtil.JOIN_PK, false);
            if (autoStart && !restart) {
                startLive();
            }
        }), error -> startManager.post(() -> startManager.showToastShort(com.aig.ludoup.R.string.net_error)));
    }

    /** The room's title, else the first of the titles the prepare offers (RoomAnchorLivePrepare's liveTitleList). */
    private String roomTitle() {
        String title = roomInfoModel == null ? null : roomInfoModel.getRoomTitle();
        if (TextUtils.isEmpty(title) && roomInfoModel != null && roomInfoModel.getRoomTags() != null && !roomInfoModel.getRoomTags().isEmpty()) {
            title = roomInfoModel.getRoomTags().get(0);
        }
        return title;
    }

    private void showRoom() {
        if (binding != null && roomInfoModel != null) {
            String title = roomTitle();
            if (!TextUtils.isEmpty(title)) {
                binding.liveNameEdit.setText(title);
            }
        }
    }

    /** Opens the room; on success a title the host changed goes to the room (RoomAnchorChangeTitle) and the show starts with the room and its push parameters. */
    private void startLive() {
        binding.startButton.setEnabled(false);
        final String title = binding.liveNameEdit.getText().toString().trim();
        roomApi.createAnchorRoom(RoomAnchorCreate.Request.newBuilder().build(), model -> startManager.post(() -> {
            binding.startButton.setEnabled(true);
            if (model == null || (model.getCode() != ResultResponse.Code.SC_SUCCESS
                    && model.getCode() != ResultResponse.Code.SC_LIVE_ROOM_IS_LIVING)) {
                showRefusal(model);
                return;
            }
            if (!title.equals(roomTitle())) {
                roomApi.changeAnchorTitle(RoomAnchorChangeTitle.Request.newBuilder().setTitle(title).build(), null, null);
            }
            model.setRoomTitle(title);
            if (roomInfoModel != null) {
                model.setLiveType(roomInfoModel.getLiveType());
            }
            roomId = model.getRoomId();
            EventBusUtils.post(new ShowParams(model, StreamParamsCreateUtils.createShow(model.isMultiLive(),
                    model.isVoiceLive(), true, false, false, false, false, model.getMfLiveTypeId(), 0, 0, 0, false)));
        }), error -> startManager.post(() -> {
            binding.startButton.setEnabled(true);
            startManager.showToastShort(com.aig.ludoup.R.string.net_error);
        }));
    }

    /** A refusal of the prepare or the create: below the live grade, the grade it needs (the model's stateCode). */
    private void showRefusal(RoomInfoModel model) {
        if (model != null && model.getCode() == ResultResponse.Code.SC_LIVE_ROOM_USER_GRADE_NOT_ENOUGH) {
            startManager.showToastShort(getString(com.aig.ludoup.R.string.live_grade_not_enough, model.getStateCode()));
        } else {
            startManager.showToastShort(com.aig.ludoup.R.string.net_error);
        }
    }

    /** Back on the start page is not taken here: the screen closes. */
    public boolean handleBackPressed() {
        return false;
    }

    public StartManager getStartManager() {
        return startManager;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRoomInfoModel(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
        showRoom();
    }

    /** The page manager of the start page (toasts, handler). */
    public static class StartManager extends LiveManager {
        StartManager(BaseActivity activity) {
            super(activity);
        }

        /** Drops what is still queued for the page. */
        public void release() {
            removeCallbacksAndMessages(null);
        }
    }
}
