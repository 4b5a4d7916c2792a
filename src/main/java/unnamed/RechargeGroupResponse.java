package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.json.BannerModel;

import java.util.ArrayList;
import java.util.List;

/** The recharge page as the mall API gives it: the groups of options, banners, first-recharge flag, reset time and page style. */
public class RechargeGroupResponse extends ResponseBaseModel {
    private List<RechargeGroup> groups = new ArrayList<>();
    private List<BannerModel> banners = new ArrayList<>();
    private boolean firstRecharge;
    private long resetTime;
    private boolean showPage;

    public List<RechargeGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<RechargeGroup> groups) {
        this.groups = groups;
    }

    public List<BannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<BannerModel> banners) {
        this.banners = banners;
    }

    public boolean isFirstRecharge() {
        return firstRecharge;
    }

    public void setFirstRecharge(boolean firstRecharge) {
        this.firstRecharge = firstRecharge;
    }

    public long getResetTime() {
        return resetTime;
    }

    public void setResetTime(long resetTime) {
        this.resetTime = resetTime;
    }

    /** True when the page is shown in its second style (showPage 2). */
    public boolean isShowPage() {
        return showPage;
    }

    public void setShowPage(boolean showPage) {
        this.showPage = showPage;
    }
}
