package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;

import java.util.List;

/** The feed posts last shown in the focus list, kept for the video pages opened from it. */
public class FeedCache {
    public static List<FeedInfoModel> feedList;
}
