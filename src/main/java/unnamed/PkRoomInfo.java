/*
 * Mutable snapshot of a PK room: a status code, history info, host basic info, a host ranking list
 * and a banner list, each null or 0 until its setter runs. Setters store what they are given with
 * no check or copy. The lists the getters return are therefore the very objects passed in, and
 * later changes to those lists show through.
 */
package unnamed;

import com.ixdevex.uplive.model.json.BannerModel;
import com.ixdevex.uplive.proto.RankingPkHostRank;
import com.ixdevex.uplive.proto.pk.PkHistoryInfoOuterClass;
import com.ixdevex.uplive.proto.pk.PkHostBasicInfoOuterClass;

import java.util.List;

public class PkRoomInfo {
    /**
     * Codes 10 to 14 for status. setStatus does not check values against them, and a new
     * instance's status is 0, which is none of them.
     */
    public static final int STATE_INVITING = 10;
    public static final int STATE_MATCHING = 11;
    public static final int STATE_PLAYING = 12;
    public static final int STATE_SETTLING = 13;
    public static final int STATE_FINISHED = 14;
    private int status;
    private PkHistoryInfoOuterClass.PkHistoryInfo historyInfo;
    private PkHostBasicInfoOuterClass.PkHostBasicInfo hostBasicInfo;
    private List<RankingPkHostRank.HostInfo> hostRankList;
    private List<BannerModel> bannerList;

    public List<BannerModel> getBannerList() {
        return this.bannerList;
    }

    public PkHostBasicInfoOuterClass.PkHostBasicInfo getHostBasicInfo() {
        return this.hostBasicInfo;
    }

    public List<RankingPkHostRank.HostInfo> getHostRankList() {
        return this.hostRankList;
    }

    public PkHistoryInfoOuterClass.PkHistoryInfo getHistoryInfo() {
        return this.historyInfo;
    }

    public int getStatus() {
        return this.status;
    }

    public void setBannerList(List<BannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setHostBasicInfo(PkHostBasicInfoOuterClass.PkHostBasicInfo hostBasicInfo) {
        this.hostBasicInfo = hostBasicInfo;
    }

    public void setHostRankList(List<RankingPkHostRank.HostInfo> hostRankList) {
        this.hostRankList = hostRankList;
    }

    public void setHistoryInfo(PkHistoryInfoOuterClass.PkHistoryInfo historyInfo) {
        this.historyInfo = historyInfo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
