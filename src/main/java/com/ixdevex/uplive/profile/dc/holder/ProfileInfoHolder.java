package com.ixdevex.uplive.profile.dc.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.utils.ListUtils;

import unnamed.LiveManager;

/**
 * The info strip of a profile page (ProfileOtherDC2): the collapsed title with the user's name (or
 * the shown user code while the name is empty) and the moments / following / fans counts. The
 * guardian count only counts while the guardian entry is not hidden.
 */
public class ProfileInfoHolder {
    private final boolean hideGuardian;
    private TextView txtTitle;
    private TextView tvMoments;
    private TextView tvFollowNum;
    private TextView tvFans;
    private String userName;
    private String upliveCodeText;
    private String avatar;
    private int guardCount;

    public ProfileInfoHolder(LiveManager manager, View root, long userId, boolean hideGuardian) {
        this.hideGuardian = hideGuardian;
        txtTitle = root.findViewById(R.id.txtTitle);
        tvMoments = root.findViewById(R.id.tvMoments);
        tvFollowNum = root.findViewById(R.id.tvFollowNum);
        tvFans = root.findViewById(R.id.tvFans);
    }

    public void setUserName(String name) {
        userName = name;
        updateTitle();
    }

    /** shownText is the formatted code line of the page; code and gender are the profile's. */
    public void setUpliveCode(String shownText, String code, int gender) {
        upliveCodeText = TextUtils.isEmpty(shownText) ? code : shownText;
        updateTitle();
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCounts(String countryCode, int dynamicCount, int followTotal, int fanTotal, int guardCount) {
        this.guardCount = hideGuardian ? 0 : guardCount;
        setCount(tvMoments, dynamicCount);
        setCount(tvFollowNum, followTotal);
        setCount(tvFans, fanTotal);
    }

    private void setCount(TextView view, int count) {
        if (view != null) {
            view.setText(ListUtils.formatCount(Math.max(0, count)));
        }
    }

    private void updateTitle() {
        if (txtTitle != null) {
            txtTitle.setText(TextUtils.isEmpty(userName) ? upliveCodeText : userName);
        }
    }

    /** The page is going away: drops the views. */
    public void release() {
        txtTitle = tvMoments = tvFollowNum = tvFans = null;
    }
}
