/*
 * Shows a static guide screen. onCreate inflates the guide layout and adds a toolbar with the
 * guide title. getContainerView gives the base class the view with id layout.
 */
package com.ixdevex.uplive.profile.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.base.UpToolBar;

public class RankCloakingGuideActivity extends BaseUpActivity {

    @Override
    public View getContainerView() {

        return findViewById(R.id.layout);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rank_cloaking_guide);

        // The toolbar is built on the window's decor view, so it finds its views in the whole
        // inflated layout.
        new UpToolBar(getWindow().getDecorView(), this)
                .setTitle(R.string.rank_cloaking_guide);
    }
}
