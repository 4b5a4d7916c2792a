/*
 * Binds one diamond-exchange option into a list row and asks the user to confirm before an
 * exchange request goes to the LiveManager's handler. setDatas writes the icon, diamond count and
 * formatted price, and it stores the model as the row's tag. onClick reads that tag back, so it
 * depends on setDatas having run for the row first. Confirming builds a serial string and sends it
 * with the config id as message 10052.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.mall.ExchangeDiamondConfigModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.LiveManager;
import unnamed.NetworkUtils;
import unnamed.SafeStringFormatter;
import unnamed.UserPreferences;

public class ExchangeListHolder extends RecyclerHolder<ExchangeDiamondConfigModel> implements View.OnClickListener {
    private TextView countView;
    private TextView priceView;
    private SimpleDraweeView diamondIcon;

    /**
     * Views are looked up and the click listener attached once here, so each later setDatas call
     * only rewrites text and images.
     */
    public ExchangeListHolder(@NonNull LiveManager manager, @NonNull View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull ExchangeDiamondConfigModel model) {
        diamondIcon.setImageURI(Uri.parse(model.getIcon()));
        countView.setText(String.valueOf(model.getDiamondCount()));
        // The price is put into the u_count format string through SafeStringFormatter, so the
        // string resource decides how the number reads.
        priceView.setText(SafeStringFormatter.format(manager.getContext().getString(R.string.u_count), model.getPrice()));
        // The tag hands the model to onClick, which reads it from the clicked view rather than
        // from a field.
        itemView.setTag(model);
    }

    @Override
    public void initView(View v) {
        diamondIcon = v.findViewById(R.id.ivDiamond);
        countView = v.findViewById(R.id.txtCount);
        priceView = v.findViewById(R.id.txtPrice);
        // The icon is made visible here whatever its layout default is.
        diamondIcon.setVisibility(View.VISIBLE);
        // Each row is as wide as the screen, as reported by NetworkUtils.getScreenWidth, and its
        // height follows its content.
        v.setLayoutParams(new RelativeLayout.LayoutParams(NetworkUtils.getScreenWidth(manager.getContext()), RelativeLayout.LayoutParams.WRAP_CONTENT));
        v.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Reading the model from the tag gives whatever setDatas last bound to this recycled row.
        final ExchangeDiamondConfigModel config = (ExchangeDiamondConfigModel) v.getTag();
        // The alert has an empty title, and its message fills withdraw_tip with the price first
        // and the diamond count second. The two listeners follow the same order as the cancel and
        // ok labels passed before them.
        manager.showAlert("", SafeStringFormatter.format(manager.getString(R.string.withdraw_tip), config.getPrice(), config.getDiamondCount()), manager.getString(R.string.cancel), manager.getString(R.string.ok)
                , new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        // Cancel only closes the dialog and sends no message.
                        dialogInterface.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int i) {
                        VdsAgent.onClick(this, dialogInterface, i);
                        //订单编号
                        String serialNumber = UserPreferences.getUserIdString() + config.getConfigId() + System.currentTimeMillis();
                        // The config id is narrowed to int for arg1, so an id beyond int range
                        // wraps. arg2 is always 0, and the serial travels in obj.
                        manager.sendMessage(manager.obtainMessage(10052, (int) config.getConfigId(), 0, serialNumber));
                    }
                });
    }
}
