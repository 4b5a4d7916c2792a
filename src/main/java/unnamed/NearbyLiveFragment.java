package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.main.livelist.BaseFocusLiveView;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.net.NetCallbacks;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;

import java.util.List;

/**
 * The list of NearbyLiveListManager: the lives near the user (or of the user's country), paged
 * and refreshed as the live-list base does (102 reload, 103 next page). It checks and asks for the
 * location permission the nearby list needs, and its request callback hands each loaded page to
 * the manager as 10092 (arg1 = page).
 */
public class NearbyLiveFragment extends BaseFocusLiveView {

    /** The request code of the location permission request. */
    public static final int REQUEST_LOCATION = 10110;

    public NearbyLiveFragment(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nearby_live_list;
    }

    public boolean hasLocationPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestLocationPermission() {
        if (activity != null) {
            activity.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /** Each loaded page goes to the manager as 10092 with its page number. */
    public NetCallbacks.ResponseListener<LiveHomeModel> getRequestCallback() {
        return model -> {
            Message msg = manager.obtainMessage(10092, model);
            msg.arg1 = model.getPageNum() > 0 ? model.getPageNum() : 1;
            manager.sendMessage(msg);
        };
    }

    /** Empties the list before the first page is loaded again. */
    public void resetList() {
        resetPage();
        clearFocusList();
    }

    /** A failed load: the page's leading rows are shown again (or the empty state). */
    public void showHeaderList() {
        if (listModels.isEmpty() && !headerListModels.isEmpty()) {
            listModels.addAll(headerListModels);
            refreshList();
        } else {
            showLoadError();
        }
    }

    public void showLabelDetail(LabelDetailInfoOuterClass.LabelDetailInfo info) {
        bindLabelInfo(info);
    }

    /** Shows these lives in place of the list. */
    public void showLiveList(List<LiveListModel> lives) {
        listModels.clear();
        if (lives != null) {
            listModels.addAll(lives);
        }
        refreshList();
    }

    /** A live's status changed: its row takes the new model. */
    public void updateLiveItem(LiveListModel model) {
        if (model == null) {
            return;
        }
        for (int i = 0; i < listModels.size(); i++) {
            LiveListModel item = listModels.get(i);
            if (item != null && item.getRoomId() == model.getRoomId() && item.getUid() == model.getUid()) {
                listModels.set(i, model);
                refreshList();
                return;
            }
        }
    }
}
