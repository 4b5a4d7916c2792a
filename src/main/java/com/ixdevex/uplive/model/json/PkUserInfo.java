/*
 * Describes one PK side for display: avatar, fight-level picture and name, username, uid, and the
 * side's fight value as a float. All fields are read-write with no checks, so nulls and zero pass
 * through as given.
 */
package com.ixdevex.uplive.model.json;

/**
 * Pk user info: the fields its callers read and set.
 */
public class PkUserInfo implements java.io.Serializable {
    private String avatar;
    private String fightLevelPic;
    private String fightLevelName;
    private String username;
    private long uid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFightLevelPic() {
        return fightLevelPic;
    }

    public void setFightLevelPic(String fightLevelPic) {
        this.fightLevelPic = fightLevelPic;
    }

    public String getFightLevelName() {
        return fightLevelName;
    }

    public void setFightLevelName(String fightLevelName) {
        this.fightLevelName = fightLevelName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /** The PK fight value of this side. */
    private float fight;

    /**
     * The fight value is a float. Whole numbers above 16,777,216 may not be stored exactly, so a
     * large total can read back slightly changed.
     */
    public float getFight() {
        return fight;
    }

    /**
     * An int or long argument converts to float implicitly here, with the same rounding for large
     * values.
     */
    public void setFight(float fight) {
        this.fight = fight;
    }
}
