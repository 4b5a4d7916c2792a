/*
 * Shows one local photo album row with its name, photo count and cover thumbnail. A tap sends the
 * bound PhotoModel to the LiveManager's handler as message 103. setDatas stores the model as the
 * row tag for onClick. It decodes the cover from a local file path at thumbWidth by thumbHeight
 * pixels and reuses the old drawee controller.
 */
package com.ixdevex.uplive.profile.adapter.holder;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import unnamed.LiveManager;

public class PhotoAlbumHolder extends RecyclerHolder<PhotoModel> implements View.OnClickListener {
    private SimpleDraweeView photoView;
    private TextView nameView;
    private TextView countView;
    /**
     * These size values go into Fresco's ResizeOptions and are read on each bind. Changing them
     * does not reload a cover whose path is already tagged.
     */
    public int thumbWidth = 80;
    public int thumbHeight = 80;


    public PhotoAlbumHolder(@NonNull LiveManager manager, @NonNull View itemView) {
        super(manager, itemView);
        initView(itemView);
    }

    @Override
    public void setDatas(@NonNull PhotoModel model) {
        nameView.setText(model.getName());
        countView.setText(String.valueOf(model.getCount()));
        // The tag is set before the early returns, so onClick still gets the model for albums
        // without a cover.
        itemView.setTag(model);
        // With no path, the previously drawn cover stays in place.
        if (TextUtils.isEmpty(model.getPath())) return;
        // If the path matches the one last drawn, the image request is not rebuilt.
        if (photoView.getTag() != null && photoView.getTag().equals(model.getPath()))
            return;

        Uri uri = Uri.parse("file://" + model.getPath());
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                .setResizeOptions(new ResizeOptions(thumbWidth, thumbHeight))
                .build();


        // Passing the old controller lets Fresco reuse it rather than allocating a new one for the
        // recycled view.
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setOldController(photoView.getController())
                .build();
        photoView.setController(controller);
        photoView.setTag(model.getPath());
    }

    @Override
    public void initView(View v) {
        photoView = v.findViewById(R.id.ivPhoto);
        nameView = v.findViewById(R.id.txtName);
        countView = v.findViewById(R.id.txtCount);
        v.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // sendToTarget delivers the message to whatever handler the manager's obtainMessage
        // attached to it.
        Message message = manager.obtainMessage();
        message.what = 103;
        message.obj = v.getTag();
        message.sendToTarget();
    }
}
