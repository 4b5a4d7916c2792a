/*
 * Binds a list of image URLs to SimpleDraweeView cells and opens ProfileImagePreviewActivity with
 * the whole list when a cell is tapped. The cell size is computed once in the constructor as a
 * third of the screen width after 56 dp of margins, and it is applied only for types 0 and 1.
 * Empty-string entries are bound as blank cells with no click action. An ArrayList argument is
 * used as is, while any other list is copied, so later changes to an ArrayList argument show up
 * here.
 */
package com.ixdevex.uplive.feed.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aig.ludoup.R;
import com.ixdevex.uplive.profile.ui.ProfileImagePreviewActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.ImageUrlUtil;
import unnamed.Logger;
import unnamed.Navigator;
import unnamed.UserPreferences;

public class FeedListPigAdapter extends RecyclerView.Adapter<FeedListPigAdapter.PigViewHolder> {
    private long userId;
    private long time;
    private int type;
    private ArrayList<String> imageUrls;
    private Activity activity;
    private LayoutInflater inflater;
    private int itemSize = 0;


    public FeedListPigAdapter(Activity activity, List<String> imageUrls, int type, long time, long userId) {
       this.activity=activity;
       this.type = type;
       this.time = time;
       this.userId = userId;
       this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       // Example: a 1080 px wide screen at density 3 gives (1080 - 168) / 3 = 304 px per cell.
       this.itemSize = (CollectionUtils2.getScreenWidth(activity) - dpToPx(56)) / 3;

        // An ArrayList is needed for putStringArrayList in the click handler, which is why other
        // list types are copied; imageUrls must not be null here.
        if (imageUrls instanceof ArrayList) {
            this.imageUrls = (ArrayList<String>) imageUrls;
        }else {
            this.imageUrls = new ArrayList<>();
            this.imageUrls.addAll(imageUrls);
        }
    }

    @NonNull
    @Override
    public PigViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_feed_list_big, parent, false);
        return new PigViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PigViewHolder holder, int position) {


        if (holder == null) {
            return;
        }
        // Blank entries clear both the image and the click listener, because a recycled holder may
        // still carry them from an earlier position.
        if (imageUrls.get(position).equals("")) {
            holder.imageView.setImageURI((Uri) null);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.loadImage(imageUrls.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                Bundle bundle = new Bundle();
                // position is captured at bind time, so the preview opens at the index this cell
                // had when it was bound.
                bundle.putInt("position", position);
                bundle.putString("imageUrl", imageUrls.get(position));
                bundle.putStringArrayList("imageUrls", imageUrls);

                Navigator.startActivity(activity, ProfileImagePreviewActivity.class, bundle);
            }
        });
    }

    public static int dpToPx(int dp) {
        // This uses the system display metrics rather than the activity's, and the result is
        // truncated. For example, 56 dp at density 2.75 gives 154 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {

        if (CollectionUtils2.isNotEmpty(imageUrls)) {
            return imageUrls.size();
        }

        return 0;
    }

    public class PigViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView imageView;

        public PigViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (SimpleDraweeView) itemView.findViewById(R.id.listitem_feed_list_big);
            // Other types keep the size set in the item layout.
            if (type == 0 || type == 1) {

                ViewGroup.LayoutParams l = imageView.getLayoutParams();
                l.width = itemSize;
                l.height = itemSize;
                imageView.setLayoutParams(l);
            }
        }

        private void loadImage( String url) {

            String typeUrl;
            // 本人十分钟内发布的图片使用大尺寸
            if (Math.abs(System.currentTimeMillis() - time) < 600000L && userId == UserPreferences.getUserId()) {
                // 600000 ms is ten minutes, and because the absolute difference is used, a
                // timestamp in the future counts too. For example, the logged-in user's post from
                // 9 minutes ago (540000 ms) loads _800_800, while anyone else's post loads
                // _300_300.
                typeUrl = "_800_800";
            } else {
                typeUrl = "_300_300";
            }

            Logger.debug("feedList url=" + url + ",typeUrl=" + typeUrl);
            // The chosen size suffix and the original URL both go to ImageUrlUtil.buildSizedUrl,
            // whose result is parsed into the Uri that is loaded.
            imageView.setImageURI(Uri.parse(ImageUrlUtil.buildSizedUrl(url, typeUrl)));

        }


    }
}
