/*
 * Binds the gift-effect switch inside a given root view to the stored gift-show preference. Each
 * change writes the value back to UserPreferences, logs an analytics event and posts a
 * GiftSwitchEvent on the event bus.
 */
package com.ixdevex.uplive.settings.dc.holder;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.aig.ludoup.R;

import unnamed.AnalyticsTracker;
import unnamed.EventBusUtils;
import unnamed.GiftSwitchEvent;
import unnamed.UserPreferences;

public class GiftSwitchHolder {
    private SwitchCompat giftSwitch;

    public void bindView(View rootView) {
        giftSwitch = rootView.findViewById(R.id.giftSwitch);
        giftSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserPreferences.setGiftShow(isChecked);

                AnalyticsTracker.onEvent("Gifteffect_button_click");

                EventBusUtils.post(new GiftSwitchEvent(isChecked));
            }
        });

        // The listener is already attached here. So if the stored value differs from the layout's
        // state, this call fires it too, which logs the event and posts a GiftSwitchEvent.
        giftSwitch.setChecked(UserPreferences.isGiftShow());
    }
}
