/*
 * Shows the signed-in user's grade as text: it inflates the GradeBinding layout and fills txtGrade
 * from the profile stored in UserSession, read once at creation.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.databinding.GradeBinding;
import com.ixdevex.uplive.model.db.ProfileModel;

import unnamed.UserSession;

/** The signed-in user's grade (level), from the stored profile. */
public class GradeActivity extends BaseUpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GradeBinding binding = GradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ProfileModel profile = UserSession.getProfileModel();
        // With no stored profile this shows Lv.0; a grade of 12 shows Lv.12.
        binding.txtGrade.setText("Lv." + (profile != null ? profile.getGrade() : 0));
    }
}
