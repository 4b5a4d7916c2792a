package com.ixdevex.uplive.profile.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;

/**
 * Shown instead of a profile when the tapped user is a mystery (invisible) user: the profile is
 * hidden; OK closes it. from says where it was opened (2: a fans list).
 */
public class MysteryUserDialog extends Dialog {

    public MysteryUserDialog(Context context, int from) {
        super(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView tips = new TextView(context);
        tips.setText(R.string.mystery_user_tips);
        root.addView(tips);
        TextView ok = new TextView(context);
        ok.setText(R.string.ok);
        ok.setGravity(Gravity.END);
        ok.setPadding(pad, pad, 0, 0);
        ok.setOnClickListener(v -> dismiss());
        root.addView(ok);
        setContentView(root);
    }
}
