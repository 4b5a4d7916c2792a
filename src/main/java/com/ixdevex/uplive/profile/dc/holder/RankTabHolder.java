/*
 * Shows the tabbed pager for one rank category. The constructor picks that category's pager, tab
 * strip and background view from the given layout, builds a RankPagerAdapter whose tab titles come
 * from a string array, and links the tabs to the pager. Pages load lazily: loadedPages records
 * which positions have already been requested, so selecting a page loads it only the first time,
 * unless a search key is set, in which case every selection reruns the search. search() stores the
 * key for later page changes and searches the current page at once. The item methods and search
 * use the adapter without a null check, so they rely on initViews having run with a non-null rank
 * type.
 */
package com.ixdevex.uplive.profile.dc.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.profile.adapter.RankPagerAdapter;
import com.ixdevex.uplive.profile.manager.RankListManager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

import unnamed.BaseHolder;
import unnamed.LiveManager;
import unnamed.RankItem;

public class RankTabHolder extends BaseHolder {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SimpleDraweeView backgroundView;
    private RankListManager.RankType rankType;
    /**
     * Keyed by page index; true once a load or search has been issued for that page, so later
     * visits skip the plain load.
     */
    private SparseBooleanArray loadedPages;
    /**
     * Null until search() is called. Once it is non-null, every page selection searches with it
     * instead of loading.
     */
    private String searchKey;
    private RankPagerAdapter pagerAdapter;

    public RankTabHolder(LiveManager manager, View view, RankListManager.RankType rankType) {
        super(manager);
        this.rankType = rankType;
        // initViews reads rankType, so the field must be assigned before this call.
        initViews(view);
    }

    @Override
    public void initViews(View view) {
        // A null rank type leaves the views, loadedPages and the adapter all null; of the public
        // methods, only release() checks for this.
        if (rankType == null) {
            return;
        }
        if (rankType == RankListManager.RankType.ANCHOR) {
            viewPager = ((ViewPager) view.findViewById(R.id.pagerRank1));
            tabLayout = ((TabLayout) view.findViewById(R.id.rankTab1));
            backgroundView = (SimpleDraweeView) view.findViewById(R.id.ivBg1);
            backgroundView.setImageURI(Uri.parse("res:///2131625553"));
        } else if (rankType == RankListManager.RankType.WEALTH) {
            viewPager = ((ViewPager) view.findViewById(R.id.pagerRank2));
            tabLayout = ((TabLayout) view.findViewById(R.id.rankTab2));
            backgroundView = (SimpleDraweeView) view.findViewById(R.id.ivBg2);
            backgroundView.setImageURI(Uri.parse("res:///2131625555"));
        } else if (rankType == RankListManager.RankType.STAR) {
            viewPager = ((ViewPager) view.findViewById(R.id.pagerRank3));
            tabLayout = ((TabLayout) view.findViewById(R.id.rankTab3));
            backgroundView = (SimpleDraweeView) view.findViewById(R.id.ivBg3);
            backgroundView.setImageURI(Uri.parse("res:///2131625556"));
        } else if (rankType == RankListManager.RankType.GUARDIAN) {
            viewPager = ((ViewPager) view.findViewById(R.id.pagerRank4));
            tabLayout = ((TabLayout) view.findViewById(R.id.rankTab4));
            backgroundView = (SimpleDraweeView) view.findViewById(R.id.ivBg4);
            backgroundView.setImageURI(Uri.parse("res:///2131625554"));
        } else if (rankType == RankListManager.RankType.GAME) {
            viewPager = ((ViewPager) view.findViewById(R.id.pagerRank5));
            tabLayout = ((TabLayout) view.findViewById(R.id.rankTab5));
            backgroundView = (SimpleDraweeView) view.findViewById(R.id.ivBg5);
            backgroundView.setImageURI(Uri.parse("res:///2131625562"));
        }
        // Created before setupPager because setupPager marks the initial page in it.
        loadedPages = new SparseBooleanArray();
        setupPager();

    }

    private void setupPager() {
        boolean isArabic = false;
        // RTL applies only when the language code is exactly "ar-EG"; other Arabic codes keep the
        // left-to-right page order.
        if (!TextUtils.isEmpty(AppConfig.languageCode) && AppConfig.languageCode.equals("ar-EG")) {
            isArabic = true;
        }
        // The tab titles are the string array whose resource id rankType.getType() returns.
        pagerAdapter = new RankPagerAdapter(getManager(), Arrays.asList(getManager().getContext().getResources().getStringArray(rankType.getType())));
        pagerAdapter.setRankType(rankType, true);
        pagerAdapter.setRtl(isArabic);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // With the limit equal to the number of types, the pager keeps every page alive once
        // created. For example, 5 pages with limit 5 keep all of them from any position.
        viewPager.setOffscreenPageLimit(rankType.getTypes().length);
        // Arabic locale starts on the last page
        int selectedPage = isArabic ? rankType.getTypes().length - 1 : 0;
        // The listener is added only after setCurrentItem, so the initial selection never reaches
        // onPageSelected. Marking the page here keeps a later return to it from issuing a plain
        // load.
        loadedPages.put(selectedPage, true);
        viewPager.setCurrentItem(selectedPage);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For an unvisited page, mark it, then search or load. For example, with no key,
                // page 2 loads on its first selection and nothing happens on later ones; with a
                // key, every selection of any page searches.
                if (!getLoadedPages(RankTabHolder.this).get(position)) {
                    getLoadedPages(RankTabHolder.this).put(position, true);
                    if (getSearchKey(RankTabHolder.this) != null) {
                        getPagerAdapter(RankTabHolder.this).searchPage(getRankType(RankTabHolder.this), getSearchKey(RankTabHolder.this), position);
                    } else {
                        getPagerAdapter(RankTabHolder.this).loadPage(getRankType(RankTabHolder.this), position);
                    }
                } else {
                    if (getSearchKey(RankTabHolder.this) != null) {
                        getPagerAdapter(RankTabHolder.this).searchPage(getRankType(RankTabHolder.this), getSearchKey(RankTabHolder.this), position);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The adapter is null when the holder was built with a null rank type.
     */
    public void release() {
        if (pagerAdapter != null) {
            pagerAdapter.release();
        }
    }

    public void search(String searchKey) {
        this.searchKey = searchKey;
        // Marks the current page so that, if the stored key is null, returning to this page later
        // does not start a plain load over these results.
        loadedPages.put(viewPager.getCurrentItem(), true);
        pagerAdapter.searchPage(rankType, searchKey, viewPager.getCurrentItem());
    }

    /**
     * These static accessors let the anonymous page listener read the holder's fields.
     */
    public static SparseBooleanArray getLoadedPages(RankTabHolder holder) {
        return holder.loadedPages;
    }

    public static String getSearchKey(RankTabHolder holder) {
        return holder.searchKey;
    }

    public static RankListManager.RankType getRankType(RankTabHolder holder) {
        return holder.rankType;
    }

    public static RankPagerAdapter getPagerAdapter(RankTabHolder holder) {
        return holder.pagerAdapter;
    }

    public void refreshItem(RankItem item, int uid) {
        // Passes both the caller's uid and the item's own user uid to the adapter.
        pagerAdapter.updateItem(item, uid, item.getUserInfo().getUid());
    }

    public void onItemAdded(RankItem item){
        // The adapter is told only the item's user uid, not the item itself.
        pagerAdapter.addItem(item.getUserInfo().getUid());
    }

    public void onItemRemoved(RankItem item){
        pagerAdapter.removeItem(item.getUserInfo().getUid());
    }
}
