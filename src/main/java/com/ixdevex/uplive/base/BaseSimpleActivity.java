package com.ixdevex.uplive.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.ixdevex.base.BaseFragment;

/**
 * An activity that shows one fragment filling the screen: the one createFragment (or
 * instantiateFragment) returns.
 */
public class BaseSimpleActivity<F extends BaseFragment> extends BaseUpActivity {
    public BaseFragment fragment;
    public BaseFragment contentFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        BaseFragment f = createFragment();
        if (f != null) {
            fragment = contentFragment = f;
            getSupportFragmentManager().beginTransaction().replace(container.getId(), f).commitNowAllowingStateLoss();
        }
    }

    /** The fragment to show; by default the typed one from instantiateFragment. */
    public BaseFragment createFragment() {
        return instantiateFragment();
    }

    public F instantiateFragment() {
        return null;
    }

    /** Whether the page keeps the status bar (is not full screen). */
    public boolean keepStatusBar() {
        return true;
    }
}
