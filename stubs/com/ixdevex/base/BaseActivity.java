// Stand-in for the maker's base module: the base of the app's activities.
package com.ixdevex.base;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
