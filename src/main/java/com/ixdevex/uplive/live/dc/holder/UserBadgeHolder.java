package com.ixdevex.uplive.live.dc.holder;

import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.LiveManager;

/**
 * The badge beside a user's name: the badge picture from its url, else the user's grade badge;
 * an official certification shows as the official mark. The tag of each image remembers what it
 * shows, so a repeated call loads nothing.
 */
public class UserBadgeHolder {
    public final View view;
    public final LiveManager toaster;
    public SimpleDraweeView image;

    public UserBadgeHolder(View view, LiveManager toaster) {
        this.view = view;
        this.toaster = toaster;
        initViews();
    }

    public void initViews() {
        image = view.findViewById(R.id.sdVipCover);
    }

    public void setVisibility(int visibility) {
        view.setVisibility(visibility);
    }

    /** The official certification alone: shows its mark, or nothing for 0. */
    public void setOfficialAuth(int officialAuth) {
        setBadge(null, officialAuth, 0);
    }

    /** The url's picture when there is one, else the grade badge for a grade above 0. */
    public void setBadge(String url, int userType, int grade) {
        image.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(url)) {
            image.setVisibility(View.VISIBLE);
            if (!isBadgeTagSame(url)) {
                image.setTag(url);
                image.setImageURI(Uri.parse(url));
            }
        } else if (grade > 0) {
            image.setVisibility(View.VISIBLE);
            if (!isBadgeTagSame("g" + grade)) {
                loadGradeIcon(grade);
            }
        }
    }

    public boolean isBadgeTagSame(String tag) {
        return image.getTag() instanceof String && image.getTag().equals(tag);
    }

    /** Grade badges go from green through blue to gold as the grade rises. */
    public void loadGradeIcon(int grade) {
        image.setTag("g" + grade);
        int color = grade >= 30 ? 0xFFF2C94C : grade >= 10 ? 0xFF2F80ED : 0xFF27AE60;
        image.setImageDrawable(badge(color));
    }

    /** Type 30 (agency) is orange, other certifications blue, as the official text mark. */
    public void loadOfficialAuthIcon(int userType, ImageView target) {
        target.setTag(String.valueOf(userType));
        target.setImageDrawable(badge(userType == 30 ? 0xFFF2994A : 0xFF2F80ED));
    }

    private static GradientDrawable badge(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(color);
        return shape;
    }
}
