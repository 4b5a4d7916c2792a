package com.ixdevex.uplive.main.livelist;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.live.ui.LiveWatchActivity;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.ppgame.live.dialog.MatchOrOpenLiveSourceType;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass.LabelDetailInfo;

import java.util.ArrayList;
import java.util.List;

import unnamed.DataController;
import unnamed.LabelFilter;
import unnamed.LabelPopupHolder;
import unnamed.LiveHomeModel;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.UserSession;

/**
 * A live list page (followed lives + feed, social hot list, country/label lists): a pull-to-refresh
 * grid of the rows in {@link #listModels}, paged when scrolled to the bottom, with a back-to-top
 * button and a label filter. The pages built on it (FocusLiveListFragment, SocialLiveFragment,
 * HotCountryLiveFragment) and their managers reach the same state and steps under several names;
 * each name below holds the same list, adapter or view, or runs the same step.
 */
public abstract class BaseFocusLiveView extends DataController implements View.OnClickListener {

    public LanguageLabelModel labelModel;
    /** The page's host activity (the view field of the same name in PageDisplayController is the root). */
    public Activity activity;

    /** Rows shown by the adapter. */
    public final List<LiveListModel> listModels = new ArrayList<>();
    /** Every row of the loaded result when the page shows it 20 at a time (see loadMore). */
    public List<LiveListModel> allPageListModels = new ArrayList<>();
    /** Rows kept in front of the loaded lives (banners, titles). */
    public List<LiveListModel> headerListModels = new ArrayList<>();
    /** Rows loaded but not shown yet. */
    public List<LiveListModel> pendingList = new ArrayList<>();
    /** Rows shown before the last filter, kept to restore it. */
    public List<LiveListModel> backupModels = new ArrayList<>();
    public List<LabelDetailInfo> labelInfos = new ArrayList<>();

    public BaseLiveListAdapter adapter, roomController;
    public RecyclerView recyclerView, recyclerFocusLive;
    public GridLayoutManager layoutManager;
    public SwipeRefreshLayout swipeRefreshLayout, refreshLayout;
    public View backTopView;
    public LabelHeader labelHeader;
    public SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::onPullRefresh;
    public RecyclerView.OnScrollListener onScrollListener = new ListScrollListener();

    public LabelFilter listFilter;
    public PopupWindow labelPopup;
    public LabelPopupHolder labelPopupFilter;
    /** Run by a label row of the filter popup after it sends its label (message 10108): closes the popup. */
    public Object labelCallback = (Runnable) () -> {
        if (labelPopup != null) {
            labelPopup.dismiss();
        }
    };

    public int spanCount = 2;
    /** Next page to request (the focus page's name). */
    public int pageIndex = 1;
    /** Last page requested (the country page's name; -1 stops its paging). */
    public int currentIndex = 1;
    public boolean isLoadingMore;
    public boolean isNoMoreData;
    private boolean loadingState;
    private boolean active;
    private LiveListModel currentModel;

    public BaseFocusLiveView(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        this(manager, inflater, container, null);
    }

    public BaseFocusLiveView(LiveManager manager, LayoutInflater inflater, ViewGroup container, LanguageLabelModel labelModel) {
        super(manager, inflater, container);
        this.labelModel = labelModel;
        this.activity = manager.getContext();
    }

    public abstract int getLayoutId();

    /** The view is built on first use, once the page object is fully constructed. */
    @Override
    public View getView() {
        if (rootView == null) {
            onCreate();
        }
        return rootView;
    }

    @Override
    public View getContentView() {
        return getView();
    }

    public void onCreate() {
        if (rootView != null) {
            return;
        }
        setRootView(inflater.inflate(getLayoutId(), container, false));
        findViews();
        initView();
    }

    private void findViews() {
        swipeRefreshLayout = refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        recyclerView = recyclerFocusLive = rootView.findViewById(R.id.recyclerView);
        if (backTopView == null) {
            backTopView = rootView.findViewById(R.id.ivBackTop);
            if (backTopView != null) {
                backTopView.setOnClickListener(this);
            }
        }
        TextView labelText = rootView.findViewById(R.id.txtLabelName);
        if (labelText != null) {
            labelHeader = new LabelHeader(labelText);
        }
    }

    /** Binds the adapter, the grid and the listeners to the views found at inflation. */
    @Override
    public void initView() {
        if (adapter == null) {
            adapter = roomController = createAdapter();
        }
        layoutManager = new GridLayoutManager(context, spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return Math.min(spanCount, getItemViewType(adapter.getItemViewType(position)));
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(isRefreshEnabled());
        }
        setNestScrollTag();
        bindRefreshListener();
        bindScrollListener();
    }

    public BaseLiveListAdapter createAdapter() {
        String country = labelModel == null ? "" : labelModel.getKey();
        return new BaseLiveListAdapter(listModels, manager, country, listFilter);
    }

