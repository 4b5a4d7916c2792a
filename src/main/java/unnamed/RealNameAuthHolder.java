/*
 * Real-name verification page. It inflates its layout, and initViews wires the name and ID inputs,
 * the phone label and the submit button. Each edit to either input, and each onResume, re-runs the
 * check that enables submit. onResume also reloads the bound phone from UserSession, and submit
 * sends the entered data to the manager as message 100. initViews must run before onResume or any
 * text event, because the check reads the views that initViews assigns.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.settings.ui.BindMobileActivity;
import com.ixdevex.uplive.widget.UpEditText;

//实名认证
public class RealNameAuthHolder extends PageDisplayController implements TextWatcher {
    private UpEditText realNameInput;
    private UpEditText idNumberInput;
    private TextView phoneText;
    private Button commitButton;
    private String boundPhone;

    public RealNameAuthHolder(@NonNull LiveManager manager, @NonNull LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        inflateView(R.layout.authentication, inflater, container);
    }

    private void updateSubmitState() {
        // Requires a name and an ID that are non-blank after trimming, plus any phone text; a name
        // of three spaces trims to length 0 and keeps the button disabled.
        if (realNameInput.getText().toString().trim().length() > 0 && idNumberInput.getText().toString().trim().length() > 0 &&
                phoneText.getText().length() > 0 ) {
            commitButton.setEnabled(true);
        } else {
            commitButton.setEnabled(false);
        }
    }

    @Override
    public void initViews() {
        new UpToolBar(rootView, manager.context).setTitle(R.string.authentication);
        realNameInput = rootView.findViewById(R.id.etRealName);
        /*设置编辑框初始光标位置*/
        realNameInput.setSelection(realNameInput.length());
        realNameInput.addTextChangedListener(this);
        idNumberInput = rootView.findViewById(R.id.etIDNumber);
        /*设置编辑框初始光标位置*/
        idNumberInput.setSelection(idNumberInput.length());
        idNumberInput.addTextChangedListener(this);
        phoneText = rootView.findViewById(R.id.tvPhoneNumber);
        commitButton = (Button) rootView.findViewById(R.id.btnCommit);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSubmitState();
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tvPhoneNumber:
                ActivityNavigator.startActivity(manager.context, BindMobileActivity.class);
                break;
            case R.id.btnCommit:
                CertifyInfo info = new CertifyInfo();
                // Name and ID are sent as typed, without the trimming that the enable check uses.
                info.name = realNameInput.getText().toString();
                info.cert = idNumberInput.getText().toString();
                // Sends the full stored phone, not the shortened text shown in the label.
                info.mobile = boundPhone;
                manager.sendMessage(manager.obtainMessage(100, info));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored phone the label gets this as its click listener, and onViewClick routes
        // its id to the bind screen; the empty text keeps submit disabled.
        if (TextUtils.isEmpty(UserSession.getUserPhone())) {
            //立即绑定
            phoneText.setOnClickListener(this);
            boundPhone = "";
            phoneText.setText("");
        } else {
            //已绑定
            phoneText.setOnClickListener(null);
            String userPhone = UserSession.getUserPhone();
            boundPhone = userPhone;
            // Drops the first four characters, so a 15-character stored phone shows its last 11; a
            // stored phone shorter than four characters makes substring throw
            // StringIndexOutOfBoundsException.
            phoneText.setText(userPhone.substring(4, userPhone.length()));
        }
        updateSubmitState();
    }
}
