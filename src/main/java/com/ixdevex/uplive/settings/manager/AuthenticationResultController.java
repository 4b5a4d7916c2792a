/*
 * Shows and obtains the outcome of real-name verification. The constructor picks a path from the
 * launch intent. A non-empty name submits name, cert and mobile through CertifyEngine. Otherwise
 * an already verified user sees success at once. Otherwise the CertifyParam response is queried
 * directly when the intent is a face-verify result, or it starts face verification whose success
 * triggers the query. Outcomes arrive in handleMessage as message 101; they set the success or
 * failure view, log an analytics event and may request a profile refresh. onResume and
 * handleNewIntent re-query when the view was left waiting for an external result.
 */
package com.ixdevex.uplive.settings.manager;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.base.BaseUpActivity;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.init.login.engine.ThirdPartyLogin;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.ProfileModel;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.UpUserCertifyGet;
import com.ixdevex.uplive.settings.engine.CertifyEngine;
import com.ixdevex.uplive.settings.ui.AuthenticationActivity;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.AuthenticationResultHolder;
import unnamed.BaseItemHolder;
import unnamed.CertifyResultModel;
import unnamed.FaceVerifyHelper;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.RequestConfig;
import unnamed.UserPreferences;
import unnamed.VerifyCallback;

public class AuthenticationResultController  extends LiveManager {
	private AuthenticationResultHolder resultView;

	private CertifyEngine authEngine;

	/**
	 * certifyResponse, certName and certNo are filled only on the path without a name, so later
	 * re-queries from onResume and handleNewIntent do nothing after a direct submission.
	 */
	private UpUserCertifyGet.Response certifyResponse;

	private String certName;

	private String certNo;

	private boolean needAutoBack;

	/**
	 * Set only by a success under message 101; finishAuthActivity checks it.
	 */
	private boolean authenticated = false;

	private String logTag = "AuthenticationResult";

	/**
	 * True only until the first onPause. Nothing sets it back, so every later onResume may
	 * re-query.
	 */
	private boolean active = true;

	public AuthenticationResultController(BaseFragment fragment, LayoutInflater inflater, ViewGroup container) {
		super(fragment, inflater, container);
		resultView = new AuthenticationResultHolder(this, inflater, container);
		setMainDC(resultView);

		authEngine = new CertifyEngine(this);
		String name = context.getIntent().getStringExtra("name");
		String cert = context.getIntent().getStringExtra("cert");
		String mobile = context.getIntent().getStringExtra("mobile");
		needAutoBack = getContext().getIntent().getBooleanExtra("needAutoBack", false);
		if (!TextUtils.isEmpty(name)) {
			// Posted so the view changes after the constructor has returned, and before the
			// submission's result (sent from a worker thread) can arrive.
			post(new Runnable() {
				@Override
				public void run() {
					//等待结果通知
					resultView.showWaitingResult();
				}
			});
			authEngine.submitRealName(name, cert, mobile);
		} else {

			//如果已经实名认证,直接弹实名认证成功框
			if (UserPreferences.isRealNameAuthed()) {
				post(new Runnable() {
					@Override
					public void run() {
						resultView.showSuccess();
					}
				});
				// Returning here skips reading CertifyParam, which leaves certifyResponse null.
				return;
			}

			//等待结果通知
			post(new Runnable() {
				@Override
				public void run() {
					//等待结果通知
					resultView.showWaitingResult();
				}
			});
			certifyResponse = (UpUserCertifyGet.Response) context.getIntent().getSerializableExtra("CertifyParam");
			boolean authResult = FaceVerifyHelper.isResultIntent(getContext().getIntent());
			certName = context.getIntent().getStringExtra("certName");
			certNo = context.getIntent().getStringExtra("certNo");
			// A face-verify result intent means verification already ran, so the result is queried
			// now. The waiting flag is cleared so onResume and handleNewIntent do not query again.
			if (authResult) {
				Logger.d(logTag, "authResult true need query and response " + (certifyResponse != null));
				resultView.setWaitForResult(false);
				//查询认证结果
				if (certifyResponse != null) {
					showloading();
					authEngine.queryCertifyResult(certifyResponse.getCertifyId(), certName, certNo);
				}
			} else {
				String bizCode = context.getIntent().getStringExtra("bizCode");
				// A null or empty bizCode is passed on as an empty string.
				if (TextUtils.isEmpty(bizCode)) {
					bizCode = "";
				}
				//阿里实名认证
				if (certifyResponse != null) {
					// Verification starts only when CertifyParam is present; without it the
					// waiting view stays up and nothing is queried.
					FaceVerifyHelper.startVerify(getContext(), new VerifyCallback() {
						// Marks the view as waiting, so that coming back through onResume after a
						// pause, or through handleNewIntent, runs the query.
						@Override
						public void onWaitForResult() {
							resultView.setWaitForResult(true);
						}

						@Override
						public void onError() {
							showToastSys(R.string.zmxy_auth_error);
						}

						@Override
						public void onSuccess() {
							showloading();
							authEngine.queryCertifyResult(certifyResponse.getCertifyId(), certName, certNo);
						}

						// Cancelling leaves the waiting view and the waiting flag as they are.
						@Override
						public void onCancel() {

						}
					}, bizCode, certifyResponse.getCertifyId(), certifyResponse.getCertifyUrl());
				}

			}
		}
	}

	@Override
	public BaseItemHolder getDC() {
		return mainDC;
	}

