/*
 * Holds one multi-PK payload, filled through setters, in either shape: a page of anchors or a
 * single message. It also defines nested types for the phase, the duration setting and its
 * options. getAnchorIdList and getUid derive ids from whichever anchor fields are present, so a
 * caller can ask for ids without knowing which shape arrived.
 */
package com.ixdevex.uplive.live.model;

import java.util.ArrayList;
import java.util.List;

/** Multi-PK data: a list page (anchors and recommended anchors) or one invite/apply message (JSON). */
public class MultiPkResponse {
    private MultiPkAnchorModel anchorModel;
    private List<MultiPkAnchorModel> anchorList;
    private List<MultiPkAnchorModel> recommendList;
    private List<Long> anchorIdList;
    private MultiPkSetting setting;
    private MultiPkReStart pkReStart;
    private MultiPkStatus pkStatus;
    private long multiVersion;

    public MultiPkAnchorModel getAnchorModel() {
        return anchorModel;
    }

    public void setAnchorModel(MultiPkAnchorModel anchorModel) {
        this.anchorModel = anchorModel;
    }

    public List<MultiPkAnchorModel> getAnchorList() {
        return anchorList;
    }

    public void setAnchorList(List<MultiPkAnchorModel> anchorList) {
        this.anchorList = anchorList;
    }

    public List<MultiPkAnchorModel> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<MultiPkAnchorModel> recommendList) {
        this.recommendList = recommendList;
    }

    /** The uids the message is about; falls back to the anchor list, then the single anchor. */
    public List<Long> getAnchorIdList() {
        // An explicit list wins even when it is empty; only null falls through to the derived ids.
        if (anchorIdList != null) {
            return anchorIdList;
        }
        // A fresh list is built on each call, so changing it leaves anchorIdList untouched. For
        // example, anchorIdList null and anchorList holding uids 5 and 7 returns [5, 7], and
        // anchorModel is ignored.
        List<Long> ids = new ArrayList<>();
        if (anchorList != null) {
            for (MultiPkAnchorModel model : anchorList) {
                ids.add(model.getUid());
            }
        } else if (anchorModel != null) {
            ids.add(anchorModel.getUid());
        }
        return ids;
    }

    /** The uid of the anchor an invite/apply message is about (the message's single anchor). */
    public long getUid() {
        // Returns 0 when no single anchor is set, even if anchorList has entries.
        return anchorModel != null ? anchorModel.getUid() : 0L;
    }

    public void setAnchorIdList(List<Long> anchorIdList) {
        this.anchorIdList = anchorIdList;
    }

    public MultiPkSetting getSetting() {
        return setting;
    }

    public void setSetting(MultiPkSetting setting) {
        this.setting = setting;
    }

    public MultiPkReStart getPkReStart() {
        return pkReStart;
    }

    public void setPkReStart(MultiPkReStart pkReStart) {
        this.pkReStart = pkReStart;
    }

    public MultiPkStatus getPkStatus() {
        return pkStatus;
    }

    public void setPkStatus(MultiPkStatus pkStatus) {
        this.pkStatus = pkStatus;
    }

    /** Grows with each change of the PK team; an older message is stale. */
    public long getMultiVersion() {
        return multiVersion;
    }

    public void setMultiVersion(long multiVersion) {
        this.multiVersion = multiVersion;
    }

    @Override
    public String toString() {
        // Prints the anchor fields and restart data through their own toString; setting, pkStatus
        // and multiVersion are left out. MultiPkReStart does not override toString, so it prints
        // as an object identity.
        return "MultiPkResponse{anchorModel=" + anchorModel + ", anchorList=" + anchorList + ", anchorIdList=" + anchorIdList + ", pkReStart=" + pkReStart + '}';
    }

    /** The team PK's phase (period 2 is the fight) and its id. */
    public static class MultiPkStatus {
        /**
         * A plain int that is 0 until set; nothing here checks its range.
         */
        private int period;
        private String multiPkUuid;

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        public String getMultiPkUuid() {
            return multiPkUuid;
        }

        public void setMultiPkUuid(String multiPkUuid) {
            this.multiPkUuid = multiPkUuid;
        }
    }

    /** The PK duration choices and the chosen one. */
    public static class MultiPkSetting {
        private List<DurationOption> durationOptionList;
        /**
         * Stored independently of the options list, so nothing here checks that it matches an
         * entry or stays within the list's size.
         */
        private int durationIndex;

        public List<DurationOption> getDurationOptionList() {
            return durationOptionList;
        }

        public void setDurationOptionList(List<DurationOption> durationOptionList) {
            this.durationOptionList = durationOptionList;
        }

        public int getDurationIndex() {
            return durationIndex;
        }

        public void setDurationIndex(int durationIndex) {
            this.durationIndex = durationIndex;
        }
    }

    public static class DurationOption {
        /**
         * Each option carries its own index alongside its duration, so it can be matched by that
         * field rather than only by its position in the list.
         */
        private int index;
        private int duration;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
