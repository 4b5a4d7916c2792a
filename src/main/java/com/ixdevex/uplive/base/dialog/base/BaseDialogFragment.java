package com.ixdevex.uplive.base.dialog.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import unnamed.ViewHolder;

/**
 * A dialog fragment that shows getLayoutId() and hands its views to onBindViewHolder. Without its
 * own style (setDialogStyle() false) it has no title and a transparent window.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /** Side margin of the window in dp; the window fills the width less twice this. */
    private int margin;
    private float dimAmount = -1f;
    /** Shows the window at the bottom of the screen instead of the centre. */
    private boolean showBottom;
    /** Whether a touch outside the window closes the dialog. */
    private boolean outCancel = true;

    public abstract int getLayoutId();

    public abstract void onBindViewHolder(ViewHolder holder, BaseDialogFragment dialog);

    /** Sets the dialog's own style; true when it did. */
    public boolean setDialogStyle() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!setDialogStyle()) setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        onBindViewHolder(new ViewHolder(view), this);
    }

    public BaseDialogFragment setMargin(int dp) {
        margin = dp;
        return this;
    }

    public BaseDialogFragment setDimAmount(float amount) {
        dimAmount = amount;
        return this;
    }

    public boolean getShowBottom() {
        return showBottom;
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(outCancel);
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    private DialogInterface.OnDismissListener onDismissListener;
    private DialogInterface.OnShowListener onShowListener;

    /** Told when the dialog has closed. */
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        onDismissListener = listener;
    }

    /** Told when the dialog has been shown. */
    public void setOnShowListener(DialogInterface.OnShowListener listener) {
        onShowListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(d -> {
            if (onShowListener != null) onShowListener.onShow(d);
        });
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) onDismissListener.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(outCancel);
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        int side = (int) (margin * getResources().getDisplayMetrics().density);
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * side;
        if (showBottom) params.gravity = Gravity.BOTTOM;
        if (dimAmount >= 0) params.dimAmount = dimAmount;
        window.setAttributes(params);
    }
}
