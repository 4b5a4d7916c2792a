/*
 * Wraps a changed group with a number for the kind of change; the group is fixed at construction,
 * while the operate type can still be set afterwards.
 */
package com.ixdevex.uplive.chat.model;

/** Posted when a group's info changed; operateType tells what changed (e.g. 103 quit state). */
public class GroupInfoUpdateEvent {
    private final GroupInfo groupInfo;
    /**
     * Stays 0 when the one-argument constructor is used.
     */
    private int operateType;

    public GroupInfoUpdateEvent(GroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public GroupInfoUpdateEvent(GroupInfo groupInfo, int operateType) {
        this.groupInfo = groupInfo;
        this.operateType = operateType;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    public int getOperateType() {
        return operateType;
    }

    public void setOperateType(int operateType) {
        this.operateType = operateType;
    }
}
