package com.ixdevex.uplive.live.dc.holder.pop;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.live.base.LiveBaseUtil;
import com.ixdevex.uplive.proto.RoomTurnTableOuterClass;

import unnamed.LiveManager;
import unnamed.SafeStringFormatter;

/**
 * The turntable popup of a multi-seat room (LiveMultiHolder). In the start style the host sees the
 * room's turntable fee and the prize shares and invites the seats (4092); in the join style a
 * seated user sees the invitation with a countdown and joins or gives up. Both buttons close the
 * pop after running their listener; a countdown that runs out closes it too.
 */
public class TurnTableInvitePop extends BasePop {

    /** Which flow the pop shows: the host starting a turntable or a seat answering an invitation. */
    public static final class Style {
        private final boolean join;

        private Style(boolean join) {
            this.join = join;
        }

        public static Style join() {
            return new Style(true);
        }

        public static Style start() {
            return new Style(false);
        }
    }

    private static final long SECOND = 1000L;

    private final LiveManager liveManager;
    private TextView titleText;
    private TextView contentText;
    private View feeLayout;
    private TextView feeText;
    private View shareLayout;
    private TextView shareText;
    private TextView leftText;
    private TextView rightText;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;
    private RoomTurnTableOuterClass.RoomTurnTable turnTable;
    private Style style = Style.start();
    private long countDownLeft;

    private final Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            countDownLeft -= SECOND;
            if (countDownLeft <= 0) {
                dismiss();
                return;
            }
            showCountDown();
            liveManager.postDelayed(this, SECOND);
        }
    };

    public TurnTableInvitePop(LiveManager manager, View view, RoomTurnTableOuterClass.RoomTurnTable turnTable) {
        super(manager, view);
        this.liveManager = manager;
        setTurnTable(turnTable);
    }

    @Override
    public int getResId() {
        return R.layout.multi_turn_table_invite;
    }

    @Override
    public void initViews(View view) {
        if (view == null) {
            return;
        }
        titleText = view.findViewById(R.id.tvTitle);
        contentText = view.findViewById(R.id.tvContent);
        feeLayout = view.findViewById(R.id.llFee);
        feeText = view.findViewById(R.id.tvFee);
        shareLayout = view.findViewById(R.id.llShare);
        shareText = view.findViewById(R.id.tvPrizeShare);
        leftText = view.findViewById(R.id.tvLeft);
        rightText = view.findViewById(R.id.tvRight);
        leftText.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
            dismiss();
        });
        rightText.setOnClickListener(v -> {
            if (rightClickListener != null) {
                rightClickListener.onClick(v);
            }
            dismiss();
        });
    }

    @Override
    public void onDismiss() {
        if (liveManager != null) {
            liveManager.removeCallbacks(countDownTask);
        }
    }

    /** The prize shares of the room's turntable (first, second, third prize in percent). */
    public TurnTableInvitePop setTurnTable(RoomTurnTableOuterClass.RoomTurnTable turnTable) {
        this.turnTable = turnTable;
        if (shareText != null && turnTable != null) {
            shareText.setText(turnTable.getFirstPrizeShare() + "% / " + turnTable.getSecondPrizeShare() + "% / "
                    + turnTable.getThirdPrizeShare() + "%");
        }
        if (feeText != null) {
            feeText.setText(String.valueOf(getSelectedFee()));
        }
        return this;
    }

    public void updateTurnTable(RoomTurnTableOuterClass.RoomTurnTable turnTable) {
        setTurnTable(turnTable);
    }

    /** The fee the host starts the turntable with: the room's turntable fee from the live start. */
    public int getSelectedFee() {
        return LiveBaseUtil.turntableFee;
    }

    public TurnTableInvitePop setTitle(int titleRes) {
        titleText.setText(titleRes);
        return this;
    }

    public TurnTableInvitePop setTitleVisibility(int visibility) {
        titleText.setVisibility(visibility);
        return this;
    }

    public TurnTableInvitePop setFeeVisibility(int visibility) {
        feeLayout.setVisibility(visibility);
        return this;
    }

    public TurnTableInvitePop setShareVisibility(int visibility) {
        shareLayout.setVisibility(visibility);
        return this;
    }

    public TurnTableInvitePop setContent(String content) {
        contentText.setText(content);
        return this;
    }

    public TurnTableInvitePop setLeftText(int textRes) {
        leftText.setText(textRes);
        return this;
    }

    public TurnTableInvitePop setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    public TurnTableInvitePop setRightTextRes(int textRes) {
        rightText.setText(textRes);
        return this;
    }

    public TurnTableInvitePop setStyle(Style style) {
        this.style = style;
        return this;
    }

    public TurnTableInvitePop setCancelable(boolean cancelable) {
        setPopCancelable(cancelable);
        return this;
    }

    public TurnTableInvitePop setLeftClickListener(View.OnClickListener listener) {
        this.leftClickListener = listener;
        return this;
    }

    public TurnTableInvitePop setRightClickListener(View.OnClickListener listener) {
        this.rightClickListener = listener;
        return this;
    }

    /**
     * Time left to answer, in ms; 0 means no countdown. In the join style the accept button counts
     * the seconds down, and the pop closes when the time is up.
     */
    public TurnTableInvitePop setCountDown(long millis) {
        liveManager.removeCallbacks(countDownTask);
        countDownLeft = millis;
        if (millis > 0) {
            showCountDown();
            liveManager.postDelayed(countDownTask, SECOND);
        }
        return this;
    }

    private void showCountDown() {
        if (style.join && rightText != null) {
            rightText.setText(SafeStringFormatter.format(liveManager.getString(R.string.turntable_accept),
                    Long.valueOf(countDownLeft / SECOND)));
        }
    }
}
