package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ixdevex.uplive.model.mall.RankTypeModel;

/**
 * The guardian top rank page of RankListHandler (a top rank whose type is GUARDIAN): the leading
 * guardians, asked for without a period key.
 */
public class GuardianRankDC extends TopRankDC {
    public GuardianRankDC(LiveManager manager, LayoutInflater inflater, ViewGroup container, RankTypeModel rankType) {
        super(manager, inflater, container, rankType, null);
    }
}
