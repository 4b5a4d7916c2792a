package com.ixdevex.uplive.main.fansgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.google.android.material.tabs.TabLayout;
import com.ixdevex.uplive.live.fansgroup.FansGroupCommonDaoImpl;
import com.ixdevex.uplive.proto.fans.FansApiGroupTaskPage;

import unnamed.FansGroupResponse;
import unnamed.LiveManager;
import unnamed.Logger;

/**
 * The room's fan-group dialog (dialog_live_fansgroup), opened by the room manager for the host
 * (authorUid) with the room's live type: one page with the user's standing in the host's fan group
 * (group name and members, today's points, level points, days together) from the task info the room
 * hands in (opened without it, from a rank page, it loads the host's task page); the room's fan-group updates (FansGroupResponse) refresh it while it is shown.
 */
public class FansGroupDialogFragment extends DialogFragment {

    public static final String KEY_AUTHOR_UID = "authorUid";
    public static final String KEY_LIVE_TYPE = "liveType";

    public static final Companion Companion = new Companion();

    /** The Kotlin-style factory callers reach as FansGroupDialogFragment.Companion. */
    public static final class Companion {
        private Companion() {
        }

        public FansGroupDialogFragment newInstance(long authorUid, String liveType) {
            FansGroupDialogFragment fragment = new FansGroupDialogFragment();
            Bundle args = new Bundle();
            args.putLong(KEY_AUTHOR_UID, authorUid);
            args.putString(KEY_LIVE_TYPE, liveType);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public static final String KEY_PERIOD_TYPE = "periodType";

    /**
     * Opened from a fan-group rank page for the group's host: where it was opened from goes in as
     * the live type, and the rank's period rides along.
     */
    public static FansGroupDialogFragment newInstance(long authorUid, String source, String periodType) {
        FansGroupDialogFragment fragment = Companion.newInstance(authorUid, source);
        fragment.getArguments().putString(KEY_PERIOD_TYPE, periodType);
        return fragment;
    }

    private LiveManager manager;
    private FansApiGroupTaskPage.Response taskInfo;
    /** Opened again after the user joined (the room shows it a second time). */
    private boolean showAgain;
    private TextView infoText;

    public void setManager(LiveManager manager) {
        this.manager = manager;
    }

    public LiveManager getManager() {
        return manager;
    }

    public void setTaskInfo(FansApiGroupTaskPage.Response taskInfo) {
        this.taskInfo = taskInfo;
        showInfo();
    }

    public void setShowAgain(boolean showAgain) {
        this.showAgain = showAgain;
    }

    public boolean isShowAgain() {
        return showAgain;
    }

    public long getAuthorUid() {
        return getArguments() == null ? 0 : getArguments().getLong(KEY_AUTHOR_UID);
    }

    public String getLiveType() {
        return getArguments() == null ? null : getArguments().getString(KEY_LIVE_TYPE);
    }

    /**
     * The room's fan-group config changed (LiveRoomBase.onFansGroupUpdate, while the dialog is
     * shown): the reply carries no standing of its own, so the host's task page is loaded again.
     */
    public void updateFansGroup(FansGroupResponse response) {
        if (infoText != null) loadTaskInfo();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_live_fansgroup, container, false);
        View close = root.findViewById(R.id.close);
        if (close != null) {
            close.setOnClickListener(v -> dismiss());
        }
        infoText = new TextView(inflater.getContext());
        ViewPager pager = root.findViewById(R.id.viewPager);
        if (pager != null) {
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return 1;
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup pagerView, int position) {
                    if (infoText.getParent() == null) {
                        pagerView.addView(infoText);
                    }
                    return infoText;
                }

                @Override
                public void destroyItem(ViewGroup pagerView, int position, Object object) {
                    pagerView.removeView((View) object);
                }
            });
            TabLayout tabs = root.findViewById(R.id.tabLayout);
            if (tabs != null) {
                tabs.setupWithViewPager(pager);
            }
        }
        showInfo();
        if (taskInfo == null) loadTaskInfo();
        return root;
    }

    /** Loads the host's fan-group task page (the user's standing) and shows it. */
    private void loadTaskInfo() {
        if (getAuthorUid() <= 0) return;
        new FansGroupCommonDaoImpl(infoText.getContext()).getFansGroupTaskInfo(
                FansApiGroupTaskPage.Request.newBuilder().setAnchorId(getAuthorUid()).build(),
                response -> {
                    if (response != null && infoText != null) infoText.post(() -> setTaskInfo(response));
                },
                error -> Logger.info("fans group task page failed " + error));
    }

    private void showInfo() {
        if (infoText == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (taskInfo != null) {
            if (taskInfo.hasGroupInfo()) {
                text.append(taskInfo.getGroupInfo().getName())
                        .append(" (").append(taskInfo.getGroupInfo().getFansNumber()).append(")\n");
            }
            if (taskInfo.hasFansInfo()) {
                text.append(taskInfo.getFansInfo().getUsername())
                        .append("  Lv.").append(taskInfo.getFansInfo().getFansLevel()).append('\n')
                        .append(taskInfo.getFansInfo().getMonthPoint()).append(" / ")
                        .append(taskInfo.getFansInfo().getNextLevelPoint()).append('\n')
                        .append(taskInfo.getFansInfo().getAccompanyDays()).append('\n');
            }
            text.append(taskInfo.getTotalPointToday());
        }
        infoText.setText(text);
    }
}
