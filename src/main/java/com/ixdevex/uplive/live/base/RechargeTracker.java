package com.ixdevex.uplive.live.base;

/** Where the latest recharge in a room came from (e.g. "recharge_success_from_turn_table"), for the recharge report. */
public class RechargeTracker {
    public static String rechargeSource;

    private RechargeTracker() {
    }
}
