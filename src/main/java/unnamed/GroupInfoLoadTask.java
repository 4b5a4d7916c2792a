/*
 * Holds two untyped public values, value0 and gid, filled by the two-argument constructor.
 */
package unnamed;


public class GroupInfoLoadTask {
    public Object value0;
    public Object gid;
    /**
     * Leaves both fields null until they are assigned directly.
     */
    public GroupInfoLoadTask() {
    }

    public GroupInfoLoadTask(Object value0, Object gid) {
        this.value0 = value0;
        this.gid = gid;
    }
}
