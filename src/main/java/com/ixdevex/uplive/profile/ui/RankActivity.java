package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.dc.holder.RankTabHolder;
import com.ixdevex.uplive.profile.manager.RankListManager;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;

/**
 * The rank screen (explore's rank button, Navigator.openRankPage, the web bridge's starank /
 * hostrank / wealthrank with "key"): the anchor, wealth, star, guardian and game ranks, one shown at
 * a time under its label, each with its period tabs (RankTabHolder on fragment_rank).
 */
public class RankActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new Ranks(this, inflater, container);
            return page.getDC().getView();
        }
    }

    /** Runs the rank screen; the rank lists themselves are the pages' own handlers. */
    public static class Ranks extends LiveManager {
        private final RanksDC dc;

        public Ranks(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            dc = new RanksDC(this, inflater, container, RanksDC.indexOfKey(getContext().getIntent().getStringExtra("key")));
            setMainDC(dc);
        }

        @Override
        public BaseItemHolder getDC() {
            return dc;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            dc.release();
        }
    }

    /** The category labels over the category pages; a category's tabs are built when first shown. */
    public static class RanksDC extends PageDisplayController {
        private static final RankListManager.RankType[] TYPES = {RankListManager.RankType.ANCHOR,
                RankListManager.RankType.WEALTH, RankListManager.RankType.STAR,
                RankListManager.RankType.GUARDIAN, RankListManager.RankType.GAME};
        private static final int[] LABELS = {R.id.txtLabel1, R.id.txtLabel2, R.id.txtLabel3, R.id.txtLabel4, R.id.txtLabel5};
        private static final int[] PAGES = {R.id.layout1, R.id.layout2, R.id.layout3, R.id.layoutRank4, R.id.layout5};
        private static final int[] PAGERS = {R.id.pagerRank1, R.id.pagerRank2, R.id.pagerRank3, R.id.pagerRank4, R.id.pagerRank5};
        private final RankTabHolder[] holders = new RankTabHolder[TYPES.length];
        private int shown;

        public RanksDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, int start) {
            super(manager, inflater, container);
            shown = start;
            inflateLayout(R.layout.fragment_rank, inflater, container);
        }

        /** The category the web bridge names: hostrank the anchors, wealthrank wealth, starank stars; else the first. */
        static int indexOfKey(String key) {
            if ("wealthrank".equals(key)) {
                return 1;
            }
            if ("starank".equals(key)) {
                return 2;
            }
            return 0;
        }

        @Override
        public void initViews() {
            for (int id : LABELS) {
                rootView.findViewById(id).setOnClickListener(this);
            }
            show(shown);
        }

        @Override
        public void onViewClick(View v) {
            for (int i = 0; i < LABELS.length; i++) {
                if (v.getId() == LABELS[i]) {
                    show(i);
                }
            }
        }

        private void show(int index) {
            shown = index;
            for (int i = 0; i < PAGES.length; i++) {
                rootView.findViewById(PAGES[i]).setVisibility(i == index ? View.VISIBLE : View.GONE);
                rootView.findViewById(LABELS[i]).setSelected(i == index);
            }
            if (holders[index] == null) {
                RankTabHolder holder = new RankTabHolder(manager, rootView, TYPES[index]);
                holders[index] = holder;
                // The holder counts its start page as loaded; it loads once its pages are laid out.
                ViewPager pager = rootView.findViewById(PAGERS[index]);
                pager.post(() -> RankTabHolder.getPagerAdapter(holder).loadPage(TYPES[index], pager.getCurrentItem()));
            }
        }

        public void release() {
            for (RankTabHolder holder : holders) {
                if (holder != null) {
                    holder.release();
                }
            }
        }
    }
}
