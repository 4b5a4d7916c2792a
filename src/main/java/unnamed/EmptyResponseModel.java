package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;

/**
 * @desc: 接口返回为空的Model
 */

public class EmptyResponseModel extends ResponseBaseModel {
}
