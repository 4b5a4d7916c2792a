package com.ixdevex.uplive.model.json;

/**
 * Pklevel change: the fields its callers read and set.
 */
public class PKLevelChange implements java.io.Serializable {
    private String maxPoints;
    private String pkResult;
    private int highLevelDrawStarReduce;
    private int playLevelWebp;
    private int oldLevelName;
    private int newLevelName;
    private String oldPoint;
    private String changedPoints;
    private String pointToStar;
    private int levelProtect;
    private String newPoint;
    private int levelProtectPoints;
    private int changeFlag;
    private int newLevel;
    private int oldLevel;
    private String oldLevelPic;
    private int newMaxStar;
    private int oldStar;
    private int newStar;
    private int oldMaxStar;
    private String newLevelPic;

    public String getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(String maxPoints) {
        this.maxPoints = maxPoints;
    }

    public String getPkResult() {
        return pkResult;
    }

    public void setPkResult(String pkResult) {
        this.pkResult = pkResult;
    }

    public int getHighLevelDrawStarReduce() {
        return highLevelDrawStarReduce;
    }

    public void setHighLevelDrawStarReduce(int highLevelDrawStarReduce) {
        this.highLevelDrawStarReduce = highLevelDrawStarReduce;
    }

    public int getPlayLevelWebp() {
        return playLevelWebp;
    }

    public void setPlayLevelWebp(int playLevelWebp) {
        this.playLevelWebp = playLevelWebp;
    }

    public int getOldLevelName() {
        return oldLevelName;
    }

    public void setOldLevelName(int oldLevelName) {
        this.oldLevelName = oldLevelName;
    }

    public int getNewLevelName() {
        return newLevelName;
    }

    public void setNewLevelName(int newLevelName) {
        this.newLevelName = newLevelName;
    }

    public String getOldPoint() {
        return oldPoint;
    }

    public void setOldPoint(String oldPoint) {
        this.oldPoint = oldPoint;
    }

    public String getChangedPoints() {
        return changedPoints;
    }

    public void setChangedPoints(String changedPoints) {
        this.changedPoints = changedPoints;
    }

    public String getPointToStar() {
        return pointToStar;
    }

    public void setPointToStar(String pointToStar) {
        this.pointToStar = pointToStar;
    }

    public int getLevelProtect() {
        return levelProtect;
    }

    public void setLevelProtect(int levelProtect) {
        this.levelProtect = levelProtect;
    }

    public String getNewPoint() {
        return newPoint;
    }

    public void setNewPoint(String newPoint) {
        this.newPoint = newPoint;
    }

    public int getLevelProtectPoints() {
        return levelProtectPoints;
    }

    public void setLevelProtectPoints(int levelProtectPoints) {
        this.levelProtectPoints = levelProtectPoints;
    }

    public int getChangeFlag() {
        return changeFlag;
    }

    public void setChangeFlag(int changeFlag) {
        this.changeFlag = changeFlag;
    }

    public int getNewLevel() {
        return newLevel;
    }

    public void setNewLevel(int newLevel) {
        this.newLevel = newLevel;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    public void setOldLevel(int oldLevel) {
        this.oldLevel = oldLevel;
    }

    public String getOldLevelPic() {
        return oldLevelPic;
    }

    public void setOldLevelPic(String oldLevelPic) {
        this.oldLevelPic = oldLevelPic;
    }

    public int getNewMaxStar() {
        return newMaxStar;
    }

    public void setNewMaxStar(int newMaxStar) {
        this.newMaxStar = newMaxStar;
    }

    public int getOldStar() {
        return oldStar;
    }

    public void setOldStar(int oldStar) {
        this.oldStar = oldStar;
    }

    public int getNewStar() {
        return newStar;
    }

    public void setNewStar(int newStar) {
        this.newStar = newStar;
    }

    public int getOldMaxStar() {
        return oldMaxStar;
    }

    public void setOldMaxStar(int oldMaxStar) {
        this.oldMaxStar = oldMaxStar;
    }

    public String getNewLevelPic() {
        return newLevelPic;
    }

    public void setNewLevelPic(String newLevelPic) {
        this.newLevelPic = newLevelPic;
    }
}

