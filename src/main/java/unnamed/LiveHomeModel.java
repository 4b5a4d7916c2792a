/*
 * Holds one page of live-list reply data: lists of live rows, banners, labels, followed users, two
 * protobuf feed responses, paging state, and two single items with their positions. Callers fill
 * it through setters, each storing the given reference as is. Callers read it back through
 * matching getters or through alias getters that return the same fields under other names, so one
 * set call feeds several readers. Only getSeparator, getTopCount (with getHotRoomNum) and
 * languageLabelItem compute anything. The rest store and return fields without checks, so unset
 * lists come back null and unset numbers as zero or false.
 */
package unnamed;

import android.text.TextUtils;

import com.ixdevex.uplive.live.model.LiveListItemModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;
import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.model.user.FollowUserModel;
import com.ixdevex.uplive.proto.FeedHayaPartyList;
import com.ixdevex.uplive.proto.FeedPartyList;
import com.ixdevex.uplive.proto.LabelDetailInfoOuterClass;
import com.ixdevex.uplive.proto.LiveDetailInfoOuterClass;

import java.util.List;

public class LiveHomeModel extends ResponseBaseModel {

    /**
     * Leaves every field at its Java default, so each getter returns null, zero or false until its
     * setter runs; getSeparator is the exception and still yields a comma.
     */
    public LiveHomeModel() {
    }

    /** A page holding just these lives (the follow list's rooms). */
    public LiveHomeModel(List<LiveListModel> liveListModels) {
        // Only featuredLives is set, so getFeaturedLives and getLiveListModels return this list,
        // languageLabelItem can find rows in it, and every other field stays at its default.
        this.featuredLives = liveListModels;
    }

    /**
     * Read back by getLiveItems, getExtraModels, getAdapterItemModel and getHeaderModels;
     * languageLabelItem scans it before featuredLives.
     */
    private List<LiveListItemModel> liveItems;
    private List<LiveListModel> popularLives;
    private List<LiveListModel> recentLives;
    private List<BannerModel> banners;
    /**
     * Also returned by isCanLoadMore.
     */
    private boolean hasMore;
    /**
     * Also returned by getPage.
     */
    private int pageNum;
    /**
     * Returned alike by getLabels, getLabelList and getRecommendLabels.
     */
    private List<LabelDetailInfoOuterClass.LabelDetailInfo> labels;
    /**
     * Its size, or 0 when it is null, is what getTopCount and getHotRoomNum report.
     */
    private List<LiveListModel> topLives;
    private List<Long> userIds;
    private List<FollowUserModel> followUsers;
    private FeedHayaPartyList.Response hayaPartyResponse;
    private List<LiveDetailInfoOuterClass.LiveDetailInfo> liveDetails;
    private int offset;
    private String title;
    /**
     * Also returned by getSecondInsertModel and getFixedModel, whose index getters
     * getSecondInsertPosition and getFixedIndex both read secondInsertPosition.
     */
    private LiveListItemModel selectedLive;
    /**
     * Also returned by getInsertModel; getInsertPosition and getInsertIndex both read
     * insertPosition for it.
     */
    private LiveListItemModel featuredLive;
    /**
     * Set by the list constructor or setFeaturedLives, returned by getFeaturedLives and
     * getLiveListModels, and the second list that languageLabelItem scans.
     */
    private List<LiveListModel> featuredLives;
    private List<LiveListModel> friendLives;
    private int errorCode;
    private int totalCount;
    private LiveListItemModel currentLive;
    private List<LabelDetailInfoOuterClass.LabelDetailInfo> tagLabels;
    private List<LiveListModel> categoryLives;
    /**
     * Kept raw; getSeparator puts a comma in its place when it is null or empty.
     */
    private String separator;
    private boolean enabled;
    private int limit;
    private FeedPartyList.Response feedPartyResponse;
    /**
     * Also returned by getUpdateTime.
     */
    private long timestamp;
    private List<LiveListModel> rankLives;

    public List<LiveListModel> getRankLives() {
        return rankLives;
    }

