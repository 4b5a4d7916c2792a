/*
 * Response model carrying a list of PkRoomInfo entries and a separate count. The count is set on
 * its own, so it need not match the list size.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

public class ListResponse extends ResponseBaseModel {
    public List<PkRoomInfo> modelList;
    public int count;

    public int getCount() {
        return count;
    }

    public void setModelList(List<PkRoomInfo> modelList) {
        this.modelList = modelList;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<PkRoomInfo> getModelList() {
        return modelList;
    }

}
