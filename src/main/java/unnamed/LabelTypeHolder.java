/*
 * Mutable holder for one LanguageLabelModel.LabelType. The value is set in the constructor and can
 * be replaced through the setter, and null is accepted because no check is made.
 */
package unnamed;

import com.ixdevex.uplive.live.model.LanguageLabelModel;

public class LabelTypeHolder {
    private LanguageLabelModel.LabelType labelType;

    public LabelTypeHolder(LanguageLabelModel.LabelType labelType) {
        this.labelType = labelType;
    }

    public LanguageLabelModel.LabelType getLabelType() {
        return labelType;
    }

    public void setLabelType(LanguageLabelModel.LabelType labelType) {
        this.labelType = labelType;
    }
}
