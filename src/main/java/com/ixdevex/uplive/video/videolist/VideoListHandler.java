/*
 * Drives a paged video feed list whose content depends on a VideoListConfig type. The constructor
 * settles the type, builds the VideoListDC as the main DC and a VideoListRequester bound to this
 * handler. Work then flows through handleMessage: refresh (102) and next-page (103) messages mark
 * dc as loading and call loadVideos, which picks one requester call by type. Result, failure and
 * network-error messages clear the loading state and update dc. A feed-click message opens a
 * details screen. needsRefresh makes reportListShown and onResume post a single first-page
 * refresh.
 */
package com.ixdevex.uplive.video.videolist;

import android.content.Intent;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.base.BaseFragment;
import com.ixdevex.uplive.feed.details.FeedDetailsActivity;
import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.video.detail.VideoDetailActivity;

import unnamed.AnalyticsTracker;
import unnamed.BaseItemHolder;
import unnamed.FeedHomeResponseModel;
import unnamed.FeedInfoHolder;
import unnamed.FeedTypeUtils;
import unnamed.LiveManager;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.UserIdResponse;
import unnamed.UserPreferences;

public class VideoListHandler extends LiveManager {
    private VideoListDC dc;
    private VideoListConfig videoConfig;
    private VideoListRequester requester;
    /**
     * Message code for opening a feed item; handleMessage acts on it only when obj is a
     * FeedInfoModel.
     */
    public final static int FEED_DETAIL_WHAT = 19101;
    /**
     * Starts true and is cleared only when a 102 refresh is handled, so the refresh posted by
     * reportListShown or onResume repeats until one has actually run; nothing shown sets it back
     * to true.
     */
    private boolean needsRefresh = true;

    public VideoListHandler(BaseFragment fragment, LayoutInflater layoutInflater, ViewGroup container, VideoListConfig config) {
        super(fragment, layoutInflater, container);
        this.videoConfig = config;
        // A NEARBY request falls back to COUNTRY when location services are off. config and
        // videoConfig are the same object, so dc, built below from config, sees the adjusted type.
        if (videoConfig != null && videoConfig.getVideoType() == VideoListConfig.VideoType.NEARBY) {
            if (NetworkUtils.isLocationEnabled(getContext().getApplicationContext())) {
                videoConfig.setVideoType(VideoListConfig.VideoType.NEARBY);
            } else {
                videoConfig.setVideoType(VideoListConfig.VideoType.COUNTRY);
            }
        }
        dc = new VideoListDC(this, layoutInflater, container, config);

        setMainDC(dc);
        requester = new VideoListRequester(this);
    }

    @Override
    public BaseItemHolder getDC() {
        return dc;
    }

    /**
     * Refreshes only the list matching the tab: tab 2 with a RECOMMEND or absent config, tab 3
     * with a NEW config. For example, refreshForTab(3) on a RECOMMEND list does nothing, and so
     * does any other tab number.
     */
    public void refreshForTab(int tab) {
        if(dc != null) {
            if(tab == 2 && (videoConfig == null || videoConfig.getVideoType() == VideoListConfig.VideoType.RECOMMEND)) {
                dc.refreshList(true);
            } else if (tab == 3 && videoConfig != null && videoConfig.getVideoType() == VideoListConfig.VideoType.NEW){
                dc.refreshList(true);
            }
        }
    }

    public void onFilterApplied(UserIdResponse config) {
        if (dc != null && config != null) {
            dc.setUserIdResponse(config);
        }
    }

