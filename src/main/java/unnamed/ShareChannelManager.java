/*
 * Builds the list of share items to show. channels is handed to ShareHelper.loadAvailableChannels
 * when AppConfig.shareEnabled is set and is then read as the allowed PP_SHARE_CHANNEL values and
 * their order. Each build method appends a catalogue of ShareChannelItem descriptions to
 * allChannels, and refreshSelected keeps one matching item per allowed channel, in channels'
 * order. The build methods return the same selectedChannels list each time, so a later build
 * overwrites what an earlier caller holds. Catalogue items pile up across calls because only
 * initChannels empties allChannels.
 */
package unnamed;

import com.aig.ludoup.R;
import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.common.AppConfig;
import com.ixdevex.uplive.common.SHARE_TYPE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 获取应该展示的分享选项
 */
public class ShareChannelManager {

    /**
     * Allowed channels and their display order; stays empty when AppConfig.shareEnabled is false,
     * which makes every build return only what is added after filtering.
     */
    private List<PP_SHARE_CHANNEL> channels;

    /**
     * Catalogue filled by the build methods; refreshSelected takes the first item found for each
     * channel, so with repeated builds the earliest-added set wins, e.g. FACEBOOK keeps the
     * default icons if buildDefaultShareOptions ran before buildShareOptions.
     */
    private List<ShareChannelItem> allChannels;

    /**
     * Result list, cleared and refilled by refreshSelected and returned directly to callers.
     */
    private List<ShareChannelItem> selectedChannels;

    public ShareChannelManager(LiveManager presenter) {
        // host is assigned before initChannels because that method passes it to ShareHelper.
        host = presenter;
        initChannels();
    }

    public List<ShareChannelItem> buildDefaultShareOptions() {
        addDefaultChannels();
        refreshSelected();
        return selectedChannels;
    }

