package com.ixdevex.uplive.profile.giftmall.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import unnamed.GiftListData;
import unnamed.PanelGift;
import unnamed.LiveManager;

/**
 * The gifts block of a profile page (ProfileOtherDC2): the row of gifts the profile's gift list
 * holds, and the "lighting" of a gift just sent to the user (its icon shown over the page, then
 * faded out). The gift records page (GiftRecords2DC) uses it under the name GiftAnimHolder, over
 * its giftRecordsLayout, with its own call names (setGiftAllList, showLightAnim, showGiftAnimation).
 */
public class GiftMallController {
    /** At most this many gift icons in the row. */
    private static final int MAX_GIFTS = 4;
    private static final long LIGHT_DURATION = 1500L;

    private final LiveManager manager;
    private final ViewGroup rootLayout;
    private LinearLayout giftsLayout;
    private View giftTag;
    private View lightView;
    /** The last gift list given, where a gift named by id finds its icon. */
    private GiftListData giftList;

    public GiftMallController(LiveManager manager, ViewGroup rootLayout, View containerView) {
        this.manager = manager;
        this.rootLayout = rootLayout;
        giftsLayout = containerView.findViewById(R.id.llGifts);
        giftTag = containerView.findViewById(R.id.tvGiftTag);
    }

    /** The gift records page's form: the lighting plays over the page's giftRecordsLayout. */
    public GiftMallController(LiveManager manager, View pageView) {
        this(manager, (FrameLayout) pageView.findViewById(R.id.giftRecordsLayout), pageView);
    }

    /** The gift records page's name for onGiftList. */
    public void setGiftAllList(String avatarUrl, long userId, GiftListData data, boolean playAnimation, boolean alert) {
        onGiftList(avatarUrl, userId, data, playAnimation, alert);
    }

    /** The gift records page's name for onGiftSent. */
    public void showLightAnim(String avatarUrl, long userId, boolean isAlert, long giftId, String giftUrl, String giftName) {
        onGiftSent(avatarUrl, userId, isAlert, giftId, giftUrl, giftName);
    }

    /**
     * A gift that a chat message told about (sent by senderUid): it lights up over the page with
     * its icon from the last gift list; a gift not in the list shows nothing.
     */
    public void showGiftAnimation(long giftId, long senderUid, String senderAvatar, String senderName, int senderGrade, boolean firstTime) {
        PanelGift gift = null;
        List<PanelGift> gifts = giftList == null ? null : giftList.getGiftList();
        if (gifts != null) {
            for (PanelGift g : gifts) {
                if (g.getGiftId() == giftId) {
                    gift = g;
                    break;
                }
            }
        }
        if (gift != null) {
            onGiftSent(senderAvatar, senderUid, firstTime, giftId, gift.getIconUrl(), gift.getGiftName());
        }
    }

    /** Shows the gifts of the list (the profile user's, avatarUrl/userId); an empty list hides the row. */
    public void onGiftList(String avatarUrl, long userId, GiftListData data, boolean playAnimation, boolean alert) {
        giftList = data;
        if (giftsLayout == null) {
            return;
        }
        giftsLayout.removeAllViews();
        List<PanelGift> gifts = data == null ? null : data.getGiftList();
        int size = gifts == null ? 0 : Math.min(MAX_GIFTS, gifts.size());
        int iconSize = manager.getContext().getResources().getDimensionPixelSize(R.dimen.forty_dp);
        for (int i = 0; i < size; i++) {
            SimpleDraweeView icon = new SimpleDraweeView(manager.getContext());
            icon.setImageURI(gifts.get(i).getIconUrl());
            giftsLayout.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        }
        giftsLayout.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        if (giftTag != null) {
            giftTag.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /** A gift was sent to the user: its icon lights up over the page and fades out. */
    public void onGiftSent(String avatarUrl, long userId, boolean isAlert, long giftId, String giftUrl, String giftName) {
        if (rootLayout == null || TextUtils.isEmpty(giftUrl)) {
            return;
        }
        clearLight();
        int size = manager.getContext().getResources().getDimensionPixelSize(R.dimen.eighty_dp);
        SimpleDraweeView icon = new SimpleDraweeView(manager.getContext());
        icon.setImageURI(giftUrl);
        icon.setContentDescription(giftName);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = android.view.Gravity.CENTER;
        rootLayout.addView(icon, params);
        lightView = icon;
        icon.animate().alpha(0f).setDuration(LIGHT_DURATION).withEndAction(this::clearLight).start();
    }

    private void clearLight() {
        if (lightView != null) {
            lightView.animate().cancel();
            ViewGroup parent = (ViewGroup) lightView.getParent();
            if (parent != null) {
                parent.removeView(lightView);
            }
            lightView = null;
        }
    }

    public void release() {
        clearLight();
        giftsLayout = null;
        giftTag = null;
    }
}
