/*
 * Response model for a live room list along with its language label. The no-argument constructor
 * leaves both fields null. getLiveList and getLiveListModels return the same stored list
 * reference, so changes made through either one are visible through the other.
 */
package unnamed;

import com.ixdevex.uplive.live.model.LanguageLabelModel;
import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.LiveListModel;

import java.util.List;

public class LiveListResponseModel extends ResponseBaseModel {

    private List<LiveListModel> liveList;
    private LanguageLabelModel languageLabel;

    public LiveListResponseModel() {
    }

    public LiveListResponseModel(List<LiveListModel> liveList, LanguageLabelModel languageLabel) {
        this.liveList = liveList;
        this.languageLabel = languageLabel;
    }

    public LanguageLabelModel getLanguageLabel() {
        return languageLabel;
    }

    public void setLanguageLabel(LanguageLabelModel languageLabel) {
        this.languageLabel = languageLabel;
    }

    public List<LiveListModel> getLiveList() {
        return liveList;
    }

    /** The rooms under the social list manager's name. */
    public List<LiveListModel> getLiveListModels() {
        return liveList;
    }

    public void setLiveList(List<LiveListModel> liveList) {
        this.liveList = liveList;
    }

}
