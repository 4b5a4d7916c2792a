/*
 * Binds the live_danmu_item_anmation layout, whose root is a ShimmerLayout. bind looks up twelve
 * required children by id, and the root is also exposed as container. Together these form an item
 * with an avatar, a VIP cover, a grade icon, coloured side images, a light image, a username and a
 * content text inside nested layouts. inflate builds the tree and hands the root to bind, which
 * either builds the binding through the private constructor or throws, naming the first missing
 * id. getRoot returns the ShimmerLayout.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.widget.ShimmerLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class LiveDanmuItemAnmationBinding implements ViewBinding {
    @NonNull
    private final ShimmerLayout rootView;

    @NonNull
    public final ImageView aniIcon;

    @NonNull
    public final ImageView colorLeft;

    @NonNull
    public final ImageView colorRight;

    @NonNull
    public final SimpleDraweeView light;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final RelativeLayout background;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final SimpleDraweeView avatar;

    @NonNull
    public final SimpleDraweeView vipCover;

    @NonNull
    public final ShimmerLayout container;

    @NonNull
    public final TextView danmuContent;

    @NonNull
    public final TextView username;

    @NonNull
    public final ImageView vipGrade;

    private LiveDanmuItemAnmationBinding(@NonNull ShimmerLayout rootView,
            @NonNull ImageView aniIcon,
            @NonNull ImageView colorLeft,
            @NonNull ImageView colorRight,
            @NonNull SimpleDraweeView light,
            @NonNull LinearLayout content,
            @NonNull RelativeLayout background,
            @NonNull RelativeLayout contentLayout,
            @NonNull SimpleDraweeView avatar,
            @NonNull SimpleDraweeView vipCover,
            @NonNull ShimmerLayout container,
            @NonNull TextView danmuContent,
            @NonNull TextView username,
            @NonNull ImageView vipGrade) {
        this.rootView = rootView;
        this.aniIcon = aniIcon;
        this.colorLeft = colorLeft;
        this.colorRight = colorRight;
        this.light = light;
        this.content = content;
        this.background = background;
        this.contentLayout = contentLayout;
        this.avatar = avatar;
        this.vipCover = vipCover;
        this.container = container;
        this.danmuContent = danmuContent;
        this.username = username;
        this.vipGrade = vipGrade;
    }

    @NonNull
    public static LiveDanmuItemAnmationBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            // The twelve lookups run in this fixed order, and the first missing one ends the
            // block. For example, a layout lacking both rlBg and vipGrade reports only rlBg, and
            // vipGrade is never searched.
            id = R.id.ivAni;
            // The generic lookup casts to the declared type on assignment. A view that has the
            // right id but a different class throws ClassCastException, not the missing-view
            // exception.
            ImageView aniIcon = ViewBindings.findChildViewById(rootView, id);
            if (aniIcon == null) {
                break missingId;
            }

            id = R.id.ivDanmuColorLeft;
            ImageView colorLeft = ViewBindings.findChildViewById(rootView, id);
            if (colorLeft == null) {
                break missingId;
            }

            id = R.id.ivDanmuColorright;
            ImageView colorRight = ViewBindings.findChildViewById(rootView, id);
            if (colorRight == null) {
                break missingId;
            }

            // ivDanmuLight, sdDanmuAvatar and sdVipCover are read as SimpleDraweeView, while
            // ivAni, both colour images and vipGrade are read as ImageView. The layout must use
            // these classes or subclasses of them.
            id = R.id.ivDanmuLight;
            SimpleDraweeView light = ViewBindings.findChildViewById(rootView, id);
            if (light == null) {
                break missingId;
            }

            id = R.id.llContent;
            // llContent is read as LinearLayout, while rlBg and rlContent are read as
            // RelativeLayout. A change of container type in the layout must be matched here.
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.rlBg;
            RelativeLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.rlContent;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.sdDanmuAvatar;
            SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.sdVipCover;
            SimpleDraweeView vipCover = ViewBindings.findChildViewById(rootView, id);
            if (vipCover == null) {
                break missingId;
            }

            // container is the root itself, cast without any lookup, so it can never take the
            // missing-view path. A root that is not a ShimmerLayout throws ClassCastException
            // here, after nine lookups have already succeeded.
            ShimmerLayout container = (ShimmerLayout) rootView;

            id = R.id.tvDanmuContent;
            TextView danmuContent = ViewBindings.findChildViewById(rootView, id);
            if (danmuContent == null) {
                break missingId;
            }

            id = R.id.tvDanmuUsername;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.vipGrade;
            ImageView vipGrade = ViewBindings.findChildViewById(rootView, id);
            if (vipGrade == null) {
                break missingId;
            }

            // The same ShimmerLayout is passed twice, as rootView and as container, so getRoot()
            // and container always return one object.
            return new LiveDanmuItemAnmationBinding((ShimmerLayout) rootView, aniIcon, colorLeft,
                    colorRight, light, content, background, contentLayout, avatar, vipCover,
                    container, danmuContent, username, vipGrade);
        }
        // The break leaves id set to the lookup that returned null, and getResourceName turns it
        // into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static LiveDanmuItemAnmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveDanmuItemAnmationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when a parent is given, so inflate returns the ShimmerLayout root
        // itself. That root is the view bind must cast.
        View root = inflater.inflate(R.layout.live_danmu_item_anmation, parent, false);
        // With attachToParent true, addView runs on parent before bind, so a non-null parent is
        // required in that case.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ShimmerLayout getRoot() {
        return rootView;
    }
}
