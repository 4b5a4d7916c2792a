package com.ixdevex.uplive.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import android.widget.ImageView;

/**
 * Two-state image button: a tap flips between the normal and the clicked image and tells the
 * listener whether it is now on (clicked).
 */
public class ImageSwitch extends ImageView implements View.OnClickListener {

    public interface onSwitchListener {
        void onSwitchListener(boolean isOn, ImageSwitch view);
    }

    private int normalResId;
    private int clickedResId;
    private boolean normal = true;
    private onSwitchListener switchListener;

    public ImageSwitch(Context context) {
        this(context, null);
    }

    public ImageSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setNormalResId(int normalResId) {
        this.normalResId = normalResId;
        refresh();
    }

    public void setClickedResId(int clickedResId) {
        this.clickedResId = clickedResId;
        refresh();
    }

    public boolean isNormal() {
        return normal;
    }

    /** Sets the state; the listener hears of it with isOn = !normal. */
    public void setNormal(boolean normal) {
        this.normal = normal;
        refresh();
        if (switchListener != null) {
            switchListener.onSwitchListener(!normal, this);
        }
    }

    public void setOnSwitchListener(onSwitchListener listener) {
        this.switchListener = listener;
    }

    private void refresh() {
        int res = normal ? normalResId : clickedResId;
        if (res != 0) {
            setImageResource(res);
        }
    }

    @Override
    public void onClick(View v) {
        setNormal(!normal);
    }
}
