/*
 * Shows one PopupModel's image in a dialog that back press and outside touches cannot close.
 * Tapping the image follows the model's jump URL: an all-digit value goes to an ID, a URL marked
 * for the external browser opens through ACTION_VIEW, and anything else goes through Navigator.
 * Every click on the image or the close button sets the model's type to -1 and writes it back with
 * insertOrReplace. show() records a browse analytics event before displaying.
 */
package com.ixdevex.uplive.main.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.db.PopupModel;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;

import unnamed.AnalyticsTracker;
import unnamed.DbHelper;
import unnamed.Navigator;
import unnamed.RequestConfig;
import unnamed.UserPreferences;

public class PopupDialog extends Dialog {

    private SimpleDraweeView imageView;

    public PopupDialog(Context context, final PopupModel model) {
        super(context, R.style.popupdialog);
        setContentView(R.layout.popupdialog);

        imageView = findViewById(R.id.ivImage);
        // The image is decoded at no more than 450×615, and the old controller is handed over so
        // the view can reuse it.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(model.getImage()))
                .setResizeOptions(new ResizeOptions(450, 615))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setOldController(imageView.getController())
                .build();
        imageView.setController(controller);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // With an empty jump URL, a tap neither tracks nor dismisses, but still stores the
                // model as type -1 below.
                if (!TextUtils.isEmpty(model.getJumpUrl())) {
                    AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(), "e_explore_hot_pop_click", new HashMap<String, String>() {{
                        put("key_1", UserPreferences.getCountryCode());
                    }}));
                    String url = model.getJumpUrl();
                    // An all-digit URL is treated as an ID, so "12345" calls jumpToId with 12345.
                    // A digit string too long for a long makes parseLong throw
                    // NumberFormatException.
                    boolean isNumber = url.matches("[0-9]+");
                    if (isNumber) {
                        Navigator.jumpToId(getContext(), Long.parseLong(url));
                    } else {
                        // URLs containing popWindowType=externalBrowser open in the system viewer
                        // and return early, after storing the popup as type -1.
                        if (model.getJumpUrl().contains("popWindowType=externalBrowser")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(url));
                            getContext().startActivity(intent);
                            dismiss();
                            model.setType(-1);
                            DbHelper.getSession(context).insertOrReplace(model);
                            return;
                        }
                        // Any other URL goes to Navigator.jumpToUrl, and the dialog is dismissed
                        // afterwards.
                        Navigator.jumpToUrl(getContext(), url);
                    }
                    dismiss();
                }
                model.setType(-1);
                DbHelper.getSession(context).insertOrReplace(model);
            }
        });

        // With both closing paths off, only the image tap or the close button can end the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View closeView = findViewById(R.id.btnClose);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // Closing also stores the model as type -1, the same as the image tap.
                dismiss();
                model.setType(-1);
                DbHelper.getSession(context).insertOrReplace(model);
            }
        });
    }

    @Override
    public void show() {
        // The browse event, carrying the country code as key_1, is sent before the dialog is
        // shown, each time show() is called.
        AnalyticsTracker.onEventHappenType(new RequestConfig(getContext(),
                "e_explore_hot_pop_browse", new HashMap<String, String>() {{
            put("key_1", UserPreferences.getCountryCode());
        }}));
        super.show();
        VdsAgent.showDialog(this);
    }
}
