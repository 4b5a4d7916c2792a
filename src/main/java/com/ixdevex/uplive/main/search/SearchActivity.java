package com.ixdevex.uplive.main.search;

import com.ixdevex.uplive.main.search.search2.Search2Activity;

/**
 * The search screen as the list pages open it; it is the Search2 screen.
 */
public class SearchActivity extends Search2Activity {
}
