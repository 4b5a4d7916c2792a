package com.ixdevex.uplive.profile.dc;

import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.model.mall.WithdrawStatusModel;

import unnamed.LiveManager;

/**
 * The withdraw (cash profits) page of WithdrawController and WithdrawPage: the withdrawable
 * balance and today's limits from the status, an amount and the withdraw button (10063 with the
 * amount; an amount outside the limits or above the balance is refused here), and whether a
 * WeChat account is bound to receive it.
 */
public class WithdrawDC extends PageDisplayController {
    private final TextView txtBalance;
    private final TextView txtLimit;
    private final TextView txtBind;
    private final EditText editAmount;
    private WithdrawStatusModel status;

    public WithdrawDC(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        txtBalance = new TextView(context);
        txtLimit = new TextView(context);
        txtBind = new TextView(context);
        txtBind.setText(R.string.withdraw_bind_wechat);
        editAmount = new EditText(context);
        editAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView btnWithdraw = new TextView(context);
        btnWithdraw.setText(R.string.ok);
        btnWithdraw.setPadding(0, pad, 0, pad);
        btnWithdraw.setOnClickListener(v -> withdraw());
        root.addView(txtBalance);
        root.addView(txtLimit);
        root.addView(editAmount);
        root.addView(btnWithdraw);
        root.addView(txtBind);
        setRootView(root);
    }

    /** The status loaded (or refreshed): balance and today's limits. */
    public void updateWithdrawStatus(WithdrawStatusModel model) {
        status = model;
        if (model == null) {
            return;
        }
        String symbol = model.getCurrencySymbol() == null ? "" : model.getCurrencySymbol();
        txtBalance.setText(symbol + model.getBill());
        txtLimit.setText(symbol + model.getMinValue() + " - " + symbol + model.getMaxValue() + " (" + symbol + model.getTodayLeftMoney() + ")");
        txtBind.setVisibility(model.isHasBindWechat() ? View.GONE : View.VISIBLE);
    }

    /** The status after a withdrawal: shown, and the amount cleared. */
    public void showWithdrawStatus(WithdrawStatusModel model) {
        updateWithdrawStatus(model);
        editAmount.setText("");
    }

    /** Whether a WeChat account is bound to receive the money; unbound shows the hint. */
    public void updateWithdrawInfo(boolean wechatBound) {
        txtBind.setVisibility(wechatBound ? View.GONE : View.VISIBLE);
    }

    private void withdraw() {
        String text = editAmount.getText().toString().trim();
        if (status == null || TextUtils.isEmpty(text)) {
            return;
        }
        long amount;
        try {
            amount = Long.parseLong(text);
        } catch (NumberFormatException e) {
            return;
        }
        if (amount < status.getMinValue() || amount > status.getMaxValue() || amount > status.getBill() || amount > status.getTodayLeftMoney()) {
            manager.showToastShort(R.string.withdraw_not_enough);
            return;
        }
        manager.sendMessage(manager.obtainMessage(10063, (int) amount));
    }
}
