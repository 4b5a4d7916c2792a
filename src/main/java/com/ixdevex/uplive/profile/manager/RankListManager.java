/*
 * Drives a paged ranking list screen. The constructor wires a RankListDC in as the main display
 * component and a RankEngine that fetches 20 rows per page. handleMessage routes page loads and
 * follow requests to the engine, and row binding, adding, removing and toasts to the display
 * component. Page loads read the rank type from rankDC.getRankType() at the moment the message is
 * handled, so the displayed list decides which ranking is fetched. The nested enums describe the
 * ranking catalogue: each RankType lists its RankDateType tabs, and each RankDateType lists the
 * RankPeriodType values it supports. Their toString values are the string keys that
 * getRankDateType matches on.
 */
package com.ixdevex.uplive.profile.manager;

import android.os.Message;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.aig.ludoup.R;
import com.ixdevex.uplive.base.BaseUpFragment;
import com.ixdevex.uplive.profile.engine.RankEngine;

import unnamed.BaseItemHolder;
import unnamed.RankListDC;
import unnamed.AttentionTarget;
import unnamed.RankListData;
import unnamed.LiveManager;

public class RankListManager extends LiveManager {

    /**
     * Registered as the main component in the constructor and also returned by getDC, so both
     * paths see the same instance.
     */
    private RankListDC rankDC;
    private RankEngine rankEngine;

    public RankListManager(BaseUpFragment baseFragment, LayoutInflater inflater,ViewGroup container) {
        super(baseFragment, inflater, container);
        rankDC = new RankListDC(this,inflater,container);
        setMainDC(rankDC);

        rankEngine = new RankEngine(this);
        // The page size is fixed here, so the loadRankData calls below pass only a page number.
        rankEngine.setPageSize(20);
    }

    @Override
    public BaseItemHolder getDC() {
        return rankDC;
    }

