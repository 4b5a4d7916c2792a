package unnamed;


public class BaseGameDao {
    public Object mContext;
    public Object type;

    public BaseGameDao() {
    }

    public BaseGameDao(Object mContext) {
        this.mContext = mContext;
    }

    public void setType(Object value) {
        this.type = value;
    }

    public void multiGameInvite(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public Object onResponse(Object arg0) {
        // Hook for subclasses; the base answers the default.
        return null;
    }

    public void multiGameJoinOrQuit(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void multiGameJump(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void multiGameReward(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void multiGameWaitOrGiveUp(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void onResponse(Call<?,Object> arg0, Object arg1) {
        // Hook for subclasses; nothing to do here.
    }

    public void onFailure(Call<?,Object> arg0, Object arg1) {
        // Hook for subclasses; nothing to do here.
    }

    public void getFansGroupTaskInfo(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void reportFansGroupTask(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void getFansGroupMembers(Object arg0, Object arg1, Object arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void getQueryStarlightHistoryList(Object arg0, Object arg1, ErrorCallback arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void getQueryStarlightList(Object arg0, Object arg1, ErrorCallback arg2) {
        // Hook for subclasses; nothing to do here.
    }

    public void receiveAward(Object arg0, Object arg1, ErrorCallback arg2) {
        // Hook for subclasses; nothing to do here.
    }
}
