package unnamed;

import com.ixdevex.uplive.model.user.BalanceInfoModel;

/** Station message 1012: a game order was paid (or not), with the new balance and the result the game page is told. */
public class PayOrderEvent {
    private final boolean paid;
    private final String orderId;
    private final BalanceInfoModel balance;
    private final boolean result;

    public PayOrderEvent(boolean paid, String orderId, BalanceInfoModel balance, boolean result) {
        this.paid = paid;
        this.orderId = orderId;
        this.balance = balance;
        this.result = result;
    }

    public boolean isPaid() {
        return paid;
    }

    public String orderId() {
        return orderId;
    }

    public BalanceInfoModel balance() {
        return balance;
    }

    public boolean result() {
        return result;
    }

    @Override
    public String toString() {
        return "PayOrderEvent{paid=" + paid + ", orderId=" + orderId + ", result=" + result + "}";
    }
}