    public void setRankLives(List<LiveListModel> rankLives) {
        this.rankLives = rankLives;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public FeedPartyList.Response getFeedPartyResponse() {
        return feedPartyResponse;
    }

    public void setFeedPartyResponse(FeedPartyList.Response response) {
        this.feedPartyResponse = response;
    }

    public String getSeparator() {
        // TextUtils.isEmpty is true for null and for a zero-length string, so both give ","; a
        // single space is not empty and is returned unchanged.
        return TextUtils.isEmpty(separator) ? "," : separator;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    public List<LiveListModel> getCategoryLives() {
        return categoryLives;
    }

    public void setCategoryLives(List<LiveListModel> categoryLives) {
        this.categoryLives = categoryLives;
    }

    public List<LiveListModel> getFriendLives() {
        return friendLives;
    }

    public void setFriendLives(List<LiveListModel> friendLives) {
        this.friendLives = friendLives;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public List<LabelDetailInfoOuterClass.LabelDetailInfo> getTagLabels() {
        return tagLabels;
    }

    public void setTagLabels(List<LabelDetailInfoOuterClass.LabelDetailInfo> tagLabels) {
        this.tagLabels = tagLabels;
    }

    public LiveListItemModel getCurrentLive() {
        return currentLive;
    }

    public void setCurrentLive(LiveListItemModel currentLive) {
        this.currentLive = currentLive;
    }

    public int getLimit() {
        return limit;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<LiveListModel> getFeaturedLives() {
        return featuredLives;
    }

    public void setFeaturedLives(List<LiveListModel> featuredLives) {
        this.featuredLives = featuredLives;
    }

    public LiveListItemModel getFeaturedLive() {
        return featuredLive;
    }

    public void setFeaturedLive(LiveListItemModel featuredLive) {
        this.featuredLive = featuredLive;
    }

    public LiveListItemModel getSelectedLive() {
        return selectedLive;
    }

    public void setSelectedLive(LiveListItemModel selectedLive) {
        this.selectedLive = selectedLive;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<LiveDetailInfoOuterClass.LiveDetailInfo> getLiveDetails() {
        return liveDetails;
    }

    public void setLiveDetails(List<LiveDetailInfoOuterClass.LiveDetailInfo> liveDetails) {
        this.liveDetails = liveDetails;
    }

    public FeedHayaPartyList.Response getHayaPartyResponse() {
        return hayaPartyResponse;
    }

    public void setHayaPartyResponse(FeedHayaPartyList.Response response) {
        this.hayaPartyResponse = response;
    }

    public List<FollowUserModel> getFollowUsers() {
        return followUsers;
    }

    public void setFollowUsers(List<FollowUserModel> followUsers) {
        this.followUsers = followUsers;
    }

    public List<LiveListModel> getTopLives() {
        return topLives;
    }

    public void setTopLives(List<LiveListModel> topLives) {
        this.topLives = topLives;
    }

    public List<Long> getUserIds() {
        return userIds;
    }

    public void setUserIds(List<Long> userId) {
        this.userIds = userId;
    }

    public List<LabelDetailInfoOuterClass.LabelDetailInfo> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelDetailInfoOuterClass.LabelDetailInfo> labels) {
        this.labels = labels;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Returns the list stored by setBanners; the getter and setter names differ, and there is no
     * getBanners.
     */
    public List<BannerModel> getBannerModels() {
        return banners;
    }

    public void setBanners(List<BannerModel> nologinlive) {
        this.banners = nologinlive;
    }

    public List<LiveListModel> getRecentLives() {
        return recentLives;
    }

    public void setRecentLives(List<LiveListModel> recentLives) {
        this.recentLives = recentLives;
    }

    public List<LiveListModel> getPopularLives() {
        return popularLives;
    }

    public void setPopularLives(List<LiveListModel> lives) {
        this.popularLives = lives;
    }

    public void setLiveItems(List<LiveListItemModel> liveItems) {
        this.liveItems = liveItems;
    }

    public List<LiveListItemModel> getLiveItems() {
        return liveItems;
    }

    // The list pages read the reply under these names.
    private int insertPosition;
    private int secondInsertPosition;

    /**
     * Same field and same reference as getFeaturedLives.
     */
    public List<LiveListModel> getLiveListModels() {
        return featuredLives;
    }

    /**
     * Same field and same reference as getTopLives.
     */
    public List<LiveListModel> getTopModels() {
        return topLives;
    }

    /**
     * Null-safe size of topLives: a null list gives 0, and a list of 3 rows gives 3.
     */
    public int getTopCount() {
        return topLives == null ? 0 : topLives.size();
    }

    /**
     * Same liveItems reference as getLiveItems, getAdapterItemModel and getHeaderModels, so a
     * change made through one is seen through all.
     */
    public List<LiveListItemModel> getExtraModels() {
        return liveItems;
    }

    public List<LiveListItemModel> getAdapterItemModel() {
        return liveItems;
    }

    /**
     * Returns featuredLive, the same object as getFeaturedLive.
     */
    public LiveListItemModel getInsertModel() {
        return featuredLive;
    }

    /**
     * Returns selectedLive, the same object as getSelectedLive and getFixedModel.
     */
    public LiveListItemModel getSecondInsertModel() {
        return selectedLive;
    }

    public int getInsertPosition() {
        return insertPosition;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public int getSecondInsertPosition() {
        return secondInsertPosition;
    }

    public void setSecondInsertPosition(int secondInsertPosition) {
        this.secondInsertPosition = secondInsertPosition;
    }

    public List<LabelDetailInfoOuterClass.LabelDetailInfo> getLabelList() {
        return labels;
    }

    // The social list manager and DC read the page under these names.
    private int liveCount;
    private int randomCount;
    private LiveListModel randomLiveModel;

    /**
     * Same value as getPageNum.
     */
    public int getPage() {
        return pageNum;
    }

    /** When the page was loaded (ms). */
    public long getUpdateTime() {
        return timestamp;
    }

    /**
     * Same flag as isHasMore.
     */
    public boolean isCanLoadMore() {
        return hasMore;
    }

    public List<LiveListItemModel> getHeaderModels() {
        return liveItems;
    }

    /** The number of hot rooms leading the page (shown as large cards). */
    public int getHotRoomNum() {
        // Delegates so the null check on topLives is shared: a null list yields 0 rather than
        // throwing.
        return getTopCount();
    }

    /**
     * Same value as getInsertPosition.
     */
    public int getInsertIndex() {
        return insertPosition;
    }

    public LiveListItemModel getFixedModel() {
        return selectedLive;
    }

    /**
     * Same value as getSecondInsertPosition.
     */
    public int getFixedIndex() {
        return secondInsertPosition;
    }

    public List<LabelDetailInfoOuterClass.LabelDetailInfo> getRecommendLabels() {
        return labels;
    }

    /** The page's row that carries a language label list (a header row first, then a live), or null. */
    public LiveListModel languageLabelItem() {
        // liveItems is checked first, so a matching row there wins even when featuredLives also
        // holds one; a null list is skipped, not iterated.
        if (liveItems != null) {
            for (LiveListModel item : liveItems) {
                // Null rows are passed over, and a row matches only when getLanguageLabelModel
                // returns non-null.
                if (item != null && item.getLanguageLabelModel() != null) {
                    return item;
                }
            }
        }
        // Reached only when liveItems is null or holds no matching row.
        if (featuredLives != null) {
            for (LiveListModel item : featuredLives) {
                if (item != null && item.getLanguageLabelModel() != null) {
                    return item;
                }
            }
        }
        // Neither list holds a row with a language label model, or both lists are null or empty.
        return null;
    }

    public void setLiveCount(int liveCount) {
        this.liveCount = liveCount;
    }

    public void setRandomCount(int randomCount) {
        this.randomCount = randomCount;
    }

    public void setRandomLiveModel(LiveListModel randomLiveModel) {
        this.randomLiveModel = randomLiveModel;
    }
}
