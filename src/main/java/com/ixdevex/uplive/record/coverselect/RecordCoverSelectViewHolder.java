/*
 * Holds one gallery cell's image view, looked up once when the holder is built, and shows a local
 * cover file in it.
 */
package com.ixdevex.uplive.record.coverselect;

import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class RecordCoverSelectViewHolder extends RecyclerView.ViewHolder {

    private SimpleDraweeView cover;

    public RecordCoverSelectViewHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.ivCover);
    }

    public void bindCover(File localFile) {
        // A null file hides the image with INVISIBLE, so the cell keeps its size. A real file
        // makes the view visible again, which matters when a recycled holder last showed null.
        if (localFile == null) {
            cover.setVisibility(View.INVISIBLE);
        } else {
            cover.setVisibility(View.VISIBLE);
            cover.setImageURI(Uri.fromFile(localFile));
        }
    }
}
