/*
 * Holds the filter choices as mutable fields. The region code starts empty and is never null, so
 * readers need no null check.
 */
package unnamed;

/** The feed square's filter: gender, hot only, and region. */
public class SquareFilterModel {
    private int gender;
    private boolean isHot;
    private String regionCode = "";

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean getIsHot() {
        return isHot;
    }

    public void setIsHot(boolean isHot) {
        this.isHot = isHot;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        // null is stored as an empty string, the same as the field's starting value.
        this.regionCode = regionCode == null ? "" : regionCode;
    }
}
