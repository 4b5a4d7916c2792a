package com.ixdevex.uplive.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.aig.ludoup.R;

/**
 * The title bar at the top of a page: back button (finishes the activity unless a listener is
 * set), title, and an optional right text or icon. It uses the bar views inside the page's root
 * view, or adds the up_tool_bar layout at the top of the root when the page has none.
 */
public class UpToolBar {
    private final Context context;
    private final View barView;
    private final TextView titleView;
    private final ImageView backView;
    private final TextView rightTextView;
    private final ImageView rightIconView;

    /** A bar on a light page (light true) shows a dark back arrow and title; on a dark one, white. */
    public UpToolBar(View root, Context context, boolean light) {
        this(root, context);
        int color = light ? android.graphics.Color.parseColor("#333333") : android.graphics.Color.WHITE;
        if (titleView != null) titleView.setTextColor(color);
        if (backView != null) backView.setColorFilter(color);
    }

    public UpToolBar(View root, Context context) {
        this.context = context;
        View title = root.findViewById(R.id.toolbar_title);
        if (title == null && root instanceof ViewGroup) {
            View bar = LayoutInflater.from(context).inflate(R.layout.up_tool_bar, (ViewGroup) root, false);
            ((ViewGroup) root).addView(bar, 0);
        }
        barView = root.findViewById(R.id.upToolbar) != null ? root.findViewById(R.id.upToolbar) : root;
        titleView = root.findViewById(R.id.toolbar_title);
        backView = root.findViewById(R.id.ivBack);
        rightTextView = root.findViewById(R.id.tv_right);
        rightIconView = root.findViewById(R.id.ivRight);
        initBack();
    }

    /** The back button finishes the hosting activity. */
    public UpToolBar initBack() {
        setOnBackClickListener(v -> {
            if (context instanceof Activity) ((Activity) context).onBackPressed();
        });
        return this;
    }

    public UpToolBar setup() {
        return initBack();
    }

    /** Ends a setup chain. */
    public UpToolBar build() {
        return this;
    }

    public UpToolBar show() {
        if (barView != null) barView.setVisibility(View.VISIBLE);
        return this;
    }

    public UpToolBar initDefaultStyle() {
        return initBack();
    }

    public UpToolBar setupNavigation() {
        return initBack();
    }

    public UpToolBar showBackButton() {
        if (backView != null) backView.setVisibility(View.VISIBLE);
        return this;
    }

    public UpToolBar setOnBackClickListener(View.OnClickListener listener) {
        if (backView != null) backView.setOnClickListener(listener);
        return this;
    }

    public UpToolBar setBackClickListener(View.OnClickListener listener) {
        return setOnBackClickListener(listener);
    }

    public UpToolBar setNavigationOnClickListener(View.OnClickListener listener) {
        return setOnBackClickListener(listener);
    }

    public UpToolBar setBackIcon(int resId) {
        if (backView != null) backView.setImageResource(resId);
        return this;
    }

    public UpToolBar setLeftIcon(int resId) {
        return setBackIcon(resId);
    }

    public UpToolBar setTitle(int resId) {
        if (titleView != null) titleView.setText(resId);
        return this;
    }

    public UpToolBar setTitle(CharSequence title) {
        if (titleView != null) titleView.setText(title);
        return this;
    }

    public UpToolBar setTitleRes(int resId) {
        return setTitle(resId);
    }

    public UpToolBar setBackgroundColor(int color) {
        barView.setBackgroundColor(color);
        return this;
    }

    /** Shows the right text. */
    public UpToolBar setRightText(int resId) {
        if (rightTextView != null) {
            rightTextView.setText(resId);
            rightTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public UpToolBar setRightText(CharSequence text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** Shows the right icon. */
    public UpToolBar setRightIcon(int resId) {
        if (rightIconView != null) {
            rightIconView.setImageResource(resId);
            rightIconView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /** Clicks on the bar's right end, the icon or the text shown there (the group admin page's "complete"). */
    public UpToolBar setRightIconOnclickListener(View.OnClickListener listener) {
        if (rightIconView != null) rightIconView.setOnClickListener(listener);
        if (rightTextView != null) rightTextView.setOnClickListener(listener);
        return this;
    }

    /** Clicks on the right text or icon, whichever is shown. */
    public UpToolBar setRightClickListener(View.OnClickListener listener) {
        return setRightIconOnclickListener(listener);
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public TextView rightTextView() {
        return rightTextView;
    }

    public TextView getRightText() {
        return rightTextView;
    }

    /** The right text (its callers set it with setRightText and take its clicks). */
    public TextView getRightView() {
        return rightTextView;
    }
}
