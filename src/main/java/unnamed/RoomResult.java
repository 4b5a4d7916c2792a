package unnamed;

import com.ixdevex.uplive.model.mall.RankTypeModel;
import com.ixdevex.uplive.proto.ResultResponse;

/**
 * A room request's result: the code, the reply data (a guardian purchase, a rank page ...) and, for
 * rank lists, the rank type it was asked for. Posted bare when the room's guardian state changed.
 */
public class RoomResult {
    public ResultResponse.Code code;
    private Object data;
    private RankTypeModel typeModel;

    public ResultResponse.Code getCode() {
        return code;
    }

    public void setCode(ResultResponse.Code code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public RankTypeModel getTypeModel() {
        return typeModel;
    }

    public void setTypeModel(RankTypeModel typeModel) {
        this.typeModel = typeModel;
    }
}
