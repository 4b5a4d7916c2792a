/*
 * Control runs through the page's message handler in two hops. The button sends MSG_BIND, whose
 * handling starts the WeChat sign-in. A successful sign-in calls bind, which shows loading and
 * sends the request. Both the reply and an error come back as MSG_BIND_RESULT, and that step
 * clears the loading and acts on the result code.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.base.UpToolBar;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.profile.ui.fragment.BindWeChatFragment;
import com.ixdevex.uplive.proto.MallWithdrawBind;
import com.ixdevex.uplive.proto.ResultResponse;
import com.ixdevex.uplive.utils.PPThirdUtils;

/**
 * Binds the user's WeChat account for withdrawals: WeChat sign-in, then the sign-in is sent to
 * the server (MallWithdrawBind). On success the withdraw page hears BindWeChatStatus(true) and this
 * page closes; a failure or cancel shows a toast.
 */
public class BindWeChatPage extends LiveManager {
    /**
     * Message codes for this page's handler: MSG_BIND comes from the button, and MSG_BIND_RESULT
     * comes from the request callbacks.
     */
    private static final int MSG_BIND = 1;
    private static final int MSG_BIND_RESULT = 2;
    private final MallApi api;

    public BindWeChatPage(BindWeChatFragment fragment, LayoutInflater inflater, ViewGroup container) {
        super(fragment, inflater, container);
        api = new MallNetRequester(context);
        // The DC inflates and wires its layout in its own constructor, so the page view is ready
        // once this manager is built.
        setMainDC(new BindWeChatDC(this, inflater, container));
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        switch (msg.what) {
            case MSG_BIND:
                // Only onSuccess continues to bind; cancel and failure both just show the same
                // toast and leave no loading to clear.
                PPThirdUtils.login(context, PP_SHARE_CHANNEL.WEIXIN, new LoginCallback() {
                    @Override
                    public void onSuccess(PP_SHARE_CHANNEL channel, ThirdUserInfoModel userInfo) {
                        bind(userInfo);
                    }

                    @Override
                    public void onCancel(PP_SHARE_CHANNEL channel) {
                        showToastShort(R.string.bind_wechat_failed);
                    }

                    @Override
                    public void onFailure(PP_SHARE_CHANNEL channel, Throwable error) {
                        showToastShort(R.string.bind_wechat_failed);
                    }
                });
                break;
            case MSG_BIND_RESULT:
                // Loading is cleared before the result is checked, so it goes away on both the
                // success and the error path.
                dismissLoading();
                ResponseBaseModel result = (ResponseBaseModel) msg.obj;
                // A null obj (the error callback) and any non-success code both take the else
                // branch. Success posts the status event first and then finishes the host
                // activity.
                if (result != null && result.getCode() == ResultResponse.Code.SC_SUCCESS) {
                    EventBusUtils.post(new BindWeChatStatus(true));
                    context.finish();
                } else {
                    showToastShort(R.string.bind_wechat_failed);
                }
                break;
            default:
                super.handleMessage(msg);
        }
    }

    private void bind(ThirdUserInfoModel userInfo) {
        showloading();
        // Protobuf builder setters reject null, so a missing third-party id or token is sent as an
        // empty string.
        MallWithdrawBind.Request request = MallWithdrawBind.Request.newBuilder()
                .setOpenId(userInfo.getThirdId() == null ? "" : userInfo.getThirdId())
                .setAccessToken(userInfo.getThirdToken() == null ? "" : userInfo.getThirdToken())
                .build();
        // Both outcomes return through the page's message queue as MSG_BIND_RESULT. The error
        // callback passes null, which sends it down the failure branch.
        api.bindWithdraw(request, data -> sendMessage(obtainMessage(MSG_BIND_RESULT, data)),
                error -> sendMessage(obtainMessage(MSG_BIND_RESULT, null)));
    }

    /** The page: a title bar and the bind button. */
    static class BindWeChatDC extends BaseItemHolder {
        BindWeChatDC(@NonNull LiveManager presenter, @NonNull LayoutInflater inflater, ViewGroup parent) {
            super(presenter, inflater, parent);
            view = inflater.inflate(R.layout.fragment_bind_wechat, parent, false);
            new UpToolBar(view.findViewById(R.id.layoutToolBar), presenter.context).initBack();
            // The button only queues MSG_BIND, so each tap starts its own sign-in.
            view.findViewById(R.id.btnBindWeChat).setOnClickListener(v -> presenter.sendEmptyMessage(MSG_BIND));
        }

        /**
         * Left empty because the constructor already built and wired the page.
         */
        @Override
        public void bindData() {
        }
    }
}
