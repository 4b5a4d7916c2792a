package com.ixdevex.uplive.main.home;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixdevex.uplive.base.BaseUpActivity;

/**
 * The main screen: hosts MainFragment.
 */
public class MainActivity extends BaseUpActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, MainFragment.newInstance()).commit();
        }
    }

    /** The home page decides: it closes the app only on a second back press within 3 s (MainDC.handleBackPress). */
    @Override
    public void onBackPressed() {
        for (Fragment page : getSupportFragmentManager().getFragments()) {
            if (page instanceof MainFragment && !((MainFragment) page).onBackPressed()) return;
        }
        super.onBackPressed();
    }
}
