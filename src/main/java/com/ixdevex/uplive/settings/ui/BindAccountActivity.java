package com.ixdevex.uplive.settings.ui;

/**
 * The account-binding screen the settings "bind mobile" row and the H5 "bindAccount" action open:
 * the bind-mobile page under the name its openers use.
 */
public class BindAccountActivity extends BindMobileActivity {
}
