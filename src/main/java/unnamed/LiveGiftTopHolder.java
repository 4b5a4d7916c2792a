package unnamed;

import com.ixdevex.uplive.live.model.LiveMultiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The receiver row on top of the gift panel in multi-mic rooms (LiveGiftPublicHolder.setLiveTopHolder):
 * the seated users a gift can go to, which of them are selected, and the rid the panel sends to.
 * A row tap (selectGiftAuthor) toggles a seat. With more than one seat selected, a send goes to
 * all selected mics; with all-only set, gifts that can't go to everyone need a single seat.
 */
public class LiveGiftTopHolder {

    /** Told when the panel switches to or away from the gifto label. */
    public interface LabelChangeListener {
        void onGiftoLabel(boolean isGiftoLabel);
    }

    private final List<LiveMultiModel> mics = new ArrayList<>();
    /** The rid the panel shows as its default receiver (the anchor). */
    private long currentRid;
    /** The rid of the last single-mic send; 0 after a send to all mics. */
    private long selectedRid;
    private boolean allOnly;

    public LiveGiftTopHolder(List<LiveMultiModel> mics, long currentRid, boolean allOnly) {
        if (mics != null) {
            this.mics.addAll(mics);
        }
        this.currentRid = currentRid;
        this.allOnly = allOnly;
    }

    public void selectGiftAuthor(LiveMultiModel model) {
        model.setSelected(!model.isSelected());
    }

    /** More than one seat to choose from. */
    public boolean isMultiMicMode() {
        return mics.size() > 1;
    }

    public List<LiveMultiModel> getSelectedMics() {
        List<LiveMultiModel> selected = new ArrayList<>();
        for (LiveMultiModel model : mics) {
            if (model.isSelected()) {
                selected.add(model);
            }
        }
        return selected;
    }

    public boolean isSingleSelected() {
        return getSelectedMics().size() == 1;
    }

    public boolean isAllMicSelected() {
        return !mics.isEmpty() && getSelectedMics().size() == mics.size();
    }

    /** Several seats are selected, so the price covers each of them. */
    public boolean isMultiSend() {
        return isMultiMicMode() && getSelectedMics().size() > 1;
    }

    public boolean isSendToAllMic() {
        return isMultiSend();
    }

    public boolean isAllOnly() {
        return allOnly;
    }

    public long getCurrentRid() {
        return currentRid;
    }

    public void setSelectedRid(long rid) {
        selectedRid = rid;
    }
}
