package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.BindMobileRightUtils;
import com.ixdevex.uplive.utils.SensitiveWordChecker;

import unnamed.LiveManager;

/**
 * The nickname editor. The field starts with the stored value; nickChanged tells whether it was edited since; the
 * save button sends 10014 to the manager unless the name holds a sensitive word.
 */
public class NickEditDC extends TextEditDC {
    public static boolean nickChanged;

    public NickEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container, ProfileModel::getUsername);
        nickChanged = false;
    }

    @Override
    void onEdited(boolean changed) {
        nickChanged = changed;
    }

    @Override
    void onSave() {
        if (SensitiveWordChecker.containsSensitiveWord(getNickname())) {
            manager.showToastShort(R.string.edit_sensitive);
        } else {
            super.onSave();
        }
    }

    public String getNickname() {
        return text();
    }

    /** The server wants a bound phone before the name can change. */
    public void showBindMobileDialog() {
        BindMobileRightUtils.showBindMobileDialog(manager, R.string.bind_mobile_message);
    }
}
