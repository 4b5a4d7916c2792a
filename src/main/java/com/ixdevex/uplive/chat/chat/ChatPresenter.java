/*
 * Presenter for one-to-one chat that hands its network work to helpers: LiveEngine for gift shop,
 * backpack and balance requests and gift purchases, NickEditEngine for profile and remark, and an
 * ImAuthDao for user feedback. The partner uid comes from the held UserInfo, which setUserInfo can
 * replace later, and is 0 while no user is set. Results and errors are reported through the
 * LiveManager passed in as toaster.
 */
package com.ixdevex.uplive.chat.chat;

import com.aig.ludoup.R;
import com.ixdevex.uplive.chat.chat.base.ChatBasePresenter;
import com.ixdevex.uplive.chat.dao.ImAuthDao;
import com.ixdevex.uplive.chat.model.ChatModel;
import com.ixdevex.uplive.chat.model.UserInfo;
import com.ixdevex.uplive.live.engine.LiveEngine;
import com.ixdevex.uplive.net.ResponseCallbacks;
import com.ixdevex.uplive.profile.engine.NickEditEngine;
import com.ixdevex.uplive.proto.ImUserFeedback;
import com.ixdevex.uplive.proto.MallGiftLabelListSimple;
import com.ixdevex.uplive.proto.PackInfoValid;
import com.ixdevex.uplive.proto.ResultResponse;

import unnamed.LiveManager;
import unnamed.GiftInfo;
import unnamed.ImAuthSource;
import unnamed.GiftLoadRequest;
import unnamed.SystemUserFactory;
import unnamed.UserPreferences;

/**
 * 单聊presenter
 */

public class ChatPresenter extends ChatBasePresenter<ChatModel> {

	private ImAuthSource chatDao;

	private UserInfo userInfo;

	private LiveEngine liveEngine;


	public ChatPresenter(LiveManager toaster, UserInfo userInfo) {
		super(toaster);
		chatDao = new ImAuthDao(toaster.getContext());
		liveEngine = new LiveEngine(toaster);
		setUserInfo(userInfo);
	}

	@Override
	public int getChatType() {
		return 0;
	}

	@Override
	public long getChatWithUid() {
		// Returns 0 when no user is set, so every request below that takes the partner uid would
		// then send 0.
		return null != userInfo ? userInfo.getUid() : 0;
	}

	public void loadUserData() {
		liveEngine.requestGiftoBalance(UserPreferences.getUserId(), false);
	}

	public void loadProfile() {
		// A new engine is built for each call, as in updateRemark.
		NickEditEngine editEngine = new NickEditEngine(toaster);
		editEngine.requestProfile(getChatWithUid(), false);
	}

	public void handleEvent(GiftInfo giftInfo) {
		liveEngine.buyGift(giftInfo);
	}

	public void loadGiftAndPackInfo() {
		// 系统用户不请求商店和背包
		if (null != userInfo && SystemUserFactory.isSystemUid(userInfo.getUid())) {
			return;
		}
		GiftLoadRequest httpRequest = new GiftLoadRequest();
		MallGiftLabelListSimple.Request request = MallGiftLabelListSimple.Request.newBuilder().setScene(1).build();
		httpRequest.setRequest(request);
		httpRequest.setShowLoading(false);
		//请求商店
		liveEngine.getGiftLabelListOrSimple(httpRequest);
		//请求背包
		PackInfoValid.Request request2 = PackInfoValid.Request.newBuilder().setScene(1).build();
		liveEngine.getPackInfoValid(request2);

		//请求礼物金额
		liveEngine.requestGiftoBalance(UserPreferences.getUserId(), false);
	}

	public void updateRemark(String title) {
		NickEditEngine editEngine = new NickEditEngine(toaster);
		editEngine.updateRemark(getChatWithUid(), true, title);
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void submitFeedback(final int type, String input) {

		ImUserFeedback.Request.Builder request = ImUserFeedback.Request.newBuilder()
				.setType(type)
				.setVipUid(getChatWithUid());

		// Only type 2 carries the free-text description; other types send just the type and the
		// partner uid.
		if (type == 2) {
			request.setDescription(input);
		}

		chatDao.sendUserFeedback(request.build(), new ResponseCallbacks.DataCallback<ResultResponse.Code>() {
			@Override
			public void onData(ResultResponse.Code o) {
				// Each known type maps to its own message code (0 to 9, 1 to 10, 2 to 11); any
				// other type sends no message on success.
				switch (type) {
					case 0:
						toaster.sendEmptyMessage(9);
						break;
					case 1:
						toaster.sendEmptyMessage(10);
						break;
					case 2:
						toaster.sendEmptyMessage(11);
						break;
				}
			}
		}, new ResponseCallbacks.ErrorCallback() {
			@Override
			public void onError(Object extras) {
				// Any failure shows the same network error toast, whatever the feedback type.
				toaster.showToastSys(R.string.net_error);
			}
		});
	}

}
