package com.ixdevex.uplive.live.ui;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpActivity;

import unnamed.DisplayUtil;
import unnamed.UserPreferences;

/**
 * The host's co-host settings (the wait list's settings icon, extra "isVoice" for a voice room):
 * auto-accept every co-host request of this room type, and auto-accept VIP users' requests. The
 * wait list reads the same preferences when a request arrives (LiveMultiWaitListHolder.tryAutoLink).
 */
public class LiveMultiConfigAcitivity extends BaseUpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean isVoice = getIntent() != null && getIntent().getBooleanExtra("isVoice", false);
        int padding = DisplayUtil.dp2px(16f);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        CheckBox autoAll = new CheckBox(this);
        autoAll.setText(R.string.live_multi_auto_accept);
        autoAll.setChecked(UserPreferences.isMultiAutoNormal(isVoice, isVoice));
        autoAll.setOnCheckedChangeListener((button, checked) -> UserPreferences.setMultiAutoNormal(isVoice, checked));
        content.addView(autoAll);

        CheckBox autoVip = new CheckBox(this);
        autoVip.setText(R.string.live_multi_auto_accept_vip);
        autoVip.setChecked(UserPreferences.isMultiAutoVip());
        autoVip.setOnCheckedChangeListener((button, checked) -> UserPreferences.setMultiAutoVip(checked));
        content.addView(autoVip);

        setContentView(content);
    }
}
