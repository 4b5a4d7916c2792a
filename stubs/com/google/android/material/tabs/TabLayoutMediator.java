// Stand-in for Material Components TabLayoutMediator (served as an AAR): keeps a TabLayout's tabs and selection in step with a ViewPager2.
package com.google.android.material.tabs;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

public final class TabLayoutMediator {
    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    private final TabLayout mTabLayout;
    private final ViewPager2 mViewPager;
    private final TabConfigurationStrategy mStrategy;
    private ViewPager2.OnPageChangeCallback mPageCallback;
    private TabLayout.OnTabSelectedListener mTabListener;
    private boolean mAttached;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy tabConfigurationStrategy) {
        mTabLayout = tabLayout;
        mViewPager = viewPager;
        mStrategy = tabConfigurationStrategy;
    }

    public void attach() {
        if (mAttached) throw new IllegalStateException("TabLayoutMediator is already attached");
        RecyclerView.Adapter<?> adapter = mViewPager.getAdapter();
        if (adapter == null) throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        mAttached = true;
        // Only selections are followed; the underline does not track page scrolling as it does in
        // the library.
        mPageCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                TabLayout.Tab tab = mTabLayout.getTabAt(position);
                if (tab != null && !tab.isSelected()) mTabLayout.selectTab(tab);
            }
        };
        mViewPager.registerOnPageChangeCallback(mPageCallback);
        mTabListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Tabs are built once here, while the library's mediator also rebuilds them when the
        // adapter's data changes later.
        mTabLayout.removeAllTabs();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            TabLayout.Tab tab = mTabLayout.newTab();
            mStrategy.onConfigureTab(tab, i);
            mTabLayout.addTab(tab, false);
        }
        TabLayout.Tab current = mTabLayout.getTabAt(Math.min(mViewPager.getCurrentItem(), mTabLayout.getTabCount() - 1));
        if (current != null) mTabLayout.selectTab(current);
        mTabLayout.addOnTabSelectedListener(mTabListener);
    }
}
