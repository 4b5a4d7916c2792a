package com.ixdevex.uplive.main.fansgroup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Header block of the own fan-group page (group avatar, name and level row).
 */
public class FansGroupInfoView extends LinearLayout {

    public FansGroupInfoView(Context context) {
        super(context);
    }

    public FansGroupInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
