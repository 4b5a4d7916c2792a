/*
 * Holds one PK result's effect on a level as a serializable bean with a getter and setter for
 * every field. The fields cover points before, after and changed, measured against maxPoints, the
 * old and new levels with their names, pictures, stars and star maxima, and flags for level
 * protection and star handling. Nothing here computes one field from another. Whoever fills the
 * object must keep the points, levels and stars consistent with each other.
 */
package com.ixdevex.uplive.model.json;

/**
 * A PK result's level change (the result window and PkLevelChangeProcessor read it): result 1 lose, 2 draw,
 * else win; points before/after and gained against the level's maximum; level names, stars and pictures.
 */
public class PKLevelChange implements java.io.Serializable {
    private int maxPoints;
    private int pkResult;
    /**
     * Flags declared as boolean read false when never set. pointToStar and levelProtect below are
     * Boolean and read null instead.
     */
    private boolean highLevelDrawStarReduce;
    private boolean playLevelWebp;
    private String oldLevelName;
    private String newLevelName;
    /**
     * The three point fields are stored separately, and none is computed. A caller that sets
     * oldPoint 40 and changedPoints 15 still reads newPoint 0 unless it also sets 55.
     */
    private int oldPoint;
    private int changedPoints;
    /**
     * These are Boolean wrappers. A getter may return null, and using that result directly in an
     * if unboxes it and throws NullPointerException, so check for null first.
     */
    private Boolean pointToStar;
    private Boolean levelProtect;
    private int newPoint;
    /**
     * levelProtectPoints is an int that defaults to 0, apart from the levelProtect flag. No check
     * ties the two together.
     */
    private int levelProtectPoints;
    private int changeFlag;
    private int newLevel;
    private int oldLevel;
    private String oldLevelPic;
    /**
     * Star counts pair with their level's maximum: oldStar with oldMaxStar, newStar with
     * newMaxStar. Nothing here keeps a count at or below its maximum.
     */
    private int newMaxStar;
    private int oldStar;
    private int newStar;
    private int oldMaxStar;
    private String newLevelPic;

    public int getMaxPoints() {
        return maxPoints;
    }

    public void setMaxPoints(int maxPoints) {
        this.maxPoints = maxPoints;
    }

    public int getPkResult() {
        return pkResult;
    }

    public void setPkResult(int pkResult) {
        this.pkResult = pkResult;
    }

    /**
     * These boolean getters use the get prefix rather than is. Code that looks up properties by
     * the is convention will not find them.
     */
    public boolean getHighLevelDrawStarReduce() {
        return highLevelDrawStarReduce;
    }

    public void setHighLevelDrawStarReduce(boolean highLevelDrawStarReduce) {
        this.highLevelDrawStarReduce = highLevelDrawStarReduce;
    }

    public boolean getPlayLevelWebp() {
        return playLevelWebp;
    }

    public void setPlayLevelWebp(boolean playLevelWebp) {
        this.playLevelWebp = playLevelWebp;
    }

    public String getOldLevelName() {
        return oldLevelName;
    }

    public void setOldLevelName(String oldLevelName) {
        this.oldLevelName = oldLevelName;
    }

    public String getNewLevelName() {
        return newLevelName;
    }

    public void setNewLevelName(String newLevelName) {
        this.newLevelName = newLevelName;
    }

    public int getOldPoint() {
        return oldPoint;
    }

    public void setOldPoint(int oldPoint) {
        this.oldPoint = oldPoint;
    }

    public int getChangedPoints() {
        return changedPoints;
    }

    public void setChangedPoints(int changedPoints) {
        this.changedPoints = changedPoints;
    }

    public Boolean getPointToStar() {
        return pointToStar;
    }

    public void setPointToStar(Boolean pointToStar) {
        this.pointToStar = pointToStar;
    }

    public Boolean getLevelProtect() {
        return levelProtect;
    }

    public void setLevelProtect(Boolean levelProtect) {
        this.levelProtect = levelProtect;
    }

    public int getNewPoint() {
        return newPoint;
    }

    public void setNewPoint(int newPoint) {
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

