/*
 * ViewPager with no added behaviour; its two constructors serve creation in code and inflation
 * from layout XML.
 */
package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.viewpager.widget.ViewPager;

/**
 * The app's page pager.
 */
public class UpViewPager extends ViewPager {

    public UpViewPager(Context context) {
        super(context);
    }

    public UpViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
