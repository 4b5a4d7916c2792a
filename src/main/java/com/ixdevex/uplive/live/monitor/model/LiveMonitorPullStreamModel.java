/*
 * Holds one play-side sample as a bean: three type codes and a list of per-stream figures, set and
 * read through plain accessors with no checks.
 */
package com.ixdevex.uplive.live.monitor.model;

import java.util.ArrayList;
import java.util.List;

/** One pull (play) sample: sdk, play-stream and player types and the per-stream figures. */
public class LiveMonitorPullStreamModel {
    private int sdkType;
    private int playStreamType;
    private int playerType;
    /**
     * Starts as an empty list, so callers can add to it without a null check. The setter swaps the
     * reference, so passing null makes the getter return null.
     */
    private List<Integer> pullStreamDataList = new ArrayList<>();

    public int getSdkType() { return sdkType; }
    public void setSdkType(int sdkType) { this.sdkType = sdkType; }
    public int getPlayStreamType() { return playStreamType; }
    public void setPlayStreamType(int playStreamType) { this.playStreamType = playStreamType; }
    public int getPlayerType() { return playerType; }
    public void setPlayerType(int playerType) { this.playerType = playerType; }
    public List<Integer> getPullStreamDataList() { return pullStreamDataList; }
    public void setPullStreamDataList(List<Integer> pullStreamDataList) { this.pullStreamDataList = pullStreamDataList; }
}
