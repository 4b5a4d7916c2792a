package unnamed;

import com.ixdevex.uplive.proto.ActivityRechargeQuestInfo;

/** The recharge-quest request to send for the room, and whether it is a retry. */
public class RechargeQuestEvent {
    private ActivityRechargeQuestInfo.Request request;
    private boolean retry;

    public RechargeQuestEvent(ActivityRechargeQuestInfo.Request request, boolean retry) {
        this.request = request;
        this.retry = retry;
    }

    public ActivityRechargeQuestInfo.Request getRequest() {
        return request;
    }

    public boolean isRetry() {
        return retry;
    }
}