    public void onSearchChanged(FeedInfoHolder holder) {
        if (dc != null && holder != null) {
            dc.setFeedInfoHolder(holder);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // 100 and 10000 clear loading and show a failure or a network error; 101 clears loading
        // and shows the FeedHomeResponseModel in obj, passing arg1 == 1 as the flag.
        switch (message.what) {
            case 100:
                dc.setLoading(false);
                dc.showLoadFailed();
                break;
            case 101:
                dc.setLoading(false);
                dc.showVideos((FeedHomeResponseModel) message.obj, message.arg1 == 1);
                break;
            // 103 asks for the page after dc's current one; 102 reloads from page 0 with the
            // refresh flag set, tracks the refresh for every type and clears needsRefresh.
            case 103:
                dc.setLoading(true);
                loadVideos(dc.getNextPageIndex(), dc.getPageSize(), false);
                break;
            case 102:
                dc.setLoading(true);
                AnalyticsTracker.trackEvent(getContext(), "Recommend_video_page_refresh_usage");
                loadVideos(0, dc.getPageSize(), true);
                needsRefresh = false;
                break;
            case 10000:
                dc.setLoading(false);
                dc.showNetworkError();
                break;
            case FEED_DETAIL_WHAT:
                if (message.obj != null && message.obj instanceof FeedInfoModel) {
                    if (videoConfig != null) {
                        if (videoConfig.getVideoType() == VideoListConfig.VideoType.NEARBY) {
                            AnalyticsTracker.trackEvent(getContext(), "e_explore_nearby_feed_click");
                        }else if (videoConfig.getVideoType() == VideoListConfig.VideoType.LANGUAGE) {
                            AnalyticsTracker.trackEvent(getContext(), "e_explore_language_feed_click");
                        }else if (videoConfig.getVideoType() == VideoListConfig.VideoType.COUNTRY) {
                            AnalyticsTracker.trackEvent(getContext(), "e_explore_country_feed_click");
                        }else if (videoConfig.getVideoType() == VideoListConfig.VideoType.NEW) {
                            AnalyticsTracker.onEvent("latest_video_list_click");
                        }else if (videoConfig.getVideoType() == VideoListConfig.VideoType.TOPIC_HOT) {
                            AnalyticsTracker.trackEvent(getContext(), "Topic_details_hot_list_click");
                        }else if (videoConfig.getVideoType() == VideoListConfig.VideoType.TOPIC_NEW) {
                            AnalyticsTracker.trackEvent(getContext(), "Topic_details_latest_list_click");
                        }
                    }
                    // Non-video feeds open the generic details screen; video feeds go to
                    // VideoDetailActivity together with dc's page index, its last id and the
                    // config.
                    FeedInfoModel feedInfoModel = (FeedInfoModel) message.obj;
                    if (!FeedTypeUtils.isVideo(feedInfoModel.getDynamicType())) {
                        Navigator.startWithExtra(getContext(), FeedDetailsActivity.class, "feedinfo", feedInfoModel);
                    } else {
                        dc.onFeedClick(feedInfoModel);
                        // from defaults to 1; a type whose getValue() is 3, 4 or 5 changes it to
                        // 2, while a value of 6 keeps 1.
                        feedInfoModel.setFrom(1);
                        if (videoConfig != null) {
                            if(videoConfig.getVideoType().getValue() >= 3 && videoConfig.getVideoType().getValue() <= 5)
                                feedInfoModel.setFrom(2);

                        }
                        Intent intent = new Intent(getContext(), VideoDetailActivity.class);
                        intent.putExtra("feedinfo", feedInfoModel);
                        intent.putExtra("pageIndex", dc.getPageIndex());
                        intent.putExtra("lastId", dc.getLastId());
                        intent.putExtra("videoConfig", videoConfig);
                        getContext().startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null config behaves like RECOMMEND. Only RECOMMEND uses pageSize, and only RECOMMEND and
     * NEW use isRefresh. LANGUAGE, COUNTRY, NEARBY and TOPIC_HOT take no page index, so a 103
     * next-page message sends them the same request as a refresh.
     */
    private void loadVideos(int pageIndex, int pageSize, boolean isRefresh) {
        if (videoConfig == null)
            requester.loadRecommendVideos(pageIndex, pageSize, isRefresh);
        else if (videoConfig.getVideoType() == VideoListConfig.VideoType.RECOMMEND) {
            requester.loadRecommendVideos(pageIndex, pageSize, isRefresh);
        } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.NEW) {
            requester.loadNewVideos(pageIndex, isRefresh);
        } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.LANGUAGE) {
            requester.loadLanguageVideos(videoConfig.getCode());
        } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.COUNTRY) {
            requester.loadCountryVideos(videoConfig.getCode());
        } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.NEARBY) {
            // Location is checked again on every NEARBY load. When it is off, the config switches
            // to COUNTRY for good and uses the stored country code rather than
            // videoConfig.getCode().
            if (NetworkUtils.isLocationEnabled(getContext().getApplicationContext())) {
                videoConfig.setVideoType(VideoListConfig.VideoType.NEARBY);
                requester.loadNearbyVideos(dc.getLocation());
            } else {
                videoConfig.setVideoType(VideoListConfig.VideoType.COUNTRY);
                requester.loadCountryVideos(UserPreferences.getCountryCode());
            }
        } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.TOPIC_HOT) {
            // Both TOPIC types need getTopic() to be non-null.
            requester.loadTopicHotVideos(videoConfig.getTopic().getTopicId());
        } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.TOPIC_NEW) {
            requester.loadTopicNewVideos(videoConfig.getTopic().getTopicId(), pageIndex);
        }
    }

    /**
     * Called when the list becomes visible. It posts the pending first refresh and tracks a shown
     * event for the explore and topic types; RECOMMEND and NEW track none here.
     */
    public void reportListShown() {
        if (needsRefresh) {
            sendEmptyMessage(102);
        }
        if (videoConfig != null) {
            if (videoConfig.getVideoType() == VideoListConfig.VideoType.NEARBY) {
                AnalyticsTracker.trackEvent(getContext(), "e_explore_nearby_feed_shown");
            } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.LANGUAGE) {
                AnalyticsTracker.trackEvent(getContext(), "e_explore_language_feed_shown");
            } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.COUNTRY) {
                AnalyticsTracker.trackEvent(getContext(), "e_explore_country_feed_shown");
            } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.TOPIC_HOT) {
                AnalyticsTracker.trackEvent(getContext(), "Topic_details_hot_list_show");
            } else if (videoConfig.getVideoType() == VideoListConfig.VideoType.TOPIC_NEW) {
                AnalyticsTracker.trackEvent(getContext(), "Topic_details_latest_list_show");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Same pending-refresh check as reportListShown, made before dc.resume().
        if (needsRefresh) {
            sendEmptyMessage(102);
        }
        dc.resume();
    }
}
