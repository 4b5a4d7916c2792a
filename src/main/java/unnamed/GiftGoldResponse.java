/*
 * Holds a result code and two label lists. Only code and labels have getters, so goldLabels and
 * source are read through their public fields.
 */
package unnamed;

import com.ixdevex.uplive.proto.ResultResponse;
import java.util.List;

public class GiftGoldResponse {
    public ResultResponse.Code code;
    public List<GoldLabelItem> labels;
    /**
     * Separate from labels: setLabels and setGoldLabels each fill only their own list.
     */
    public List<GoldLabelItem> goldLabels;
    public int source;

    public ResultResponse.Code getCode() {
        return code;
    }

    public List<GoldLabelItem> getLabels() {
        return labels;
    }

    public void setCode(ResultResponse.Code value) {
        this.code = value;
    }

    public void setGoldLabels(List<GoldLabelItem> value) {
        this.goldLabels = value;
    }

    public void setLabels(List<GoldLabelItem> value) {
        this.labels = value;
    }

    public void setSource(int value) {
        this.source = value;
    }
}
