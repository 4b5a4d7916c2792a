/*
 * Gives the shared editor a single starting value, read once from the signed-in profile with the
 * getter each subclass passes in. Every edit is compared with that value, and the result is
 * reported to the subclass. The comparison uses the raw field text, while text() returns the
 * trimmed text.
 */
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
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.model.db.ProfileModel;

import java.util.function.Function;

import unnamed.LiveManager;
import unnamed.UserSession;

/**
 * A one-field editor of the stored profile: the field starts with the profile's value; onEdited tells whether it
 * differs from that value after each edit; the save button calls onSave, which sends 10014 to the manager.
 */
abstract class TextEditDC extends PageDisplayController {
    private final EditText edit;

    TextEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, Function<ProfileModel, String> stored) {
        super(manager, inflater, container);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ProfileModel profile = UserSession.getProfileModel();
        // The getter is applied twice. A missing profile or a null value starts the field empty,
        // so original is never null.
        final String original = profile != null && stored.apply(profile) != null ? stored.apply(profile) : "";
        edit = new EditText(context);
        // The field is filled before the watcher is added, so filling it does not call onEdited.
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
                // Untrimmed text is compared, so for a stored "abc", typing "abc " counts as
                // changed even though text() returns "abc".
                onEdited(!TextUtils.equals(s, original));
            }
        });
        root.addView(edit);
        TextView save = new TextView(context);
        save.setText(R.string.save);
        save.setOnClickListener(v -> onSave());
        root.addView(save);
        setRootView(root);
    }

    abstract void onEdited(boolean changed);

    /**
     * Subclasses may override this; by default it only posts 10014, and the manager reads the
     * value back through the subclass getter.
     */
    void onSave() {
        manager.sendEmptyMessage(10014);
    }

    String text() {
        return edit.getText().toString().trim();
    }
}
