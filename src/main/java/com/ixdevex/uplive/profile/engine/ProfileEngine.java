package com.ixdevex.uplive.profile.engine;

import com.ixdevex.uplive.init.dao.user.UserAccountService;
import com.ixdevex.uplive.common.APIConfigs;
import com.ixdevex.uplive.net.HttpClientHelper;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.proto.MallWithdrawSummary;
import com.ixdevex.uplive.proto.pk.PkHistoryInfoOuterClass;
import com.ixdevex.uplive.proto.pk.PkHistoryList;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.scheduler.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import com.ixdevex.uplive.proto.UserVipInfo;

import unnamed.ListResponse;
import unnamed.LiveManager;
import unnamed.PkRoomInfo;
import unnamed.MallNetRequester;
import unnamed.MessageSender;

/**
 * The own-account requests of the profile pages, answered to their manager as messages:
 * withdraw status 10061 (the WithdrawStatusModel) / 10062 refused; VIP info 19001 (the VipInfo) /
 * 19002 not had; 10000 network error.
 */
public class ProfileEngine extends MessageSender {

    public ProfileEngine(LiveManager manager) {
        super(manager);
    }

    public void loadWithdrawStatus() {
        new MallNetRequester(handler.getContext()).getWithdrawStatus(model -> {
            if (model != null && model.getCode() == ResultResponse.Code.SC_SUCCESS) {
                sendWhatObj(10061, model);
            } else {
                sendWhat(10062);
            }
        }, error -> sendWhat(10000));
    }

    /**
     * One page of the withdraw records: 10070 with the ProfileResult (arg1 1 when it is added to
     * the shown records, 0 when it replaces them), then 10071 once a page brings no records;
     * 10000 network error.
     */
    public void loadProfile(int page, boolean append) {
        new MallNetRequester(handler.getContext()).getWithdrawSummary(MallWithdrawSummary.Request.newBuilder().setPage(page).build(), result -> {
            if (result == null) {
                sendWhat(10000);
                return;
            }
            handler.sendMessage(handler.obtainMessage(10070, append ? 1 : 0, 0, result));
            if (result.getRecords() == null || result.getRecords().isEmpty()) {
                sendWhat(10071);
            }
        }, error -> sendWhat(10000));
    }

    /**
     * The pictures in the folder imagePath (newest first), read off the main thread: 100 with the
     * list of PhotoModel, 101 when it holds none, 102 when it cannot be read.
     */
    public void loadPhotos(String imagePath) {
        TaskScheduler.getInstance().execute(() -> {
            File[] files = new File(imagePath).listFiles();
            if (files == null) {
                sendWhat(102);
                return;
            }
            java.util.Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            List<PhotoModel> photos = new ArrayList<>();
            for (File file : files) {
                String name = file.getName().toLowerCase(java.util.Locale.ROOT);
                if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp"))) {
                    PhotoModel photo = new PhotoModel();
                    photo.setPath(file.getAbsolutePath());
                    photos.add(photo);
                }
            }
            if (photos.isEmpty()) {
                sendWhat(101);
            } else {
                sendWhatObj(100, photos);
            }
        });
    }

    private int lastType = 1;

    /**
     * The PK history rows of a list type (ProfileContainer): 10701 with a ListResponse (the rows
     * and their count), 10702 when none came or the request failed.
     */
    public void load(int type) {
        lastType = type;
        HttpClientHelper.sendMessage(handler.getContext(), PkHistoryList.Request.newBuilder().setType(type).build(), APIConfigs.pkHistoryListUrl(), obj -> {
            ResultResponse.Result result = (ResultResponse.Result) obj;
            if (result.getCode() != ResultResponse.Code.SC_SUCCESS || !result.getData().is(PkHistoryList.Response.class)) {
                return null;
            }
            List<PkRoomInfo> rows = new ArrayList<>();
            for (PkHistoryInfoOuterClass.PkHistoryInfo info : result.getData().unpack(PkHistoryList.Response.class).getHistoryInfosList()) {
                PkRoomInfo row = new PkRoomInfo();
                row.setHistoryInfo(info);
                rows.add(row);
            }
            ListResponse response = new ListResponse();
            response.setCode(result.getCode());
            response.setModelList(rows);
            response.setCount(rows.size());
            return response;
        }, (ResponseCallbacks.DataCallback<ListResponse>) response -> {
            if (response == null || response.getModelList().isEmpty()) {
                sendWhat(10702);
            } else {
                sendWhatObj(10701, response);
            }
        }, error -> sendWhat(10702));
    }

    /** Loads the last list type again. */
    public void refresh() {
        load(lastType);
    }

    public void requestProfile() {
        new UserAccountService(handler.getContext()).getUserVipInfo(UserVipInfo.Request.newBuilder().build(),
                vipInfo -> sendWhatObj(vipInfo != null ? 19001 : 19002, vipInfo), error -> sendWhat(19002));
    }
}
