/*
 * Adapter for the horizontal cover gallery. It inflates one cover_select_item per file in the list
 * given to setCovers, and RecordCoverSelectViewHolder.bindCover puts each file's image into its
 * cell.
 */
package com.ixdevex.uplive.record.coverselect;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;

import java.io.File;
import java.util.List;

public class RecordCoverSelectAdapter extends RecyclerView.Adapter<RecordCoverSelectViewHolder> {

    private List<File> covers;

    @Override
    public RecordCoverSelectViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecordCoverSelectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.cover_select_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordCoverSelectViewHolder holder, int position) {
        holder.bindCover(covers.get(position));
    }

    @Override
    public int getItemCount() {
        return covers.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so the presenter's scroll positions index the
     * same files shown here.
     */
    public void setCovers(List<File> covers) {
        this.covers = covers;
    }
}
