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

import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * The user code (Up number) editor. The field starts with the stored value; hasChanged tells whether it was edited since; the
 * save button sends 10014 to the manager.
 */
public class UpliveCodeEditDC extends BaseFragment2 {
    public static boolean hasChanged;
    private final EditText edit;

    public UpliveCodeEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ProfileModel profile = UserSession.getProfileModel();
        final String original = profile != null && profile.getUpliveCode() != null ? profile.getUpliveCode() : "";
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
                hasChanged = !TextUtils.equals(s, original);
            }
        });
        root.addView(edit);
        TextView save = new TextView(context);
        save.setText(R.string.save);
        save.setOnClickListener(v -> manager.sendEmptyMessage(10014));
        root.addView(save);
        hasChanged = false;
        setRootView(root);
    }

    public String getUpliveCode() {
        return edit.getText().toString().trim();
    }
}
