/*
 * Shows a full-width, 90dp-high dialog pinned to the top of the screen with the push model's
 * image, title and message, and dismisses it about three seconds after it is shown. Tapping the
 * card or its button reads the push's extJson and, for an invite room type, either posts an IM
 * message on the event bus or enters the game directly. The constructor builds the content and
 * window only for a non-null model, and show does nothing when the activity is null or finishing.
 */
package com.ixdevex.uplive.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.game.base.GameBaseContext;
import com.ixdevex.garuda.im.proto.IMMessage;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.model.json.IMPushModel;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.growingio.android.sdk.autoburry.VdsAgent;

import unnamed.BaseItemHolder;
import unnamed.ConfigManager;
import unnamed.DensityUtil;
import unnamed.EventBusUtils;
import unnamed.GameActivityBridge;
import unnamed.GameEnterManager;
import unnamed.LiveManager;
import unnamed.Logger;
import unnamed.MessageHolder;

public class TopShowUntilTimeDialog extends Dialog {
    private Activity context;
    private IMPushModel pushModel;
    /**
     * 消失的延时处理
     */
    private CountDownTimer postTime;

    /**
     * The inflated layout must contain every view id that initView looks up.
     */
    private int layoutId = R.layout.dialog_invite_friend_layout;

    public TopShowUntilTimeDialog(Activity context, IMPushModel pushModel) {
        super(context);
        this.context = context;
        this.pushModel = pushModel;
        // With a null model, neither the content nor the window settings are applied.
        if (null != pushModel) {
            initView();
        }
    }


    private void initView() {
        Logger.d("TopShowUntilTimeDialog", "pic=" + pushModel.picUrl + ",title=" + pushModel.body + ",body=" + pushModel.extra);

        View view = LayoutInflater.from(context).inflate(layoutId, null);
        ((SimpleDraweeView) view.findViewById(R.id.dialog_invite_toast_img)).setImageURI(pushModel.picUrl);
        ((TextView) view.findViewById(R.id.dialog_invite_toast_name_tv)).setText(pushModel.body);
        ((TextView) view.findViewById(R.id.dialog_invite_toast_msg_tv)).setText(pushModel.extra);

        setContentView(view);
        initWindow();

        // The same listener is set on the whole card and on its button, so both taps act the same
        // way.
        View.OnClickListener listener = v -> {
            VdsAgent.lambdaOnClick(v);
            ConfigManager configManager = ConfigManager.instance;
            Logger.d("TopShowUntilTimeDialog", "onClick.js=" + configManager.getJs() + " bizBody=" + pushModel.extra);
            try {
                // A null, malformed or non-object extJson throws here, and the catch below skips
                // dismiss, so the dialog stays until the timer closes it.
                JsonObject jsonObject = JsonParser.parseString(pushModel.extJson).getAsJsonObject();
                // Both keys are required; without them, or for a non-invite room type, the tap
                // only dismisses the dialog.
                if (jsonObject.has("vipRoomId") && jsonObject.has("roomType")) {
                    int roomType = jsonObject.get("roomType").getAsInt();
                    if (configManager.isInviteRoomType(roomType)) {
                        // Stays empty when the payload carries no uidOpenId.
                        String inviteOpenId = "";
                        if (jsonObject.has("uidOpenId")) {
                            inviteOpenId = jsonObject.get("uidOpenId").getAsString();
                        }
                        // A non-empty js value from ConfigManager sends the tap as an event-bus
                        // message; otherwise the game is entered directly.
                        if (!TextUtils.isEmpty(configManager.getJs())) {
                            // The message type depends on isVipRoomType, and the full extJson
                            // travels as the message ext.
                            IMMessage.GMessage gMessage = IMMessage.GMessage.newBuilder().setMType(configManager.isVipRoomType(roomType) ? 0x154 : 0x155).setMsgid("TopShowUntilTimeDialog").setExt(pushModel.extJson).build();
                            EventBusUtils.post(new MessageHolder(gMessage));
                        } else {
                            Logger.d("TopShowUntilTimeDialog", "enterGame.roomId=" + jsonObject.get("vipRoomId").getAsString() + ",inviteOpenId=" + inviteOpenId);
                            // The anonymous LiveManager has a null getDC and an empty
                            // handleMessage, and serves only to build the callback context.
                            GameBaseContext lMBaseContext = GameActivityBridge.createCallback(new LiveManager(AppConfig.getContext()) {
                                @Override
                                public BaseItemHolder getDC() {
                                    return null;
                                }

                                @Override
                                public void handleMessage(Message msg) {
                                }
                            });
                            // If no context is created, nothing is entered, but the dialog still
                            // dismisses.
                            if (null != lMBaseContext) {
                                // The jump type follows isVipRoomType, and the result callback
                                // only logs the response.
                                GameEnterManager.enterGame(lMBaseContext, configManager.isVipRoomType(roomType) ? "jump_type_vip_room" : "jump_type_face", false, (b) ->
                                {
                                    Logger.d("TopShowUntilTimeDialog", ".enterGame.response=" + b);
                                    return null;
                                }, jsonObject.get("vipRoomId").getAsString(), inviteOpenId, 0L);
                            }
                        }
                    }
                }
                // This line runs only if no step above threw.
                dismiss();
            } catch (Exception e) {
                Logger.error(e);
            }
        };
        view.setOnClickListener(listener);
        view.findViewById(R.id.dialog_invite_toast_btn).setOnClickListener(listener);
    }

    private void initWindow() {
        Window window = getWindow();
        // Colour 0 is fully transparent, so only the inflated layout is visible; the zero
        // dimAmount below also leaves the screen behind undimmed.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setWindowAnimations(R.style.DialogTopToBottomAnim);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        layoutParams.dimAmount = 0f;
        layoutParams.width = dm.widthPixels;
        // The height is 90dp converted to pixels for the current screen density.
        layoutParams.height = DensityUtil.dip2px(getContext(), 90f);
        layoutParams.gravity = Gravity.TOP;
        window.setAttributes(layoutParams);
    }

    @Override
    public void show() {
        // Showing a dialog on a finishing activity can fail, so that case is skipped and no timer
        // starts.
        if (null != context && !context.isFinishing()) {
            super.show();
            VdsAgent.showDialog(this);
            // A 3000 ms timer with a 1000 ms tick; onTick is unused, so only onFinish acts, about
            // three seconds after show.
            postTime = new CountDownTimer(3 * 1000L, 1000L) {
                @Override
                public void onTick(long l) {
                }

                @Override
                public void onFinish() {
                    try {
                        // On a finishing activity, dismiss is called only while the dialog is
                        // still showing; in any other case it is dismissed directly.
                        if (context instanceof Activity && context.isFinishing()) {
                            if (isShowing()) {
                                dismiss();
                            }
                        } else {
                            dismiss();
                        }
                        // The timer reference is cleared once it has fired.
                        postTime.cancel();
                        postTime = null;
                    } catch (Exception e) {
                        Logger.error(e);
                    }
                }
            }.start();
        }
    }

}
