package com.ixdevex.uplive.profile.ui;

/** The rank list screen under the name the web bridge, the navigator and the live list open it by. */
public class RankActivity extends RankListActivity {
}
