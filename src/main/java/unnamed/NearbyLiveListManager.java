/*
 * Drives the nearby live list. It creates NearbyLiveFragment as its data controller and
 * LiveListEngine to issue requests, then reacts to Message codes. Code 102 resets the list and
 * loads page 1, 103 loads the page carried in obj, and the other handled codes pass results or
 * failures to the holder. refreshData decides per page between the nearby list, built from the
 * cached coordinates, and the country list. onResume sends 102 only when no refresh has happened
 * within the last two minutes.
 */
package unnamed;

import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment;
import com.ixdevex.uplive.main.livelist.LiveListEngine;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

public class NearbyLiveListManager extends LiveListBaseFragment {

    private NearbyLiveFragment listHolder;
    private LiveListEngine requestManager;

    /**
     * Stays 0 until the first 102 is handled, which lets the first onResume always refresh.
     */
    private long lastRefreshTime;
    /**
     * A 120,000 ms window that onResume uses to skip refreshes.
     */
    private long refreshIntervalMillis = 2 * 60 * 1000L;

    public NearbyLiveListManager(BaseFragment fragment, LayoutInflater inflater, ViewGroup viewGroup) {
        super(fragment, inflater, viewGroup);
        listHolder = new NearbyLiveFragment(this, inflater, viewGroup);
        requestManager = new LiveListEngine(this);

        // The holder becomes the main data controller, and getDC returns the same object.
        setMainDC(listHolder);
    }

    /**
     * Requests one page. The nearby list is used only when the location switch is on, permission
     * is held and the cached location is present and not 0,0; every other path asks for the
     * country list with page size 200.
     */
    private void refreshData(int page) {
        // Any exception, such as malformed stored JSON, a missing lat or lng key or an unparsable
        // number, lands in the catch. The catch requests the country list with page size 60
        // instead of 200.
        try {
            if (UserSession.isLocationSwitchOpen()) {
                if (listHolder == null || listHolder.hasLocationPermission()) {
                    String lastLocation = "";
                    String lat = "";
                    String lng = "";

                    if (!TextUtils.isEmpty(LbsHelper.getLbsString())) {
                        lastLocation = LbsHelper.getLbsString();
                        // The stored string must be a JSON object with lat and lng. For example
                        // {"lat":31.2,"lng":121.5} yields lat "31.2" and lng "121.5".
                        JsonObject jsonObject = new JsonParser().parse(lastLocation).getAsJsonObject();
                        lat = jsonObject.get("lat").getAsString();
                        lng = jsonObject.get("lng").getAsString();
                    }

                    Logger.info("NearbyLiveListManager refreshData lat = " + lat + " ,lng = " + lng);

                    // A 0,0 location is treated like a missing location, so it also gets the
                    // country list.
                    if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) || (Double.parseDouble(lat) == 0 && Double.parseDouble(lng) == 0)) {
                        // For example lat 0.0 with lng 0.0 takes this country-list branch, while
                        // lat 0.0 with lng 12.5 goes to the nearby list.
                        Logger.info("NearbyLiveListManager 获取不到地理位置，显示国家列表");
                        requestManager.requestCountryList(page, 200, UserSession.getCountryCode(), listHolder.getRequestCallback());
                        Logger.info("NearbyLiveListManager refreshData getFeedHotList");
                    } else {
                        Logger.info("NearbyLiveListManager refreshData getNearbyLiveList");
                        requestManager.requestNearbyList(page, Double.parseDouble(lat), Double.parseDouble(lng), listHolder.getRequestCallback());
                    }
                } else {
                    requestManager.requestCountryList(page, 200, UserSession.getCountryCode(), listHolder.getRequestCallback());
                }
            } else {
                requestManager.requestCountryList(page, 200, UserSession.getCountryCode(), listHolder.getRequestCallback());
            }
        } catch (Exception ignored) {
            requestManager.requestCountryList(page, 60, UserSession.getCountryCode(), listHolder.getRequestCallback());
        }
    }

    /**
     * Asks for permission only when it is missing, and loads page 1 if permission is already held
     * or is held when the request call returns.
     */
    public void onLbsPermissionGranted() {
        if (!listHolder.hasLocationPermission()) {
            listHolder.requestLocationPermission();
            if (listHolder.hasLocationPermission()) {
                refreshData(1);
                Logger.info("NearbyLiveListManager onLbsPermissionGranted request page 1");
            }
        } else {
            refreshData(1);
            Logger.info("NearbyLiveListManager onLbsPermissionGranted request page 1");
        }
    }

    /**
     * Delegates to resumeFocus, which ends in the holder's onPause.
     */
    public void refreshFocus() {
        resumeFocus();
    }

    /**
     * Called from onResume, and forwards to the holder's onResume.
     */
    public void pauseFocus() {
        if (listHolder != null) {
            listHolder.onResume();
        }
    }

    public void resumeFocus() {
        if (listHolder != null) {
            listHolder.onPause();
        }
    }

    @Override
    public DataController getDC() {
        return listHolder;
    }

    @Override
    public void handleMessage(Message message) {
        // Codes not listed below are ignored.
        switch (message.what) {
            case 102:
                // 数据源更新，重置当前的列表并重新请求第一页
                listHolder.resetList();
                // Recording the time here is what onResume compares against for the two-minute
                // window.
                lastRefreshTime = System.currentTimeMillis();
                // onLoadFinished(true) is set before requesting, and the result codes below call
                // onLoadFinished(false).
                listHolder.onLoadFinished(true);
                listHolder.setRefreshing(true);
                refreshData(1);
                break;
            case 10092:
            case 10101:
                // obj must be a LiveHomeModel, and arg1 is passed through to onDataLoaded
                // unchanged.
                LiveHomeModel liveHomeModel = (LiveHomeModel) message.obj;
                listHolder.onLoadFinished(false);
                listHolder.onDataLoaded(liveHomeModel, message.arg1);
                break;
            case 10000:
            case 10093:
            case 10100:
                // These codes end loading without data and show the header list instead.
                listHolder.onLoadFinished(false);
                listHolder.showHeaderList();
                break;
            case 10108:
                // obj must be a LabelDetailInfo here, and a list of LiveListModel for 10104.
                listHolder.showLabelDetail((LabelDetailInfoOuterClass.LabelDetailInfo) message.obj);
                break;
            case 10104:
                listHolder.showLiveList((List<LiveListModel>) message.obj);
                break;
            case 103: // 请求更多数据
                listHolder.onLoadFinished(true);
                // obj must carry the page number as an Integer, so a null obj fails on unboxing.
                refreshData((Integer) message.obj);
                break;
            case 10107:  // 直播间状态更新
                listHolder.updateLiveItem((LiveListModel) message.obj);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        pauseFocus();

        // 2 分钟内的返回不发送数据刷新请求
        if (lastRefreshTime == 0 || System.currentTimeMillis() - lastRefreshTime > refreshIntervalMillis) {
            // For example a resume 90 s after the last refresh sends nothing and one after 150 s
            // sends 102, while the first resume always sends it.
            sendEmptyMessage(102);
        }

        if (listHolder != null) {
            // removedItems is inherited rather than declared here, and the holder drops those
            // items on every resume.
            listHolder.removeItems(removedItems);
        }
    }
}