    /**
     * Codes without a case are ignored. msg.obj is cast without checks in the load and item
     * branches, so senders must supply a String or a RankListData as each branch expects.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 10000:
                showToastSys(R.string.net_error);
                break;
            // load the requested rank page
            case 13008:
                // msg.arg1 carries the page number: arg1 = 3 requests the third page of 20 rows
                // for the current rank type.
                rankEngine.loadRankData(msg.arg1,rankDC.getRankType(),(String) msg.obj);
                break;
            // load the first rank page
            case 13006:
                rankEngine.loadRankData(1,rankDC.getRankType(),(String) msg.obj);
                break;
            case 13002:
                rankDC.bindItem((RankListData) msg.obj,msg.arg1);
                break;
            case 13003:
                rankDC.onItemAdded((RankListData) msg.obj);
                break;
            case 13005:
                rankDC.onItemRemoved((RankListData) msg.obj);
                break;
            case 10019:
                // The loading indicator is shown before the type check. An AttentionTarget payload
                // is followed as an object, and a boxed Long is followed by id.
                showloading();
                if(msg.obj instanceof AttentionTarget){
                    rankEngine.follow((AttentionTarget) msg.obj);
                }else if (msg.obj instanceof Long){
                    rankEngine.followById((Long) msg.obj);
                }
                break;
            case 10020:
                dismissLoading();
                showToastSys(R.string.live_attention_success);
                break;
            case 10021:
                dismissLoading();
                // A positive arg1 is used as a string resource id for a specific message. Zero or
                // a negative value falls back to the generic failure text.
                if(msg.arg1>0){
                    showToastSys(msg.arg1);
                }else{
                    showToastSys(R.string.live_attention_failure);
                }
                break;
        }
    }

    /**
     * Each constant pairs a numeric type with the period tabs it offers. Several constants share a
     * value: HOUR, STAR_BEFORE, CONTRIBUTION_DAY, GAME_WEEK, MONTH and PK_ALL are all 1, so
     * getType alone does not identify a constant.
     */
    public enum RankDateType{
        ALL(0,new RankPeriodType[] {RankPeriodType.CURRENT}),
        DAY(2,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        WEEK(3,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        HOUR(1,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        STAR_CURRENT(0,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        STAR_BEFORE(1,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        CONTRIBUTION_DAY(1,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        CONTRIBUTION_ALL(3,new RankPeriodType[] {RankPeriodType.CURRENT}),
        CONTRIBUTION_MONTH(2,new RankPeriodType[] {RankPeriodType.CURRENT}),
        GAME_WEEK(1,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        GAME_ALL(2,new RankPeriodType[] {RankPeriodType.CURRENT}),
        ANCHOR_MONTH(4,new RankPeriodType[] {RankPeriodType.CURRENT,RankPeriodType.BEFORE}),
        MONTH(1,new RankPeriodType[] {RankPeriodType.CURRENT}),
        MONTH_BEFORE(2,new RankPeriodType[] {RankPeriodType.CURRENT}),
        PK_DAY(0,new RankPeriodType[] {RankPeriodType.CURRENT}),
        FANS_MONTH(4,new RankPeriodType[] {RankPeriodType.CURRENT}),
        PK_ALL(1,new RankPeriodType[] {RankPeriodType.CURRENT});
        private int type;
        private RankPeriodType[] periodTypes;
        RankDateType(int value,RankPeriodType[] periodTypes){
            this.type =value;
            this.periodTypes = periodTypes;
        }

        /**
         * Reverses toString with a linear scan, and an unknown string or null falls back to ALL.
         * For example, "_month" yields ANCHOR_MONTH while "month" yields CONTRIBUTION_MONTH.
         * PK_DAY, FANS_MONTH and PK_ALL match only their constant names, because toString returns
         * super.toString() for them.
         */
        public static RankDateType getRankDateType(String rankDate) {
            for(RankDateType rankDateType:RankDateType.values()){
                if(rankDateType.toString().equals(rankDate)){
                    return rankDateType;
                }
            }
            return ALL;
        }

        /**
         * Returns the constant's own array reference, so writing into the result changes the
         * constant for the whole process.
         */
        public RankPeriodType[] getPeriodTypes() {
            return periodTypes;
        }

        public int getType() {
            return type;
        }

        /**
         * The keys must stay distinct for getRankDateType to find the right constant. A constant
         * without a branch here falls back to its enum name as its key.
         */
        public String toString() {
            if(this == ALL) return "all";
            if(this == DAY) return "day";
            if(this == WEEK) return "week";
            if(this == HOUR) return "hour";
            if(this == STAR_CURRENT) return "_current";
            if(this == STAR_BEFORE) return "_before";
            if(this == CONTRIBUTION_DAY) return "_day";
            if(this == CONTRIBUTION_MONTH) return "month";
            if(this == CONTRIBUTION_ALL) return "_all";
            if(this == GAME_WEEK) return "_week";
            if(this == GAME_ALL) return "_all_";
            if(this == ANCHOR_MONTH) return "_month";
            if(this == MONTH) return "_month_";
            if(this == MONTH_BEFORE) return "month_before";
            return super.toString();
        }
    }

    /**
     * getType gives 0 for CURRENT and -1 for BEFORE, and toString gives the lowercase keys
     * "current" and "before".
     */
    public enum RankPeriodType{
        CURRENT(0),
        BEFORE(-1);
        private int type;
        RankPeriodType(int value){
            this.type =value;
        }

        public int getType() {
            return type;
        }

        public String toString() {
            if(this == CURRENT) return "current";
            if(this == BEFORE) return "before";
            return super.toString();
        }
    }

    /**
     * Each category holds a type resource and its ordered date tabs. The type is an array resource
     * for most categories, a string resource for ANCHOR_MONTH, and 0 for LUCKY and FAN_POPULAR.
     * Only ANCHOR (0), WEALTH (1) and LUCKY (2) pass an explicit position.
     */
    public enum RankType{
        STAR(R.array.rank_star, new RankDateType[]{RankDateType.STAR_CURRENT, RankDateType.STAR_BEFORE}),
        ANCHOR(R.array.rank_anchor, new RankDateType[]{RankDateType.HOUR, RankDateType.DAY, RankDateType.WEEK, RankDateType.ANCHOR_MONTH},0),
        WEALTH(R.array.rank_wealth,new RankDateType[]{RankDateType.DAY, RankDateType.WEEK, RankDateType.ALL},1),
        GAME(R.array.rank_game,new RankDateType[]{RankDateType.GAME_WEEK, RankDateType.GAME_ALL}),
        CONTRIBUTION(R.array.rank_contribution,new RankDateType[]{RankDateType.CONTRIBUTION_DAY, RankDateType.CONTRIBUTION_MONTH,RankDateType.CONTRIBUTION_ALL}),
        GUARDIAN(R.array.rank_guard,new RankDateType[]{RankDateType.MONTH, RankDateType.MONTH_BEFORE,RankDateType.ALL}),
        ANCHOR_MONTH(R.string.anchor_month_rank, new RankDateType[]{RankDateType.STAR_CURRENT}),
        PK(R.array.rank_pk, new RankDateType[]{RankDateType.PK_DAY, RankDateType.PK_ALL}),
        FANS(R.array.rank_fans, new RankDateType[]{RankDateType.FANS_MONTH, RankDateType.ALL}),
        LUCKY(0,new RankDateType[]{RankDateType.HOUR, RankDateType.DAY, RankDateType.WEEK, RankDateType.ANCHOR_MONTH},2),
        /** A fan group's popularity ranking (fansgroup/rank); it has no tab titles. */
        FAN_POPULAR(0,new RankDateType[]{RankDateType.HOUR});
        private int type;
        /**
         * The two-argument form leaves position at the int default 0, so getPosition returns the
         * same value for STAR as for ANCHOR.
         */
        private RankType(int value,RankDateType[] types) {
            this.type =value;
            this.types = types;
        }
        private RankType(int value,RankDateType[] types,int position) {
            this.type =value;
            this.types = types;
            this.position = position;
        }
        private RankDateType[] types;
        private int position;

        public int getPosition() {
            return position;
        }

        public int getType() {
            return type;
        }

        public RankDateType[] getTypes() {
            return types;
        }

        /**
         * FAN_POPULAR has no branch and so returns "FAN_POPULAR". PK and FANS return upper-case
         * keys, unlike the other categories.
         */
        public String toString() {
            if(this == STAR) return "star";
            if(this == ANCHOR) return "anchor";
            if(this == WEALTH) return "wealth";
            if(this == GAME) return "game";
            if(this == CONTRIBUTION) return "contribution";
            if(this == GUARDIAN) return "guardian";
            if(this == ANCHOR_MONTH) return "anchor_month";
            if(this == PK) return "PK";
            if(this == FANS) return "FANS";
            if(this == LUCKY) return "lucky";
            return super.toString();
        }
    }
}
