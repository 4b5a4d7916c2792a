/*
 * Drives the signature edit screen through handleMessage. A back request hides the keyboard and
 * asks whether to save. A confirmed save is checked locally for sensitive words and then sent as a
 * profile update. The response code picks a toast, a bind-mobile prompt, or the success path,
 * which stores the signature, posts an event and finishes the screen a second later. The static
 * SignatureEditDC.hasChanged flag is cleared both on discard and on success.
 */
package com.ixdevex.uplive.profile.manager;

import android.content.DialogInterface;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.profile.dc.SignatureEditDC;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.ProfileSet;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.SensitiveWordChecker;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.BalanceRefreshEvent;
import unnamed.BaseItemHolder;
import unnamed.EventBusUtils;
import unnamed.KeyboardUtil;
import unnamed.LiveManager;
import unnamed.UserPreferences;

public class SignatureEditManager extends LiveManager{
	/**
	 * Public so code outside this class can post the back request; WHAT_FINISH stays private and
	 * is sent only after a successful save.
	 */
	public static final int WHAT_BACK = 1000;
	private static final int WHAT_FINISH = 10005;
	private SignatureEditDC dc;
	private NickEditEngine engine;

	public SignatureEditManager(BaseFragment baseFragment, LayoutInflater inflater, ViewGroup container) {
		super(baseFragment, inflater, container);
		dc = new SignatureEditDC(this, inflater, container);
		setMainDC(dc);
		engine = new NickEditEngine(this);
	}

	@Override
	public BaseItemHolder getDC() {
		return dc;
	}

	@Override
	public void handleMessage(Message msg) {
		// Read on every message and made final for the dialog listener. An empty field becomes a
		// single space, so clearing the signature sends " " rather than an empty string.
		final String signature = TextUtils.isEmpty(dc.getSignature()) ? " " : dc.getSignature();
		switch (msg.what) {
			case WHAT_BACK:
				KeyboardUtil.hideKeyboard(context);
				// The first listener discards the edit and finishes; the second runs the local
				// check and then posts 10014.
				showAlert(R.string.query_is_save_change, 0, R.string.cancel, R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						SignatureEditDC.hasChanged = false;
						getContext().finish();
					}
				}, new DialogInterface.OnClickListener() {
					@Override
					@Instrumented
					public void onClick(DialogInterface dialog, int which) {
						VdsAgent.onClick(this, dialog, which);
						// A match only shows a toast and leaves the screen open without sending
						// anything.
						if (SensitiveWordChecker.containsSensitiveWord(signature)) {
							showToastShort(R.string.edit_sensitive);
						} else {
							// Goes through the message queue to case 10014 instead of calling the
							// engine here.
							sendEmptyMessage(10014);
						}
					}
				});
				break;
			case 10014:
				// The loading indicator is dismissed again in case 10013 or 10000.
				showloading();
				engine.updateProfile(ProfileSet.Request.newBuilder().setSignature(signature).build());
				break;
			case 10013:
				dismissLoading();
				ResponseBaseModel rbm = (ResponseBaseModel) msg.obj;
				if (rbm == null) {
					showToastShort(R.string.net_error);
					return;
				} else if (rbm.code == ResultResponse.Code.SC_SUCCESS) {
					SignatureEditDC.hasChanged = false;
					// Stores the field text as getSignature returns it, not the space-substituted
					// value that was sent.
					UserPreferences.setSignatureValue(dc.getSignature());
					BalanceRefreshEvent event = new BalanceRefreshEvent();
					event.setType("SIGIN_EDIT_EVENT");
					EventBusUtils.post(event);
					showToastShort(R.string.sign_edit_success);
					// Finishing waits 1000 ms and goes through WHAT_FINISH, so the success toast
					// is shown first.
					postDelayed(new Runnable() {
						@Override
						public void run() {
							sendEmptyMessage(WHAT_FINISH);
						}
					}, 1000);
				} else if (rbm.getCode() == ResultResponse.Code.SC_SENSITIVE_CONTENT) {
					showToastShort(R.string.edit_sensitive);
				} else if(rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_SIGNATURE_OVER_LONG){
					showToastShort(R.string.sign_too_long);
				} else if (rbm.getCode() == ResultResponse.Code.SC_ACCOUNT_HAVE_NO_BIND_MOBILE) {
					dc.showBindMobile();
				}else {
					showToastShort(R.string.net_error);
				}
				break;
			case WHAT_FINISH:
				getContext().finish();
				break;
			case 10000:
				dismissLoading();
				showToastShort(R.string.net_error);
				break;
		}
	}

}
