package unnamed;


/** Posted when the balance (diamonds, coins) or a profile value changed; type tells what ("RECHARGE_SUCCESS", "REFRESH_BALANCE", ...). */
public class BalanceRefreshEvent {
    public String type;
    public Object action;

    public BalanceRefreshEvent() {
    }

    public BalanceRefreshEvent(String type) {
        this.type = type;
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
