package com.ixdevex.uplive.feed.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.aig.ludoup.R;

/**
 * The report-reason picker of feed posts and comments: a list of the report reasons; the index
 * picked is the report type handed to the listener.
 */
public class ReportDialog {

    public interface ReportListener {
        void onReport(DialogInterface dialog, int reason);
    }

    public static AlertDialog showReportDialog(Context context, final ReportListener listener) {
        if (context == null) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.profile_report)
                .setItems(R.array.report_reasons, (d, which) -> {
                    if (listener != null) {
                        listener.onReport(d, which);
                    }
                    d.dismiss();
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.show();
        return dialog;
    }
}
