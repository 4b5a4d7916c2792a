/*
 * Hosts the language picker: Page builds a LanguageSwitchPage, which installs a
 * LanguageSettingPage as its main display controller and receives its messages. A 4000 message
 * stores and applies the chosen code, then starts MainActivity as a fresh task and closes this
 * screen. A 4001 message only closes it, and every other code is ignored.
 */
package com.ixdevex.uplive.settings.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.common.CommonFlags;
import com.ixdevex.uplive.main.home.MainActivity;

import unnamed.BaseItemHolder;
import unnamed.LanguageSettingPage;
import unnamed.LiveManager;
import unnamed.UserSession;

/** Switches the app language (Settings row): a new choice is stored and the app restarts on its main screen. */
public class LanguageSwitchActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return new Page();
    }

    public static class Page extends BaseUpFragment {
        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            page = new LanguageSwitchPage(this, inflater, container);
            return page.getDC().getView();
        }
    }

    /** 4000 saves the language code it carries; 4001 (nothing changed) closes. */
    public static class LanguageSwitchPage extends LiveManager {
        private final LanguageSettingPage dc;

        public LanguageSwitchPage(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
            super(fragment, inflater, container);
            dc = new LanguageSettingPage(this, inflater, container);
            // setMainDC gets the same controller that getDC returns, and Page reads the fragment's
            // view through getDC.
            setMainDC(dc);
        }

        @Override
        public BaseItemHolder getDC() {
            return dc;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 4000) {
                UserSession.setLanguage((String) msg.obj);
                CommonFlags.applyLanguage(getContext());
                Intent intent = new Intent(getContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity of the old task, so
                // MainActivity starts as the only activity of a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                getContext().startActivity(intent);
            }
            // Both codes finish this activity. For 4000 this happens after the restart has been
            // started.
            if (msg.what == 4000 || msg.what == 4001) {
                getContext().finish();
            }
        }
    }
}
