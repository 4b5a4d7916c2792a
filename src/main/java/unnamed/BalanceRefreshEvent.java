package unnamed;


public class BalanceRefreshEvent {
    public String RECHARGE_SUCCESS;
    public String type;
    public Object action;

    public BalanceRefreshEvent() {
    }

    public BalanceRefreshEvent(String RECHARGE_SUCCESS) {
        this.RECHARGE_SUCCESS = RECHARGE_SUCCESS;
    }

    public Object getAction() {
        return action;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }
}
