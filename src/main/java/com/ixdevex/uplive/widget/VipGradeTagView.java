package com.ixdevex.uplive.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row of a user's rank tags: the VIP grade ("VIP n"), the premium member tag and the GVP tag.
 * Each tag shows only when its value is above 0.
 */
public class VipGradeTagView extends LinearLayout {

    private final TextView vipView;
    private final TextView memberView;
    private final TextView gvpView;

    public VipGradeTagView(Context context) {
        this(context, null);
    }

    public VipGradeTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        vipView = addTag(0xFFE0A030);
        memberView = addTag(0xFF8A5CF6);
        gvpView = addTag(0xFF2F80ED);
        memberView.setText("MVP");
        gvpView.setText("GVP");
    }

    private TextView addTag(int color) {
        TextView tag = new TextView(getContext());
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(1000f);
        tag.setBackground(bg);
        tag.setTextColor(Color.WHITE);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        tag.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(pad);
        tag.setVisibility(GONE);
        addView(tag, lp);
        return tag;
    }

    /** Shows the VIP grade, the member tag and the GVP tag; 0 hides a tag. */
    public void showLabel(int vipGrade, int memberShip, int gvpMember) {
        setGrade(vipGrade);
        memberView.setVisibility(memberShip > 0 ? VISIBLE : GONE);
        gvpView.setVisibility(gvpMember > 0 ? VISIBLE : GONE);
    }

    public void setGrade(int vipGrade) {
        vipView.setText("VIP" + vipGrade);
        vipView.setVisibility(vipGrade > 0 ? VISIBLE : GONE);
    }

    public void setShowMember(boolean showMember) {
        memberView.setVisibility(showMember ? VISIBLE : GONE);
    }

    public void setVipVisibility(int visibility) {
        vipView.setVisibility(visibility);
    }

    /** A label counts as VIP when it holds "vip" in any case (e.g. "SVIP"). */
    public boolean isVip(String label) {
        return !TextUtils.isEmpty(label) && label.toLowerCase().contains("vip");
    }

    /** Shows the label text as the VIP tag. */
    public void setData(String label) {
        vipView.setText(label);
        vipView.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }
}
