package unnamed;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.settings.ui.AuthenticationActivity;

/**
 * The real-name verification result page (AuthenticationResultController): waiting for the result,
 * verified, or failed with the reason. A failure that can be retried offers the form again; the
 * other outcomes close the page. waitForResult marks a verification whose result is queried when
 * the user comes back.
 */
public class AuthenticationResultHolder extends BaseItemHolder {
    private final ProgressBar progress;
    private final TextView status;
    private final Button action;
    private boolean waitForResult;

    public AuthenticationResultHolder(@NonNull LiveManager presenter, @NonNull LayoutInflater inflater, ViewGroup parent) {
        super(presenter, inflater, parent);
        LinearLayout root = new LinearLayout(presenter.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        progress = new ProgressBar(presenter.getContext());
        status = new TextView(presenter.getContext());
        status.setGravity(Gravity.CENTER);
        action = new Button(presenter.getContext());
        action.setVisibility(View.GONE);
        root.addView(progress);
        root.addView(status);
        root.addView(action);
        view = root;
    }

    @Override
    public void bindData() {
    }

    public void showWaitingResult() {
        progress.setVisibility(View.VISIBLE);
        status.setText(R.string.auth_result_waiting);
        action.setVisibility(View.GONE);
    }

    public void showSuccess() {
        progress.setVisibility(View.GONE);
        status.setText(R.string.auth_result_success);
        action.setText(R.string.confirm);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> presenter.getContext().finish());
    }

    /** retry: the button opens the verification form again; otherwise it closes the page. */
    public void showFailure(String msg, boolean retry) {
        progress.setVisibility(View.GONE);
        status.setText(msg);
        action.setText(retry ? R.string.auth_retry : R.string.confirm);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            if (retry) {
                Navigator.startActivity(presenter.getContext(), AuthenticationActivity.class, (android.os.Bundle) null);
            }
            presenter.getContext().finish();
        });
    }

    public boolean isWaitForResult() {
        return waitForResult;
    }

    public void setWaitForResult(boolean waitForResult) {
        this.waitForResult = waitForResult;
    }
}
