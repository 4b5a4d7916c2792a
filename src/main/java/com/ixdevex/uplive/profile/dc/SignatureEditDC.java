package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.BindMobileRightUtils;

import unnamed.LiveManager;

/**
 * The signature editor. The field starts with the stored value; hasChanged tells whether it was edited since; the
 * save button sends 10014 to the manager.
 */
public class SignatureEditDC extends TextEditDC {
    public static boolean hasChanged;

    public SignatureEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container, ProfileModel::getSignature);
        hasChanged = false;
    }

    @Override
    void onEdited(boolean changed) {
        hasChanged = changed;
    }

    public String getSignature() {
        return text();
    }

    /** The server wants a bound phone before the signature can change. */
    public void showBindMobile() {
        BindMobileRightUtils.showBindMobileDialog(manager, R.string.bind_mobile_message);
    }
}
