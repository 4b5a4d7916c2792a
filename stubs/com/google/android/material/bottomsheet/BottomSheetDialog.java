// Stand-in for Material Components BottomSheetDialog (served as an AAR): a full-width dialog that shows its content in a sheet (id design_bottom_sheet) at the bottom; a tap above the sheet cancels it.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDelegate;

public class BottomSheetDialog extends Dialog {
    private AppCompatDelegate mDelegate;
    private boolean mCancelable = true;

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public AppCompatDelegate getDelegate() {
        if (mDelegate == null) mDelegate = AppCompatDelegate.create(this);
        return mDelegate;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        mCancelable = cancelable;
    }

    @Override
    public void setContentView(View view) {
        FrameLayout container = new FrameLayout(getContext());
        FrameLayout sheet = new FrameLayout(getContext());
        sheet.setId(getContext().getResources().getIdentifier("design_bottom_sheet", "id", getContext().getPackageName()));
        sheet.addView(view);
        container.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // Here a tap cancels whenever the dialog is cancelable; the library also requires that
        // setCanceledOnTouchOutside allows it.
        container.setOnClickListener(v -> {
            if (mCancelable && isShowing()) cancel();
        });
        sheet.setClickable(true);
        super.setContentView(container);
        if (getWindow() != null) getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
