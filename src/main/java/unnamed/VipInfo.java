/*
 * A plain mutable model: each field is written by its setter and read back unchanged, with no
 * range checks, so a grade above maxVipGrade or a negative count is kept as given.
 */
package unnamed;

/** The user's VIP state from the server: grade, recharge counts toward the next grade and keeping it, expiry (ms). */
public class VipInfo {
    /**
     * Every field defaults to 0 until its setter runs, so a read before filling returns 0 rather
     * than failing.
     */
    private int vipGrade;
    private int rechargeCount;
    private int nextGradeCount;
    private int keepGradeCount;
    private int maxVipGrade;
    private int gradeStatus;
    /**
     * A long, so millisecond timestamps past the int range fit; unset it reads 0.
     */
    private long expireTime;
    /** The user's fight value in the room (the user-fight update). */
    private int fightValue;

    public int getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(int vipGrade) {
        this.vipGrade = vipGrade;
    }

    public int getRechargeCount() {
        return rechargeCount;
    }

    public void setRechargeCount(int rechargeCount) {
        this.rechargeCount = rechargeCount;
    }

    public int getNextGradeCount() {
        return nextGradeCount;
    }

    public void setNextGradeCount(int nextGradeCount) {
        this.nextGradeCount = nextGradeCount;
    }

    public int getKeepGradeCount() {
        return keepGradeCount;
    }

    public void setKeepGradeCount(int keepGradeCount) {
        this.keepGradeCount = keepGradeCount;
    }

    public int getMaxVipGrade() {
        return maxVipGrade;
    }

    public void setMaxVipGrade(int maxVipGrade) {
        this.maxVipGrade = maxVipGrade;
    }

    public int getGradeStatus() {
        return gradeStatus;
    }

    public void setGradeStatus(int gradeStatus) {
        this.gradeStatus = gradeStatus;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getFightValue() {
        return fightValue;
    }

    /**
     * Written on its own; setting it leaves the VIP fields untouched, and they leave it untouched.
     */
    public void setFightValue(int fightValue) {
        this.fightValue = fightValue;
    }
}
