/*
 * Shows a list of PhotoModel entries in reusable list views and turns a tap on a row into one of
 * two actions, chosen by the Config given to setConfig. One action opens CropNewActivity for a
 * square crop. The other posts message 1000 with the photo path to the LiveManager. setConfig and
 * setExtraData must be called before rows are shown or tapped, because holder creation and the
 * click handler read config and cropPhoto forwards extraData.
 */
package com.ixdevex.uplive.profile.adapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.profile.adapter.holder.PhotoItemHolder;
import com.ixdevex.uplive.profile.ui.CropNewActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.NumberListAdapter;

/**
 * 相册选择适配器
 */
public class PhotoSelectAdapter extends NumberListAdapter<PhotoModel> {
    private Config config;
    private String extraData;

    public PhotoSelectAdapter(LiveManager manager, List<PhotoModel> list) {
        super(manager, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PhotoItemHolder holder;
        View view;
        // A new row builds a PhotoItemHolder and stores it in the view tag, and a recycled row
        // reads it back, so every view this adapter returns carries its holder.
        if (convertView == null) {
            holder = new PhotoItemHolder(manager, config);
            view = holder.initContentView(parent);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (PhotoItemHolder) convertView.getTag();
        }
        holder.bindData(dataList.get(position));

        // The listener is replaced on each bind so that the position it captures matches the data
        // now shown in this row.
        view.setOnClickListener(new View.OnClickListener() {
            @Instrumented
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // When config.forWhat is 2 the tap starts a crop; any other value sends the path
                // as message 1000.
                if (config.forWhat == 2) {
                    cropPhoto(position);
                } else {
                    manager.sendMessage(manager.obtainMessage(1000, dataList.get(position).getPath()));
                }
            }
        });

        return view;
    }

    public void cropPhoto(int position) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.ixdevex.uplive.AspectRatioSet", true);
        bundle.putFloat("com.ixdevex.uplive.AspectRatioX", 1);
        bundle.putFloat("com.ixdevex.uplive.AspectRatioY", 1);
        String data = dataList.get(position).getPath();
        if (!data.startsWith("file://")) {
            data = "file://" + data;
        }
        bundle.putString("IMAGE_LOCAL_URI_TAG", data);
        bundle.putString("extraData", extraData);
        bundle.putBoolean("isCropPhoto", true);
        Navigator.startActivity(manager.getContext(), CropNewActivity.class, bundle);
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }
}
