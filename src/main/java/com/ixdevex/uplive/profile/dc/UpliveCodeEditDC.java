package com.ixdevex.uplive.profile.dc;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.db.ProfileModel;

import unnamed.LiveManager;

/**
 * The user code (Up number) editor. The field starts with the stored value; hasChanged tells whether it was edited since; the
 * save button sends 10014 to the manager.
 */
public class UpliveCodeEditDC extends TextEditDC {
    public static boolean hasChanged;

    public UpliveCodeEditDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container, ProfileModel::getUpliveCode);
        hasChanged = false;
    }

    @Override
    void onEdited(boolean changed) {
        hasChanged = changed;
    }

    public String getUpliveCode() {
        return text();
    }
}
