package unnamed;

import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.List;

/** A loaded page of live rooms (liveListModels) with the list's label, counts and update time. */
public class LiveListModels {
    public Object languageLabelItem;
    public List<LiveListModel> liveListModels;
    public Object updateTime;
    public Object liveCount;
    public Object randomCount;
    public Object randomLiveModel;

    public LiveListModels() {
    }

    public LiveListModels(List<LiveListModel> liveListModels) {
        this.liveListModels = liveListModels;
    }

    public Object languageLabelItem() {
        return languageLabelItem;
    }

    public void setLiveCount(Object value) {
        this.liveCount = value;
    }

    public void setRandomCount(Object value) {
        this.randomCount = value;
    }

    public void setRandomLiveModel(Object value) {
        this.randomLiveModel = value;
    }
}
