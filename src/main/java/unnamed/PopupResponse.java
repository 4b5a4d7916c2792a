/*
 * Holds a server reply's popup list next to the base reply fields; the list starts empty, so an
 * unset reply reads as no popups.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.model.db.PopupModel;

import java.util.ArrayList;
import java.util.List;

/** The popups the server has for the user. */
public class PopupResponse extends ResponseBaseModel {
    private List<PopupModel> popupList = new ArrayList<>();

    public List<PopupModel> getPopupList() {
        return popupList;
    }

    public void setPopupList(List<PopupModel> popupList) {
        this.popupList = popupList;
    }
}
