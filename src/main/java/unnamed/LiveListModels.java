package unnamed;


public class LiveListModels {
    public Object languageLabelItem;
    public Object liveListModels;
    public Object updateTime;
    public Object liveCount;
    public Object randomCount;
    public Object randomLiveModel;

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
