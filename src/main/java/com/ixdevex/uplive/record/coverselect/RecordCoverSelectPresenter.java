/*
 * Drives the cover selection page. It reads directory paths from the launching intent and collects
 * the .jpg files in them. The first file is shown as background and preview, and every file
 * appears in a horizontal, snapping gallery. Scrolling the gallery changes the selected file and
 * the preview, and finish closes the page and posts the selected path. Covers load from initViews
 * when the permission check passes, or later when an EventMessage of type 1 arrives. So the
 * presenter registers on the event bus when it is built and unregisters in onDestroy.
 */
package com.ixdevex.uplive.record.coverselect;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.record.widget.GallaryLinearSnapHelper;
import com.ixdevex.uplive.widget.GallaryRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.CollectionUtils2;
import unnamed.DensityUtil;
import unnamed.EventBusUtils;
import unnamed.EventMessage;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.CoverSelectEvent;
import unnamed.NetworkUtils;
import unnamed.SafeStringFormatter;
import unnamed.AnalyticsTracker;
import unnamed.UserPreferences;

/**
 * 录制封面选择页presenter
 */
public class RecordCoverSelectPresenter extends PageDisplayController {

    /**
     * Intent extra holding a String array of directory paths; each directory is scanned for .jpg
     * files.
     */
    public static final String COVER_PATH_KEY = "cover_path";

    private GallaryRecyclerView galleryView;

    private RecordCoverSelectAdapter adapter;

    /**
     * Every .jpg found, grouped by directory in the order the paths were given. Index 0 is the
     * default selection, and the adapter holds this same list.
     */
    private List<File> covers;

    /**
     * Null until covers load; finish posts an event only when this is set.
     */
    private File selectedCover;

    private SimpleDraweeView backgroundView;

    private SimpleDraweeView previewView;


    public RecordCoverSelectPresenter(@NonNull LiveManager host, @NonNull LayoutInflater inflater, ViewGroup root) {
        super(host, inflater, root);
        initLayout(R.layout.fragment_cover_select, inflater, root);
        // Registering here lets a permission result that arrives after initViews still reach
        // onReceiveLivePermissionEvent.
        EventBusUtils.registerIfAbsent(this);
    }

    /**
     * Rebuilds covers from scratch on every call, so a second permission event replaces the list
     * rather than appending to it.
     */
    private void loadCovers() {
        Intent intent = host.context.getIntent();
        String[] coverPaths = intent.getStringArrayExtra(COVER_PATH_KEY);

        covers = new ArrayList<>();
        // Only names ending exactly in ".jpg" are kept. For example, a directory holding a.jpg,
        // b.png and c.JPG adds only a.jpg.
        for (String coverPath : coverPaths) {
            File dir = new File(coverPath);
            covers.addAll(Arrays.asList(dir.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(".jpg");
                }
            })));
        }

        // With nothing found, an alert is shown and setup stops. Background, preview and gallery
        // stay unset and selectedCover stays null, so finish posts nothing.
        if (covers.size() == 0) {
            host.showAlert("error");
            return;
        }
        // 加载背景
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(covers.get(0))).build();
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        backgroundView.setController(controller);

        // 加载默认预览值
        selectedCover = covers.get(0);
        previewView.setImageURI(Uri.fromFile(selectedCover));
        Point outSize = new Point();
        host.context.getWindow().getWindowManager().getDefaultDisplay().getSize(outSize);

        galleryView = pageView.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(host.context, LinearLayoutManager.HORIZONTAL, false);
        galleryView.setLayoutManager(layoutManager);
        adapter = new RecordCoverSelectAdapter();
        galleryView.setAdapter(adapter);
        galleryView.setOnItemScrollChangeListener(new GallaryRecyclerView.OnItemScrollChangeListener() {
            @Override
            public void onChange(int position) {
                Logger.debug("OnItemScrollChangeListener", SafeStringFormatter.format("OnItemScrollChangeListener = %d", position));
                AnalyticsTracker.trackEventWithKey1("Change_cover_page_sliding_choice_usage", UserPreferences.getCountryCode());
                // The position indexes covers directly. Out-of-range positions are ignored, so the
                // selection keeps its last value.
                if (position >= 0 && position < covers.size()) {
                    selectedCover = covers.get(position);
                    previewView.setImageURI(Uri.fromFile(selectedCover));
                }
            }
        });
        new GallaryLinearSnapHelper().attachToRecyclerView(galleryView);

        //  清除已有缓存
        for (File cover : covers) {
            Fresco.getImagePipeline().evictFromCache(Uri.fromFile(cover));
        }
        adapter.setCovers(covers);

        // 初始化两边滑动的边距
        int perWidth = (CollectionUtils2.getScreenWidth(host.context) - DensityUtil.dpToPx(host.context, 60.0F) - DensityUtil.dpToPx(host.context, 45.0F)) / 2;
        galleryView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildPosition(view);
                // A single cover gets both margins: the first branch sets the left margin, and the
                // second keeps outRect.left and adds the right one.
                if (pos == 0) {
                    outRect.set(perWidth, 0, 0, 0);
                }
                if (pos == covers.size() - 1) {
                    outRect.set(outRect.left, 0, perWidth, 0);
                }
            }
        });
    }

    @Override
    public void initViews() {
        pageView.findViewById(R.id.back).setOnClickListener(this);
        pageView.findViewById(R.id.finish).setOnClickListener(this);
        backgroundView = pageView.findViewById(R.id.background);
        previewView = pageView.findViewById(R.id.preview);

        // Without permission, loading waits for the type 1 EventMessage handled below.
        if (LiveBaseUtil.checkPermission(host, 1)) {
            loadCovers();
        }

        // The new params carry only full width, wrap-content height and a top margin of status bar
        // height plus 10dp.
        if (host.userStatusBar()) {
            View view = pageView.findViewById(R.id.toolbar);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = NetworkUtils.getStatusBarHeight(host.getContext()) + DensityUtil.dpToPx(host.getContext(), 10.0F);
            view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerIfAbsent in the constructor, so a destroyed page no longer receives
        // permission events.
        EventBusUtils.unregister(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.back:
                // Back closes the page without posting a CoverSelectEvent.
                host.context.finish();
                break;
            case R.id.finish:
                AnalyticsTracker.trackEventWithKey1("Change_cover_page_complete_click", UserPreferences.getCountryCode());
                // The page closes first. The chosen path is then posted as the CoverSelectEvent the
                // playback page takes, unless no cover was selected.
                host.context.finish();
                if (selectedCover == null) {
                    return;
                }
                CoverSelectEvent coverSelectEvent = new CoverSelectEvent();
                // Absolute path of the chosen .jpg, taken from one of the intent's directories.
                coverSelectEvent.coverPath = selectedCover.getAbsolutePath();
                EventBusUtils.post(coverSelectEvent);
        }
    }


    /**
     * 接收权限通过事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveLivePermissionEvent(EventMessage event) {
        // Only type 1 starts loading and all other EventMessages are ignored. Delivery is on the
        // main thread because loadCovers touches views.
        if (event.getType() == 1) {
            loadCovers();
        }
    }
}
