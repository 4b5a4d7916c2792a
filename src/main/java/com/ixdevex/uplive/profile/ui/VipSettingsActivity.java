package com.ixdevex.uplive.profile.ui;

/**
 * The VIP privilege settings the H5 "vipPrivilegesSetting" action opens: the VIP privileges page
 * (VipGradeActivity), where the privileges are shown and set.
 */
public class VipSettingsActivity extends VipGradeActivity {
}
