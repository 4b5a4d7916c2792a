package unnamed;

import com.ixdevex.uplive.proto.RankingList;
import com.ixdevex.uplive.proto.RankingTop;

import java.util.Collections;
import java.util.List;

/**
 * An answer of the profile ranking page's requests (ProfileRankManager): a rank page
 * (RankingList.Response as data: its rows and the user's own rank) or another answer (follow,
 * restriction) as data.
 */
public class RankResult extends RankListData {
    /** The rows of a rank page answer (none for other answers). */
    public List<RankingTop.RankInfo> getRankList() {
        return getData() instanceof RankingList.Response
                ? ((RankingList.Response) getData()).getRankInfosList() : Collections.emptyList();
    }

    /** The user's own place in a rank page answer (null for other answers or when not ranked). */
    public RankingTop.RankInfo getMyRank() {
        return getData() instanceof RankingList.Response && ((RankingList.Response) getData()).hasMyRank()
                ? ((RankingList.Response) getData()).getMyRank() : null;
    }
}
