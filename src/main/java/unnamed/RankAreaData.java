/*
 * Plain holder pairing a list of rank areas with a single rank area; it does not check that the
 * single one is in the list.
 */
package unnamed;

import com.ixdevex.uplive.model.mall.RankAreaModel;

import java.util.List;

public class RankAreaData {
    private List<RankAreaModel> rankAreas;
    private RankAreaModel rankArea;

    public List<RankAreaModel> getRankAreas() {

        return rankAreas;
    }

    public RankAreaModel getRankArea() {
        return rankArea;
    }

    public void setRankAreas(List<RankAreaModel> rankAreas) {
        this.rankAreas = rankAreas;
    }

    public void setRankArea(RankAreaModel rankArea) {
        this.rankArea = rankArea;
    }
}
