package com.ixdevex.uplive.profile.dc;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseFragment2;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.ixdevex.uplive.utils.SensitiveWordChecker;

import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * The nickname editor. The field starts with the stored value; nickChanged tells whether it was edited since; the
 * save button sends 10014 to the manager.
 */
public class NickEditDC extends BaseFragment2 {
    public static boolean nickChanged;
    private final EditText edit;

    public NickEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ProfileModel profile = UserSession.getProfileModel();
        final String original = profile != null && profile.getUsername() != null ? profile.getUsername() : "";
        edit = new EditText(context);
        edit.setText(original);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                nickChanged = !TextUtils.equals(s, original);
            }
        });
        root.addView(edit);
        TextView save = new TextView(context);
        save.setText(R.string.save);
        save.setOnClickListener(v -> {
            if (SensitiveWordChecker.containsSensitiveWord(getNickname())) {
                manager.showToastShort(R.string.edit_sensitive);
            } else {
                manager.sendEmptyMessage(10014);
            }
        });
        root.addView(save);
        nickChanged = false;
        setRootView(root);
    }

    public String getNickname() {
        return edit.getText().toString().trim();
    }

    /** The server wants a bound phone before the name can change. */
    public void showBindMobileDialog() {
        BindMobileRightUtils.showBindMobileDialog(manager, R.string.bind_mobile_message);
    }
}
