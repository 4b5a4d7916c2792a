/*
 * One row of a feed list, where type decides which fields matter. The static factories set type
 * together with the matching payload: a FeedInfoModel for feed, pinned and repost rows, adInfo and
 * adTime for ad rows, and groupId, count and comments for group rows, while empty and loading rows
 * carry nothing. Callers set position, spanSize, hidden, flag and the other public fields after
 * creation.
 */
package unnamed;

import com.ixdevex.uplive.feed.model.FeedCommentModel;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.proto.DynamicRecommendOuterClass;

import java.util.List;

/**
 * @description: item data
 */
public class FeedListItem {

    /**
     * Type codes run from 0x00 to 0x0b; no factory here produces 0x07 to 0x0b, so those codes come
     * only from ofFeed's model-chosen type or from direct assignment.
     */
    public static final int TYPE_FEED = 0x00;
    // 置顶
    public static final int TYPE_PINNED_FEED = 0x01;
    public static final int TYPE_AD = 0x02;
    public static final int TYPE_GROUP = 0x03;
    public static final int TYPE_REPOST = 0x04;
    public static final int TYPE_EMPTY = 0x05;
    public static final int TYPE_LOADING = 0x06;
    public static final int TYPE_RESERVED_7 = 0x07;
    public static final int TYPE_RESERVED_8 = 0x08;
    public static final int TYPE_RESERVED_9 = 0x09;
    public static final int TYPE_RESERVED_10 = 0x0a;
    public static final int TYPE_RESERVED_11 = 0x0b;

    public int position;
    /**
     * {@link FeedListItem#TYPE_FEED} or
     * {@link FeedListItem#TYPE_AD} or
     * {@link FeedListItem#TYPE_GROUP} or
     * {@link FeedListItem#TYPE_EMPTY}
     */
    public int type;
    public FeedInfoModel feed;
    public DynamicRecommendOuterClass.DynamicRecommend recommend;

    public FeedCommentModel adInfo;

    public long adTime;

    /**
     * Every row starts with a span of 8 until setSpanSize or direct assignment changes it.
     */
    public int spanSize = 8;

    public List<FeedPublishLocalModel> localPublishes;

    public int flag = 0;

    public boolean hidden;

    public long groupId;
    public int count;
    public List<CommentItem> comments;

    public int sortOrder;

    /** The row kind a feed page sends: 0 a plain post, 1 a video post. */
    public int itemType;

    /**
     * when is stored unchanged in adTime, with no unit conversion.
     */
    public static FeedListItem ofAd(FeedCommentModel ad, long when) {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_AD;
        item.adInfo = ad;
        item.adTime = when;
        return item;
    }

    public static FeedListItem ofEmpty() {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_EMPTY;
        return item;
    }

    public static FeedListItem ofRepost(FeedInfoModel model) {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_REPOST;
        item.feed = model;
        return item;
    }

    /**
     * Unlike ofPost, type is taken from model.getViewType(), so it can be any code the model
     * reports; model must not be null.
     */
    public static FeedListItem ofFeed(FeedInfoModel model) {
        FeedListItem item = new FeedListItem();
        item.type = model.getViewType();
        item.feed = model;
        return item;
    }

    /**
     * The comments list reference is stored as given, and count is kept as passed rather than
     * taken from comments.size().
     */
    public static FeedListItem ofGroup(long groupId, int count, List<CommentItem> comments) {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_GROUP;
        item.comments = comments;
        item.count = count;
        item.groupId = groupId;
        return item;
    }

    public static FeedListItem ofLoading() {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_LOADING;
        return item;
    }

    /**
     * Always uses TYPE_FEED, whatever view type the model reports.
     */
    public static FeedListItem ofPost(FeedInfoModel model) {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_FEED;
        item.feed = model;
        return item;
    }

    /**
     * 置顶动态
     *
     * @param model model
     * @return item
     */
    public static FeedListItem ofPinned(FeedInfoModel model) {
        FeedListItem item = new FeedListItem();
        item.type = TYPE_PINNED_FEED;
        item.feed = model;
        return item;
    }

    /**
     * Returns the separate itemType field, not type; getType reads type, and nothing here keeps
     * the two in step.
     */
    public int itemType() {
        return itemType;
    }

    /** The post the row shows (feed). */
    public FeedInfoModel getInfo() {
        return feed;
    }

    /**
     * Returns the same field as getInfo.
     */
    public FeedInfoModel getFeed() {
        return feed;
    }

    public int getPosition() {
        return position;
    }

    public int getType() {
        return type;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setFeed(FeedInfoModel feed) {
        this.feed = feed;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
