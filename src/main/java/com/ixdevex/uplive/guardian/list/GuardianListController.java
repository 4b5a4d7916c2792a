package com.ixdevex.uplive.guardian.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.guardian.model.GuardianConfigs;
import com.ixdevex.uplive.proto.MallGiftGuardWithGradeListInfo;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataController;
import unnamed.GuardianGroupInfo;
import unnamed.LiveManager;
import unnamed.RoomResult;

/**
 * The guardian list page of GuardianFragment: the guards of the user the GuardianConfigs name
 * (19010 asks for them when the page opens, 19011 brings them), the open-guard config (19002) and
 * the answer to opening a guard (19005, after which the list is asked for again).
 */
public class GuardianListController extends DataController {
    private final GuardianConfigs config;
    private final List<MallGiftGuardWithGradeListInfo.GuardInfo> guards = new ArrayList<>();
    private final ProgressBar loadingView;
    private final TextView countView;
    private GuardianGroupInfo groupInfo;

    public GuardianListController(LiveManager manager, LayoutInflater inflater, ViewGroup container, GuardianConfigs config) {
        super(manager, inflater, container);
        this.config = config;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        loadingView = new ProgressBar(context);
        countView = new TextView(context);
        root.addView(loadingView);
        root.addView(countView);
        setRootView(root);
        setLoading(true);
        manager.sendMessage(manager.obtainMessage(19010, getTargetUid()));
    }

    /** The user whose guards are shown (the configs' id). */
    public long getTargetUid() {
        return config == null ? 0L : config.getId();
    }

    public void setLoading(boolean loading) {
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public void setGuardList(List<MallGiftGuardWithGradeListInfo.GuardInfo> list) {
        guards.clear();
        if (list != null) {
            guards.addAll(list);
        }
        countView.setText(String.valueOf(guards.size()));
    }

    public List<MallGiftGuardWithGradeListInfo.GuardInfo> getGuards() {
        return guards;
    }

    public void onConfigLoaded(GuardianGroupInfo info) {
        groupInfo = info;
    }

    public GuardianGroupInfo getGroupInfo() {
        return groupInfo;
    }

    /** Opening a guard answered: on success the list is asked for again, else the failure shows. */
    public void onRoomResult(RoomResult result) {
        manager.dismissLoading();
        if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
            setLoading(true);
            manager.sendMessage(manager.obtainMessage(19010, getTargetUid()));
        } else {
            manager.showToastShort(R.string.guard_config_failure);
        }
    }
}
