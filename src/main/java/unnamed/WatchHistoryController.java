/*
 * Routes history-screen messages between WatchHistoryEngine, which loads pages and clears history,
 * and WatchHistoryDC, which shows the results. Message 100 asks the engine for the page number in
 * obj, 101 hands the loaded list to the view, and 10000 shows a network error and ends the
 * refresh. MSG_CLEAR_REQUEST shows loading and starts the clear. Its success, failure and
 * network-error replies each dismiss loading and show a toast, and success also empties the list.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.profile.dc.WatchHistoryDC;
import com.ixdevex.uplive.profile.engine.WatchHistoryEngine;

import java.util.List;

/**
 * info   : 浏览历史
 */
public class WatchHistoryController extends LiveManager {

    /**
     * These codes run from 104 to 108, after the literal 100 and 101 used in handleMessage.
     */
    public static final int MSG_REFRESH = 100 + 4;
    public static final int MSG_CLEAR_REQUEST = 100 + 5;
    public static final int MSG_CLEAR_SUCCESS = 100 + 6;
    public static final int MSG_CLEAR_FAILURE = 100 + 7;
    public static final int MSG_NET_ERROR = 100 + 8;

    /**
     * A field initializer runs right after the super constructor and before watchHistoryDC is
     * built, so the engine exists when the view is created.
     */
    private WatchHistoryEngine watchHistoryEngine = new WatchHistoryEngine(this);

    private WatchHistoryDC watchHistoryDC;

    public WatchHistoryController(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup parent) {
        super(baseFragment, inflater, parent);
        watchHistoryDC = new WatchHistoryDC(this, inflater, parent);
        mainDC = watchHistoryDC;
    }

    @Override
    public BaseItemHolder getDC() {
        return mainDC;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // obj must hold an Integer page number.
                watchHistoryEngine.loadPage((Integer) msg.obj);
                break;
            case 101:
                List items = (List) msg.obj;
                watchHistoryDC.showData(items);
                break;
            case 10000:
                watchHistoryDC.showNetError();
                watchHistoryDC.finishRefresh();
                break;
            case MSG_REFRESH:
                watchHistoryDC.handleRefresh();
                watchHistoryDC.finishRefresh();
                break;
            case MSG_CLEAR_REQUEST:
                showloading();
                watchHistoryEngine.clearHistory();
                break;
            case MSG_CLEAR_FAILURE:
                dismissLoading();
                showToastShort(R.string.clear_watch_history_failure);
                break;
            case MSG_CLEAR_SUCCESS:
                dismissLoading();
                showToastShort(R.string.clear_watch_history_success);
                watchHistoryDC.clearData();
                break;
            case MSG_NET_ERROR:
                dismissLoading();
                showNetErrorToast();
                break;
        }
    }
}
