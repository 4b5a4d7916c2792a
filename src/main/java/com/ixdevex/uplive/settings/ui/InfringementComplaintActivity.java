package com.ixdevex.uplive.settings.ui;

import com.ixdevex.uplive.report.ui.ReportActivity;

/**
 * The infringement complaint of the about page: the report form (reason, description, picture)
 * with no reported user (target id 0), so the complaint goes to the operator.
 */
public class InfringementComplaintActivity extends ReportActivity {
}
