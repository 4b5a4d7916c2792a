/*
 * Describes one task and its rewards: id, name, type, an expiry time and a reward list. The list
 * is typed as Object, so a reader must cast each element to the type it expects.
 */
package com.ixdevex.uplive.model.json;

import java.util.List;

/**
 * Task reward: the fields its callers read and set.
 */
public class TaskReward implements java.io.Serializable {
    private int taskId;
    private String taskName;
    /**
     * A long with no unit fixed here; 0 when unset.
     */
    private long expireTime;
    private int taskType;
    /**
     * Held by reference as given; null until setTaskRewardList runs.
     */
    private List<Object> taskRewardList;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public List<Object> getTaskRewardList() {
        return taskRewardList;
    }

    public void setTaskRewardList(List<Object> taskRewardList) {
        this.taskRewardList = taskRewardList;
    }
}

