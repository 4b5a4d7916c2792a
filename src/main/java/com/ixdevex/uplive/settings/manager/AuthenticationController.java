/*
 * Handles the real-name submission step. Message 100 carries the entered CertifyInfo, and either
 * starts certification through CertifyEngine or forwards the details to
 * AuthenticationResultActivity. Message 101 carries a CertifyResult. It then opens the result
 * screen, forces a re-login, marks the profile as already verified, or shows an error. The bizCode
 * chosen under 100 is kept in a field and passed on under 101. Any exception in either path is
 * caught and logged.
 */
package com.ixdevex.uplive.settings.manager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.AppInitializer;
import com.ixdevex.uplive.init.login.ui.LoginActivity;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.settings.engine.CertifyEngine;
import com.ixdevex.uplive.settings.ui.AuthenticationResultActivity;

import unnamed.ActivityLauncher;
import unnamed.AuthUtil;
import unnamed.BaseItemHolder;
import unnamed.CertifyInfo;
import unnamed.CertifyResult;
import unnamed.FaceVerifyHelper;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.RealNameAuthHolder;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

public class AuthenticationController extends LiveManager {
	private RealNameAuthHolder authView;

	private CertifyEngine authEngine;

	/**
	 * Set while handling message 100 and reused under 101, so a 101 with no prior 100 forwards
	 * null.
	 */
	private String bizCode;

	private boolean needAutoBack;

	private String logTag = "Authentication";

	public AuthenticationController(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
		super(fragment, inflater, container);
		authView = new RealNameAuthHolder(this, inflater, container);
		setMainDC(authView);
		authEngine = new CertifyEngine(this);
		// Read once from the hosting activity's intent and forwarded to the result screen.
		needAutoBack = getContext().getIntent().getBooleanExtra("needAutoBack", false);
	}

	@Override
	public BaseItemHolder getDC() {
		return mainDC;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 100: {
					CertifyInfo info = (CertifyInfo) msg.obj;
					// Face verification applies when the region is restricted or face verify is
					// enabled. An empty version shows an error toast, and the value "FACE_SDK"
					// shows an install prompt instead of starting certification.
					if (UserPreferences.isRegionRestricted()
							|| AuthUtil.isFaceVerifyEnabled()) {
						bizCode = FaceVerifyHelper.getVersion(getContext());
						Logger.d(logTag, "bizCode " + bizCode);
						if (TextUtils.isEmpty(bizCode)) {
							showToastSys(R.string.zmxy_auth_error);
						} else {
							if (bizCode.equals("FACE_SDK")) {
								showAlert(R.string.install_ali_app);
							} else {
								showloading();
								authEngine.startCertify(bizCode, info.getName(), info.getCert(), info.getMobile(), getString(R.string.alpverify_url));
							}
						}
					} else {
						// Otherwise the entered details go to the result screen under the keys
						// name, cert, mobile and needAutoBack, the same keys
						// AuthenticationResultController reads to submit them itself, and this
						// screen finishes.
						Bundle bundle = new Bundle();
						bundle.putString("name", info.getName());
						bundle.putString("cert", info.getCert());
						bundle.putString("mobile", info.getMobile());
						bundle.putBoolean("needAutoBack", needAutoBack);
						Navigator.startActivity(context, AuthenticationResultActivity.class, bundle);
						context.finish();
					}
				}
				break;
				case 101: {
					dismissLoading();

					CertifyResult result = (CertifyResult) msg.obj;
					// Success also needs a non-null certify response. This branch passes
					// CertifyParam, bizCode, certName and certNo, the keys
					// AuthenticationResultController reads from its intent, and leaves this screen
					// open.
					if (result != null && ResultResponse.Code.SC_SUCCESS == result.getCode() && result.getCertifyResponse() != null) {
						Logger.d(logTag, "Authentication success");
						Bundle bundle = new Bundle();
						bundle.putSerializable("CertifyParam", result.getCertifyResponse());
						bundle.putString("bizCode", bizCode);
						bundle.putString("certName", result.getCertInfo().getCertName());
						bundle.putString("certNo", result.getCertInfo().getCertNo());
						bundle.putBoolean("needAutoBack", needAutoBack);
						Navigator.startActivity(context, AuthenticationResultActivity.class, bundle);
					} else if (result != null && ResultResponse.Code.SC_UNDER_AGE_ERROR == result.getCode()) {
						// The dismiss listener logs out, sets the relogin flag and restarts at the
						// login screen with the task cleared.
						showAlertSingleBtn(SafeStringFormatter.format(getString(R.string.auth_forbidden), UserPreferences.getUserCode())).setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								AppInitializer.getInstance().logout(getContext());
								AppConfig.needRelogin = true;
								Navigator.startActivityClearTask(getContext(), LoginActivity.class, null);
							}
						});
					} else if (result != null && ResultResponse.Code.SC_ZMXY_AUTH_HAS_BIND == result.getCode()) {
						// Already bound: the profile is marked verified. The result screen opens
						// with no bundle only when needAutoBack is false, and this screen finishes
						// in both cases.
						UserPreferences.getProfileModel().setUserRealNameAuth(1);
						if (!needAutoBack) {
							UserPreferences.getProfileModel().setUserRealNameAuth(1);
							ActivityLauncher.launch(getContext(), AuthenticationResultActivity.class);
						}
						getContext().finish();
					} else {
						Logger.d(logTag, "Authentication error " + (result == null ? "null" : result.getCode()));
						showToastSys(R.string.zmxy_auth_error);
					}
				}
				break;
				case 10000:
					dismissLoading();
					showNetErrorToast();
					break;
				default:
					break;
			}
		} catch (Exception e) {
			Logger.error(e);
		}
	}
}
