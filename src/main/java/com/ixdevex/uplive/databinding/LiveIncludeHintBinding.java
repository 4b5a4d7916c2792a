/*
 * Binds the live_include_hint layout: a RelativeLayout root with two Buttons and two
 * LinearLayouts. The inflate overloads inflate the layout and delegate to bind, which resolves the
 * four ids in order and throws on the first missing one. This binding has no rootCopy field, so
 * the root is reachable only through getRoot.
 */
package com.ixdevex.uplive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aig.ludoup.R;

public final class LiveIncludeHintBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final Button btnSelctGift;

    @NonNull
    public final Button btnSendGiftHint;

    @NonNull
    public final LinearLayout llGiftGuideClick;

    @NonNull
    public final LinearLayout llGiftGuideSend;

    /**
     * Private; bind calls it only after all four lookups have succeeded.
     */
    private LiveIncludeHintBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSelctGift,
            @NonNull Button btnSendGiftHint, @NonNull LinearLayout llGiftGuideClick,
            @NonNull LinearLayout llGiftGuideSend) {
        this.root = rootView;
        this.btnSelctGift = btnSelctGift;
        this.btnSendGiftHint = btnSendGiftHint;
        this.llGiftGuideClick = llGiftGuideClick;
        this.llGiftGuideSend = llGiftGuideSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LiveIncludeHintBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's XML layout_ attributes are not turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveIncludeHintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams during inflation; attaching happens next, by
        // addView, so bind still gets the layout's own root.
        View root = inflater.inflate(R.layout.live_include_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the four ids in declared order. If llGiftGuideClick is missing, the message names
     * it and llGiftGuideSend is never searched.
     */
    @NonNull
    public static LiveIncludeHintBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the first missing view can be reported.
        int id;
        missingId: {
            id = R.id.btnSelctGift;
            Button btnSelctGift = ViewBindings.findChildViewById(rootView, id);
            if (btnSelctGift == null) {
                break missingId;
            }

            id = R.id.btnSendGiftHint;
            Button btnSendGiftHint = ViewBindings.findChildViewById(rootView, id);
            if (btnSendGiftHint == null) {
                break missingId;
            }

            id = R.id.llGiftGuideClick;
            LinearLayout llGiftGuideClick = ViewBindings.findChildViewById(rootView, id);
            if (llGiftGuideClick == null) {
                break missingId;
            }

            id = R.id.llGiftGuideSend;
            LinearLayout llGiftGuideSend = ViewBindings.findChildViewById(rootView, id);
            if (llGiftGuideSend == null) {
                break missingId;
            }

            // The only cast of rootView is here, after every lookup, so a wrong root type shows up
            // as ClassCastException only once all four children were found.
            return new LiveIncludeHintBinding((RelativeLayout) rootView, btnSelctGift,
                    btnSendGiftHint, llGiftGuideClick, llGiftGuideSend);
        }
        // id holds the last id tried, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
