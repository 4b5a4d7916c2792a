// Stand-in for the maker's widget module: the holder of one page of a cycle pager.
package com.ixdevex.widget.viewpager2.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