    public BaseLiveListAdapter getListAdapter() {
        return adapter;
    }

    public List<LiveListModel> getItemList() {
        return listModels;
    }

    // ---- layout ----

    /** Grid columns: 2 shows lives side by side, 1 one per row. */
    public void setListMode(int mode) {
        spanCount = Math.max(1, mode);
        if (layoutManager != null) {
            layoutManager.setSpanCount(spanCount);
        }
    }

    /** Columns a row of this view type takes. */
    public int getSpanSize(int type) {
        return 1;
    }

    /** Columns a row of this view type takes (the social page's name). */
    public int getItemViewType(int type) {
        return getSpanSize(type);
    }

    public int getMarginRes() {
        return R.dimen.social_left_right_margin;
    }

    public int resolveMargin(int dimenRes) {
        return manager.getDimenForPixSize(dimenRes);
    }

    public void applyPadding(int left, int top, int right, int bottom) {
        if (recyclerView != null) {
            recyclerView.setPadding(left, top, right, bottom);
        }
    }

    public boolean isBannerEnabled() {
        return true;
    }

    public void setNestScrollTag() {
    }

    public void bindRefreshListener() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        }
    }

    public void bindScrollListener() {
        recyclerView.addOnScrollListener(onScrollListener);
    }

    public void showHeader() {
        setHeaderVisible(true);
    }

    public void setHeaderVisible(boolean isShow) {
        View head = rootView.findViewById(R.id.layoutHead);
        if (head != null) {
            head.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showBackTop(boolean toTop) {
        if (backTopView != null) {
            backTopView.setVisibility(toTop ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentAlpha(float alpha) {
        if (rootView != null) {
            rootView.setAlpha(alpha);
        }
    }

    /** Dims the window behind a popup (1 restores it). */
    public void setBackgroundAlpha(float alpha) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    // ---- clicks ----

    @Override
    public void onClick(View v) {
        handleClick(v);
    }

    public void handleClick(View view) {
        onViewClick(view);
    }

    public void onViewClick(View v) {
        if (v.getId() == R.id.ivBackTop) {
            recyclerView.scrollToPosition(0);
            showBackTop(false);
        }
    }

    // ---- visibility ----

    public boolean isActive() {
        return active;
    }

    public boolean isFragmentVisible() {
        return active && rootView != null && rootView.isShown();
    }

    public boolean isPageVisible() {
        return isFragmentVisible();
    }

    /** The DC pages' name (called both as isVisible() and read as a property). */
    public boolean isVisible() {
        return isFragmentVisible();
    }

    public void onStart() {
    }

    public void onPause2() {
    }

    public void onShow() {
        active = true;
    }

    public void onHide() {
        active = false;
    }

    public void onPageResume() {
        onShow();
        onStart();
    }

    public void onViewResume() {
        onPageResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause2();
        onHide();
    }

    public void pausePlayback() {
        onHide();
    }

    public void resumePlayback() {
        onShow();
    }

    public void onTabSelected(boolean needPostMessage) {
        onShow();
    }

    // ---- refresh and paging ----

    public boolean canRefresh() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return canRefresh();
    }

    private void onPullRefresh() {
        if (!isRefreshEnabled()) {
            setRefreshing(false);
            return;
        }
        reloadPage();
    }

    /** Reloads from the first page (the managers' refresh message). */
    public void reloadPage() {
        resetPage();
        manager.sendEmptyMessage(102);
    }

    public void retryLoad() {
        setRefreshing(true);
        reloadPage();
    }

    public void resetPage() {
        pageIndex = 1;
        currentIndex = 1;
        isNoMoreData = false;
    }

    public void prepareRefresh() {
        resetPage();
    }

    public void onRefreshStart() {
        resetPage();
    }

    public void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    public void setRefreshEnable(boolean enable) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enable);
        }
    }

    /** The shown data is old: the page loads again from the top. */
    public void refreshHeader() {
        reloadPage();
    }

    public void reloadList() {
        reloadPage();
    }

    public void setRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }

    public boolean isLoading() {
        return loadingState;
    }

    public boolean getLoading() {
        return loadingState;
    }

    public void setLoading(boolean loading) {
        loadingState = loading;
    }

    /** Ends a load: the spinner shows only while refresh is true. */
    public void finishLoading(boolean refresh) {
        setRefreshing(refresh);
        isLoadingMore = false;
        loadingState = refresh;
    }

    public void onLoadFinished(boolean refresh) {
        finishLoading(refresh);
    }

    public void notifyLoadComplete() {
        isLoadingMore = false;
    }

    public void setLoadMoreEnd(boolean end) {
        isNoMoreData = end;
    }

    public void setHasMore(boolean hasMore) {
        setLoadMoreEnd(!hasMore);
    }

    public boolean hasMoreToLoad() {
        return !isNoMoreData;
    }

    public void onAllLoaded() {
        setLoadMoreEnd(true);
    }

    public boolean isScrolledToBottom() {
        return !recyclerView.canScrollVertically(1);
    }

    /** Bottom reached: asks for the next page; false when none was requested. */
    public boolean onLoadMore() {
        return loadNextPage();
    }

    public boolean loadMoreDefault() {
        return loadNextPage();
    }

    public boolean loadNextPage() {
        if (isLoadingMore || isNoMoreData || pageIndex < 1) {
            return false;
        }
        isLoadingMore = true;
        pageIndex++;
        manager.sendMessage(manager.obtainMessage(103, pageIndex));
        return true;
    }

    public boolean canUpdate() {
        return rootView != null && activity != null && !activity.isFinishing();
    }

    public void onScrollIdle() {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    public int getFirstPosition() {
        return layoutManager == null ? 0 : layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastPosition() {
        return layoutManager == null ? -1 : layoutManager.findLastVisibleItemPosition();
    }

    private class ListScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView view, int newState) {
            if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            onScrollIdle();
            if (!loadingState && !isLoadingMore && isScrolledToBottom()) {
                onLoadMore();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int dx, int dy) {
            // The button shows once the first row has scrolled past two screens of rows.
            showBackTop(getFirstPosition() > spanCount * 6);
            BaseFocusLiveView.this.onScrolled(view, dx, dy);
        }
    }

    // ---- data ----

    public void onDataLoaded(LiveHomeModel models, int page) {
        onLiveListResult(models, page);
    }

    public void onLiveListLoaded(LiveHomeModel models, int page) {
        onDataLoaded(models, page);
    }

    public void handleLiveData(LiveHomeModel models) {
        onLiveListResult(models, models.getPageNum() > 0 ? models.getPageNum() : 1);
    }

    /** Page 1 replaces the rows, later pages append; an empty first page shows the empty state. */
    public void onLiveListResult(LiveHomeModel response, int page) {
        if (response == null) {
            finishLoading(false);
            return;
        }
        List<LiveListModel> lives = response.getLiveListModels();
        if (page <= 1) {
            listModels.clear();
            pageIndex = 1;
            bindAdapterItems(response);
        }
        if (lives == null || lives.isEmpty()) {
            setLoadMoreEnd(true);
            if (page <= 1) {
                showEmptyState();
            }
        } else {
            listModels.addAll(lives);
        }
        refreshList();
        finishLoading(false);
    }

    /** Puts the page's leading rows (banners, titles) in front of the lives. */
    public void bindAdapterItems(LiveHomeModel models) {
        headerListModels.clear();
        if (models != null && models.getAdapterItemModel() != null) {
            headerListModels.addAll(models.getAdapterItemModel());
        }
        listModels.addAll(0, headerListModels);
    }

    public List<LiveListModel> getExtraModels() {
        return headerListModels;
    }

    public void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void addEmptyItem2() {
        LiveListModel empty = new LiveListModel();
        empty.setViewType(LiveListItemModel.emptyType());
        listModels.add(empty);
    }

    public void reloadItems() {
        addEmptyItem2();
    }

    public void showEmptyState() {
        reloadItems();
        refreshList();
    }

    public void showLoadError() {
        if (isLoadingMore && pageIndex > 1) {
            pageIndex--;
        }
        finishLoading(false);
        if (listModels.isEmpty()) {
            showEmptyState();
        } else {
            showToast(R.string.net_error);
        }
    }

    public void showNetErrorFooter() {
        showLoadError();
    }

    public void clearFocusList() {
        listModels.clear();
        refreshList();
    }

    public void removeLiveModels(List<LiveListModel> models) {
        if (models == null || models.isEmpty()) {
            return;
        }
        listModels.removeAll(models);
        models.clear();
        refreshList();
    }

    public void removeLiveModel(LiveListModel model) {
        if (model != null && listModels.remove(model)) {
            refreshList();
        }
    }

    /** Takes ended or hidden lives out of the page (and empties the given list). */
    public void removeItems(List<LiveListModel> models) {
        removeLiveModels(models);
    }

    // ---- labels ----

    public LabelFilter getRequestFilter() {
        return listFilter;
    }

    /** The filter and its popup under the DC pages' names (labelSelect, popLiveLabel). */
    public LabelFilter getLabelSelect() {
        return listFilter;
    }

    public void setLabelSelect(LabelFilter labelSelect) {
        listFilter = labelSelect;
    }

    public PopupWindow getPopLiveLabel() {
        return labelPopup;
    }

    public void setPopLiveLabel(PopupWindow popup) {
        labelPopup = popup;
    }

    public void applyFilter(int typeValue, String label) {
        listFilter = new LabelFilter(typeValue, label);
    }

    /** Page kind sent with the list request: the label type's value (0 without a label). */
    public int getPageType() {
        return labelModel == null || labelModel.getLabelType() == null ? 0 : labelModel.getLabelType().getValue();
    }

    /** What the label page's periodic fetch asks for: the page type. */
    public int getPageInfo() {
        return getPageType();
    }

    public void bindLabelInfo(LabelDetailInfo info) {
        if (info == null) {
            return;
        }
        applyFilter(info.getTypeValue(), info.getLabel());
        if (labelHeader != null) {
            labelHeader.setLabel(info.getLabel());
        }
    }

    public void bindLabelInfoList(List<LabelDetailInfo> infos) {
        labelInfos.clear();
        if (infos != null) {
            for (LabelDetailInfo info : infos) {
                if (info != null) {
                    labelInfos.add(info);
                }
            }
        }
    }

    public void onLabelSelected(LabelDetailInfo info) {
        bindLabelInfo(info);
        reloadPage();
    }

    public void onLabelsSelected(List<LabelDetailInfo> infos) {
        if (infos != null && !infos.isEmpty()) {
            onLabelSelected(infos.get(0));
        }
    }

    public void createLabelPopup() {
    }

    public void showLabelPopup(List<LabelDetailInfo> infos) {
        bindLabelInfoList(infos);
        if (labelPopup == null) {
            createLabelPopup();
        }
        if (labelPopup != null && !labelPopup.isShowing() && canUpdate()) {
            labelPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
            setBackgroundAlpha(0.5f);
        }
    }

    /** Hot message of a room arrived: the rows showing it are redrawn. */
    public void showHotMessage(String text) {
        refreshList();
    }

    // ---- opening rooms ----

    /** livetype extra of the watch screen: the manager's page name, else the page event. */
    public String getPageName() {
        if (manager instanceof LiveListBaseFragment) {
            return ((LiveListBaseFragment) manager).getPageName();
        }
        return getPageEvent();
    }

    public String getLiveType() {
        return getPageName();
    }

    public String getPageEvent() {
        return "e_explore_hot_click";
    }

    public LiveListModel getCurrentModel() {
        return currentModel;
    }

    /**
     * Copies the page's lives into the swipe list of the watch screen; returns the index of the
     * first copied row in the page.
     */
    public int findRecommendStart() {
        return fillRoomList();
    }

    /** Numbers the swipe list so each room knows its place in it. */
    public int fillRoomList() {
        if (UserSession.recommendList == null) {
            return 0;
        }
        for (int i = 0; i < UserSession.recommendList.size(); i++) {
            LiveListModel model = UserSession.recommendList.get(i);
            if (model != null) {
                model.setPosition(i);
            }
        }
        return 0;
    }

    public void openLiveRoom(LiveListModel model) {
        if (model == null) {
            return;
        }
        currentModel = model;
        findRecommendStart();
        if (UserSession.recommendList != null && UserSession.recommendList.contains(model)) {
            model.setPosition(UserSession.recommendList.indexOf(model));
        }
        model.setAudioMode(false);
        Bundle bundle = new Bundle();
        bundle.putParcelable("roominfo", model);
        bundle.putString("livetype", getLiveType());
        Navigator.startActivity(activity, LiveWatchActivity.class, bundle);
    }

    public void openLiveItem(LiveListModel model) {
        openLiveRoom(model);
    }

    public void openPkRoom() {
        Navigator.startPkLive(activity, 0, false);
    }

    /** The start buttons: a PK live or a multi-guest live. */
    public void openStartLive(boolean pk, String tag) {
        if (pk) {
            openPkRoom();
        } else {
            Navigator.openMultiLive(activity, 1, true);
        }
    }

    /**
     * The match button: joins a suitable multi-guest room among the page's lives, or offers to
     * create one when none fits.
     */
    public void startMatch(boolean voice, String tag, int manTotal, MatchOrOpenLiveSourceType trigger) {
        if (!(manager instanceof LiveListBaseFragment)) {
            return;
        }
        LiveListBaseFragment listManager = (LiveListBaseFragment) manager;
        listManager.matchFlag = voice;
        List<LiveListModel> lives = new ArrayList<>();
        for (LiveListModel model : listModels) {
            if (model.getRoomId() > 0 && model.getUid() > 0) {
                lives.add(model);
            }
        }
        listManager.autoMatchMultiWithType(lives, manTotal);
    }

    public void refreshSection(boolean voice, String tag) {
        startMatch(voice, tag, 2, MatchOrOpenLiveSourceType.CLICK_MATCH_FROM_MY_ROOM);
    }

    /** The label name shown above a label or country list. */
    public static class LabelHeader {
        private final TextView textView;

        public LabelHeader(TextView textView) {
            this.textView = textView;
        }

        public void setLabel(String label) {
            textView.setText(label);
        }
    }
}
