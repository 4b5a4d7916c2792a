/*
 * Shows the room's games in a RecyclerView whose rows are built in code: a 64dp icon with a
 * same-size download overlay stacked on it, and the game's name below. setData replaces the whole
 * list. onBindViewHolder tags each row with its game and gives every row the one click listener.
 * The overlay shows only while the caller's progress map holds a value strictly between 0 and 100
 * for that game.
 */
package com.ixdevex.uplive.live.dc.holder.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixdevex.uplive.model.db.LiveGameModel;
import com.ixdevex.uplive.widget.GameSmallProgressView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LiveManager;

/**
 * The room's game list: each game's icon and name, tagged with its model for the click, and a
 * download progress tagged "<gameId>room" that shows while the game downloads.
 */
public class GameListAdapter extends RecyclerView.Adapter<GameListAdapter.GameHolder> {
    private final View.OnClickListener clickListener;
    /**
     * Held by reference, not copied, so each bind reads whatever percentages the caller has
     * written into it by then; it is looked up by the game's id.
     */
    private final Map<String, Integer> progressMap;
    private final List<LiveGameModel> games = new ArrayList<>();

    public GameListAdapter(LiveManager manager, View.OnClickListener clickListener, Map<String, Integer> progressMap) {
        this.clickListener = clickListener;
        this.progressMap = progressMap;
    }

    /**
     * Copies the items into games, so later changes to the caller's list show only after another
     * setData; a null list empties the adapter.
     */
    public void setData(List<LiveGameModel> list) {
        games.clear();
        if (list != null) games.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public GameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 64dp in pixels, truncated by the cast; at density 3.0 this gives 192.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(parent.getContext());
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        FrameLayout iconFrame = new FrameLayout(parent.getContext());
        SimpleDraweeView icon = new SimpleDraweeView(parent.getContext());
        iconFrame.addView(icon, new FrameLayout.LayoutParams(size, size));
        FrameLayout download = new FrameLayout(parent.getContext());
        GameSmallProgressView progress = new GameSmallProgressView(parent.getContext());
        // The progress view has an id, so it can be found with findViewById inside the row.
        progress.setId(R.id.downloadProgress);
        download.addView(progress, new FrameLayout.LayoutParams(size, size));
        // Added after the icon at the same size, so the overlay draws on top of it.
        iconFrame.addView(download, new FrameLayout.LayoutParams(size, size));
        item.addView(iconFrame);
        TextView name = new TextView(parent.getContext());
        item.addView(name);
        return new GameHolder(item, icon, download, progress, name);
    }

    @Override
    public void onBindViewHolder(GameHolder holder, int position) {
        LiveGameModel game = games.get(position);
        // The shared listener has no position argument, so the tapped game is read from the row's
        // tag.
        holder.itemView.setTag(game);
        holder.itemView.setOnClickListener(clickListener);
        holder.icon.setImageURI(game.getSmallPicUrl());
        holder.name.setText(game.getGameName());
        holder.download.setTag(game.getGameId() + "room");
        Integer progress = progressMap.get(game.getGameId());
        // For example, 45 shows the overlay at 45, while null, 0 or 100 hides it. Visibility is
        // set in both branches because rows are recycled and could otherwise keep another game's
        // overlay.
        boolean downloading = progress != null && progress > 0 && progress < 100;
        holder.download.setVisibility(downloading ? View.VISIBLE : View.GONE);
        if (downloading) holder.progress.setProgress(progress);
    }

    /**
     * Keeps direct references to the code-built views, most of which have no id to look them up
     * by.
     */
    static class GameHolder extends RecyclerView.ViewHolder {
        final SimpleDraweeView icon;
        final FrameLayout download;
        final GameSmallProgressView progress;
        final TextView name;

        GameHolder(View itemView, SimpleDraweeView icon, FrameLayout download, GameSmallProgressView progress, TextView name) {
            super(itemView);
            this.icon = icon;
            this.download = download;
            this.progress = progress;
            this.name = name;
        }
    }
}
