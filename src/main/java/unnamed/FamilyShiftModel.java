package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * Reply of a family leadership shift: the level limit and the shift time.
 */
public class FamilyShiftModel extends ResponseBaseModel {
    public int limit;
    public long shiftTime;

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
