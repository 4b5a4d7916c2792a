package unnamed;

import com.ixdevex.uplive.feed.model.db.FeedInfoModel;
import com.ixdevex.uplive.proto.ResultResponse;

import java.util.List;

/** The pinned posts of the feed list (items, null when none came) and the reply's result code. */
public class FeedTopResponseModel {
    public ResultResponse.Code code;
    public List<FeedInfoModel> items;

    public ResultResponse.Code getCode() {
        return code;
    }

    public List<FeedInfoModel> getItems() {
        return items;
    }
}
