/*
 * Adds nothing to ViewPager: its two constructors only pass their arguments up, so all paging
 * behaviour comes from the library.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the profile tabs.
 */
public class ProfileViewPager extends ViewPager {

    public ProfileViewPager(Context context) {
        super(context);
    }

    public ProfileViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
