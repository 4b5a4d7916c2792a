/*
 * Holds one page of a feed response: raw post lists (recommended, regular, top), the prepared list
 * rows, paging values (cursor, next timestamp, page index), local unpublished posts and an
 * optional topic. Besides plain accessors, it builds special rows: an end row of type 11, a
 * local-publish row of type 9 that can be put at the head of itemList, and a FeedListResponse view
 * of the page. Only insertLocalPublishItem changes itemList itself.
 */
package unnamed;

import com.ixdevex.uplive.utils.ListUtils;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.feed.model.db.FeedPublishLocalModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.DynamicTopicOuterClass;

import java.util.ArrayList;
import java.util.List;

public class FeedHomeResponseModel extends ResponseBaseModel {

    private long total;
    private List<FeedInfoModel> recommendList;
    private List<FeedInfoModel> feedList;

    private List<FeedInfoModel> topFeedList;
    private long uid;
    private long cursor;

    private long nextTimestamp;

    // 列表项
    private List<FeedListItem> itemList;

    /**
     * Page numbering starts at 1 unless a caller sets otherwise.
     */
    private int pageIndex = 1;
    private List<FeedPublishLocalModel> localPublishList;

    private DynamicTopicOuterClass.DynamicTopic topic;



    public long getCursor() {
        return cursor;
    }

    public List<FeedInfoModel> getRecommendList() {
        return recommendList;
    }

    public List<FeedInfoModel> getFeedList() {
        return feedList;
    }

    public List<FeedListItem> getItemList() {
        return itemList;
    }

    public long getTotal() {
        return total;
    }

    public FeedListItem createEndItem() {
        // The end row is only created, never added to itemList; the caller decides where it goes.
        FeedListItem endItem = new FeedListItem();
        endItem.type = 11;
        return endItem;
    }

    public long getUid() {
        return uid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public List<FeedPublishLocalModel> getLocalPublishList() {
        return localPublishList;
    }

    public long getNextTimestamp() {
        return nextTimestamp;
    }

    public DynamicTopicOuterClass.DynamicTopic getTopic() {
        return topic;
    }

    public List<FeedInfoModel> getTopFeedList() {
        return topFeedList;
    }

    public void setNextTimestamp(long nextTimestamp) {
        this.nextTimestamp = nextTimestamp;
    }

    public void setRecommendList(List<FeedInfoModel> recommendList) {
        this.recommendList = recommendList;
    }

    public void setFeedList(List<FeedInfoModel> feedList) {
        this.feedList = feedList;
    }

    public void setItemList(List<FeedListItem> itemList) {
        this.itemList = itemList;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setLocalPublishList(List<FeedPublishLocalModel> localPublishList) {
        this.localPublishList = localPublishList;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setTopic(DynamicTopicOuterClass.DynamicTopic topic) {
        this.topic = topic;
    }

    public void setTopFeedList(List<FeedInfoModel> topFeedList) {
        this.topFeedList = topFeedList;
    }

    public FeedListItem insertLocalPublishItem() {
        // Returns null when ListUtils reports no local posts, so callers must check before using
        // the row.
        if (ListUtils.isNotEmpty(localPublishList)) {
            FeedListItem item = new FeedListItem();
            item.type = 9;
            item.localPublishes = localPublishList;
            // The row is put first only when itemList already has entries. For example, [A, B]
            // becomes [local, A, B]; for an empty or null list the row is still returned, but the
            // caller must place it.
            if (ListUtils.isNotEmpty(itemList)) {
                itemList.add(0, item);
            }
            return item;
        }
        return null;
    }

    /**
     * The page as the focus list takes it (message 1 of loadFeedList): lastRid is the cursor the
     * next page continues from, items the page's rows (the feed posts as feed rows when no rows
     * were built yet).
     */
    public FeedListResponse toFeedListResponse() {
        FeedListResponse response = new FeedListResponse();
        response.lastRid = getCursor();
        List<FeedListItem> rows = itemList;
        // The fallback applies only when itemList is null. An empty itemList is kept even if
        // feedList has posts, and when both are null, items is null.
        if (rows == null && feedList != null) {
            rows = new ArrayList<>();
            for (FeedInfoModel feed : feedList) {
                rows.add(FeedListItem.ofFeed(feed));
            }
        }
        response.items = rows;
        return response;
    }
}
