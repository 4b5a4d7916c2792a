/*
 * Hosts the notification switches: Page builds a NotificationSettingsPage, which shows a
 * NotificationSettingsFragment and saves through a ProfileSetEngine. A switch message is mapped to
 * a settings key, written into the stored settings JSON and sent with ProfileSet under WHAT_SAVED.
 * The reply, or a 10000 message, closes the loading view, shows a toast on failure and redraws the
 * switches from what is stored.
 */
package com.ixdevex.uplive.settings.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.settings.about.NotificationSettingsFragment;
import com.ixdevex.uplive.settings.engine.ProfileSetEngine;

import org.json.JSONObject;

import unnamed.BaseItemHolder;
import unnamed.LiveManager;
import unnamed.UserPreferences;

/** The notification switches (Settings row): push, do-not-disturb, game, feed, IM and group invitations. */
public class NotificationSettingsActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new NotificationSettingsPage(this, inflater, container);
            return page.getDC().getView();
        }
    }

    /** Each switch (message 1, 3..7 with the value) changes one field of the profile settings, saved with ProfileSet. */
    public static class NotificationSettingsPage extends LiveManager {
        /**
         * This is the what code the engine is given for the save reply, so handleMessage can tell
         * the reply apart from switch messages. It must not collide with any code that settingKey
         * maps.
         */
        private static final int WHAT_SAVED = 1001;
        private final NotificationSettingsFragment dc;
        private final ProfileSetEngine engine;

        public NotificationSettingsPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            dc = new NotificationSettingsFragment(this, inflater, container);
            setMainDC(dc);
            engine = new ProfileSetEngine(this);
        }

        @Override
        public BaseItemHolder getDC() {
            return dc;
        }

        /** The settings field each switch message changes. */
        static String settingKey(int what) {
            switch (what) {
                case 1: return "push";
                case 3: return "notSetDND";
                case 4: return "gameMessagePush";
                case 5: return "dynamicMessagePush";
                case 6: return "imMessagePush";
                case 7: return "imGroupInvitation";
                default: return null;
            }
        }

        @Override
        public void handleMessage(Message msg) {
            String key = settingKey(msg.what);
            if (key != null) {
                // A null profile model or unparsable stored JSON falls into the catch and shows
                // the network error toast instead of saving.
                try {
                    String setting = UserPreferences.getProfileModel().getSetting();
                    // An empty stored setting starts a fresh object, so only this key is sent. A
                    // stored setting keeps its other keys as they are.
                    JSONObject json = new JSONObject(TextUtils.isEmpty(setting) ? "{}" : setting);
                    // The value is stored as text: true becomes "true", 1 becomes "1", and a null
                    // obj becomes "null".
                    json.put(key, String.valueOf(msg.obj));
                    showloading();
                    engine.setProfile(ProfileSet.Request.newBuilder().setSetting(json.toString()).build(), WHAT_SAVED);
                } catch (Exception e) {
                    showNetErrorToast();
                }
                // Switch messages stop here, so their codes never reach the reply branch.
                return;
            }
            if (msg.what == WHAT_SAVED || msg.what == 10000) {
                dismissLoading();
                ResponseBaseModel reply = msg.obj instanceof ResponseBaseModel ? (ResponseBaseModel) msg.obj : null;
                // Anything that is not a ResponseBaseModel, such as a bare 10000 message, counts
                // as a failure.
                if (reply == null || reply.getCode() != ResultResponse.Code.SC_SUCCESS) {
                    showToastShort(R.string.net_error);
                }
                // Shows what is saved: the new value, or the old one back after a failure.
                dc.refreshSwitches();
            }
        }
    }
}
