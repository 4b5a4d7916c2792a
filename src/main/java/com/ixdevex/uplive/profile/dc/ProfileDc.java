package com.ixdevex.uplive.profile.dc;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ixdevex.uplive.base.BaseDC;
import com.ixdevex.uplive.model.json.Config;
import com.ixdevex.uplive.model.user.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import unnamed.LiveManager;
import unnamed.ProfileController;

/**
 * The photo picker of ProfileController: the photos under the config's image path in a grid. It
 * asks its manager to load them (104) once the config is set; a tap on a photo goes to the manager
 * (MSG_PHOTO_SELECTED), and the chosen photo's path comes back to it as the preview's current
 * picture (MSG_SAVE_URI), with every shown photo as the preview's list (getUris).
 */
public class ProfileDc extends BaseDC {

    private static final int COLUMNS = 3;
    private final GridLayout grid;
    private final List<PhotoModel> photos = new ArrayList<>();
    private Config config;

    public ProfileDc(LiveManager manager, LayoutInflater inflater, ViewGroup container) {
        super(manager, inflater, container);
        ScrollView scroll = new ScrollView(inflater.getContext());
        grid = new GridLayout(inflater.getContext());
        grid.setColumnCount(COLUMNS);
        scroll.addView(grid);
        setRootView(scroll);
    }

    public void setConfig(Config config) {
        this.config = config;
        manager.sendEmptyMessage(104);
    }

    public Config getConfig() {
        return config;
    }

    /** Shows the loaded photos, one cell each. */
    public void setPhotos(List<PhotoModel> list) {
        photos.clear();
        grid.removeAllViews();
        if (list != null) {
            photos.addAll(list);
        }
        int size = context.getResources().getDisplayMetrics().widthPixels / COLUMNS;
        for (PhotoModel photo : photos) {
            ImageView cell = new ImageView(context);
            cell.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = photo.getThumbPath() != null ? photo.getThumbPath() : photo.getPath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            cell.setImageBitmap(path == null ? null : BitmapFactory.decodeFile(path, options));
            cell.setOnClickListener(v -> manager.sendMessage(manager.obtainMessage(ProfileController.MSG_PHOTO_SELECTED, photo)));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            grid.addView(cell, params);
        }
    }

    /** The tapped photo becomes the preview's current picture. */
    public void onPhotoSelected(PhotoModel photo) {
        if (photo != null && photo.getPath() != null) {
            manager.sendMessage(manager.obtainMessage(ProfileController.MSG_SAVE_URI, photo.getPath()));
        }
    }

    /** The paths of every shown photo, in order. */
    public List<String> getUris() {
        List<String> uris = new ArrayList<>();
        for (PhotoModel photo : photos) {
            if (photo.getPath() != null) {
                uris.add(photo.getPath());
            }
        }
        return uris;
    }
}
