package unnamed;

import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.adapter.RankBaseAdapter;

import java.util.List;

/**
 * A paged rank page (the fan-group rank pages): its rows (T) come in pages (R) that its manager
 * loads. The manager asks for page 1 on 102 (also on a pull to refresh) and for the next page,
 * currentIndex, on 103 (arg1) when the list is scrolled to its end while more pages are there; each
 * page goes to setData with its number. The page also runs the countdown of the rank's period:
 * getCountDownTimer(seconds) ticks updateDeadTimeText every second until it ends.
 *
 * The layout (getLayoutId) is inflated by createView once the page is built, so the views a
 * subclass finds in initViews are not reset by its own field initializers.
 */
public abstract class RankDataController<T, R> extends BaseDC {
    /** The rank this page shows. */
    protected RankTypeModel model;
    protected String periodTypeValue;
    /** The rows' adapter (getAdapter), told which rank it shows. */
    protected RankBaseAdapter<T> adapter;
    protected ErrorView errorView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    /** A page request is under way: no further page is asked for meanwhile. */
    protected boolean isRequesting;
    /** The page the next load asks for. */
    protected int currentIndex = 1;
    /** The last page came back full: scrolling to the end asks for the next one. */
    protected boolean hasMore = true;
    protected CountDownTimer countDownTimer;

    public RankDataController(LiveManager manager, LayoutInflater inflater, ViewGroup container, RankTypeModel model, String periodTypeValue) {
        super(manager, inflater, container);
        this.model = model != null ? model : new RankTypeModel();
        this.periodTypeValue = periodTypeValue;
    }

    public abstract int getLayoutId();

    public abstract RankBaseAdapter<T> getAdapter();

    /** The rows shown (the adapter's). */
    public abstract List<T> getList();

    /** A page of the rank came: page 1 replaces the rows, later pages add theirs. */
    public abstract void setData(R resultModels, int pageNo);

    /** A request started (true) or ended (false). */
    public abstract void setRefresh(boolean refresh);

    public abstract void showRefreshTxt(boolean isShow);

    /** A page request is under way (the manager asks for no further page meanwhile). */
    public boolean isPageLoading() {
        return isRequesting;
    }

    /** The page the next load asks for. */
    public int nextPage() {
        return currentIndex;
    }

    /** Whether the last page came back full (its manager tells it). */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /** Inflates the page and finds its views; the manager calls it once the page is built. */
    public View createView() {
        return inflateLayout(getLayoutId(), inflater, container);
    }

    @Override
    public void initViews() {
        adapter = getAdapter();
        adapter.setModel(model);
        swipeRefreshLayout = view.findViewById(com.aig.ludoup.R.id.swipeRefreshLayout);
        recyclerView = view.findViewById(com.aig.ludoup.R.id.recyclerCommon);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    if (!list.canScrollVertically(1) && hasMore && !isRequesting && !getList().isEmpty()) {
                        manager.sendMessage(manager.obtainMessage(103, currentIndex, 0));
                    }
                }
            });
        }
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(() -> manager.sendEmptyMessage(102));
        }
    }

    /** Adds the rows of a page that the list does not hold yet. */
    public void removeRepeat(List<T> list) {
        List<T> rows = getList();
        for (T item : list) {
            if (!rows.contains(item)) {
                rows.add(item);
            }
        }
    }

    private View listView() {
        return swipeRefreshLayout != null ? swipeRefreshLayout : recyclerView;
    }

    /** Nothing to show: the empty state covers the list. */
    public void showEmptyError() {
        if (errorView != null) {
            errorView.setContentView(listView());
            errorView.showEmpty();
        }
    }

    /** The list shows (no empty or error state). */
    public void showLayout() {
        if (errorView != null) {
            errorView.setContentView(listView());
            errorView.showContent();
        }
    }

    /** A page request failed: an empty list shows the error state (a tap retries), a shown list stays. */
    public void showLoadError() {
        setRefresh(false);
        if (getList().isEmpty()) {
            if (errorView != null) {
                errorView.setContentView(listView());
                errorView.showError();
            }
        } else {
            manager.showToastShort(com.aig.ludoup.R.string.net_error);
        }
    }

    /** Starts the period's countdown of deadTime seconds. */
    public void startCountDown(long deadTime) {
        getCountDownTimer(deadTime);
    }

    /** A tick of the countdown (millisUntilFinished left), or its end (isFinish). */
    public void updateDeadTimeText(boolean isFinish, long millisUntilFinished) {
    }

    /** Starts (and keeps as countDownTimer) a countdown of deadTime seconds, ticking every second. */
    public CountDownTimer getCountDownTimer(long deadTime) {
        countDownTimer = new CountDownTimer(deadTime * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateDeadTimeText(false, millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateDeadTimeText(true, 0);
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
