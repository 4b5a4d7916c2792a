/*
 * A dialog that cannot be cancelled and shows an HTML-formatted VIP hint. The constructor turns
 * off the per-user showVipHint flag, so the hint is marked as seen once the dialog is built, even
 * if it is never shown. Close only dismisses. The VIP button dismisses, turns off showVipBadge and
 * opens the VIP grade screen.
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

public class VipHintDialog extends Dialog implements View.OnClickListener {
    public VipHintDialog(@NonNull Context context) {
        super(context, R.style.popupdialog);
        UserSession.getPrefs(UserSession.prefsName + UserSession.getUserId()).edit().putBoolean("showVipHint", false).apply();
        setContentView(R.layout.dialog_vip_update_hint);
        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.jump_to_vip).setOnClickListener(this);
        ((TextView) findViewById(com.facebook.R.id.content)).setText(Html.fromHtml(getContext().getString(R.string.vip_hint_2)));
        setCancelable(false);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Passes every click to VdsAgent before this class handles it.
        VdsAgent.onClick(this, v);
        int i = v.getId();
        if (i == R.id.close) {
            dismiss();
        } else if (i == R.id.jump_to_vip) {
            dismiss();
            // Uses the prefs name without the user id, unlike the constructor, so this flag is not
            // kept per user.
            UserSession.getPrefs(UserSession.prefsName).edit().putBoolean("showVipBadge", false).apply();
            ActivityLauncher.start(getContext(), VipGradeActivity.class);
        }
    }
}
