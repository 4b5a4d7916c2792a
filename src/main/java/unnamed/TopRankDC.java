package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.profile.dc.RankDC;

/**
 * A top rank page of RankListHandler (RankTypeModel.isTopRank): the few leading users of the rank
 * (3 a page), each in the top-three row.
 */
public class TopRankDC extends RankDC {
    public TopRankDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, RankTypeModel rankType, String rankKey) {
        super(manager, inflater, container, rankType, rankKey);
    }

    @Override
    protected int getRowLayout() {
        return R.layout.item_rank_top_three_list;
    }
}