    /**
     * Appends an 11-item catalogue with no MESSENGER or INS entry, so those channels are left out
     * of the result even when allowed.
     */
    public List<ShareChannelItem> buildShareOptions() {
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.FACEBOOK, R.mipmap.live_start_facebook_open, R.mipmap.live_start_facebook_close, R.string.live_share_fb, "facebook"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WEIXIN, R.mipmap.live_start_wx_open, R.mipmap.live_start_wx_close, R.string.live_share_wx_fri, "wechat"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WEIXIN_CIRCLE, R.mipmap.live_start_wx_fri_open, R.mipmap.live_start_wx_fri_close, R.string.live_share_wx_circle, "wechat_friend"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.TWITTER, R.mipmap.twitter_live_n, R.mipmap.twitter_live_s, R.string.twitter, "twitter"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.QQ, R.mipmap.live_start_qq_open, R.mipmap.live_start_qq_close, R.string.live_share_qq, "qq"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.QZONE, R.mipmap.live_start_qzone_open, R.mipmap.live_start_qzone_close, R.string.live_share_qzone, "qzone"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.LINE, R.mipmap.live_start_line_open, R.mipmap.live_start_line_close, R.string.live_share_line, "line"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.COPY_LINK, R.mipmap.live_share_copy_open, R.mipmap.live_share_copy_close, R.string.live_share_copy, ""));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.SINA, R.mipmap.live_start_weibo_open, R.mipmap.live_start_weibo_close, R.string.live_share_weibo, "sina"));//sina
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WHATSAPP, R.mipmap.live_start_share_whatapp_open, R.mipmap.live_start_share_whatapp_close, R.string.whatsapp, "whatsapp"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.KAKAO, R.mipmap.live_start_share_kakao_open, R.mipmap.live_start_share_kakao_close, R.string.kakao, "kakao"));
        refreshSelected();
        return selectedChannels;
    }

    public List<ShareChannelItem> buildFriendShareOptions() {
        addDefaultChannels();
        refreshSelected();
        // Inserted at index 0 after filtering, so the FRIEND item always comes first whatever
        // channels holds; since refreshSelected cleared the list, this call leaves just one such
        // item.
        selectedChannels.add(0, new ShareChannelItem(SHARE_TYPE.FRIEND, R.mipmap.chat_icon_sharefriend, R.mipmap.chat_icon_sharefriend, R.string.share_friends, "whatsapp"));
        return selectedChannels;
    }

    /**
     * Appends 12 items through the ShareChannelItem constructor that takes the key string before
     * the text resource; MESSENGER is included but INS is not.
     */
    public List<ShareChannelItem> buildExtendedShareOptions() {
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.FACEBOOK, R.mipmap.live_start_facebook_open, R.mipmap.live_start_facebook_close, "facebook", R.string.live_share_fb));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.MESSENGER, R.mipmap.live_start_messenger_open, R.mipmap.live_start_messenger_close, "messager", R.string.facebook_messager));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WEIXIN, R.mipmap.live_start_wx_open, R.mipmap.live_start_wx_close, "wechat", R.string.live_share_wx_fri));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WEIXIN_CIRCLE, R.mipmap.live_start_wx_fri_open, R.mipmap.live_start_wx_fri_close, "wechat_friend", R.string.live_share_wx_circle));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.TWITTER, R.mipmap.twitter_live_n, R.mipmap.twitter_live_s, "twitter", R.string.twitter));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.QQ, R.mipmap.live_start_qq_open, R.mipmap.live_start_qq_close, "qq", R.string.live_share_qq));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.QZONE, R.mipmap.live_start_qzone_open, R.mipmap.live_start_qzone_close, "qzone", R.string.live_share_qzone));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.LINE, R.mipmap.live_start_line_open, R.mipmap.live_start_line_close, "line", R.string.live_share_line));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.COPY_LINK, R.mipmap.live_share_copy_open, R.mipmap.live_share_copy_close, "", R.string.live_share_copy));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.SINA, R.mipmap.live_start_weibo_open, R.mipmap.live_start_weibo_close, "sina", R.string.live_share_weibo));//sina
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WHATSAPP, R.mipmap.live_start_share_whatapp_open, R.mipmap.live_start_share_whatapp_close, "whatsapp", R.string.whatsapp));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.KAKAO, R.mipmap.live_start_share_kakao_open, R.mipmap.live_start_share_kakao_close, "kakao", R.string.kakao));
        refreshSelected();
        // Must follow refreshSelected, which would otherwise put COPY_LINK back whenever channels
        // allows it.
        removeCopyLink();
        return selectedChannels;
    }

    /**
     * Removes only the first COPY_LINK item and stops; removing through the Iterator keeps the
     * traversal valid, and an empty list returns at once.
     */
    public void removeCopyLink() {
        if (!CollectionUtils.isNotEmpty(selectedChannels)) {
            return;
        }
        for (Iterator<ShareChannelItem> iterator = selectedChannels.iterator(); iterator.hasNext(); ) {
            ShareChannelItem item = iterator.next();
            if (item.getChannel() == PP_SHARE_CHANNEL.COPY_LINK) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Searches the whole catalogue, not the filtered result, and returns the first match or null;
     * it finds nothing until a build method has filled allChannels, and channel must be non-null
     * because equals is called on it.
     */
    public ShareChannelItem findChannel(PP_SHARE_CHANNEL channel) {
        if (!CollectionUtils.isNotEmpty(allChannels)) {
            return null;
        }
        for (Iterator<ShareChannelItem> iterator = allChannels.iterator(); iterator.hasNext(); ) {
            ShareChannelItem item = iterator.next();
            if (channel.equals(item.getChannel())) {
                return item;
            }
        }
        return null;
    }

    public List<PP_SHARE_CHANNEL> getChannels() {
        return channels;
    }

    /**
     * 获取即将展示的按钮列表
     */
    public void initChannels() {
        // Resets all three lists; calling this again discards any catalogue and result built so
        // far.
        channels = new ArrayList<>();

        if (AppConfig.shareEnabled) {
            // The cast holds because channels was just created as an ArrayList; ShareHelper
            // receives host, this list and true.
            ShareHelper.loadAvailableChannels(host, (ArrayList<PP_SHARE_CHANNEL>) channels, true);
        }
        allChannels = new ArrayList<>();
        selectedChannels = new ArrayList<>();
    }

    /**
     * 添加默认所有的分享按钮
     */
    public void addDefaultChannels() {

        // Appends 13 items, the only catalogue here with an INS entry, and also includes
        // MESSENGER.
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.FACEBOOK, R.mipmap.activity_login_facebook, R.mipmap.activity_login_facebook, R.string.live_share_fb, "facebook"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.MESSENGER, R.mipmap.activity_login_messenger, R.mipmap.live_start_messenger_close, R.string.facebook_messager, "messager"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WEIXIN, R.mipmap.activity_login_wx, R.mipmap.live_start_wx_close, R.string.live_share_wx_fri, "wechat"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WEIXIN_CIRCLE, R.mipmap.activity_login_wx_friend, R.mipmap.live_start_wx_fri_close, R.string.live_share_wx_circle, "wechat_friend"));

        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.TWITTER, R.mipmap.activity_login_twitter, R.mipmap.twitter_live_s, R.string.twitter, "twitter"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.QQ, R.mipmap.activity_login_qq, R.mipmap.live_start_qq_close, R.string.live_share_qq, "qq"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.QZONE, R.mipmap.activity_login_qzone, R.mipmap.live_start_qzone_close, R.string.live_share_qzone, "qzone"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.LINE, R.mipmap.activity_login_line, R.mipmap.live_start_line_close, R.string.live_share_line, "line"));

        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.COPY_LINK, R.mipmap.activity_login_copy_link, R.mipmap.activity_login_copy_link, R.string.live_share_copy, ""));

        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.SINA, R.mipmap.activity_login_sina, R.mipmap.live_start_weibo_close, R.string.live_share_weibo, "sina"));//sina
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.WHATSAPP, R.mipmap.activity_login_whatsapp, R.mipmap.live_start_share_whatapp_close, R.string.whatsapp, "whatsapp"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.INS, R.mipmap.activity_login_ins, R.mipmap.live_start_share_whatapp_close, R.string.instagram, "instagram"));
        allChannels.add(new ShareChannelItem(PP_SHARE_CHANNEL.KAKAO, R.mipmap.activity_login_kakao, R.mipmap.live_share_kakao_close, R.string.kakao, "kakao"));

    }

    public boolean hasLineOrWhatsApp() {
        boolean flag = false;
        // Reads the allowed channels, not the built result, so the answer is the same before or
        // after any build; it is false when channels is empty or holds neither LINE nor WHATSAPP.
        if (CollectionUtils.isNotEmpty(channels)) {
            for (PP_SHARE_CHANNEL channel : channels) {
                if (PP_SHARE_CHANNEL.LINE == channel || PP_SHARE_CHANNEL.WHATSAPP == channel) {
                    return true;
                }
            }
        }

        return flag;
    }

    public void refreshSelected() {
        // Clearing first means each build returns only the current filter, never leftovers from a
        // previous call.
        selectedChannels.clear();
        // Order follows channels, not the catalogue, and a channel with no catalogue item is
        // skipped; e.g. channels [WHATSAPP, LINE, INS] against the 11-item catalogue gives the
        // WHATSAPP and LINE items, in that order.
        for (PP_SHARE_CHANNEL shareChannel : getChannels()) {
            for (ShareChannelItem shareItem : allChannels) {
                if (shareChannel == shareItem.getChannel()) {
                    selectedChannels.add(shareItem);
                    break;
                }
            }
        }
    }

    /**
     * Public and reassignable, but it is read only by initChannels, so a new host takes effect
     * only if initChannels runs again.
     */
    public LiveManager host;


}
