package com.ixdevex.uplive.main.search.search2;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseSimpleActivity;

/**
 * Search screen: hosts Search2Fragment (titles, history, live rooms, top users and rooms).
 */
public class Search2Activity extends BaseSimpleActivity {

    @Override
    public BaseFragment createFragment() {
        return Search2Fragment.newInstance();
    }
}
