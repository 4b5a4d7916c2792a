package unnamed;

import com.ixdevex.ppthird.PP_SHARE_CHANNEL;
import com.ixdevex.uplive.proto.DynamicGetShareUrl;

import java.util.HashMap;
import java.util.Map;

/** The share-url reply of a feed post: title, description and the page url per share channel. */
public class FeedTopicItem {
    public String title;
    public String description;
    public final Map<PP_SHARE_CHANNEL, String> shareUrls = new HashMap<>();
    /** The request this reply answers (its rid names the post). */
    public DynamicGetShareUrl.Request request;

    public DynamicGetShareUrl.Request request() {
        return request;
    }

    public String getTitle() {
        return title;
    }

    public String description() {
        return description;
    }

    /** The page url for that channel, or null when the reply has none for it. */
    public String shareUrl(PP_SHARE_CHANNEL channel) {
        return channel == null ? null : shareUrls.get(channel);
    }
}
