/*
 * Maps each FeedListItem's own type number to a view holder for the feed screens. The holders
 * cover picture and video posts, comments, latest likes, the comment title, an empty comment area,
 * a footer, recommendation title and content, a publish list, and two no-data states. The
 * sourceType given at construction is passed only to the picture and video holders.
 */
package com.ixdevex.uplive.feed.common;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.aig.ludoup.R;
import com.ixdevex.uplive.widget.RecyclerAdapter;
import com.ixdevex.uplive.widget.RecyclerHolder;
import com.ixdevex.uplive.widget.WrappedRecyclerHolder;

import java.util.List;

import unnamed.CollectionUtils2;
import unnamed.FeedListItem;
import unnamed.LiveManager;

public class FeedAdapter extends RecyclerAdapter<FeedListItem> {
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;

    public int sourceType = 0;

    public FeedAdapter(List<FeedListItem> datas, LiveManager manager, int sourceType) {
        super(datas, manager);
        this.sourceType = sourceType;
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty or missing list, the type comes from the base adapter. Otherwise the item
        // decides, so it must return one of the numbers handled in getViewHolder.
        if (CollectionUtils2.isNotEmpty(datas)) {
            FeedListItem item = datas.get(position);
            return item.getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerHolder getViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_PIC:
                // Picture and video posts inflate the same layout and differ only in the holder
                // class they get.
                return new FeedPicHolder(manager, inflater.inflate(R.layout.feedlist_item, parent, false), sourceType);
            case TYPE_VIDEO:
                return new FeedVideoHolder(manager, inflater.inflate(R.layout.feedlist_item, parent, false), sourceType);
            case 2:
                 return new CommentHolder(manager, inflater.inflate(R.layout.feed_item_comment, parent, false));
            case 3:
                return new LatestLikesHolder(manager, inflater.inflate(R.layout.feed_item_likes, parent, false));
            case 4:
                return new FeedCommentTitleHolder(manager, inflater.inflate(R.layout.feed_item_comment_title, parent, false));
            case 5:
                // The empty-comment state is a fixed layout, so the plain base holder is enough.
                return new FeedBaseHolder(manager, inflater.inflate(R.layout.feed_item_comment_empty, parent, false));
            case 6: {
                // The fixed layouts for types 6, 7, 10 and 11 are each placed in a shared
                // FrameLayout container and wrapped in a WrappedRecyclerHolder.
                FrameLayout root = (FrameLayout) inflater.inflate(R.layout.simple_container, parent, false);
                root.addView(inflater.inflate(R.layout.feedlist_footer_view, root, false));
                return new WrappedRecyclerHolder(root);
            }
            case 7: {
                FrameLayout root = (FrameLayout) inflater.inflate(R.layout.simple_container, parent, false);
                root.addView(inflater.inflate(R.layout.feedlist_recommend_title, root, false));
                return new WrappedRecyclerHolder(root);
            }
            case 8:
                return new FeedRecommendContentHolder(manager, inflater.inflate(R.layout.feedlist_recommend_content, parent, false));
            case 9:
                return new FeedPublishListHolder(manager, inflater.inflate(R.layout.common_list_recycler_view, parent, false));
            case 10: {
                FrameLayout root = (FrameLayout) inflater.inflate(R.layout.simple_container, parent, false);
                root.addView(inflater.inflate(R.layout.feedlist_no_data, root, false));
                return new WrappedRecyclerHolder(root);
            }
            case 11: {
                FrameLayout root = (FrameLayout) inflater.inflate(R.layout.simple_container, parent, false);
                root.addView(inflater.inflate(R.layout.feedlist_no_data_own, root, false));
                return new WrappedRecyclerHolder(root);
            }
            default:
                break;
        }

        // Any type not handled above stops here with an exception rather than returning a null
        // holder.
        throw new IllegalArgumentException("Not support!");
    }
}
