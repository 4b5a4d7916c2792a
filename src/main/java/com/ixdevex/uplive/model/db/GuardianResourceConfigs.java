/*
 * Serializable holder for one guard level's display resources: a name, an Integer level, several
 * border resource strings, an animation URL with its MD5, and a voice URL. Each field is plain
 * storage behind a getter and setter, with no validation, defaults or derived values, so whatever
 * a caller sets is returned unchanged.
 */
package com.ixdevex.uplive.model.db;

/**
 * Guardian resource configs: the fields its callers read and set.
 */
public class GuardianResourceConfigs implements java.io.Serializable {
    private String guardName;
    /**
     * Boxed Integer, so an unset level reads as null, and unboxing it into an int on a caller's
     * side throws NullPointerException.
     */
    private Integer guardLevel;
    private String guardBorderUrlBig;
    private String guardBorderSmall;
    private String guardAnimationUrl;
    /**
     * Only stored beside guardAnimationUrl; this class neither computes it nor compares it with
     * anything.
     */
    private String animationMD5;
    private String guardAnimationVoiceUrl;
    private String guardBorderMiddle;
    private String guardBorderUrlStar;
    private String guardBorderMedalSmall;

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public Integer getGuardLevel() {
        return guardLevel;
    }

    public void setGuardLevel(Integer guardLevel) {
        this.guardLevel = guardLevel;
    }

    public void setGuardBorderUrlBig(String guardBorderUrlBig) {
        this.guardBorderUrlBig = guardBorderUrlBig;
    }

    public void setGuardBorderSmall(String guardBorderSmall) {
        this.guardBorderSmall = guardBorderSmall;
    }

    public String getGuardAnimationUrl() {
        return guardAnimationUrl;
    }

    public void setGuardAnimationUrl(String guardAnimationUrl) {
        this.guardAnimationUrl = guardAnimationUrl;
    }

    public void setAnimationMD5(String animationMD5) {
        this.animationMD5 = animationMD5;
    }

    public String getGuardAnimationVoiceUrl() {
        return guardAnimationVoiceUrl;
    }

    public void setGuardAnimationVoiceUrl(String guardAnimationVoiceUrl) {
        this.guardAnimationVoiceUrl = guardAnimationVoiceUrl;
    }

    public void setGuardBorderMiddle(String guardBorderMiddle) {
        this.guardBorderMiddle = guardBorderMiddle;
    }

    public void setGuardBorderUrlStar(String guardBorderUrlStar) {
        this.guardBorderUrlStar = guardBorderUrlStar;
    }

    public String getGuardBorderMedalSmall() {
        return guardBorderMedalSmall;
    }

    public void setGuardBorderMedalSmall(String guardBorderMedalSmall) {
        this.guardBorderMedalSmall = guardBorderMedalSmall;
    }

    /**
     * The getters for the big, small, MD5, middle and star fields sit here, apart from their
     * setters; the order of declarations has no effect on behaviour.
     */
    public String getGuardBorderUrlBig() {
        return guardBorderUrlBig;
    }

    public String getGuardBorderSmall() {
        return guardBorderSmall;
    }

    public String getAnimationMD5() {
        return animationMD5;
    }

    public String getGuardBorderMiddle() {
        return guardBorderMiddle;
    }

    public String getGuardBorderUrlStar() {
        return guardBorderUrlStar;
    }
}
