/*
 * Holds the in-use prop entries as a list of Integers through one getter and setter.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import java.util.List;

/** The props in use (MallPropUseInfo). */
public class PropUseInfoResult extends ResponseBaseModel {
    /**
     * Null until set, with no empty-list default.
     */
    private List<Integer> propUses;

    public List<Integer> getPropUses() {
        return propUses;
    }

    public void setPropUses(List<Integer> propUses) {
        this.propUses = propUses;
    }
}
