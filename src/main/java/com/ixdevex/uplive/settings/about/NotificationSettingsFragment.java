/*
 * Shows the notification settings page with six switches. initViews sets their starting state
 * through refreshSwitches before any listener is attached. Each listener ignores changes the user
 * did not press. A press sends a LiveManager message whose what code names the setting: 1 push, 3
 * do-not-disturb, 4 game, 5 feed, 6 IM, 7 IM group invitation. Three settings are stored inverted,
 * so their switches show the opposite of the stored flag and send 0 when turned on.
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

import unnamed.LiveManager;
import unnamed.UserPreferences;

public class NotificationSettingsFragment extends PageDisplayController {

    private SwitchCompat pushSwitch; // 推送设置
    private SwitchCompat dontDisturbSwitch; // 免打扰
    private SwitchCompat gameNotificationSwitch; // 游戏通知
    private SwitchCompat feedMessageSwitch; // Feed信息推送
    private SwitchCompat imNotificationSwitch; // IM消息推送
    private SwitchCompat imGroupInvitationSwitch; // IM群邀请
    /**
     * Row holding the do-not-disturb switch. refreshSwitches shows it only while push equals 1.
     */
    private View dndLayout;

    public NotificationSettingsFragment(@NonNull LiveManager presenter, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
        inflateLayout(R.layout.fragment_notificationsettings, inflater, container);
    }

    @Override
    public void initViews() {
        UpToolBar toolBar = new UpToolBar(rootView, liveManager.context);
        toolBar.setTitle(liveManager.context.getString(R.string.notification_settings));
        toolBar.initBack();

        pushSwitch = rootView.findViewById(R.id.pushSwitch);
        dontDisturbSwitch = rootView.findViewById(R.id.dontDisturbSwitch);
        gameNotificationSwitch = rootView.findViewById(R.id.gameNotificationSwitch);
        feedMessageSwitch = rootView.findViewById(R.id.feedMessageSwitch);
        imNotificationSwitch = rootView.findViewById(R.id.imNotificationSwitch);
        imGroupInvitationSwitch = rootView.findViewById(R.id.imGroupInvitationSwitch);
        dndLayout = rootView.findViewById(R.id.llDnd);

        refreshSwitches();

        pushSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a user touch, so state set by refreshSwitches is
                // never sent back as a change.
                if (!buttonView.isPressed()) {
                    return;
                }
                liveManager.sendMessage(liveManager.obtainMessage(1,
                        isChecked ? 1 : 0));
            }
        });
        dontDisturbSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Inverted: on sends 0 and off sends 1. This matches refreshSwitches, which checks
                // this switch when notSetDND is anything but 1.
                liveManager.sendMessage(liveManager.obtainMessage(3,
                        isChecked ? 0 : 1));
            }
        });
        gameNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                liveManager.sendMessage(liveManager.obtainMessage(4,
                        isChecked ? 1 : 0));
            }
        });
        feedMessageSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                liveManager.sendMessage(liveManager.obtainMessage(5,
                        isChecked ? 1 : 0));
            }
        });
        imNotificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Inverted like do-not-disturb: on sends 0, and refreshSwitches shows it on when
                // imMessagePush is not 1.
                liveManager.sendMessage(liveManager.obtainMessage(6,
                        isChecked ? 0 : 1));
            }
        });
        imGroupInvitationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!buttonView.isPressed()) {
                    return;
                }
                // Also inverted: on sends 0 and off sends 1, read back through imGroupInvitation
                // != 1.
                liveManager.sendMessage(liveManager.obtainMessage(7,
                        isChecked ? 0 : 1));
            }
        });
    }

    /**
     * Sets every switch from the cached ProfileSettingsModel. Plain flags are on only when they
     * equal 1. Inverted ones are on for any other value: notSetDND 0 gives a checked
     * do-not-disturb switch, and 1 an unchecked one. Because every listener checks isPressed,
     * calling this again sends nothing.
     */
    public void refreshSwitches() {
        try {
            ProfileSettingsModel sm = UserPreferences.getProfileModel().getProfileSettingsModel();
            if (sm != null) {
                pushSwitch.setChecked(sm.getPush() == 1);
                dndLayout.setVisibility(sm.getPush() == 1 ? View.VISIBLE : View.GONE);
                dontDisturbSwitch.setChecked(sm.getNotSetDND() != 1);
                gameNotificationSwitch.setChecked(sm.getGameMessagePush() == 1);
                feedMessageSwitch.setChecked(sm.getDynamicMessagePush() == 1);
                imNotificationSwitch.setChecked(sm.getImMessagePush() != 1);
                imGroupInvitationSwitch.setChecked(sm.getImGroupInvitation() != 1);
            } else {
                // Defaults with no settings model: push, game and feed on; do-not-disturb, IM and
                // group invitation off. dndLayout keeps its current visibility in this branch.
                pushSwitch.setChecked(true);
                dontDisturbSwitch.setChecked(false);
                gameNotificationSwitch.setChecked(true);
                feedMessageSwitch.setChecked(true);
                imNotificationSwitch.setChecked(false);
                imGroupInvitationSwitch.setChecked(false);
            }

        } catch (Exception e) {
            // An exception part way through leaves the switches already set in their new state and
            // the rest unchanged.
            e.printStackTrace();
        }
    }
}
