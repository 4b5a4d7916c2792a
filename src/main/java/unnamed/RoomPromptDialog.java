/*
 * Bottom-docked countdown prompt driven by the host's message loop. The constructor posts the
 * dialog itself as a Runnable, and each run lowers remainingSeconds by one and reposts after 1000
 * ms. Once 30 or fewer seconds remain and anchor info is set, a tick shows the dialog with name
 * and avatar, and every later tick rewrites the reset-time text. At zero, or when the host
 * activity is finishing, the prompt dismisses and drops its pending callback; onStop and the close
 * button drop it too.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.proto.AnchorPlayList;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class RoomPromptDialog extends Dialog implements Runnable {
    /**
     * Measured against the count after each decrement: starting from 45, the fifteenth tick leaves
     * 30 and is the first that may show the dialog.
     */
    private final int SHOW_THRESHOLD = 30;

    private final LiveManager host;
    private int remainingSeconds;
    private SimpleDraweeView userAvatarView;
    private TextView userNameText;
    private TextView resetTimeText;
    private AnchorPlayList.AnchorInfo anchorInfo;

    public RoomPromptDialog(LiveManager host, int remainingSeconds) {
        super(host.context);
        this.host = host;
        this.remainingSeconds = remainingSeconds;
        host.post(this);
    }

    private void onCloseClicked(View view) {
        VdsAgent.lambdaOnClick(view);
        dismissPrompt();
    }

    private void updateResetTime() {
        String reset = TimeUtil.formatSeconds(remainingSeconds);
        resetTimeText.setText(Html.fromHtml(StringFormat.format(host.getString(R.string.livehouse_next_show_prompt), reset)));
    }

    public void dismissPrompt() {
        // Dismisses only if showing, but removes the callback either way, so calling this before
        // the dialog appears still stops the countdown.
        if (isShowing()) {
            dismiss();
        }

        host.removeCallbacks(this);
    }

    public void setAnchorInfo(AnchorPlayList.AnchorInfo newAnchorInfo) {
        // Only the first non-null value is kept, so name and avatar stay those of the first
        // anchor; passing null leaves room for a later call.
        if (null == anchorInfo) {
            anchorInfo = newAnchorInfo;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_livehouse_show_prompt);
        userNameText = findViewById(R.id.userNameTv);
        resetTimeText = findViewById(R.id.resetTimeTv);
        userAvatarView = findViewById(R.id.userAvatarSd);
        ((ImageView) findViewById(R.id.closeBtn)).setOnClickListener(view -> onCloseClicked(view));
    }

    @Override
    public void onStart() {
        super.onStart();

        try {
            setCanceledOnTouchOutside(true);

            Window window = getWindow();
            if (window != null) {
                //创建一个透明的背景
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高

                //设置lp指向窗口参数
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;  //底部显示
                lp.dimAmount = 0f;  //灰度值 0-1  越大越黑

                window.setAttributes(lp);   //设置lp
                // The dim flag is set while dimAmount is 0, so nothing behind the bottom-aligned
                // window is darkened.
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setWindowAnimations(R.style.BottomToTopAnim);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        host.removeCallbacks(this);
    }

    @Override
    public void run() {
        // A starting count of 0 or less dismisses on the first tick without ever showing.
        if (remainingSeconds > 0 && !host.context.isFinishing()) {
            --remainingSeconds;

            if (remainingSeconds <= SHOW_THRESHOLD) {
                // Without anchor info nothing shows, yet the count keeps falling, so a late
                // setAnchorInfo shows the prompt on the next tick with the lowered count.
                if (null != anchorInfo) {
                    if (!isShowing()) {
                        // The first show() runs onCreate, which binds the text and image views, so
                        // the setText calls after it find them set.
                        show();
                        VdsAgent.showDialog(this);
                        userNameText.setText(anchorInfo.getUsername());
                        userAvatarView.setImageURI(anchorInfo.getAvatar());
                    }
                    updateResetTime();
                }
            }

            host.postDelayed(this, 1000);
        } else {
            dismissPrompt();
        }
    }
}
