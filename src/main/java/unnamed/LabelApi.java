package unnamed;

import com.ixdevex.uplive.proto.UserLabelSet;

public interface LabelApi {
    Object getUserLabels(Object arg0, Object arg1);
    void setUserLabels(UserLabelSet.Request arg0, Object arg1, Object arg2);
}
