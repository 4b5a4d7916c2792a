/*
 * Routes a list view's work through handler messages. The constructor builds a focus-list holder,
 * a live-list engine and a feed-list presenter, then starts a live-list load. handleMessage maps
 * each message code to calls among these three objects, toasts, or showing and dismissing the
 * loading indicator. Result codes go through handleResultCode, which decides whether a toast
 * appears. onResume sends message 102 once for the first full focus refresh, and on later resumes
 * prunes removed items.
 */
package unnamed;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.list.FeedListPresenter;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.main.focus.FocusLiveListFragment;
import com.ixdevex.uplive.main.livelist.LiveListBaseFragment;
import com.ixdevex.uplive.main.livelist.LiveListEngine;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.proto.BaseUserInfoOuterClass;
import com.ixdevex.uplive.proto.DynamicDelete;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;
import com.ixdevex.uplive.proto.DynamicList;
import com.ixdevex.uplive.proto.DynamicReport;
import com.ixdevex.uplive.proto.DynamicShare;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;

import java.util.List;

public class LiveListFeedHandler extends LiveListBaseFragment {

	private LiveListEngine liveListHolder;

	private FeedListPresenter feedListHolder;

	private FocusLiveListFragment focusHolder;

	private boolean firstLoad = true;

	/**
	 * focusHolder must exist before setMainDC receives it. The first live-list load starts here,
	 * before any resume.
	 */
	public LiveListFeedHandler(BaseFragment fragment, LayoutInflater inflater, ViewGroup rootView) {
		super(fragment, inflater, rootView);
		focusHolder = new FocusLiveListFragment(this, inflater, rootView, null);
		liveListHolder = new LiveListEngine(this);
		feedListHolder = new FeedListPresenter(this, null);
		setMainDC(focusHolder);
		liveListHolder.loadLiveList();
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			// Finishes the focus load, then requests the next feed page after focusHolder's last
			// rid, with vuid 0.
			case 0:
				focusHolder.onLoadFinished(true);
				feedListHolder.loadFeedList(DynamicList.Request.newBuilder().setLastRid(focusHolder.getLastRid()).setVuid(0L).build());
				break;

			// Passes the LiveHomeModel and arg1 to focusHolder, then loads the live list again.
			// Code 10093 runs the same reload after showing the network-error footer.
			case 10092:
				focusHolder.onDataLoaded((LiveHomeModel) msg.obj, msg.arg1);
				liveListHolder.loadLiveList();
				break;

			case 10093:
				focusHolder.onLoadFinished(false);
				focusHolder.showNetErrorFooter();
				liveListHolder.loadLiveList();
				break;

			// msg.obj must be an Integer. It is passed to loadFocusList with a fixed count of 50.
			case 103:
				focusHolder.onLoadFinished(true);
				liveListHolder.loadFocusList((Integer) msg.obj, 50);

				break;
			case 1:
				focusHolder.onLoadFinished(false);

				focusHolder.onRecommendResponse(((FeedHomeResponseModel) msg.obj).toFeedListResponse());
				break;
			case 5:
			case 29:
				focusHolder.onLoadFinished(false);
				focusHolder.addLoadMoreFooter();
				break;
			case 10000:

				focusHolder.onLoadFinished(false);
				dismissLoading();
				focusHolder.showNetErrorFooter();
				break;
			//关注
			case 10113:
				showloading();
				liveListHolder.followUser((Long) msg.obj);
				break;

			// A positive arg1 is used as the string resource id for the toast. Zero or a negative
			// value falls back to the generic failure text.
			case 10021:
				dismissLoading();
				int errorId = msg.arg1;
				if (errorId > 0) {
					showToastSys(errorId);
				} else {
					showToastSys(R.string.live_attention_failure);
				}
				break;

			// msg.obj must be a Long. It is added to focusHolder's recommend rids after the
			// success toast.
			case 10020:
				dismissLoading();
				showToastSys(R.string.live_attention_success);
				focusHolder.addRecommendRid((Long) msg.obj);

				break;

			case 10107:
				focusHolder.openLiveRoom((LiveListModel) msg.obj);
				break;

			// Full reset: the last rid becomes -1 and the list is cleared, then the focus list
			// reloads from 1 with 50 items. onResume sends this message once.
			case 102:
				focusHolder.setLastRid(-1L);
				EventBusUtils.post(new LiveSwitchEvent("LIVE_LIST_FOCUS_EMPTY", null));
				focusHolder.clearFocusList();
				focusHolder.onLoadFinished(true);
				focusHolder.setRefreshState(true);
				liveListHolder.loadFocusList(1, 50);
				break;
			case 10110:
				focusHolder.updateFocusHeader((FocusHeaderModel) msg.obj);
				break;
			case 10111:
				focusHolder.updateRecommendUsers((List) msg.obj);
				break;

			case 10112:
				focusHolder.refreshRecommendUsers();
				break;

			case 12:
				focusHolder.showMoreOptionsDeferred(((FeedListItem) msg.obj).getFeed());
				break;
			case 18:
				focusHolder.startShare((FeedInfoModel) msg.obj);
				break;
			case 20002:
				focusHolder.shareToChannelResult((FeedTopicItem) msg.obj);
				break;
			case 20003:
				showToastSys(R.string.live_share_error);
				break;

			case 20001:
				feedListHolder.getShareUrl((DynamicGetShareUrl.Request) msg.obj);
				break;

			case 16:
				feedListHolder.shareFeed((DynamicShare.Request) msg.obj);
				break;
			// A null obj shows nothing. Because the toast id is 0, a success stays silent and only
			// a not-exist code produces a toast.
			case 24:
				ResponseBaseModel shareRequestModel = (ShareRequestModel) msg.obj;
				if (shareRequestModel != null) {
					handleResultCode(shareRequestModel.getCode(), 0);
				}
				break;

			case 9:
				feedListHolder.likeFeed((FeedInfoModel) msg.obj);
				break;
			case 10:
				ResponseBaseModel feedLikeResult = (FeedLikeResult) msg.obj;
				if (feedLikeResult != null) {
					handleResultCode(feedLikeResult.getCode(), 0);
				}
				break;

			case 13:
				showloading();
				feedListHolder.reportFeed((DynamicReport.Request) msg.obj);
				break;
			case 14:
				dismissLoading();
				handleResultCode((ResultResponse.Code) msg.obj, R.string.report_success);
				break;
			case 15:
				dismissLoading();
				break;

			case 19:
				feedListHolder.deleteFeed((DynamicDelete.Request) msg.obj);
				break;

			case 20:
				focusHolder.showDeleteResult((ResultResponse.Code) msg.obj);
				break;

			case 21:
				showToastSys(R.string.feed_delete_fail);
				break;

			// cacheFeedList runs before the index lookup. If the model is not in
			// FeedPublishController.feedInfoList, indexOf returns -1 and that becomes its
			// position.
			case 28:
				FeedInfoModel feedInfoModel = (FeedInfoModel) msg.obj;
				focusHolder.cacheFeedList();
				feedInfoModel.setPosition(FeedPublishController.feedInfoList.indexOf(feedInfoModel));
				feedInfoModel.setFrom(4);
				Navigator.startActivity(getContext(), VideoDetailActivity.class, "feedinfo", feedInfoModel);
				break;
			/*usercard open user live*/
			case 10129:
				focusHolder.openUserLive(((BaseUserInfoOuterClass.BaseUserInfo) msg.obj));
				break;

			default:
				break;
		}
	}

	/**
	 * Only SC_DYNAMIC_NOT_EXIST_OR_DELETED produces a toast; every other error code stays silent.
	 */
	private void showCodeError(ResultResponse.Code code) {
		if (code == ResultResponse.Code.SC_DYNAMIC_NOT_EXIST_OR_DELETED) {
			showToastSys(R.string.feed_not_exist);
		}
	}

	/**
	 * A null code does nothing. On success, msgToastId is shown unless it is 0; any other code
	 * goes to showCodeError. Example: case 14 with SC_SUCCESS shows report_success, while case 10
	 * with SC_SUCCESS shows nothing.
	 */
	private void handleResultCode(ResultResponse.Code code, int msgToastId) {

		if (code == null) {
			return;
		}

		if (ResultResponse.Code.SC_SUCCESS == code) {
			if (msgToastId != 0) {
				showToastSys(msgToastId);
			}
		} else {
			showCodeError(code);
		}
	}

	public void pauseFocusList() {
		if (focusHolder != null) {
			focusHolder.pausePlayback();
		}
	}

	public void resumeFocusList() {
		if (focusHolder != null) {
			focusHolder.resumePlayback();
		}
	}

	@Override
	public BaseItemHolder getDC() {
		return focusHolder;
	}

	@Override
	public void onResume() {
		super.onResume();
		resumeFocusList();
		if (focusHolder != null) {
			focusHolder.onViewResume();
		}

		// The first resume sends message 102 instead of pruning. Later resumes remove removedItems
		// from the focus list when both it and focusHolder are set.
		if (firstLoad) {
			firstLoad = false;
			sendEmptyMessage(102);
		} else {
			if (removedItems != null && focusHolder != null) {
				focusHolder.removeItems(removedItems);
			}
		}
	}
}
