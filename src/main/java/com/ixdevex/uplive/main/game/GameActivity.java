package com.ixdevex.uplive.main.game;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/**
 * The games list as a screen of its own (GameFragment; its list shows the toolbar when hosted
 * here).
 */
public class GameActivity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return GameFragment.Companion.createInstance();
    }
}
