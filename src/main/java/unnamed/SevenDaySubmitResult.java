/*
 * Carries the protobuf Response of a seven-day recharge claim besides whatever ResponseBaseModel
 * holds; response stays null until setResponse is called.
 */
package unnamed;

import com.ixdevex.uplive.model.ResponseBaseModel;
import com.ixdevex.uplive.proto.ActivityRechargeSevenDaySubmit;

/** The answer to a seven-day recharge reward claim. */
public class SevenDaySubmitResult extends ResponseBaseModel {
    private ActivityRechargeSevenDaySubmit.Response response;

    public ActivityRechargeSevenDaySubmit.Response getResponse() {
        return response;
    }

    public void setResponse(ActivityRechargeSevenDaySubmit.Response response) {
        this.response = response;
    }
}
