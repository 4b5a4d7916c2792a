/*
 * Keeps the picture list that the grid shows, and the upload state of each picture, in step with
 * upload results. photos mixes saved urls with the local paths of pictures still uploading, and a
 * cell's grid position is its index in that list. labels, keyed by local path, marks the entries
 * still uploading. addPhoto, onUploadResult and the cell taps all change these two collections and
 * then redraw the whole grid. initView must run once the page has a root view; it seeds photos
 * from the session and appends the grid and the save row.
 */
package com.ixdevex.uplive.profile.dc.holder;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.image.core.view.PPImageView;
import com.aig.ludoup.R;
import com.ixdevex.uplive.base.PageDisplayController;
import com.ixdevex.uplive.profile.manager.AvatarEditHandler;
import com.ixdevex.uplive.proto.ProfileInfoOuterClass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.UserSession;

/**
 * The profile photo wall: the saved photos, then a "+" cell that picks a picture
 * (PICK_PHOTO; the activity hands the result to the manager as MSG_ADD_PHOTO). A picked picture is
 * uploaded at once and stands under its local path, labelled "uploading", until its url comes
 * back; a tap on a photo removes it. Save sends the list to the manager (10014).
 */
public class AvatarHolder {
    /**
     * Request code passed with the image-picker intent to startActivityForResult.
     */
    public static final int PICK_PHOTO = 7002;
    /**
     * Caps the list; the "+" cell is offered only below this count, and addPhoto ignores paths
     * beyond it.
     */
    public static final int MAX_PHOTOS = 9;

    private final PageDisplayController page;
    private final AvatarEditHandler handler;
    /**
     * getPhotos hands out this same list, so callers see later uploads and removals.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * An entry exists only between addPhoto and the upload result or a tap that removes the
     * picture.
     */
    private final Map<String, String> labels = new LinkedHashMap<>();
    private final PhotoAdapter adapter = new PhotoAdapter();
    /**
     * Set only after a root view exists, so a call made too early can be repeated later; a second
     * successful call adds nothing.
     */
    private boolean built;

    public AvatarHolder(PageDisplayController page, AvatarEditHandler handler) {
        this.page = page;
        this.handler = handler;
    }

    public void initView() {
        if (built || page.rootView == null) return;
        built = true;
        // Read from the session only at the first build; later session changes are not picked up
        // here.
        List<ProfileInfoOuterClass.UserAvatarInfo> saved = UserSession.getUserAvatars();
        if (saved != null) {
            for (ProfileInfoOuterClass.UserAvatarInfo info : saved) {
                photos.add(info.getUrl());
            }
        }
        RecyclerView grid = new RecyclerView(page.context);
        // Three columns, matching the cell width of widthPixels / 3 set in onCreateViewHolder.
        grid.setLayoutManager(new GridLayoutManager(page.context, 3));
        grid.setAdapter(adapter);
        TextView save = new TextView(page.context);
        save.setText(R.string.save);
        save.setGravity(Gravity.CENTER);
        // The message carries no data; the list itself stays in this holder.
        save.setOnClickListener(v -> page.manager.sendEmptyMessage(10014));
        ViewGroup root = (ViewGroup) page.rootView;
        // Zero height with weight 1 makes the grid take the space above the save row; the weight
        // only applies when the root is a LinearLayout.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(save, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** A picked picture: shown at once and uploaded. */
    public void addPhoto(String path) {
        // A null path, or a list already at MAX_PHOTOS, is dropped with no feedback.
        if (path == null || photos.size() >= MAX_PHOTOS) return;
        photos.add(path);
        labels.put(path, "uploading");
        adapter.notifyDataSetChanged();
        // The page made before its manager was handed in still uploads through that manager.
        AvatarEditHandler uploader = handler != null ? handler
                : page.manager instanceof AvatarEditHandler ? (AvatarEditHandler) page.manager : null;
        // With no uploader, the picture keeps its "uploading" label until it is tapped away.
        if (uploader != null) {
            uploader.uploadAvatar(path);
        }
    }

    /** The upload of path ended: its url takes its place, or, with none, the picture is dropped. */
    public void onUploadResult(String path, String url) {
        // indexOf finds the first match. If the picture was tapped away while uploading, the index
        // is -1 and only the label is dropped.
        int index = photos.indexOf(path);
        labels.remove(path);
        if (index >= 0) {
            if (url == null || url.isEmpty()) {
                photos.remove(index);
            } else {
                // Replaced in place, so the order is kept: [saved, local path] becomes [saved,
                // returned url].
                photos.set(index, url);
            }
        }
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    /** The state of each picture still on its way ("uploading"), by local path. */
    public Map<String, String> getLabels() {
        return labels;
    }

    private class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            // Square cells a third of the screen wide, e.g. 360 px on a 1080 px-wide screen.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            cell.addView(new PPImageView(parent.getContext()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView label = new TextView(parent.getContext());
            label.setGravity(Gravity.CENTER);
            cell.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            FrameLayout cell = (FrameLayout) holder.itemView;
            PPImageView image = (PPImageView) cell.getChildAt(0);
            TextView label = (TextView) cell.getChildAt(1);
            // The position one past the last photo is the "+" cell, which getItemCount adds only
            // below the cap.
            if (position == photos.size()) {
                // Clears any picture left in a recycled cell.
                image.setImageURI((Uri) null);
                label.setText("+");
                cell.setOnClickListener(v -> page.manager.getContext().startActivityForResult(
                        new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO));
                return;
            }
            String photo = photos.get(position);
            image.setImageURI(Uri.parse(photo));
            String state = labels.get(photo);
            label.setText(state != null ? state : "");
            // Removes by value, so with duplicate entries the first match is removed, not
            // necessarily this cell.
            cell.setOnClickListener(v -> {
                photos.remove(photo);
                labels.remove(photo);
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // 5 photos give 6 cells (the last one is "+"), and 9 photos give exactly 9 cells.
            return photos.size() < MAX_PHOTOS ? photos.size() + 1 : photos.size();
        }
    }
}
