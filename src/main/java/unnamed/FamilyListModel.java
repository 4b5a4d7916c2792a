package unnamed;

import com.ixdevex.uplive.family.model.FamilyModel;
import com.ixdevex.uplive.model.ResponseBaseModel;

import java.util.List;

/**
 * One page of the family list; familyList is set only on success.
 */
public class FamilyListModel extends ResponseBaseModel {
    public List<FamilyModel> familyList;

    public List<FamilyModel> getData() {
        return familyList;
    }
}
