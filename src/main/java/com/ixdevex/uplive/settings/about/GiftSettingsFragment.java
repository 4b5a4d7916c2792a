/*
 * Builds the gift settings page. The constructor inflates the layout, and initViews sets up the
 * toolbar, hands the gift-effect switch to a GiftSwitchHolder and wires the marquee switch. The
 * marquee switch gets its stored state from loadSwitchState before its listener is attached. After
 * that, each toggle sends message 11 to the LiveManager, with 1 for on and 0 for off.
 */
package com.ixdevex.uplive.settings.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.json.ProfileSettingsModel;
import com.ixdevex.uplive.settings.dc.holder.GiftSwitchHolder;

import unnamed.LiveManager;
import unnamed.UserPreferences;

public class GiftSettingsFragment extends PageDisplayController {

    private View marqueeLayout; // 跑马灯
    private SwitchCompat marqueeSwitch; // 跑马灯
    public GiftSwitchHolder giftHolder;

    public GiftSettingsFragment(@NonNull LiveManager presenter, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        inflateLayout(R.layout.activity_gift_settings, inflater, container);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, liveManager.getContext());
        toolBar.setTitleRes(R.string.gift_settings);
        toolBar.initBack();
        giftHolder = new GiftSwitchHolder();
        giftHolder.bindView(rootView);

        marqueeLayout = rootView.findViewById(R.id.myMarqueeRL);
        marqueeSwitch = rootView.findViewById(R.id.myMarqueeSwitch);
        // Loading before the listener is set means this first setChecked sends nothing, because no
        // listener exists yet to fire.
        loadSwitchState();
        marqueeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // There is no isPressed guard here, unlike the notification switches, so a later
                // loadSwitchState call that changes the state sends message 11 as well.
                liveManager.sendMessage(liveManager.obtainMessage(11,
                        isChecked ? 1 : 0));
            }
        });
    }

    /**
     * Checks the switch only when roomNotice equals 1, so 0 or 2 leave it off. With no settings
     * model the switch defaults to on. Any exception while reading the model is printed and the
     * switch keeps its current state.
     */
    public void loadSwitchState() {
        try {
            ProfileSettingsModel sm = UserPreferences.getProfileModel().getProfileSettingsModel();
            if (sm != null) {
                marqueeSwitch.setChecked(sm.getRoomNotice() == 1);
            } else {
                marqueeSwitch.setChecked(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
