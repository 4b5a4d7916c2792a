/*
 * Maps pager positions onto a fixed list of fragments and titles, optionally mirrored for
 * right-to-left layouts. Every lookup goes through index, and setSupportRTL rebuilds all pages by
 * reporting each one as gone.
 */
package com.ixdevex.uplive.video.dynamic;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixdevex.uplive.base.BaseUpFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of a fixed list of fragments with their titles. For right-to-left layouts
 * (setSupportRTL) the pages and titles run in reverse order.
 */
public class LivePageAdapter extends FragmentPagerAdapter {

    private final List<? extends BaseUpFragment> fragments;
    private final String[] titles;
    private boolean supportRTL;

    public LivePageAdapter(FragmentManager fm, List<? extends BaseUpFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments == null ? new ArrayList<>() : fragments;
        this.titles = titles == null ? new String[0] : titles;
    }

    public boolean isSupportRTL() {
        return supportRTL;
    }

    public void setSupportRTL(boolean supportRTL) {
        this.supportRTL = supportRTL;
        notifyDataSetChanged();
    }

    /**
     * Mirrors the position when RTL is on: with 3 fragments, position 0 maps to index 2 and
     * position 2 maps to index 0.
     */
    private int index(int position) {
        return supportRTL ? getCount() - 1 - position : position;
    }

    @Override
    public BaseUpFragment getItem(int position) {
        return fragments.get(index(position));
    }

    @Override
    public long getItemId(int position) {
        // The id follows the fragment, not the position, so the fragment manager finds the same
        // fragment again after a flip.
        return index(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so notifyDataSetChanged makes the pager place them
        // all again in the new order.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int i = index(position);
        // A title array shorter than the fragment list gives an empty title instead of failing.
        return i >= 0 && i < titles.length ? titles[i] : "";
    }
}
