package com.ixdevex.uplive.base.dialog.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import unnamed.ViewHolder;

/**
 * A dialog fragment that shows getLayoutId() and hands its views to onBindViewHolder. Without its
 * own style (setDialogStyle() false) it has no title and a transparent window.
 */
public abstract class BaseDialogFragment extends DialogFragment {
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
}
