/*
 * Response model that adds one pk host basic info message to ResponseBaseModel, read and written
 * through a plain getter and setter with no checks.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.pk.PkHostBasicInfoOuterClass;

public class PkHostInfoResponse extends ResponseBaseModel {

    private PkHostBasicInfoOuterClass.PkHostBasicInfo pkHostBasicInfo;

    public PkHostBasicInfoOuterClass.PkHostBasicInfo getPkHostBasicInfo() {
        return pkHostBasicInfo;
    }

    public void setPkHostBasicInfo(PkHostBasicInfoOuterClass.PkHostBasicInfo pkHostBasicInfo) {
        this.pkHostBasicInfo = pkHostBasicInfo;
    }
}
