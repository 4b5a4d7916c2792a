/*
 * Shows PhotoModel entries as PhotoAlbumHolder rows inflated from item_photo_album.
 */
package com.ixdevex.uplive.profile.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.user.PhotoModel;
import com.ixdevex.uplive.profile.adapter.holder.PhotoAlbumHolder;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;

import java.util.List;

import unnamed.LiveManager;

public class PhotoAlbumAdapter extends RecyclerAdapter<PhotoModel> {
    public PhotoAlbumAdapter(List<PhotoModel> datas, LiveManager manager) {
        super(datas, manager);
    }


    @Override
    public RecyclerHolder getViewHolder(ViewGroup viewGroup, int i) {
        final View view = View.inflate(viewGroup.getContext(), R.layout.item_photo_album, null);
        return new PhotoAlbumHolder(manager, view);
    }
}
