package com.ixdevex.uplive.live.dc.holder;

import unnamed.InputPanelData;
import unnamed.LiveCountModel;
import unnamed.LiveManager;

/**
 * The room's text input panel: whether it is open and fully shown (the keyboard up), and the
 * room-state JSON the chat room sends for it (system notices 37, 40 and 41), kept as last received.
 */
public class LiveInputHolder extends BaseLiveHolder {
    private boolean inputActive;
    private boolean showAllInput;
    private String stateJson;
    private String extJsonA;
    private String extJsonB;
    private InputPanelData inputData;
    private LiveCountModel liveCount;

    public LiveInputHolder(LiveManager manager) {
        super(manager);
    }

    /** System notice 37: the panel's dialog state. */
    public void applyExtJson(String extJson) {
        stateJson = extJson;
    }

    /** System notice 40. */
    public void applyExtJsonA(String extJson) {
        extJsonA = extJson;
    }

    /** System notice 41. */
    public void applyExtJsonB(String extJson) {
        extJsonB = extJson;
    }

    public String getStateJson() {
        return stateJson;
    }

    public String getExtJsonA() {
        return extJsonA;
    }

    public String getExtJsonB() {
        return extJsonB;
    }

    public void showInput() {
        inputActive = true;
    }

    public void hideInput() {
        inputActive = false;
        showAllInput = false;
    }

    public boolean isInputActive() {
        return inputActive;
    }

    /** The keyboard came up under an open input: the whole input shows. */
    public void onKeyboardShown() {
        showAllInput = inputActive;
    }

    public boolean isShowAllInput() {
        return showAllInput;
    }

    /** What the panel is set up with. */
    public void setInputData(InputPanelData data) {
        inputData = data;
    }

    /** The count the input shows (null clears it). */
    public void setLiveCount(LiveCountModel count) {
        liveCount = count;
    }
}
