/*
 * Binds one withdrawal record to its row. The three text views are found once, in the constructor.
 * Each bind then sets the amount with its currency symbol, the request time and the status text.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.view.View;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.mall.WithdrawRecordModel;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.LiveManager;

/** A withdrawal: its amount, when it was asked (createTime in seconds) and its state. */
public class WithdrawRecordsHolder extends RecyclerHolder<WithdrawRecordModel> {
    private final TextView txtMoney;
    private final TextView txtTime;
    private final TextView txtStatus;

    public WithdrawRecordsHolder(LiveManager manager, View itemView) {
        super(manager, itemView);
        txtMoney = itemView.findViewById(R.id.txtMoney);
        txtTime = itemView.findViewById(R.id.txtTime);
        txtStatus = itemView.findViewById(R.id.txtStatus);
    }

    @Override
    public void setDatas(WithdrawRecordModel model) {
        // A null currency symbol is left out, so only the amount shows.
        txtMoney.setText((model.getCurrencySymbol() != null ? model.getCurrencySymbol() : "") + model.getMoney());
        // createTime is in seconds. Multiplying by 1000L makes a long millisecond value, so 90
        // becomes 90000 ms. It is formatted in the device's locale and time zone.
        txtTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(model.getCreateTime() * 1000L)));
        // Only status 2 has a label; every other status leaves the text empty.
        if (model.getTradeStatus() == 2) {
            txtStatus.setText(R.string.withdraw_status_2);
        } else {
            txtStatus.setText("");
        }
    }
}
