/*
 * Shows one diamond recharge package and turns a tap on it into a purchase request. setDatas fills
 * the price, discount, label flag, purchase limit and description, and stores the model as the
 * row's tag for onClick to read back. A package with status 0 and residue -1 gets a disabled price
 * layout, and a tap on it at most shows a toast. Other taps report an action_recharge event and
 * then send message 10029 or 10023. newLayout decides whether the row is forced to screen width
 * and is reported with each tap.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.graphics.Paint;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.common.BuildVariant;
import com.ixdevex.uplive.main.upload.ClientReporter;
import com.ixdevex.uplive.model.json.RechargeConfigModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;

import unnamed.SafeStringFormatter;
import unnamed.NetworkUtils;
import unnamed.AnalyticsTracker;
import unnamed.RequestConfig;
import unnamed.UserPreferences;
import unnamed.LiveManager;

public class DiamondListHolder extends RecyclerHolder<RechargeConfigModel> implements View.OnClickListener {
    private SimpleDraweeView iconView;
    private TextView countView;
    private TextView priceView;
    private TextView discountPriceView;
    private TextView descView;
    private TextView limitView;
    private TextView symbolView;
    private TextView symbolView1;
    private TextView buyView;
    private TextView discountView;
    private View discountLayout;
    private View priceLayout;
    private ImageView flagView;
    private View backgroundLayout;
    private View priceCurrentLayout;

    /**
     * Set before initView runs, since initView reads it; false forces the row to the full screen
     * width.
     */
    private boolean newLayout;

    public DiamondListHolder(LiveManager manager, View itemView, boolean newLayout) {
        super(manager, itemView);
        this.newLayout = newLayout;
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull RechargeConfigModel model) {
        iconView.setImageURI(model.getIcon());

        countView.setText(String.valueOf(model.getAmount()));

        // limitView is null-checked at each use. It and the description start hidden and are shown
        // again below only when their data is present.
        if (limitView != null) {
            limitView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(limitView, View.GONE);
        }
        descView.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(descView, View.GONE);

        // With a discount both prices show: money 9.99 and amountDiscount 7.99 show 9.99 struck
        // through and 7.99 as the price. Without one, only money is shown and the struck-through
        // view is hidden.
        if (model.getAmountDiscount() > 0) {
            discountPriceView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(discountPriceView, View.VISIBLE);

            symbolView.setText(model.getCurrencySymbol() + "");
            this.discountPriceView.setText(NetworkUtils.formatMoney(model.getMoney()));
            this.discountPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //添加删除线
            priceView.setText(NetworkUtils.formatMoney(model.getAmountDiscount()));

        } else {
            discountPriceView.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(discountPriceView, View.GONE);
            symbolView.setText(model.getCurrencySymbol() + "");
            priceView.setText(NetworkUtils.formatMoney(model.getMoney()));
        }


        // Label 1 shows the hot flag and label 2 the discount flag; any other value hides the
        // flag.
        if (model.getLabel() == 1) {
            flagView.setImageResource(R.mipmap.diamond_hot_flag);
            flagView.setVisibility(View.VISIBLE);
        } else if (model.getLabel() == 2) {
            flagView.setImageResource(R.mipmap.diamond_discount_flag);
            flagView.setVisibility(View.VISIBLE);
        } else {
            flagView.setVisibility(View.GONE);
        }

        // Status 0 with residue -1 disables the price layout; every other case enables it. A
        // positive residue, such as 5, also fills the limit line with that count when limitView
        // exists.
        if (model.getStatus() == 0 && model.getResidue() == -1) {
            priceCurrentLayout.setEnabled(false);
        } else {
            if (model.getResidue() > 0) {
                if (limitView != null) {
                    limitView.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(limitView, View.VISIBLE);

                    String temp = SafeStringFormatter.format(manager.getString(R.string.diamond_des_color), String.valueOf(model.getResidue()));
                    limitView.setText(Html.fromHtml(SafeStringFormatter.format(manager.getString(R.string.recharge_limit), temp)));
                    priceCurrentLayout.setEnabled(true);
                } else {
                    priceCurrentLayout.setEnabled(true);
                }

            } else {
                priceCurrentLayout.setEnabled(true);
            }
        }
        // The description is shown only when non-empty; otherwise the earlier reset keeps it
        // hidden.
        if (!TextUtils.isEmpty(model.getDescription())) {
            descView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(descView, View.VISIBLE);
            descView.setText(model.getDescription());
        }
        itemView.setTag(model);
    }

    @Override
    public void initView(View itemView) {
        iconView = itemView.findViewById(R.id.ivDiamond);
        countView = itemView.findViewById(R.id.txtCount);
        priceView = itemView.findViewById(R.id.txtPrice);
        discountPriceView = itemView.findViewById(R.id.txtPrice1);
        descView = itemView.findViewById(R.id.txtDes);
        limitView = itemView.findViewById(R.id.txtLimit);
        symbolView = itemView.findViewById(R.id.txtSymbol);
        symbolView1 = itemView.findViewById(R.id.txtSymbol1);
        buyView = itemView.findViewById(R.id.txtBuy);
        discountLayout = itemView.findViewById(R.id.layoutDiscount);
        discountView = itemView.findViewById(R.id.txtDiscount);
        priceLayout = itemView.findViewById(R.id.layoutPrice1);
        flagView = itemView.findViewById(R.id.ivDiscount);
        backgroundLayout = itemView.findViewById(R.id.layoutBg);
        priceCurrentLayout = itemView.findViewById(R.id.layoutPriceCurrent);
        View view = itemView;
        if (!newLayout) {
            view.setLayoutParams(new RelativeLayout.LayoutParams(NetworkUtils.getScreenWidth(manager.getContext()), ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        view.setOnClickListener(this);
    }

    @Instrumented
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        if (v.getTag() != null && v.getTag() instanceof RechargeConfigModel) {
            RechargeConfigModel model = (RechargeConfigModel) v.getTag();
            // This is the same status 0 and residue -1 test as in setDatas. The toast depends on
            // BuildVariant.shouldShowToast, and no message is sent.
            if (model.getStatus() == 0 && model.getResidue() == -1) {

                if (BuildVariant.shouldShowToast()) {
                    this.manager.showToastSys(R.string.diamond_config_limit);
                }

            } else {
                // The action_recharge event is reported before either message, with the amount and
                // newLayout passed as strings.
                HashMap<String, String> map = new HashMap<>();
                map.put("diamond_amount", "" + model.getAmount());
                map.put("new_layout", "" + newLayout);
                ClientReporter.instance.reportEvent("action_recharge", map);

                // Status 1 with non-null info sends the model as message 10029. Every other case
                // records the buy-click events, reporting gender 2 as female and any other value
                // as male, and then sends message 10023.
                if (model.getStatus() == 1 && model.getInfo() != null) {
                    this.manager.sendMessage(this.manager.obtainMessage(10029, model));
                } else {
                    AnalyticsTracker.trackEventWithKey1("my_diamond_buy_click", UserPreferences.getUserGender() == 2 ? "female" : "male");
                    AnalyticsTracker.trackCountryEvent(this.manager.getContext(), "my_diamond_buy_click_country");
                    AnalyticsTracker.trackPPThirdEvent(new RequestConfig(this.manager.getContext(), "e_fb_purchase"));
                    this.manager.sendMessage(this.manager.obtainMessage(10023, model));
                }
            }
        }
    }
}