	@Override
	public void handleMessage(Message msg) {
		// Under 101, msg.obj must be a CertifyResultModel or a ResponseBaseModel. There is no
		// catch here, so null or another type throws.
		switch (msg.what) {
			case 10000:
				dismissLoading();
				showToastLong(context.getString(R.string.net_error));
				break;
			case 101:    //实名认证结果
				Object object = msg.obj;
				if (object instanceof CertifyResultModel) {
					dismissLoading();
					CertifyResultModel model = (CertifyResultModel) msg.obj;
					// Both object types map codes the same way. Bound or already bound marks the
					// profile verified, shows success and refreshes the profile. Already used
					// shows a failure with false and no refresh. Anything else shows the generic
					// error with true and refreshes. Each case logs a certification_result event
					// with key_1 set to success or failure.
					switch (model.getCode()) {
						case SC_ZMXY_AUTH_BIND_SUCCESS:    //验证成功
						case SC_ZMXY_AUTH_HAS_BIND: {
							UserPreferences.getProfileModel().setUserRealNameAuth(1);
							resultView.showSuccess();
							NickEditEngine nickEditEngine = new NickEditEngine(this);
							nickEditEngine.requestProfile(UserPreferences.getUserId());
							Map<String, String> mapCreate = new HashMap<>();
							mapCreate.put("key_1", "success");
							AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "certification_result",
									mapCreate));
							authenticated = true;
							// Only this branch finishes the screen on success when needAutoBack is
							// set. The ResponseBaseModel branch below does not, and it also never
							// calls dismissLoading.
							if (needAutoBack) {
								getContext().finish();
							}
						}
						break;
						case SC_ZMXY_AUTH_HAS_BEEN_USEED: {    //用户已使用过
							resultView.showFailure(context.getString(R.string.auth_info_was_used), false);
							Map<String, String> map = new HashMap<>();
							map.put("key_1", "failure");
							AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "certification_result", map));
						}
						break;
						case SC_ZMXY_AUTH_ERROR:    //验证失败
						default:    //都是失败的
						{
							NickEditEngine nickEditEngine = new NickEditEngine(this);
							nickEditEngine.requestProfile(UserPreferences.getUserId());
							resultView.showFailure(context.getString(R.string.zmxy_auth_error), true);
							Map<String, String> map = new HashMap<>();
							map.put("key_1", "failure");
							AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "certification_result",
									map));
						}
					}
				} else {
					ResponseBaseModel model = (ResponseBaseModel) msg.obj;
					switch (model.getCode()) {
						case SC_ZMXY_AUTH_BIND_SUCCESS:    //验证成功
						case SC_ZMXY_AUTH_HAS_BIND: {
							UserPreferences.getProfileModel().setUserRealNameAuth(1);
							resultView.showSuccess();
							NickEditEngine nickEditEngine = new NickEditEngine(this);
							nickEditEngine.requestProfile(UserPreferences.getUserId());
							Map<String, String> mapCreate = new HashMap<>();
							mapCreate.put("key_1", "success");
							AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "certification_result",
									mapCreate));
							authenticated = true;
						}
						break;
						case SC_ZMXY_AUTH_HAS_BEEN_USEED: {    //用户已使用过
							resultView.showFailure(context.getString(R.string.auth_info_was_used), false);
							Map<String, String> map = new HashMap<>();
							map.put("key_1", "failure");
							AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "certification_result", map));
						}
						break;
						case SC_ZMXY_AUTH_ERROR:    //验证失败
						default:    //都是失败的
						{
							NickEditEngine nickEditEngine = new NickEditEngine(this);
							nickEditEngine.requestProfile(UserPreferences.getUserId());
							resultView.showFailure(context.getString(R.string.zmxy_auth_error), true);
							Map<String, String> map = new HashMap<>();
							map.put("key_1", "failure");
							AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "certification_result",
									map));
						}
						break;
					}
				}
				break;
			// The ProfileModel is stored through UserPreferences and also saved asynchronously
			// through ThirdPartyLogin.
			case 10015:    //保存用户信息
				UserPreferences.saveProfileModelFull((ProfileModel) msg.obj);
				ThirdPartyLogin.saveProfileAsync((ProfileModel) msg.obj);
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Example: face verification opens another app and onPause clears active. When the user
		// returns, onResume finds the view waiting, clears the flag and queries once. A second
		// resume finds the flag false and does nothing.
		if (!active && resultView.isWaitForResult()) {
			Logger.d(logTag, "isWaitForResult need query and response " + (certifyResponse != null));
			resultView.setWaitForResult(false);
			//查询认证结果
			if (certifyResponse != null) {
				showloading();
				authEngine.queryCertifyResult(certifyResponse.getCertifyId(), certName, certNo);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		active = false;
	}

	/**
	 * Only after a success, this finishes the first AuthenticationActivity found in
	 * AppConfig.activityList.
	 */
	public void finishAuthActivity() {
		if (authenticated) {
			for (BaseUpActivity activity : AppConfig.activityList) {
				if (activity instanceof AuthenticationActivity) {
					activity.finish();
					break;
				}
			}
		}
	}

	public void handleNewIntent(Intent intent) {
		// authResult is only logged. The query depends only on the waiting flag, which is cleared
		// first so a repeated intent does not query twice.
		boolean authResult = FaceVerifyHelper.isResultIntent(intent);
		Logger.d(logTag, "isWaitForResult " + resultView.isWaitForResult() + " authResult " + authResult
				+ " need query and response " + (certifyResponse != null));
		if (resultView.isWaitForResult()) {
			resultView.setWaitForResult(false);
			//查询认证结果
			if (certifyResponse != null) {
				showloading();
				authEngine.queryCertifyResult(certifyResponse.getCertifyId(), certName, certNo);
			}
		}
	}
}
