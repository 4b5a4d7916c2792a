/*
 * Builds a full-width, wrap-height popup from its own layout as soon as the holder is constructed,
 * so every setter can run before show. Callers chain setUserInfo, setOkText and
 * setOkClickListener, then call show to anchor the popup at the bottom of the given parent. Both
 * the cancel text and dismiss close it.
 */
package com.ixdevex.uplive.live.dc.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.PopupWindowUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import unnamed.BaseHolder;
import unnamed.ImageUrlUtil;
import unnamed.LiveManager;

/**
 * 关注提示浮层
 */
public class AttentionPopupHolder extends BaseHolder {
    private PopupWindow popup;
    private TextView nameText;
    private TextView cancelText;
    private TextView attentionMsgText;
    private SimpleDraweeView avatar;
    private Button okButton;

    /**
     * initViews ignores its argument and inflates its own layout, so passing null is enough; all
     * view fields are assigned once it returns.
     */
    public AttentionPopupHolder(LiveManager manager) {
        super(manager);
        initViews(null);
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    public AttentionPopupHolder setOkText(int resId) {
        if (okButton != null) {
            okButton.setText(resId);
        }
        return this;
    }

    public AttentionPopupHolder setUserInfo(String userName, String userAvatar, int attentionMsgRes) {
        // An empty avatar URL leaves whatever image the view already showed. Otherwise the
        // "_300_300" size suffix is appended before loading.
        if (!TextUtils.isEmpty(userAvatar))
            avatar.setImageURI(Uri.parse(ImageUrlUtil.appendSize(userAvatar, "_300_300")));
        nameText.setText(userName);
        attentionMsgText.setText(attentionMsgRes);
        return this;
    }

    public AttentionPopupHolder setOkClickListener(View.OnClickListener listener) {
        okButton.setOnClickListener(listener);
        return this;
    }

    public void show(View parent) {
        // Any exception from showAtLocation is printed rather than passed to the caller.
        try {
            popup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViews(View view) {
        View popupView = View.inflate(getManager().getContext(), R.layout.live_attention_pop, null);
        nameText = popupView.findViewById(R.id.tvName);
        cancelText = popupView.findViewById(R.id.tvCancel);
        attentionMsgText = popupView.findViewById(R.id.tvAttentionMsg);
        avatar = popupView.findViewById(R.id.sdAvater);
        okButton = popupView.findViewById(R.id.btnOk);

        popup = PopupWindowUtils.buildPop(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // ADJUST_RESIZE lets the popup window resize when the soft keyboard opens.
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
