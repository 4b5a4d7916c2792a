/*
 * Popup shown for a VIP upgrade. Its title formats a string resource with the user's VIP grade and
 * renders the result as HTML, and its body shows the text passed in. One button dismisses the
 * dialog; the other launches VipGradeActivity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.profile.ui.VipGradeActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class VipUpgradeDialog extends Dialog implements View.OnClickListener {
    public VipUpgradeDialog(@NonNull Context context, String upgradeDialog) {
        super(context, R.style.popupdialog);
        setContentView(R.layout.dialog_vip_push);

        // The title and content views are found by ids from a library R class rather than the
        // app's R, so dialog_vip_push must declare views with those ids.
        TextView vTitle = this.findViewById(com.facebook.R.id.title);
        vTitle.setText(Html.fromHtml(SafeStringFormatter.format(context.getString(R.string.vip_upgrade_dialog_title),
                UserSession.getUserVipGrade())));
        ((TextView) findViewById(com.facebook.R.id.content)).setText(upgradeDialog);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.jump_to_vip).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.close) {
            dismiss();
        } else if (id == R.id.jump_to_vip) {
            // Launching the activity leaves the dialog open; only the close button dismisses it.
            ActivityLauncher.launch(getContext(), VipGradeActivity.class);
        }
    }
}
